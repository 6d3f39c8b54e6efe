/*
 * Reports one check: whether it passed, what kind of check it was, and on failure its type and
 * reason.
 */
package com.ixradex.model.base;

public class CheckResult {
	/**
	 * Defaults to false, so a fresh CheckResult reads as failed until setIsSuccess(true) is
	 * called.
	 */
	private boolean isSuccess;
	private String checkInfoType;
	private String failType;
	private String failReason;

	public boolean getIsSuccess() { return isSuccess; }
	public void setIsSuccess(boolean isSuccess) { this.isSuccess = isSuccess; }
	public String getCheckInfoType() { return checkInfoType; }
	public void setCheckInfoType(String checkInfoType) { this.checkInfoType = checkInfoType; }
	public String getFailType() { return failType; }
	public void setFailType(String failType) { this.failType = failType; }
	public String getFailReason() { return failReason; }
	public void setFailReason(String failReason) { this.failReason = failReason; }
}
