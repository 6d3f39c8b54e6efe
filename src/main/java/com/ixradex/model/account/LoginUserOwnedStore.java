/*
 * Carries one store linked to a logged-in user: its id, name, source, apply status, category and
 * store type. The accessors only copy values in and out, with no validation.
 */
package com.ixradex.model.account;

import com.ixradex.model.clientresource.StoreCategoryViewModel;
import com.ixradex.model.enums.OwnStoreType;

public class LoginUserOwnedStore {
	/**
	 * Kept as a plain string; no set of allowed values is enforced here.
	 */
	private String applyStatus;
	
	public String getApplyStatus() {
		return applyStatus;
	}

	
	public String getName() {
		return name;
	}

	public String getSource() {
		return source;
	}

	public StoreCategoryViewModel getStoreCategory() {
		return storeCategory;
	}

	public int getStoreId() {
		return storeId;
	}

	public OwnStoreType getStoreType() {
		return storeType;
	}

	public void setApplyStatus(String value) {
		this.applyStatus = value;
	}

	public void setName(String value) {
		this.name = value;
	}

	public void setSource(String value) {
		this.source = value;
	}

	public void setStoreCategory(StoreCategoryViewModel value) {
		this.storeCategory = value;
	}

	public void setStoreId(int value) {
		this.storeId = value;
	}

	public void setStoreType(OwnStoreType value) {
		this.storeType = value;
	}

	private String name;
	
	private String source ;
	
	private StoreCategoryViewModel storeCategory;
	
	/**
	 * Because this is an int, a store id that was never set reads as 0 rather than null, unlike
	 * the object fields.
	 */
	private int storeId;
	
	private OwnStoreType storeType;



	
}
