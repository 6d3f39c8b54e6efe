/*
 * Carries a user name with the old and new password as plain strings. The setters store whatever
 * they are given, null included, and the getters return it unchanged.
 */
package com.ixradex.model.account;

public class ChangePasswordRequest {
	private String userName;
	private String passwordOld;
	private String passwordNew;

	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getPasswordOld() { return passwordOld; }
	public void setPasswordOld(String passwordOld) { this.passwordOld = passwordOld; }
	public String getPasswordNew() { return passwordNew; }
	public void setPasswordNew(String passwordNew) { this.passwordNew = passwordNew; }
}
