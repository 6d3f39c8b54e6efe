/*
 * Pairs any Object with a public isDelete flag, both read and set directly.
 */
package com.ixradex.model.custom;

public class LongClickItem {
	public Object object;
	public boolean isDelete;
}
