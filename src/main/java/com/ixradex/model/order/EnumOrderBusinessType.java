/*
 * An enum whose constants carry a fixed int: OrderCancel holds 1, while its ordinal() is 0.
 */
package com.ixradex.model.order;

public enum EnumOrderBusinessType {
	OrderCancel(1);

	private int value;

	private EnumOrderBusinessType(int value) { this.value = value; }

	public int getValue() { return value; }
}
