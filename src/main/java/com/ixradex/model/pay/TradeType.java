/*
 * An enum of trade kinds; ServiceOrder is its single constant.
 */
package com.ixradex.model.pay;

public enum TradeType {
	ServiceOrder
}
