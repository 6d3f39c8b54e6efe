/*
 * A true Java enum, unlike the String-constant classes beside it.
 */
package com.ixradex.model.enums;

/** 消息接收方角色 */
public enum EnumMsgRoleType {
	Carowner, Store, AutoParts
}
