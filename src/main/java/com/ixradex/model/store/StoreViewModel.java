/*
 * Holds one store's editable data and keeps its derived views in step with the plain fields. The
 * map control setter copies the address and coordinates into those fields. The combined phone
 * accessors split and join the three landline slots and the three mobile slots. The ForCtrl
 * setters turn picked photos into the picture lists through BitmapUtil, and the ForCtrl getters
 * return the very lists that the PicPath getters return.
 */
package com.ixradex.model.store;

import com.ixradex.component.utils.StringUtils;
import com.ixradex.component.ExiuBitmap;
import com.ixradex.component.mapview.BaiDuData;
import com.ixradex.component.mapview.IMapdataMode;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.util.BitmapUtil;
import java.util.ArrayList;
import java.util.List;

public class StoreViewModel implements IMapdataMode {
	private int storeId;
	private String name;
	private String address;
	private String userName;
	private String password;
	private String contact;
	private String contactTel1;
	private String contactTel2;
	private String contactTel3;
	private String contactMobile1;
	private String contactMobile2;
	private String contactMobile3;
	private String openTime;
	/**
	 * Boxed, so a store with no known position holds null; setBaiDuDataCtrl fills both fields
	 * together, and only when the map value has a LatLng.
	 */
	private Double latitude;
	private Double longitude;
	private Integer storeOwnerId;
	private int dataTypistId;
	/**
	 * These lists start empty, so the ForCtrl setters have a list to hand to BitmapUtil unless a
	 * setter has stored null.
	 */
	private List<PicStorage> businessLicencesPicPath = new ArrayList<PicStorage>();
	private List<PicStorage> ownerIdentityPicPath = new ArrayList<PicStorage>();
	private List<PicStorage> storePics = new ArrayList<PicStorage>();
	private Double distance;
	private String mainFeatures;
	private String storeLabels;
	private String sltCategory;
	private String sltSecCategory;
	private String sltSpecialBrands;
	/**
	 * Marked transient, so Java serialization and default Gson settings skip it; setBaiDuDataCtrl
	 * copies what the model needs out of it.
	 */
	private transient BaiDuData baiDuDataCtrl;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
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
	public Double getDistance() { return distance; }
	public void setDistance(Double distance) { this.distance = distance; }
	public String getMainFeatures() { return mainFeatures; }
	public void setMainFeatures(String mainFeatures) { this.mainFeatures = mainFeatures; }
	public String getStoreLabels() { return storeLabels; }
	public void setStoreLabels(String storeLabels) { this.storeLabels = storeLabels; }
	public String getSltCategory() { return sltCategory; }
	public void setSltCategory(String sltCategory) { this.sltCategory = sltCategory; }
	public String getSltSecCategory() { return sltSecCategory; }
	public void setSltSecCategory(String sltSecCategory) { this.sltSecCategory = sltSecCategory; }
	public String getSltSpecialBrands() { return sltSpecialBrands; }
	public void setSltSpecialBrands(String sltSpecialBrands) { this.sltSpecialBrands = sltSpecialBrands; }

	/** The map control's value: its address and position become the store's. */
	public BaiDuData getBaiDuDataCtrl() { return baiDuDataCtrl; }

	/**
	 * The address is copied even when it is null, but the coordinates change only when a LatLng is
	 * present. A null map value clears the control and leaves address, latitude and longitude as
	 * they were.
	 */
	public void setBaiDuDataCtrl(BaiDuData data) {
		baiDuDataCtrl = data;
		if (data == null) return;
		address = data.getAddress();
		if (data.getmLatLng() != null) {
			latitude = data.getmLatLng().latitude;
			longitude = data.getmLatLng().longitude;
		}
	}

	/** Up to three numbers, shown and typed as one text joined by ";". */
	public String getContactTel() { return StringUtils.joinNumbers(contactTel1, contactTel2, contactTel3); }

	/**
	 * Needs splitNumbers to return at least three entries, or reading s[2] throws
	 * ArrayIndexOutOfBoundsException. All three slots are overwritten, so typing fewer numbers
	 * replaces the older ones with whatever splitNumbers puts in the spare places.
	 */
	public void setContactTel(String value) {
		String[] s = StringUtils.splitNumbers(value);
		contactTel1 = s[0];
		contactTel2 = s[1];
		contactTel3 = s[2];
	}

	public String getContactMobile() { return StringUtils.joinNumbers(contactMobile1, contactMobile2, contactMobile3); }

	/**
	 * Uses the same split as setContactTel, into the three mobile slots.
	 */
	public void setContactMobile(String value) {
		String[] s = StringUtils.splitNumbers(value);
		contactMobile1 = s[0];
		contactMobile2 = s[1];
		contactMobile3 = s[2];
	}

	/** The phone to show: the first mobile number, else the first landline, else "". */
	public String Telphone() {
		// Mobile numbers take priority. For example, if getContactMobile gives "" and the
		// landlines join to "111;222", the result is "111". If both are empty, "".split(";")
		// yields one empty string, so "" comes back.
		String s = getContactMobile();
		if (s.length() == 0) s = getContactTel();
		return s.split(";")[0];
	}

	public List<PicStorage> getBusinessLicencesForCtrl() { return businessLicencesPicPath; }

	/**
	 * The field is never reassigned here, so the list object the getters hand out is the same one
	 * passed to BitmapUtil. Licences and owner identity both use the StoreAuthen upload type.
	 */
	public void setBusinessLicencesForCtrl(List<ExiuBitmap> photos) {
		BitmapUtil.convertExiuBitmap2PicStorage(photos, businessLicencesPicPath, EnumUploadPicType.StoreAuthen);
	}

	public List<PicStorage> getOwnerIdentityForCtrl() { return ownerIdentityPicPath; }

	public void setOwnerIdentityForCtrl(List<ExiuBitmap> photos) {
		BitmapUtil.convertExiuBitmap2PicStorage(photos, ownerIdentityPicPath, EnumUploadPicType.StoreAuthen);
	}

	public List<PicStorage> getStorePicsForCtrl() { return storePics; }

	public void setStorePicsForCtrl(List<ExiuBitmap> photos) {
		// Store pictures use the Store upload type, unlike the two StoreAuthen lists.
		BitmapUtil.convertExiuBitmap2PicStorage(photos, storePics, EnumUploadPicType.Store);
	}

	/** Every number of the store: landlines first, then mobiles. */
	public List<String> getPhoneList() {
		// Builds a new list on each call and skips null and empty slots. For example, tel1 "111",
		// tel2 null and mobile1 "222" give ["111", "222"].
		List<String> list = new ArrayList<String>();
		for (String n : new String[] {contactTel1, contactTel2, contactTel3, contactMobile1, contactMobile2, contactMobile3}) {
			if (n != null && n.length() > 0) list.add(n);
		}
		return list;
	}
}
