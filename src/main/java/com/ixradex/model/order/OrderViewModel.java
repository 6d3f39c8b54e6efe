/*
 * Order data for display: amounts, dates, status, the ordering user, the store and receiving
 * store, products, repair details, coupons, pay modes and reviews. Four values are derived on read
 * rather than kept: getAllProductCount sums product counts, getStorePhone and getStoreAddress read
 * from the store, and getUsedCard formats the deduction coupons as text. None of these getters
 * returns a value stored through its matching setter.
 */
package com.ixradex.model.order;

import com.ixradex.model.enums.EnumCouponType;

import java.sql.Timestamp;
import java.util.List;

public class OrderViewModel {
	

	/** 
	 * 获取该订单的所有商品件数
	 */
	private int allProductCount;
	
	
	/**
	 * Products with counts 2 and 3 give 5; a null or empty list gives 0 and leaves the field
	 * untouched. Each product's getCount result is added as is.
	 */
	public int getAllProductCount() {
		
		if(this.products==null||this.products.isEmpty()){
			return 0;
		}
		
		// Reset before summing so repeated calls don't accumulate.
		this.allProductCount=0;
		
		for (int i = 0; i < this.products.size(); i++) {
			
			this.allProductCount+=this.products.get(i).getCount();
		}
		return allProductCount;
	}


	public void setAllProductCount(int allProductCount) {
		this.allProductCount = allProductCount;
	}


	/** 
	 * 门店电话(优先门店的手机号)
	 */	
	private String storePhone;
	
	/**
	 * Requires a non-null store, since getStore() is dereferenced without a check.
	 */
	public String getStorePhone() {
		
		this.storePhone="";
		
		List<String> list_mobile=this.getStore().getMobilesNumbers();
		
		List<String> list=this.getStore().getPhoneNumbers();
			
		// Mobile numbers win: with mobiles [m1] and phones [p1] the result is m1; with no mobiles
		// it is p1; with neither it is the empty string.
		if(list_mobile!=null&&!list_mobile.isEmpty()){
			this.storePhone=list_mobile.get(0);
		}else{
			if(list!=null&&!list.isEmpty()){
				this.storePhone=list.get(0);
			}
		}
		
		return storePhone;
	}
	
	
	/**
	 * 门店地址
	 */
	private String storeAddress;
	
	/**
	 * Reads the store's address on every call, so it requires a non-null store and ignores
	 * setStoreAddress.
	 */
	public String getStoreAddress() {
		
		this.storeAddress=this.getStore().getAddress();
		
		return storeAddress;
	}




	
	/**
	 * Builds one line per deduction coupon as name[typecount张]，面值value元, showing the Cash type as
	 * 充值卡. A coupon named A of the Cash type, count 2, face value 50.0 gives A[充值卡2张]，面值50.0元.
	 */
	public String getUsedCard() {
		
		this.usedCard="";
		
		List<OrderCouponViewModel> list=this.getDeductionCoupons();
		
		StringBuilder sb=new StringBuilder();
		
		if(list!=null&&!list.isEmpty()){
				
			OrderCouponViewModel model;
			String name;
			String type;
			int count;
			Double value;
			
			for (int i = 0; i < list.size(); i++) {
				
				model=list.get(i);
				name=model.getCouponName();
				// getCouponType must not return null, because equals is called on it.
				type=model.getCouponType();
					if (type.equals(EnumCouponType.Cash)){
						type = "充值卡";
					}
				count=model.getCount();
				// The face value is a boxed Double concatenated into text, so null prints as null.
				value=model.getCouponFaceValue();
				
				// Every line ends in a newline; the last one is trimmed after the loop, and the
				// non-empty list guarantees at least one character to trim.
				sb.append(name+"["+type+""+count+"张]，面值"+value+"元"+"\n");
			}
			//去除最后一个 换行符
			this.usedCard=sb.substring(0, sb.length()-1);
		}else{
			// The zero-coupon text is returned directly and not stored in usedCard, which still
			// holds the empty string set above.
			return "优惠券[0张]，面值0.0元";
		}
		
		return this.usedCard;
	}




	/**
	 * 购物车中已使用的充值卡
	 * 例:年终回馈送充值卡[充值卡0张]，面值0.0元
	 */
	private String usedCard;
	
	
	public Double getAmount() {
		return amount;
	}
	public Double getCouponAmount() {
		return couponAmount;
	}
	public Timestamp getCreateDate() {
		return createDate;
	}
	public List<OrderCouponViewModel> getDeductionCoupons() {
		return deductionCoupons;
	}
	
	
	public Double getFinalAmount() {
		return finalAmount;
	}
	public int getOrderId() {
		return orderId;
	}
	public Timestamp getOrderPayDate() {
		return orderPayDate;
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
	public List<OrderProductViewModel> getProducts() {
		return products;
	}
	public OrderStoreViewModel getRecieveStore() {
		return recieveStore;
	}
	public String getRepairUserCarCode() {
		return repairUserCarCode;
	}
	public Integer getRepairUserCarId() {
		return repairUserCarId;
	}
	public String getStatus() {
		return status;
	}
	public OrderStoreViewModel getStore() {
		return store;
	}
	public List<OrderPayModeViewModel> getStorePayModes() {
		return storePayModes;
	}
	public OrderUserViewModel getUser() {
		return user;
	}
	public void setAmount(Double value) {
		this.amount = value;
	}
	public void setCouponAmount(Double value) {
		this.couponAmount = value;
	}
	public void setCreateDate(Timestamp value) {
		this.createDate = value;
	}
	public void setDeductionCoupons(List<OrderCouponViewModel> value) {
		this.deductionCoupons = value;
	}
	public void setFinalAmount(Double value) {
		this.finalAmount = value;
	}
	public void setOrderId(int value) {
		this.orderId = value;
	}
	public void setOrderPayDate(Timestamp value) {
		this.orderPayDate = value;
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
	public void setProducts(List<OrderProductViewModel> value) {
		this.products = value;
	}
	public void setRecieveStore(OrderStoreViewModel value) {
		this.recieveStore = value;
	}
	public void setRepairUserCarCode(String value) {
		this.repairUserCarCode = value;
	}
	public void setRepairUserCarId(Integer value) {
		this.repairUserCarId = value;
	}
	public void setStatus(String value) {
		this.status = value;
	}
	public void setStore(OrderStoreViewModel value) {
		this.store = value;
	}
	public void setStorePayModes(List<OrderPayModeViewModel> value) {
		this.storePayModes = value;
	}
	public void setUser(OrderUserViewModel value) {
		this.user = value;
	}
	private Double amount;
	private Double couponAmount;
	private Timestamp createDate;
	private List<OrderCouponViewModel> deductionCoupons;
	
	private Double finalAmount;
	private int orderId;
	private Timestamp orderPayDate;
	private List<OrderRepaireViewModel> orderRepairDetails;
	private String orderType;
	private Integer participateExpertId;
	private String paymentMode;
	private List<OrderProductViewModel> products;
	private OrderStoreViewModel recieveStore;
	private String repairUserCarCode;
	private Integer repairUserCarId;
	private String status;
	private OrderStoreViewModel store;
	private List<OrderPayModeViewModel> storePayModes;
	private OrderUserViewModel user;
	private List<OrderStoreReviewsViewModel> reviews;
	public List<OrderStoreReviewsViewModel> getReviews(){
		return reviews;
	}
	
	public void setReviews(List<OrderStoreReviewsViewModel> reviews) {
		this.reviews = reviews;
	}
	private String tradeNo;
	public String getTradeNo() {
		return tradeNo;
	}
	public void setTradeNo(String tradeNo) {
		this.tradeNo = tradeNo;
	}
	/**
	 * 门店地址
	 * @param storeAddress
	 */
	public void setStoreAddress(String storeAddress) {
		// The stored value is replaced by the next getStoreAddress call.
		this.storeAddress = storeAddress;
	}
	/**
	 * 门店电话(优先门店的手机号)
	 * @param storePhone
	 */
	public void setStorePhone(String storePhone) {
		this.storePhone = storePhone;
	}
	/**
	 * 购物车中已使用的充值卡
	 * <br>例: 年终回馈送充值卡[充值卡0张]，面值0.0元
	 * @param usedCard
	 */
	public void setUsedCard(String usedCard) {
		this.usedCard = usedCard;
	}
	
	
}
