/*
 * One String constant, ExiuPaper, naming a shareable content type.
 */
package com.ixradex.model.enums;

public class EnumShareType extends BaseEnum {
	public static String ExiuPaper = "早报";
}
