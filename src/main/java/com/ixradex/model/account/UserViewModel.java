/*
 * Adds personal, licence, car and account details to UserBaseViewModel as plain fields with
 * accessors, with no validation or derived values. Most details are strings, including driving
 * years, mileage, seat count and four authentication statuses. Uploaded pictures are grouped into
 * five lists of PicStorage. downlineCount and havePaymentPassword are primitives, so they read 0
 * or false when unset. income is a Double that can be null. Messaging tokens sit in the nested
 * ImToken, one string per role.
 */
package com.ixradex.model.account;

import com.ixradex.model.base.PicStorage;
import java.util.List;

public class UserViewModel extends UserBaseViewModel {
	private String sex;
	/**
	 * Kept as text, so it may hold any string, empty included; parse it before comparing years.
	 */
	private String driverYears;
	private String idNumber;
	/**
	 * Each AuthStatus string pairs by prefix with a picture list below. This class fixes no set of
	 * allowed status values and does not link a status to its pictures.
	 */
	private String idNumberAuthStatus;
	private String driverLicenseAuthStatus;
	private String drivingLicenseAuthStatus;
	private String compulsoryInsuranceAuthStatus;
	/**
	 * carCodeName, carNumber, carColor, drivingMileage and seatCount share names and types with
	 * UserCarViewModel's fields. Nothing in this class copies values between the two types.
	 */
	private String carCodeName;
	private String carNumber;
	private String gearBox;
	private String carColor;
	private String drivingMileage;
	private String seatCount;
	/**
	 * areaCode and areaName are stored separately; setting one never changes the other.
	 */
	private String areaCode;
	private String areaName;
	private String level;
	/**
	 * These five lists start null, unlike the picture lists of AcrStoreViewModel, which start
	 * empty. Check for null before iterating them.
	 */
	private List<PicStorage> idNumberPic;
	private List<PicStorage> driverLicensePic;
	private List<PicStorage> drivingLicensePic;
	private List<PicStorage> compulsoryInsurancePic;
	/**
	 * carPics has no matching AuthStatus field, unlike the four lists above it.
	 */
	private List<PicStorage> carPics;
	/**
	 * A primitive int, so an absent value reads as 0.
	 */
	private int downlineCount;
	/**
	 * A boxed Double: it is null when unset, and unboxing null in arithmetic throws
	 * NullPointerException.
	 */
	private Double income;
	/**
	 * A primitive, so it reads false when unset. Its getter takes the is prefix:
	 * isHavePaymentPassword.
	 */
	private boolean havePaymentPassword;
	/**
	 * Null until set. Read the per-role tokens through ImToken's getters after checking for null.
	 */
	private ImToken imToken;

	public String getSex() { return sex; }
	public void setSex(String sex) { this.sex = sex; }
	public String getDriverYears() { return driverYears; }
	public void setDriverYears(String driverYears) { this.driverYears = driverYears; }
	public String getIdNumber() { return idNumber; }
	public void setIdNumber(String idNumber) { this.idNumber = idNumber; }
	public String getIdNumberAuthStatus() { return idNumberAuthStatus; }
	public void setIdNumberAuthStatus(String idNumberAuthStatus) { this.idNumberAuthStatus = idNumberAuthStatus; }
	public String getDriverLicenseAuthStatus() { return driverLicenseAuthStatus; }
	public void setDriverLicenseAuthStatus(String driverLicenseAuthStatus) { this.driverLicenseAuthStatus = driverLicenseAuthStatus; }
	public String getDrivingLicenseAuthStatus() { return drivingLicenseAuthStatus; }
	public void setDrivingLicenseAuthStatus(String drivingLicenseAuthStatus) { this.drivingLicenseAuthStatus = drivingLicenseAuthStatus; }
	public String getCompulsoryInsuranceAuthStatus() { return compulsoryInsuranceAuthStatus; }
	public void setCompulsoryInsuranceAuthStatus(String compulsoryInsuranceAuthStatus) { this.compulsoryInsuranceAuthStatus = compulsoryInsuranceAuthStatus; }
	public String getCarCodeName() { return carCodeName; }
	public void setCarCodeName(String carCodeName) { this.carCodeName = carCodeName; }
	public String getCarNumber() { return carNumber; }
	public void setCarNumber(String carNumber) { this.carNumber = carNumber; }
	public String getGearBox() { return gearBox; }
	public void setGearBox(String gearBox) { this.gearBox = gearBox; }
	public String getCarColor() { return carColor; }
	public void setCarColor(String carColor) { this.carColor = carColor; }
	public String getDrivingMileage() { return drivingMileage; }
	public void setDrivingMileage(String drivingMileage) { this.drivingMileage = drivingMileage; }
	public String getSeatCount() { return seatCount; }
	public void setSeatCount(String seatCount) { this.seatCount = seatCount; }
	public String getAreaCode() { return areaCode; }
	public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
	public String getAreaName() { return areaName; }
	public void setAreaName(String areaName) { this.areaName = areaName; }
	public String getLevel() { return level; }
	public void setLevel(String level) { this.level = level; }
	public List<PicStorage> getIdNumberPic() { return idNumberPic; }
	public void setIdNumberPic(List<PicStorage> idNumberPic) { this.idNumberPic = idNumberPic; }
	public List<PicStorage> getDriverLicensePic() { return driverLicensePic; }
	public void setDriverLicensePic(List<PicStorage> driverLicensePic) { this.driverLicensePic = driverLicensePic; }
	public List<PicStorage> getDrivingLicensePic() { return drivingLicensePic; }
	public void setDrivingLicensePic(List<PicStorage> drivingLicensePic) { this.drivingLicensePic = drivingLicensePic; }
	public List<PicStorage> getCompulsoryInsurancePic() { return compulsoryInsurancePic; }
	public void setCompulsoryInsurancePic(List<PicStorage> compulsoryInsurancePic) { this.compulsoryInsurancePic = compulsoryInsurancePic; }
	public List<PicStorage> getCarPics() { return carPics; }
	public void setCarPics(List<PicStorage> carPics) { this.carPics = carPics; }
	public int getDownlineCount() { return downlineCount; }
	public void setDownlineCount(int downlineCount) { this.downlineCount = downlineCount; }
	public Double getIncome() { return income; }
	public void setIncome(Double income) { this.income = income; }
	public boolean isHavePaymentPassword() { return havePaymentPassword; }
	public void setHavePaymentPassword(boolean havePaymentPassword) { this.havePaymentPassword = havePaymentPassword; }
	/**
	 * Returns the stored ImToken object itself, so setting a token through it changes this user's
	 * value.
	 */
	public ImToken getImToken() { return imToken; }
	public void setImToken(ImToken imToken) { this.imToken = imToken; }

	/** The user's messaging token per role app. */
	public static class ImToken {
		/**
		 * One token string per role, each set and read on its own. A role with no token stays
		 * null.
		 */
		private String carOwner;
		private String store;
		private String acrStore;
		private String expert;

		public String getCarOwner() { return carOwner; }
		public void setCarOwner(String carOwner) { this.carOwner = carOwner; }
		public String getStore() { return store; }
		public void setStore(String store) { this.store = store; }
		public String getAcrStore() { return acrStore; }
		public void setAcrStore(String acrStore) { this.acrStore = acrStore; }
		public String getExpert() { return expert; }
		public void setExpert(String expert) { this.expert = expert; }
	}
}
