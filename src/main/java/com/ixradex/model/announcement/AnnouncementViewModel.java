/*
 * One announcement entry: a title, a link and the creation time as a java.sql.Timestamp.
 */
package com.ixradex.model.announcement;

import java.sql.Timestamp;

public class AnnouncementViewModel {
	private String title;
	private String link;
	/**
	 * Timestamp keeps nanoseconds beyond a Date's milliseconds; the field is null until set.
	 */
	private Timestamp createDate;

	public String getTitle() { return title; }
	public void setTitle(String title) { this.title = title; }
	public String getLink() { return link; }
	public void setLink(String link) { this.link = link; }
	public Timestamp getCreateDate() { return createDate; }
	public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
}
