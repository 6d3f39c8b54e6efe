package com.ixradex.model.acrorderrefund;

import com.ixradex.model.base.PicStorage;

import java.sql.Timestamp;
import java.util.ArrayList;
import java.util.List;

/**
 * After-sale record for one order. AcrOrderDetailViewModel reads its fields through its s_
 * getters.
 */
public class AcrOrderAfterServiceViewModel {

    private int acrOrderId;
    private String afterServiceType;
    private int storeId;
    private String storeName;
    private int acrStoreId;
    private String acrStoreName;
    private String reason;
    private String desc;
    /**
     * A Double that may be null.
     */
    private Double amount;
    /**
     * Starts as an empty list, so getProofs is non-null until setProofs(null) is called.
     */
    private List<PicStorage> proofs = new ArrayList<PicStorage>();
    private Timestamp applyDate;
    private Timestamp completeDate;
    private String afterServiceStatus;

    /**
     * Leaves ids at 0, amount and dates null, and proofs as an empty list.
     */
    public AcrOrderAfterServiceViewModel() {
    }

    /**
     * @return the acrOrderId
     */
    public int getAcrOrderId() {
        return acrOrderId;
    }

    /**
     * @param acrOrderId the acrOrderId to set
     */
    public void setAcrOrderId(int acrOrderId) {
        this.acrOrderId = acrOrderId;
    }

    /**
     * @return the afterServiceType
     */
    public String getAfterServiceType() {
        return afterServiceType;
    }

    /**
     * @param afterServiceType the afterServiceType to set
     */
    public void setAfterServiceType(String afterServiceType) {
        this.afterServiceType = afterServiceType;
    }

    /**
     * @return the storeId
     */
    public int getStoreId() {
        return storeId;
    }

    /**
     * @param storeId the storeId to set
     */
    public void setStoreId(int storeId) {
        this.storeId = storeId;
    }

    /**
     * @return the storeName
     */
    public String getStoreName() {
        return storeName;
    }

    /**
     * @param storeName the storeName to set
     */
    public void setStoreName(String storeName) {
        this.storeName = storeName;
    }

    /**
     * @return the acrStoreId
     */
    public int getAcrStoreId() {
        return acrStoreId;
    }

    /**
     * @param acrStoreId the acrStoreId to set
     */
    public void setAcrStoreId(int acrStoreId) {
        this.acrStoreId = acrStoreId;
    }

    /**
     * @return the acrStoreName
     */
    public String getAcrStoreName() {
        return acrStoreName;
    }

    /**
     * @param acrStoreName the acrStoreName to set
     */
    public void setAcrStoreName(String acrStoreName) {
        this.acrStoreName = acrStoreName;
    }

    /**
     * @return the reason
     */
    public String getReason() {
        return reason;
    }

    /**
     * @param reason the reason to set
     */
    public void setReason(String reason) {
        this.reason = reason;
    }

    /**
     * @return the desc
     */
    public String getDesc() {
        return desc;
    }

    /**
     * @param desc the desc to set
     */
    public void setDesc(String desc) {
        this.desc = desc;
    }

    /**
     * @return the amount
     */
    public Double getAmount() {
        return amount;
    }

    /**
     * @param amount the amount to set
     */
    public void setAmount(Double amount) {
        this.amount = amount;
    }

    /**
     * @return the proofs
     */
    public List<PicStorage> getProofs() {
        // Returns the stored list itself, not a copy. AcrOrderDetailViewModel adds converted
        // pictures into it.
        return proofs;
    }

    /**
     * @param proofs the proofs to set
     */
    public void setProofs(List<PicStorage> proofs) {
        // Replaces the list. Lists obtained earlier from getProofs no longer reflect this record.
        this.proofs = proofs;
    }

    /**
     * @return the applyDate
     */
    public Timestamp getApplyDate() {
        return applyDate;
    }

    /**
     * @param applyDate the applyDate to set
     */
    public void setApplyDate(Timestamp applyDate) {
        this.applyDate = applyDate;
    }

    /**
     * @return the completeDate
     */
    public Timestamp getCompleteDate() {
        return completeDate;
    }

    /**
     * @param completeDate the completeDate to set
     */
    public void setCompleteDate(Timestamp completeDate) {
        this.completeDate = completeDate;
    }

    /**
     * @return the afterServiceStatus
     */
    public String getAfterServiceStatus() {
        return afterServiceStatus;
    }

    /**
     * @param afterServiceStatus the afterServiceStatus to set
     */
    public void setAfterServiceStatus(String afterServiceStatus) {
        this.afterServiceStatus = afterServiceStatus;
    }

}
