/*
 * Carries an expert's profile between screens and the service: identity, contact data, location,
 * work history, review state and two picture lists. Most members are plain accessors. The picture
 * lists have two entry points: setPersonalPhoto and setCredentialsPics replace the list, while the
 * ForCtrl setters convert ExiuBitmap results through BitmapUtil into whichever list the field
 * holds at that moment, tagged with the expert or expert-authentication upload type.
 * getWorkStartYears falls back to the current year when unset.
 */
package com.ixradex.model.expert;

import com.ixradex.component.ExiuBitmap;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.util.BitmapUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class ExpertViewModel
{

	/**
	 * Returns the field itself, unlike getPersonalPhoto, so it can be null after
	 * setPersonalPhoto(null).
	 */
	public List<PicStorage> getPersonalPhotoForCtrl() {
		return personalPhoto;
	}

	/**
	 * Passes the list object the field holds now as the target, not a new one, so an earlier
	 * setPersonalPhoto call decides which list receives the converted pictures.
	 */
	public void setPersonalPhotoForCtrl(List<ExiuBitmap> result) {
		BitmapUtil.convertExiuBitmap2PicStorage(result, personalPhoto, EnumUploadPicType.Expert);
	}

	/**
	 * Same as getCredentialsPics but without the empty-list fallback for null.
	 */
	public List<PicStorage> getCredentialsPicsForCtrl() {
		return credentialsPics;
	}

	public boolean isReviewed() {
		return isReviewed;
	}

	private boolean isReviewed;

	public String getContactPhone() {
		return contactPhone;
	}

	public void setContactPhone(String contactPhone) {
		this.contactPhone = contactPhone;
	}

	public String getSecureContactPhone() {
		return secureContactPhone;
	}

	public void setSecureContactPhone(String secureContactPhone) {
		this.secureContactPhone = secureContactPhone;
	}

	public void setReviewed(boolean isReviewed) {
		this.isReviewed = isReviewed;
	}

	/**
	 * Converts with the ExpertAuthen upload type; the current credentialsPics list is passed as
	 * the target, so it is the same object getCredentialsPicsForCtrl returns.
	 */
	public void setCredentialsPicsForCtrl(List<ExiuBitmap> result) {
		BitmapUtil.convertExiuBitmap2PicStorage(result, credentialsPics, EnumUploadPicType.ExpertAuthen);
	}
	
	public boolean isMarked() {
		return isMarked;
	}
	public void setMarked(boolean isMarked) {
		this.isMarked = isMarked;
	}

	private String applyStatus;
	public String getApplyStatus()
	{
		return this.applyStatus;
	}
	private Timestamp birth;
	public Timestamp getBirth()
	{
		return this.birth;
	}
	/**
	 * Not derived from latitude and longitude in this class; it stays 0.0 until setDistance is
	 * called.
	 */
	private double distance;
	public double getDistance()
	{
		return this.distance;
	}
	private String homeTown;
	public String getHomeTown()
	{
		return this.homeTown;
	}
	/**
	 * Boxed, so it may be null; unboxing it into an int without a check throws
	 * NullPointerException.
	 */
	private Integer joinedStoreId;
	public Integer getJoinedStoreId()
	{
		return this.joinedStoreId;
	}
	private double latitude;
	public double getLatitude()
	{
		return this.latitude;
	}
	private double longitude;
	public double getLongitude()
	{
		return this.longitude;
	}
	private String password;
	public String getPassword()
	{
		return this.password;
	}
	private String realName;
	public String getRealName()
	{
		return this.realName;
	}
	private String resume;
	public String getResume()
	{
		return this.resume;
	}
	private int score;
	public int getScore()
	{
		return this.score;
	}
	private int scoreLevel;
	public int getScoreLevel()
	{
		return this.scoreLevel;
	}
	private String storeOwnerUserName;
	public String getStoreOwnerUserName()
	{
		return this.storeOwnerUserName;
	}
	private Integer userId;
	public Integer getUserId()
	{
		return this.userId;
	}
	private String userName;
	public String getUserName()
	{
		return this.userName;
	}
	/**
	 * Null means unset; the getter hides that by reporting the current calendar year.
	 */
	private Integer workStartYears;
	public Integer getWorkStartYears()
	{
		// With no value set, a caller subtracting this from the current year gets 0 years of work
		// rather than a NullPointerException.
		if (workStartYears == null)
			return Calendar.getInstance().get(Calendar.YEAR);
		return this.workStartYears;
	}
	/**
	 * Stored separately from workStartYears; nothing here keeps the two consistent.
	 */
	private Integer workYears;
	public Integer getWorkYears()
	{
		return this.workYears;
	}
	private Integer workYears4S;
	public Integer getWorkYears4S()
	{
		return this.workYears4S;
	}
	public void setApplyStatus(String value)
	{
		this.applyStatus =value;
	}
	public void setBirth(Timestamp value)
	{
		this.birth =value;
	}
	public void setDistance(double value)
	{
		this.distance =value;
	}
	public void setHomeTown(String value)
	{
		this.homeTown =value;
	}
	public void setJoinedStoreId(Integer value)
	{
		this.joinedStoreId =value;
	}
	public void setLatitude(double value)
	{
		this.latitude =value;
	}
	public void setLongitude(double value)
	{
		this.longitude =value;
	}
	public void setPassword(String value)
	{
		this.password =value;
	}
	public void setRealName(String value)
	{
		this.realName =value;
	}
	public void setResume(String value)
	{
		this.resume =value;
	}
	public void setScore(int value)
	{
		this.score =value;
	}
	public void setScoreLevel(int value)
	{
		this.scoreLevel =value;
	}
	public void setStoreOwnerUserName(String value)
	{
		this.storeOwnerUserName =value;
	}
	public void setUserId(Integer value)
	{
		this.userId =value;
	}
	public void setUserName(String value)
	{
		this.userName =value;
	}
	public void setWorkStartYears(Integer value)
	{
		this.workStartYears =value;
	}
	public void setWorkYears(Integer value)
	{
		this.workYears =value;
	}
	public void setWorkYears4S(Integer value)
	{
		this.workYears4S =value;
	}
	private String sltTechGrade;

	public String getSltTechGrade() {
		return sltTechGrade;
	}

	public void setSltTechGrade(String sltTechGrade) {
		this.sltTechGrade = sltTechGrade;
	}

	private String sltAddress;

	public String getSltAddress() {
		return sltAddress;
	}

	public void setSltAddress(String sltAddress) {
		this.sltAddress = sltAddress;
	}

	private String sltGoodBrands;

	public String getSltGoodBrands() {
		return sltGoodBrands;
	}

	public void setSltGoodBrands(String sltGoodBrands) {
		this.sltGoodBrands = sltGoodBrands;
	}

	private String sltGoodSkills;
	
	public String getSltGoodSkills() {
		return sltGoodSkills;
	}

	public void setSltGoodSkills(String sltGoodSkills) {
		this.sltGoodSkills = sltGoodSkills;
	}

	/**
	 * Starts as an empty list, but setPersonalPhoto can replace it with null or with a caller's
	 * list, which is then shared, not copied.
	 */
	private List<PicStorage> personalPhoto = new ArrayList<PicStorage>();	
	/**
	 * On null this returns a new empty list on each call that isn't stored, so items added to it
	 * are lost.
	 */
	public List<PicStorage> getPersonalPhoto() {
		return personalPhoto == null ? new ArrayList<PicStorage>() : personalPhoto;
	}
	public void setPersonalPhoto(List<PicStorage> photo) {
		this.personalPhoto = photo;
	}
	
	private List<PicStorage> credentialsPics = new ArrayList<PicStorage>();	
	/**
	 * Same null fallback as getPersonalPhoto: additions to the returned list persist only when the
	 * field is non-null.
	 */
	public List<PicStorage> getCredentialsPics() {
		return credentialsPics == null ? new ArrayList<PicStorage>() : credentialsPics;
	}
	public void setCredentialsPics(List<PicStorage> credentialsPics) {
		this.credentialsPics = credentialsPics;
	}
	
	private String personalPhotoOri;
	public String getPersonalPhotoOri()
	{
		return this.personalPhotoOri;
	}
	public void setPersonalPhotoOri(String value)
	{
		this.personalPhotoOri =value;
	}
	private String joinedStoreName;
	public String getJoinedStoreName()
	{
		return this.joinedStoreName;
	}
	public void setJoinedStoreName(String value)
	{
		this.joinedStoreName =value;
	}
	private boolean hasFavorite;
	public boolean getHasFavorite()
	{
		return this.hasFavorite;
	}
	public void setHasFavorite(boolean value)
	{
		this.hasFavorite =value;
	}
	private String contactPhone;
	private String secureContactPhone;
	private boolean isMarked;
}
