/*
 * Carries an order's product data (ids, count, unit price, freight, extra cost, descriptions,
 * pictures) plus an optional after-service record. The s_-prefixed getters do not return their own
 * fields; each reads through to the attached AcrOrderAfterServiceViewModel and, when none is
 * attached, returns a default instead of failing. The picture helpers and setS_proofs dereference
 * the record directly, so setAfterService must be called with a non-null record before them.
 */
package com.ixradex.model.acrorder;

import com.ixradex.component.ExiuBitmap;
import com.ixradex.model.acrorderrefund.AcrOrderAfterServiceViewModel;
import com.ixradex.model.acrproduct.DescInfo;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.util.BitmapUtil;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

public class AcrOrderDetailViewModel {

    private int acrOrderId;
    private int acrTemplateDetailId;
    /**
     * This Double and the ones for freight and unitPrice are boxed, so they stay null until set,
     * unlike the int fields, which start at 0.
     */
    private Double addtionalCost;
    private int count;
    private List<DescInfo> desc;
    private Double freight;
    private boolean isReview;
    private String name;
    private String orderNo;
    private int productId;
    private List<PicStorage> productPic;
    private Double unitPrice;
    /**
     * Every s_ getter reads from this record; null means there is no after-service, which
     * isServiceNull checks.
     */
    private AcrOrderAfterServiceViewModel afterService;
    /**
     * The s_ fields receive the setter values, but the matching getters compute from afterService
     * instead, so a value set here does not come back from its getter.
     */
    private String s_acrStoreName;
    private String s_afterServiceType;
    private String s_storeName;
    private String s_reason;
    private String s_desc;
    private Double s_amount;
    private List<PicStorage> s_proofs = new ArrayList<PicStorage>();
    private Timestamp s_applyDate;
    private String s_afterServiceStatus;
    
    /**
     * Returns an empty string, not null, when there is no record; a record whose acrStoreName is
     * null still yields null.
     */
    public String getS_acrStoreName(){
    	return isServiceNull() ? "" : getAfterService().getAcrStoreName();
    }
    
    public void setS_acrStoreName(String s_acrStoreName) {
		this.s_acrStoreName = s_acrStoreName;
	}
    
    public String getOrderNo() {
		return orderNo;
	}
    
    public void setOrderNo(String orderNo) {
		this.orderNo = orderNo;
	}
    
    public List<PicStorage> getProductPicsForCtrl() {
        return getAfterService().getProofs();
    }
    
    /**
     * Passes the bitmaps and the record's own proof list (the same list that getS_proofs and
     * getProductPicsForCtrl return) to BitmapUtil with the AutoParts_Product upload type; throws
     * NullPointerException when afterService is null.
     */
    public void setProductPicsForCtrl(List<ExiuBitmap> bitmapList) {
    	
    	BitmapUtil.convertExiuBitmap2PicStorage(bitmapList, getAfterService().getProofs(), EnumUploadPicType.AutoParts_Product);
    }
    
    public String getS_afterServiceType() {
		return isServiceNull() ? "" :  getAfterService().getAfterServiceType();
	}
    
    public void setS_afterServiceType(String s_afterServiceType) {
		this.s_afterServiceType = s_afterServiceType;
	}
    
    public String getS_storeName() {
		return isServiceNull() ? "" : getAfterService().getStoreName();
	}
    
    public void setS_storeName(String s_storeName) {
		this.s_storeName = s_storeName;
	}
    
    public String getS_reason() {
		return isServiceNull() ? "" : getAfterService().getReason();
	}
    
    public void setS_reason(String s_reason) {
		this.s_reason = s_reason;
	}
    
    public String getS_desc() {
		return isServiceNull() ? "" : getAfterService().getDesc();
	}
    
    public void setS_desc(String s_desc) {
		this.s_desc = s_desc;
	}
    
    public Double getS_amount() {
		// With no afterService the amount is 0.0; a record with no amount gives null.
		return isServiceNull() ? Double.valueOf(0.0) : getAfterService().getAmount();
	}
    
    public void setS_amount(Double s_amount) {
		this.s_amount = s_amount;
	}
    
    /**
     * With no record, each call returns a new empty list, so adding to it changes nothing stored.
     */
    public List<PicStorage> getS_proofs() {
		return isServiceNull() ? new ArrayList<PicStorage>() : getAfterService().getProofs();
	}
    
    /**
     * Ignores the argument and stores the record's proof list, which needs a non-null
     * afterService.
     */
    public void setS_proofs(List<PicStorage> s_proofs) {
		this.s_proofs = getAfterService().getProofs();
	}
    
    /**
     * With no record, returns the current time at each call, so two calls made a millisecond apart
     * differ; a record whose applyDate is null gives null.
     */
    public Timestamp getS_applyDate() {
		return isServiceNull() ? new Timestamp(System.currentTimeMillis()) : getAfterService().getApplyDate();
	}
    
    public void setS_applyDate(Timestamp s_applyDate) {
		this.s_applyDate = s_applyDate;
	}
    
    public String getS_afterServiceStatus() {
		return isServiceNull() ? "" : getAfterService().getAfterServiceStatus();
	}
    
    public void setS_afterServiceStatus(String s_afterServiceStatus) {
		this.s_afterServiceStatus = s_afterServiceStatus;
	}
    
    public int getAcrOrderId(){
        return this.acrOrderId;
    }
    public int getAcrTemplateDetailId(){
        return this.acrTemplateDetailId;
    }
    public Double getAddtionalCost(){
        return this.addtionalCost;
    }
    public int getCount(){
        return this.count;
    }
    public List<DescInfo> getDesc(){
        return this.desc;
    }
    public Double getFreight(){
        return this.freight;
    }
    public boolean getIsReview(){
        return this.isReview;
    }
    public String getName(){
        return this.name;
    }
    public int getProductId(){
        return this.productId;
    }
    public List<PicStorage> getProductPic(){
        return this.productPic;
    }
    public Double getUnitPrice(){
        return this.unitPrice;
    }
    public void setAcrOrderId(int value){
        this.acrOrderId = value;
    }
    public void setAcrTemplateDetailId(int value){
        this.acrTemplateDetailId = value;
    }
    public void setAddtionalCost(Double value){
        this.addtionalCost = value;
    }
    public void setCount(int value){
        this.count = value;
    }
    public void setDesc(List<DescInfo> value){
        this.desc = value;
    }
    public void setFreight(Double value){
        this.freight = value;
    }
    public void setIsReview(boolean value){
        this.isReview = value;
    }
    public void setName(String value){
        this.name = value;
    }
    public void setProductId(int value){
        this.productId = value;
    }
    public void setProductPic(List<PicStorage> value){
        this.productPic = value;
    }
    public void setUnitPrice(Double value){
        this.unitPrice = value;
    }
    
    public AcrOrderAfterServiceViewModel getAfterService() {
		return afterService;
	}
    
    public void setAfterService(AcrOrderAfterServiceViewModel afterService) {
		this.afterService = afterService;
	}
    
    /**
     * Shared by the s_ getters; the picture helpers and setS_proofs skip this check.
     */
    private boolean isServiceNull(){
    	return getAfterService() == null;
    }
   
}
