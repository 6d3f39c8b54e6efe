/*
 * Carries a single announcement type string for an announcement query.
 */
package com.ixradex.model.announcement;

public class QueryAnnouncementRequest {
	private String type;

	public String getType() { return type; }
	public void setType(String type) { this.type = type; }
}
