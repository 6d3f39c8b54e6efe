/*
 * Carries one coupon definition (type, name, look, face value, validity, linked product and the
 * store or alliance that issues it) as a flat set of getters and setters with no logic between
 * them. StoreCouponViewModel and UserCouponViewModel each hold one of these as their couponDefine,
 * and UserCouponViewModel reads consumMaxCount from it to cap how many coupons count as usable.
 */
package com.ixradex.model.coupon;

import java.sql.Timestamp;

public class CouponDefineViewModel {

    /**
     * Only the id is a primitive int; it reads 0 when unset, while the boxed fields below read
     * null.
     */
    private int couponId;
    
    private String couponType;
    
    private String couponName;
    
    private String couponDesc;
    
    private String couponColor;
    
    /**
     * UserCouponViewModel.getAvaiableCout treats both null and 0 here as no cap and otherwise
     * returns the smaller of this and the user's coupon count, so changing what 0 means here
     * changes that result.
     */
    private Integer consumMaxCount;
    
    /**
     * Boxed so that null, meaning not set, stays distinct from 0, which the getter's comment gives
     * its own meaning.
     */
    private Integer periodOfValidity;
    
    private String couponScopeType;
    
    /**
     * Nullable Double, like productPrice; callers must check for null before unboxing it into a
     * double.
     */
    private Double couponFaceValue;
    
    /**
     * A mutable java.sql.Timestamp; the getter and setter pass the same instance through, so
     * changing the returned object changes this model's value.
     */
    private Timestamp createDate;
    
    private String productName;
    
    private String unit;
    
    private Double productPrice;
    
    /**
     * The issuing store and issuing alliance ids are both nullable, and nothing here requires that
     * exactly one of them is set.
     */
    private Integer issueStoreId;
    
    private String issueStoreName;
    
    private Integer issueAlliId;
    
    private String issueAlliName;
    
    private String fitDesc;
    
    private String shareTitle;
    
    private String richDesc;

    /**
     * Plain string stored and returned as given; nothing in this class derives it from
     * issueStoreName or issueAlliName.
     */
    private String storeOrAlliOrAllName;
    
    

    public String getFitDesc() {
		return fitDesc;
	}

	public void setFitDesc(String value) {
		fitDesc = value;
	}

	/**
     * 使用券的最大数量限制
     */
    public Integer getConsumMaxCount() {
        return consumMaxCount;
    }

    /**
     * 券背景色
     */
    public String getCouponColor() {
        return couponColor;
    }

    /**
     * 券描述
     */
    public String getCouponDesc() {
        return couponDesc;
    }

    /**
     * 券面值
     */
    public Double getCouponFaceValue() {
        return couponFaceValue;
    }

    /**
     * 券ID
     */
    public int getCouponId() {
        return couponId;
    }

    /**
     * 券名称
     */
    public String getCouponName() {
        return couponName;
    }

    /**
     * 券限定范围类型
     */
    public String getCouponScopeType() {
        return couponScopeType;
    }

    /**
     * 券类型
     */
    public String getCouponType() {
        return couponType;
    }

    /**
     * 创建时间
     */
    public Timestamp getCreateDate() {
        return createDate;
    }

    /**
     * 发放联盟ID
     */
    public Integer getIssueAlliId() {
        return issueAlliId;
    }

    /**
     * 发放联盟名称
     */
    public String getIssueAlliName() {
        return issueAlliName;
    }

    /**
     * 发放商家ID
     */
    public Integer getIssueStoreId() {
        return issueStoreId;
    }

    /**
     * 发放商家名称
     */
    public String getIssueStoreName() {
        return issueStoreName;
    }

    /**
     * 有效期：从某时开始算，多久生效。如果为0，表示从开始时间持续到结束
     */
    public Integer getPeriodOfValidity() {
        return periodOfValidity;
    }

    /**
     * 关联商品名称
     */
    public String getProductName() {
        return productName;
    }

    /**
     * 关联商品的价格
     */
    public Double getProductPrice() {
        return productPrice;
    }

    public String getRichDesc() {
        return richDesc;
    }

    /**
     * 分享券的标题
     */
    public String getShareTitle() {
        return shareTitle;
    }


    /**
     * 关联商品的单位
     */
    public String getUnit() {
        return unit;
    }

    public void setConsumMaxCount(Integer value) {
        consumMaxCount = value;
    }

    public void setCouponColor(String value) {
        couponColor = value;
    }

    public void setCouponDesc(String value) {
        couponDesc = value;
    }

    public void setCouponFaceValue(Double value) {
        couponFaceValue = value;
    }

    public void setCouponId(int value) {
        couponId = value;
    }

    public void setCouponName(String value) {
        couponName = value;
    }

    public void setCouponScopeType(String value) {
        couponScopeType = value;
    }

    public void setCouponType(String value) {
        couponType = value;
    }

    public void setCreateDate(Timestamp value) {
        createDate = value;
    }

    public void setIssueAlliId(Integer value) {
        issueAlliId = value;
    }

    public void setIssueAlliName(String value) {
        issueAlliName = value;
    }

    public void setIssueStoreId(Integer value) {
        issueStoreId = value;
    }

    public void setIssueStoreName(String value) {
         issueStoreName = value;
    }

    public void setPeriodOfValidity(Integer value) {
        periodOfValidity = value;
    }

    public void setProductName(String value) {
        productName = value;
    }

    public void setProductPrice(Double value) {
        productPrice = value;
    }

    public void setRichDesc(String value) {
         richDesc = value;
    }

    public void setShareTitle(String value) {
        shareTitle = value;
    }


    public void setUnit(String value) {
         unit = value;
    }

	public String getStoreOrAlliOrAllName() {
		return storeOrAlliOrAllName;
	}

	public void setStoreOrAlliOrAllName(String storeOrAlliOrAllName) {
		this.storeOrAlliOrAllName = storeOrAlliOrAllName;
	}
}
