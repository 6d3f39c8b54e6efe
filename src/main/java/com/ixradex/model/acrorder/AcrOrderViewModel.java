/*
 * Describes one order: its id and number, the seller store, a status text and money amounts. It
 * also holds five timestamps, the buyer's contact and address, remarks from each side, and the
 * list of line details. Every field is plain, with accessors. The one extra getter returns the
 * refund amount a second time. Amounts are Doubles that may be null, and timestamps are
 * java.sql.Timestamp values that stay null until set.
 */
package com.ixradex.model.acrorder;

import java.sql.Timestamp;
import java.util.List;

public class AcrOrderViewModel {
	/**
	 * acrOrderId is the numeric id and acrOrderNo a separate text number; nothing here links the
	 * two.
	 */
	private int acrOrderId;
	private String acrOrderNo;
	/** the seller */
	private int acrStoreId;
	private String acrStoreName;
	/**
	 * Kept as text; this class holds no list of allowed status values.
	 */
	private String detailStatus;
	/**
	 * Boxed amounts are null when unset, and unboxing them in arithmetic throws
	 * NullPointerException.
	 */
	private Double amount;
	private Double acrOrderRefundAmount;
	/**
	 * Each timestamp is set independently and may be null; nothing here keeps them in order.
	 */
	private Timestamp createDate;
	private Timestamp payDate;
	private Timestamp deliveryDate;
	private Timestamp finishDate;
	private Timestamp applyRefundDate;
	private String contact;
	private String phone;
	private String address;
	private String buyerRemark;
	private String sellerRemark;
	/**
	 * Null until set. The getter returns the stored list itself, so changes made through it show
	 * in this order.
	 */
	private List<AcrOrderDetailViewModel> details;

	public int getAcrOrderId() { return acrOrderId; }
	public void setAcrOrderId(int acrOrderId) { this.acrOrderId = acrOrderId; }
	public String getAcrOrderNo() { return acrOrderNo; }
	public void setAcrOrderNo(String acrOrderNo) { this.acrOrderNo = acrOrderNo; }
	public int getAcrStoreId() { return acrStoreId; }
	public void setAcrStoreId(int acrStoreId) { this.acrStoreId = acrStoreId; }
	public String getAcrStoreName() { return acrStoreName; }
	public void setAcrStoreName(String acrStoreName) { this.acrStoreName = acrStoreName; }
	public String getDetailStatus() { return detailStatus; }
	public void setDetailStatus(String detailStatus) { this.detailStatus = detailStatus; }
	public Double getAmount() { return amount; }
	public void setAmount(Double amount) { this.amount = amount; }
	/**
	 * getAcrOrderRefundAmount and getAcrOrderRefundAmount2 read this one field, so they always
	 * return the same value.
	 */
	public Double getAcrOrderRefundAmount() { return acrOrderRefundAmount; }
	public void setAcrOrderRefundAmount(Double acrOrderRefundAmount) { this.acrOrderRefundAmount = acrOrderRefundAmount; }
	public Timestamp getCreateDate() { return createDate; }
	public void setCreateDate(Timestamp createDate) { this.createDate = createDate; }
	public Timestamp getPayDate() { return payDate; }
	public void setPayDate(Timestamp payDate) { this.payDate = payDate; }
	public Timestamp getDeliveryDate() { return deliveryDate; }
	public void setDeliveryDate(Timestamp deliveryDate) { this.deliveryDate = deliveryDate; }
	public Timestamp getFinishDate() { return finishDate; }
	public void setFinishDate(Timestamp finishDate) { this.finishDate = finishDate; }
	public Timestamp getApplyRefundDate() { return applyRefundDate; }
	public void setApplyRefundDate(Timestamp applyRefundDate) { this.applyRefundDate = applyRefundDate; }
	public String getContact() { return contact; }
	public void setContact(String contact) { this.contact = contact; }
	public String getPhone() { return phone; }
	public void setPhone(String phone) { this.phone = phone; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public String getBuyerRemark() { return buyerRemark; }
	public void setBuyerRemark(String buyerRemark) { this.buyerRemark = buyerRemark; }
	public String getSellerRemark() { return sellerRemark; }
	public void setSellerRemark(String sellerRemark) { this.sellerRemark = sellerRemark; }
	public List<AcrOrderDetailViewModel> getDetails() { return details; }
	public void setDetails(List<AcrOrderDetailViewModel> details) { this.details = details; }

	/** The refund amount for its second place on the detail screen. */
	public Double getAcrOrderRefundAmount2() { return acrOrderRefundAmount; }
}
