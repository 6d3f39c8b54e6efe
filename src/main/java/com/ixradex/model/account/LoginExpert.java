/*
 * Holds an int expertId, which reads 0 when unset, and an applyStatus kept as free text, which is
 * null when unset.
 */
package com.ixradex.model.account;

public class LoginExpert {
	private int expertId;
	private String applyStatus;

	public int getExpertId() { return expertId; }
	public void setExpertId(int expertId) { this.expertId = expertId; }
	public String getApplyStatus() { return applyStatus; }
	public void setApplyStatus(String applyStatus) { this.applyStatus = applyStatus; }
}
