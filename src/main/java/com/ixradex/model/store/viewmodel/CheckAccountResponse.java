/*
 * The answer to acrStoreCheckStoreAccount: a boolean result and a message text, parsed from the
 * server's data member.
 */
package com.ixradex.model.store.viewmodel;

public class CheckAccountResponse {
	private boolean result;
	private String message;

	public boolean getResult() { return result; }
	public void setResult(boolean result) { this.result = result; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
}
