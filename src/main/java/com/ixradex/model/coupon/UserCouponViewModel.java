/*
 * Holds one user's holding of a coupon: the CouponDefineViewModel it comes from, how many the user
 * has, validity dates as strings and details of the sending store. The date getters reformat the
 * stored text on each read, getAvaiableCout derives the usable count from couponCount and the
 * definition's cap, and equality and hashing rest on couponAccountId alone.
 */
package com.ixradex.model.coupon;

import com.ixradex.model.base.PicStorage;

import java.util.List;

public class UserCouponViewModel {

    private int couponAccountId;
    
    private int userId ;
    
    private int couponCount;
    
    private String effectDate;

    private String expireDate;

    private CouponDefineViewModel couponDefine;
    
    private boolean availiable;
    
    private Integer sendStoreId;

    private String sendStoreName;
    
    private String storeRemark;
    
    private String sendStoreAddress;

    private String sendStoreMainFeatures;
    
    private List<PicStorage> sendStorePic;
    
    

    /**
     * 是否可用
     */
    public boolean getAvailiable() {
        return availiable;
    }

    /**
     * 券实例ID
     */
    public int getCouponAccountId() {
        return couponAccountId;
    }

    /**
     * 领取量
     */
    public int getCouponCount() {
        return couponCount;
    }

    public CouponDefineViewModel getCouponDefine() {
        return couponDefine;
    }

    /**
     * 发放门店地址
     */
    public String getSendStoreAddress() {
        return sendStoreAddress;
    }

    /**
     * 发放门店ID
     */
    public Integer getSendStoreId() {
        return sendStoreId;
    }

    /**
     * 发放门店主打产品
     */
    public String getSendStoreMainFeatures() {
        return sendStoreMainFeatures;
    }

    /**
     * 发放门店名称
     */
    public String getSendStoreName() {
        return sendStoreName;
    }
    
    public String getStoreRemark() {
		return storeRemark;
	}

    public int getUserId() {
        return userId;
    }

    public void setAvailiable(boolean value) {
        availiable = value;
    }

    public void setCouponAccountId(int value) {
        couponAccountId = value;
    }

    public void setCouponCount(int value) {
        couponCount = value;
    }

    public void setCouponDefine(CouponDefineViewModel value) {
        couponDefine = value;
    }

	public String getEffectDate() {
		// Keeps only the text before the first space and turns dashes into dots, so "ab-cd-ef gh"
		// reads "ab.cd.ef"; text without a space comes back unchanged, dashes included. effectDate
		// must be set first, since contains is called on it directly.
		String time=effectDate;
		if(effectDate.contains(" ")){
		         time=effectDate.split(" ")[0].replaceAll("-", ".");
		}
		return time;
	}

	public void setEffectDate(String effectDate) {
		this.effectDate = effectDate;
	}

	public String getExpireDate() {
		// Same reformatting as getEffectDate, applied to expireDate, with the same need for a
		// non-null value.
		String time=expireDate;
		if(expireDate.contains(" ")){
		       time=expireDate.split(" ")[0].replaceAll("-", ".");
		}
		return time;
	}

	public void setExpireDate(String expireDate) {
		this.expireDate = expireDate;
	}

    public void setSendStoreAddress(String value) {
        sendStoreAddress = value;
    }

    public void setSendStoreId(Integer value) {
        sendStoreId = value;
    }

    public void setSendStoreMainFeatures(String value) {
        sendStoreMainFeatures = value;
    }

    public void setSendStoreName(String value) {
        sendStoreName = value;
    }

	public List<PicStorage> getSendStorePic() {
		return sendStorePic;
	}

	public void setSendStorePic(List<PicStorage> sendStorePic) {
		this.sendStorePic = sendStorePic;
	}

	public void setStoreRemark(String value) {
		this.storeRemark = value;
	}

    public void setUserId(int value) {
         userId = value;
    }

	public int getAvaiableCout() {
		// Returns the smaller of couponCount and the definition's consumMaxCount, but only when a
		// definition exists and its cap is non-null and non-zero; for example count 5 with cap 3
		// gives 3, and with cap 0 or no definition gives 5.
		if(couponDefine!=null&&couponDefine.getConsumMaxCount()!=null&&couponDefine.getConsumMaxCount()!=0){
                    return couponCount > couponDefine.getConsumMaxCount() ? couponDefine.getConsumMaxCount() : couponCount;
		}
		else{
		    return couponCount;
		}
	}

        @Override
        public int hashCode() {
            // Uses only couponAccountId, matching equals, so two instances with the same id hash
            // alike whatever their other fields hold.
            final int prime = 31;
            return prime + couponAccountId;
        }

        @Override
        public boolean equals(Object obj) {
            if (this == obj)
                return true;
            if (obj == null)
                return false;
            // Requires the exact same class, so a subclass instance never equals a plain
            // UserCouponViewModel even with the same id.
            if (getClass() != obj.getClass())
                return false;
            UserCouponViewModel other = (UserCouponViewModel) obj;
            if (couponAccountId != other.couponAccountId)
                return false;
     

            return true;
        }
	
}
