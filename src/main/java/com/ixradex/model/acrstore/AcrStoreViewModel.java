/*
 * Holds one store's details and adapts several fields to the shape that UI controls read and
 * write. Three landline and three mobile slots are joined into one text and split back through
 * StringUtils. The map control's value is copied into the address and position. The three picture
 * lists are filled from control photos through BitmapUtil. openTime is split on "#" into a start
 * and an end. The plain accessors and the control accessors touch the same fields, so a change
 * made through either path is seen by the other.
 */
package com.ixradex.model.acrstore;

import com.ixradex.component.utils.StringUtils;
import com.ixradex.component.ExiuBitmap;
import com.ixradex.component.mapview.BaiDuData;
import com.ixradex.component.mapview.IMapdataMode;
import com.ixradex.model.account.UserViewModel;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.util.BitmapUtil;
import java.util.ArrayList;
import java.util.List;

public class AcrStoreViewModel implements IMapdataMode {
	private int acrStoreId;
	private String name;
	private String address;
	private String userName;
	private String password;
	private String contact;
	/**
	 * Three separate slots for each kind of number. getContactTel and setContactTel read and write
	 * all three at once, and getContactMobile and setContactMobile do the same for the mobile
	 * slots.
	 */
	private String contactTel1;
	private String contactTel2;
	private String contactTel3;
	private String contactMobile1;
	private String contactMobile2;
	private String contactMobile3;
	private String openTime;
	private Double latitude;
	private Double longitude;
	/**
	 * storeOwnerId is an Integer and can be null, while dataTypistId and acrMarketId are ints that
	 * read 0 when unset.
	 */
	private Integer storeOwnerId;
	private int dataTypistId;
	/**
	 * These lists start empty rather than null. The ForCtrl setters hand the current list object
	 * to BitmapUtil instead of assigning a new list.
	 */
	private List<PicStorage> businessLicencesPicPath = new ArrayList<PicStorage>();
	private List<PicStorage> ownerIdentityPicPath = new ArrayList<PicStorage>();
	private List<PicStorage> storePics = new ArrayList<PicStorage>();
	private String areaCode;
	/**
	 * acrMarketName and acrMarketId are set independently; neither setter updates the other.
	 */
	private String acrMarketName;
	private String mainCategoryDesc;
	private String sltMainBusiness;
	private String sltSecondBusiness;
	private int acrMarketId;
	private UserViewModel ownStoreUser;
	/**
	 * Marked transient, so Java serialization, and any serializer that honours the modifier, skips
	 * it. Only the address, latitude and longitude carry its values onward.
	 */
	private transient BaiDuData baiDuDataCtrl;

	public int getAcrStoreId() { return acrStoreId; }
	public void setAcrStoreId(int acrStoreId) { this.acrStoreId = acrStoreId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getUserName() { return userName; }
	public void setUserName(String userName) { this.userName = userName; }
	public String getPassword() { return password; }
	public void setPassword(String password) { this.password = password; }
	public String getContact() { return contact; }
	public void setContact(String contact) { this.contact = contact; }
	public String getContactTel1() { return contactTel1; }
	public void setContactTel1(String contactTel1) { this.contactTel1 = contactTel1; }
	public String getContactTel2() { return contactTel2; }
	public void setContactTel2(String contactTel2) { this.contactTel2 = contactTel2; }
	public String getContactTel3() { return contactTel3; }
	public void setContactTel3(String contactTel3) { this.contactTel3 = contactTel3; }
	public String getContactMobile1() { return contactMobile1; }
	public void setContactMobile1(String contactMobile1) { this.contactMobile1 = contactMobile1; }
	public String getContactMobile2() { return contactMobile2; }
	public void setContactMobile2(String contactMobile2) { this.contactMobile2 = contactMobile2; }
	public String getContactMobile3() { return contactMobile3; }
	public void setContactMobile3(String contactMobile3) { this.contactMobile3 = contactMobile3; }
	public String getOpenTime() { return openTime; }
	public void setOpenTime(String openTime) { this.openTime = openTime; }
	public Double getLatitude() { return latitude; }
	public void setLatitude(Double latitude) { this.latitude = latitude; }
	public Double getLongitude() { return longitude; }
	public void setLongitude(Double longitude) { this.longitude = longitude; }
	public Integer getStoreOwnerId() { return storeOwnerId; }
	public void setStoreOwnerId(Integer storeOwnerId) { this.storeOwnerId = storeOwnerId; }
	public int getDataTypistId() { return dataTypistId; }
	public void setDataTypistId(int dataTypistId) { this.dataTypistId = dataTypistId; }
	public List<PicStorage> getBusinessLicencesPicPath() { return businessLicencesPicPath; }
	public void setBusinessLicencesPicPath(List<PicStorage> businessLicencesPicPath) { this.businessLicencesPicPath = businessLicencesPicPath; }
	public List<PicStorage> getOwnerIdentityPicPath() { return ownerIdentityPicPath; }
	public void setOwnerIdentityPicPath(List<PicStorage> ownerIdentityPicPath) { this.ownerIdentityPicPath = ownerIdentityPicPath; }
	public List<PicStorage> getStorePics() { return storePics; }
	public void setStorePics(List<PicStorage> storePics) { this.storePics = storePics; }
	public String getAreaCode() { return areaCode; }
	public void setAreaCode(String areaCode) { this.areaCode = areaCode; }
	public String getAcrMarketName() { return acrMarketName; }
	public void setAcrMarketName(String acrMarketName) { this.acrMarketName = acrMarketName; }
	public String getMainCategoryDesc() { return mainCategoryDesc; }
	public void setMainCategoryDesc(String mainCategoryDesc) { this.mainCategoryDesc = mainCategoryDesc; }
	public String getSltMainBusiness() { return sltMainBusiness; }
	public void setSltMainBusiness(String sltMainBusiness) { this.sltMainBusiness = sltMainBusiness; }
	public String getSltSecondBusiness() { return sltSecondBusiness; }
	public void setSltSecondBusiness(String sltSecondBusiness) { this.sltSecondBusiness = sltSecondBusiness; }
	public int getAcrMarketId() { return acrMarketId; }
	public void setAcrMarketId(int acrMarketId) { this.acrMarketId = acrMarketId; }
	public UserViewModel getOwnStoreUser() { return ownStoreUser; }
	public void setOwnStoreUser(UserViewModel ownStoreUser) { this.ownStoreUser = ownStoreUser; }

	/** The map control's value: its address and position become the store's. */
	public BaiDuData getBaiDuDataCtrl() { return baiDuDataCtrl; }

	/**
	 * Stores the control value, then copies from it. For example, a value with an address and a
	 * position overwrites address, latitude and longitude, while a value whose position is null
	 * overwrites only the address.
	 */
	public void setBaiDuDataCtrl(BaiDuData data) {
		baiDuDataCtrl = data;
		// A null value is stored, but address, latitude and longitude keep their earlier values.
		if (data == null) return;
		// The address is always overwritten, even with null, whenever data is non-null.
		address = data.getAddress();
		// Latitude and longitude change only together, and only when the value has a position.
		if (data.getmLatLng() != null) {
			latitude = data.getmLatLng().latitude;
			longitude = data.getmLatLng().longitude;
		}
	}

	/** Up to three numbers, shown and typed as one text joined by ";". */
	public String getContactTel() { return StringUtils.joinNumbers(contactTel1, contactTel2, contactTel3); }

	public void setContactTel(String value) {
		// The three slots are filled in order from the split array, which must have at least three
		// entries; a shorter array throws ArrayIndexOutOfBoundsException.
		String[] s = StringUtils.splitNumbers(value);
		contactTel1 = s[0];
		contactTel2 = s[1];
		contactTel3 = s[2];
	}

	public String getContactMobile() { return StringUtils.joinNumbers(contactMobile1, contactMobile2, contactMobile3); }

	public void setContactMobile(String value) {
		// Uses the same split as setContactTel and the same three-entry rule.
		String[] s = StringUtils.splitNumbers(value);
		contactMobile1 = s[0];
		contactMobile2 = s[1];
		contactMobile3 = s[2];
	}

	/** The phone to show: the first mobile number, else the first landline, else "". */
	public String Telphone() {
		// Mobile numbers take priority; the landlines are read only when the joined mobile text is
		// empty.
		String s = getContactMobile();
		if (s.length() == 0) s = getContactTel();
		// Keeps the text before the first ";". For example, "111;222" gives "111", and an empty
		// text gives "", since splitting "" yields one empty entry.
		return s.split(";")[0];
	}

	/**
	 * Returns the same list object as getBusinessLicencesPicPath, not a copy.
	 */
	public List<PicStorage> getBusinessLicencesForCtrl() { return businessLicencesPicPath; }

	public void setBusinessLicencesForCtrl(List<ExiuBitmap> photos) {
		// Converts the photos into the existing list, tagged AutoParts_StoreAuthen, the same tag
		// the owner identity pictures use.
		BitmapUtil.convertExiuBitmap2PicStorage(photos, businessLicencesPicPath, EnumUploadPicType.AutoParts_StoreAuthen);
	}

	public List<PicStorage> getOwnerIdentityForCtrl() { return ownerIdentityPicPath; }

	public void setOwnerIdentityForCtrl(List<ExiuBitmap> photos) {
		BitmapUtil.convertExiuBitmap2PicStorage(photos, ownerIdentityPicPath, EnumUploadPicType.AutoParts_StoreAuthen);
	}

	public List<PicStorage> getStorePicsForCtrl() { return storePics; }

	public void setStorePicsForCtrl(List<ExiuBitmap> photos) {
		// Store pictures alone use the AutoParts_Store tag.
		BitmapUtil.convertExiuBitmap2PicStorage(photos, storePics, EnumUploadPicType.AutoParts_Store);
	}

	/** openTime holds "start#end", the value of the time picker. */
	public String getOpenStartTime() { return openTimePart(0); }

	public String getOpenEndTime() { return openTimePart(1); }

	/**
	 * Shared by the start and end getters. Index 0 is the start and index 1 is the end.
	 */
	private String openTimePart(int i) {
		// A null openTime becomes an empty array, so both parts read "".
		String[] parts = openTime == null ? new String[0] : openTime.split("#");
		// For example, "9:00#18:00" gives "9:00" and "18:00". Both "9:00" and "9:00#" give an end
		// of "", since split drops trailing empty entries.
		return parts.length > i ? parts[i] : "";
	}

	/** The main category, as the category control shows it. */
	public String getMainCategorie() { return sltMainBusiness; }
}
