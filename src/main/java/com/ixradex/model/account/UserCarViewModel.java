/*
 * Holds five car details, all as strings: number, code name, colour, seat count and mileage. Seat
 * count and mileage are text rather than numbers, so any arithmetic on them needs parsing first.
 * Parsing must then cope with empty or non-numeric values, since nothing here checks them.
 */
package com.ixradex.model.account;

/** The user's car, as OwnerUserCarInfoView shows it. */
public class UserCarViewModel {
	private String carNumber;
	private String carCodeName;
	private String carColor;
	/**
	 * Kept as text and never parsed in this class.
	 */
	private String seatCount;
	/**
	 * Like the seat count, this is free text, so units or format are whatever the sender supplied.
	 */
	private String drivingMileage;

	public String getCarNumber() { return carNumber; }
	public void setCarNumber(String carNumber) { this.carNumber = carNumber; }
	public String getCarCodeName() { return carCodeName; }
	public void setCarCodeName(String carCodeName) { this.carCodeName = carCodeName; }
	public String getCarColor() { return carColor; }
	public void setCarColor(String carColor) { this.carColor = carColor; }
	public String getSeatCount() { return seatCount; }
	public void setSeatCount(String seatCount) { this.seatCount = seatCount; }
	public String getDrivingMileage() { return drivingMileage; }
	public void setDrivingMileage(String drivingMileage) { this.drivingMileage = drivingMileage; }
}
