/*
 * Pairs a coupon definition with one store's stock counts for it and a few per-store flags, all as
 * independent fields that nothing here keeps consistent with one another. The four list and
 * describe counts, storeId and acquired are public fields that also have getters and setters, so
 * they can be changed either way.
 */
package com.ixradex.model.coupon;

public class StoreCouponViewModel {

    /**
     * The counts below are plain ints set by callers; no setter checks any relation between them,
     * such as currentAvailableCount staying within totalCount, and each reads 0 until set.
     */
    private int couponStoreId;
    
    private int totalCount;
    
    private  int recyleCount;
    
    private int currentAvailableCount;
    
    private int cosumedCount;
    
    private int redeemableCount;
    
    public int listCenterCount;
    public int listStoreCount;
    
    public int describeByCenterCount;
    public int describeByStoreCount;
    


	/**
	 * Because storeId and acquired are public, direct field writes bypass the setters, which do
	 * nothing more than assign anyway.
	 */
	public int storeId;
    
    public boolean acquired;
    
    
	/**
	 * Named isAcquired, the boolean getter form, so bean-style tools map it to the acquired
	 * property.
	 */
	public boolean isAcquired() {
		return acquired;
	}

	public void setAcquired(boolean acquired) {
		this.acquired = acquired;
	}


	public int getListCenterCount() {
		return listCenterCount;
	}

	public void setListCenterCount(int listCenterCount) {
		this.listCenterCount = listCenterCount;
	}

	public int getListStoreCount() {
		return listStoreCount;
	}

	public void setListStoreCount(int listStoreCount) {
		this.listStoreCount = listStoreCount;
	}



	public int getDescribeByCenterCount() {
		return describeByCenterCount;
	}

	public void setDescribeByCenterCount(int describeByCenterCount) {
		this.describeByCenterCount = describeByCenterCount;
	}

	public int getDescribeByStoreCount() {
		return describeByStoreCount;
	}

	public void setDescribeByStoreCount(int describeByStoreCount) {
		this.describeByStoreCount = describeByStoreCount;
	}

	public int getStoreId() {
		return storeId;
	}

	public void setStoreId(int storeId) {
		this.storeId = storeId;
	}
	

    /**
     * Declared after the methods but initialised to null like any field; getCouponDefine returns
     * null until setCouponDefine is called.
     */
    private CouponDefineViewModel couponDefine;


    public int getCouponStoreId() {
        return couponStoreId;
    }

    public void setCouponStoreId(int value) {
        couponStoreId = value;
    }

    /**
     * 总提供券量
     */
    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int value) {
        totalCount = value;
    }

    /**
     * 已回收券量
     */
    public int getRecyleCount() {
        return recyleCount;
    }

    public void setRecyleCount(int value) {
        recyleCount = value;
    }

    /**
     * 当前可使用券量
     */
    public int getCurrentAvailableCount() {
        return currentAvailableCount;
    }

    public void setCurrentAvailableCount(int value) {
        currentAvailableCount = value;
    }

    /**
     * 消费券量
     */
    public int getCosumedCount() {
        return cosumedCount;
    }

    public void setCosumedCount(int value) {
        cosumedCount = value;
    }

    /**
     * 可兑现券量
     */
    public int getRedeemableCount() {
        return redeemableCount;
    }

    public void setRedeemableCount(int value) {
        redeemableCount = value;
    }

    public CouponDefineViewModel getCouponDefine() {
        return couponDefine;
    }

    public void setCouponDefine(CouponDefineViewModel value) {
         couponDefine = value;
    }
}
