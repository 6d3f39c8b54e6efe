/*
 * Keeps one DLoginResponse in a static field for the whole process; it stays null until
 * setClientDataInfo stores one.
 */
package com.ixradex;

import com.ixradex.model.account.DLoginResponse;

/** Login state of the data-collection app. */
public class LoginInfo {
	private static DLoginResponse clientDataInfo;

	public static DLoginResponse getClientDataInfo() { return clientDataInfo; }
	public static void setClientDataInfo(DLoginResponse value) { clientDataInfo = value; }
}
