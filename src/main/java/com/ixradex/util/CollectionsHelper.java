/*
 * Treats a null collection the same as an empty one.
 */
package com.ixradex.util;

import java.util.Collection;

public class CollectionsHelper {

	public static boolean isEmpty(Collection<?> collection) {
		return collection == null || collection.isEmpty();
	}
}
