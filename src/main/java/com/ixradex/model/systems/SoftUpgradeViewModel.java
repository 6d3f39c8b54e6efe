/*
 * The answer to getLastedSoft: two flags, a list of upgrade content lines and a download address.
 * Both flags are primitive booleans that default to false, and the content list stays null when
 * the JSON lacks it.
 */
package com.ixradex.model.systems;

import java.util.List;

public class SoftUpgradeViewModel {
	private boolean isLatest;
	private boolean isForceUpdate;
	private List<String> softUpgradeContents;
	private String downloadUrl;

	public boolean getIsLatest() { return isLatest; }
	public void setIsLatest(boolean isLatest) { this.isLatest = isLatest; }
	public boolean getIsForceUpdate() { return isForceUpdate; }
	public void setIsForceUpdate(boolean isForceUpdate) { this.isForceUpdate = isForceUpdate; }
	public List<String> getSoftUpgradeContents() { return softUpgradeContents; }
	public void setSoftUpgradeContents(List<String> softUpgradeContents) { this.softUpgradeContents = softUpgradeContents; }
	public String getDownloadUrl() { return downloadUrl; }
	public void setDownloadUrl(String downloadUrl) { this.downloadUrl = downloadUrl; }
}
