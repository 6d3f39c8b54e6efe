/*
 * Extends the two-ended route model with a drive time string, a message, an anywhere-and-anytime
 * flag and a type int.
 */
package com.ixradex.model.drivingorder;

import com.ixradex.model.base.BaseRouteViewModel;

/**
 * Inherits from and to, both created at construction, so getFrom() on a fresh instance is not
 * null.
 */
public class DesignatedDrivingRouteViewModel extends BaseRouteViewModel {
	/**
	 * A plain String, so no date or time format is enforced here.
	 */
	private String driveDateTime;
	private String message;
	private boolean anyWhereAndTime;
	/** Const.Owner.TYPE.DRIVE_FIND (looks for a driver) or DRIVE_PROVIDE (offers to drive) */
	private int type;

	public String getDriveDateTime() { return driveDateTime; }
	public void setDriveDateTime(String driveDateTime) { this.driveDateTime = driveDateTime; }
	public String getMessage() { return message; }
	public void setMessage(String message) { this.message = message; }
	public boolean isAnyWhereAndTime() { return anyWhereAndTime; }
	public void setAnyWhereAndTime(boolean anyWhereAndTime) { this.anyWhereAndTime = anyWhereAndTime; }
	public int getType() { return type; }
	public void setType(int type) { this.type = type; }
}
