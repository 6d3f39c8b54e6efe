/*
 * Pairs an int software id with an int version number; getLastedSoft posts it as its request.
 */
package com.ixradex.model.systems;

public class GetLastedSoftRequest {
	private int softId;
	private int versionNum;

	public int getSoftId() { return softId; }
	public void setSoftId(int softId) { this.softId = softId; }
	public int getVersionNum() { return versionNum; }
	public void setVersionNum(int versionNum) { this.versionNum = versionNum; }
}
