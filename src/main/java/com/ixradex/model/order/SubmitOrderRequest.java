/*
 * Request body for submitting an order, holding only ids and values set by the caller; nothing is
 * computed or checked here.
 */
package com.ixradex.model.order;

import java.util.List;

/** 
 * 提交订单
 * Submit-order request. Unlike OrderViewModel, the store, receiving store and user are sent as
 * ids rather than nested objects, and products and coupons share one list.
 */
public class SubmitOrderRequest {
	
	public List<OrderCouponViewModel> getDeductionCoupons() {
		return deductionCoupons;
	}
	public Double getFinalAmount() {
		return finalAmount;
	}
	public List<OrderRepaireViewModel> getOrderRepairDetails() {
		return orderRepairDetails;
	}
	public String getOrderType() {
		return orderType;
	}
	public Integer getParticipateExpertId() {
		return participateExpertId;
	}
	public String getPaymentMode() {
		return paymentMode;
	}
	public List<SubmitOrderProductOrCoupon> getProductsOrCoupons() {
		return productsOrCoupons;
	}
	public Integer getRecieveStoreId() {
		return recieveStoreId;
	}
	public String getRepairUserCarCode() {
		return repairUserCarCode;
	}
	public Integer getRepairUserCarId() {
		return repairUserCarId;
	}
	public Integer getStoreId() {
		return storeId;
	}
	public Integer getUserId() {
		return userId;
	}
	public void setDeductionCoupons(List<OrderCouponViewModel> value) {
		this.deductionCoupons = value;
	}
	public void setFinalAmount(Double value) {
		this.finalAmount = value;
	}
	public void setOrderRepairDetails(List<OrderRepaireViewModel> value) {
		this.orderRepairDetails = value;
	}
	public void setOrderType(String value) {
		this.orderType = value;
	}
	public void setParticipateExpertId(Integer value) {
		this.participateExpertId = value;
	}
	public void setPaymentMode(String value) {
		this.paymentMode = value;
	}
	public void setProductsOrCoupons(List<SubmitOrderProductOrCoupon> value) {
		this.productsOrCoupons = value;
	}
	public void setRecieveStoreId(Integer value) {
		this.recieveStoreId = value;
	}
	public void setRepairUserCarCode(String value) {
		this.repairUserCarCode = value;
	}
	public void setRepairUserCarId(Integer value) {
		this.repairUserCarId = value;
	}
	public void setStoreId(Integer value) {
		this.storeId = value;
	}
	public void setUserId(Integer value) {
		this.userId = value;
	}
	/**
	 * Reuses OrderCouponViewModel, the same type OrderViewModel holds, so coupon data can move
	 * between the two without conversion.
	 */
	private List<OrderCouponViewModel> deductionCoupons;
	/**
	 * Supplied by the caller and not checked against the products, coupons or repair details.
	 */
	private Double finalAmount;
	private List<OrderRepaireViewModel> orderRepairDetails;
	private String orderType;
	private Integer participateExpertId;
	private String paymentMode;
	/**
	 * Each entry is a SubmitOrderProductOrCoupon; how a product entry is told apart from a coupon
	 * entry is decided by that type, not here.
	 */
	private List<SubmitOrderProductOrCoupon> productsOrCoupons;
	private Integer recieveStoreId;
	/**
	 * The car is carried both as an id and as a code string; the two are set independently.
	 */
	private String repairUserCarCode;
	private Integer repairUserCarId;
	/**
	 * Boxed ids stay null until set, so an unset store, receiving store, user or car is sent as
	 * null rather than 0.
	 */
	private Integer storeId;
	private Integer userId;
}
