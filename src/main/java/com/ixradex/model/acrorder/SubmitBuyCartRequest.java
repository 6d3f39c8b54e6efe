package com.ixradex.model.acrorder;

import com.ixradex.model.acrstore.AcrStoreBuyCartViewModel;
import com.ixradex.model.store.StoreConsigneeAddressViewModel;

import java.util.List;

/**
 * Request body for submitting a purchase, either from the cart or directly, depending on
 * isShopCar.
 */
public class SubmitBuyCartRequest{

	/**
	 * A primitive double, so it reads 0.0 if never set. Nothing here checks it against
	 * postagePrice or the item prices.
	 */
	private double orderPrice;
	private StoreConsigneeAddressViewModel address;
	/**
	 * An Integer, so it can be null, unlike the primitive storeId.
	 */
	private Integer buynum;
	/**
	 * Public as well as exposed through getPhone and setPhone. Direct writes and setter writes
	 * change the same value.
	 */
	public String phone;
	private String buyerRemark;
	private String sellerRemark;
	private int storeId;
	/**
	 * Public, like phone, so it can be set without going through setContact.
	 */
	public String contact;
	  
	private String deliveryType;//配送方式
	private List<AcrStoreBuyCartViewModel> acrStoreList; //购买产品列表
	
	private double postagePrice; //邮费
	private String proviceName;
	
	private String deliveryTypeName;//配送方式名称
	
	private boolean isShopCar;  //是否购物车提交
	
	private String paymentType;
	
	/**
	 * Public, like phone and contact, and also has its own getter and setter.
	 */
	public String addressAreaName;

	/**
	 * Leaves every field at its default: 0.0 prices, storeId 0, isShopCar false, and null for
	 * strings, lists and address.
	 */
	public SubmitBuyCartRequest(){

	}
	
	
	/**
	 * @return the proviceName
	 */
	public String getProviceName() {
		return proviceName;
	}



	/**
	 * @param proviceName the proviceName to set
	 */
	public void setProviceName(String proviceName) {
		this.proviceName = proviceName;
	}



	/**
	 * @return the postagePrice
	 */
	public double getPostagePrice() {
		return postagePrice;
	}



	/**
	 * @param postagePrice the postagePrice to set
	 */
	public void setPostagePrice(double postagePrice) {
		this.postagePrice = postagePrice;
	}

	public String getDeliveryType() {
		return deliveryType;
	}
	
	
	/**
	 * @return the address
	 */
	public StoreConsigneeAddressViewModel getAddress() {
		return address;
	}

	/**
	 * @param address the address to set
	 */
	public void setAddress(StoreConsigneeAddressViewModel address) {
		this.address = address;
	}

	/**
	 * @param deliveryType the deliveryType to set
	 */
	public void setDeliveryType(String deliveryType) {
		this.deliveryType = deliveryType;
	}

	/**
	 * @return the deliveryTypeName
	 */
	public String getDeliveryTypeName() {
		return deliveryTypeName;
	}

	public List<AcrStoreBuyCartViewModel> getAcrStoreList(){
		return acrStoreList;
	}

	/** 
	 * @return the addressAreaName
	 */
	public String getAddressAreaName() {
		return addressAreaName;
	}

	/**
	* 功能描述：get 买家说明
	*
	* @return
	*/
	public String getBuyerRemark(){
		return buyerRemark;
	}

	/**
	* 功能描述：get 购买数量
	*
	* @return
	*/
	public Integer getBuynum(){
		return buynum;
	}

	/**
	* 功能描述：get 联系人
	*
	* @return
	*/
	public String getContact(){
		return contact;
	}

	/**
	* 功能描述：get 订单价格
	*
	* @return
	*/
	public double getOrderPrice(){
		return orderPrice;
	}

	/**
	* 功能描述：get 手机号码
	*
	* @return
	*/
	public String getPhone(){
		return phone;
	}

	/**
	* 功能描述：get 卖家备注
	*
	* @return
	*/
	public String getSellerRemark(){
		return sellerRemark;
	}

	/**
	* 功能描述：get ID
	*
	* @return
	*/
	public int getStoreId(){
		return storeId;
	}
	/**
	 * The accessor pair is isShopCar and setShopCar, not getIsShopCar and setIsShopCar.
	 */
	public boolean isShopCar() {
		return isShopCar;
	}

	public void setAcrStoreList(List<AcrStoreBuyCartViewModel> value){
		 this.acrStoreList = value;
	}

	/**
	 * @param addressAreaName the addressAreaName to set
	 */
	public void setAddressAreaName(String addressAreaName) {
		this.addressAreaName = addressAreaName;
	}

	/**
	* 功能描述：set 买家说明
	*
	* @param value
	*/
	public void setBuyerRemark(String value){
		 this.buyerRemark = value;
	}

	/**
	* 功能描述：set 购买数量
	*
	* @param buynum
	*/
	public void setBuynum(Integer buynum) {
		this.buynum = buynum;
	}

	/**
	* 功能描述：set 联系人
	*
	* @param contact
	*/
	public void setContact(String contact){
		this.contact = contact;
	}

	/**
	* 功能描述：set 配送方式名称
	*
	* @param deliveryTypeName
	*/
	public void setDeliveryTypeName(String deliveryTypeName){
		this.deliveryTypeName = deliveryTypeName;
	}

	/**
	* 功能描述：set 订单价格
	*
	* @param orderPrice
	*/
	public void setOrderPrice(double orderPrice){
		this.orderPrice = orderPrice;
	}

	/**
	 * 获取paymentType
	* @return String
	 */
	public String getPaymentType() {
		return paymentType;
	}



	/**
	 * @param paymentType the paymentType to set
	 */
	public void setPaymentType(String paymentType) {
		this.paymentType = paymentType;
	}



	/**
	* 功能描述：set 手机号码
	*
	* @param phone
	*/
	public void setPhone(String phone){
		this.phone = phone;
	}

	/**
	* 功能描述：set 卖家备注
	*
	* @param value
	*/
	public void setSellerRemark(String value){
		 this.sellerRemark = value;
	}

	/**
	 * @param isShopCar the isShopCar to set
	 */
	public void setShopCar(boolean isShopCar) {
		this.isShopCar = isShopCar;
	}


	/**
	* 功能描述：set ID
	*
	* @param value
	*/
	public void setStoreId(int value){
		 this.storeId = value;
	}



	@Override
	public String toString() {
		// Prints each entry of acrStoreList through that entry's own toString. The result includes
		// phone and contact as given.
		return "SubmitBuyCartRequest [getProviceName=" + getProviceName()
				+ ", getPostagePrice()=" + getPostagePrice()
				+ ", getDeliveryType()=" + getDeliveryType()
				+ ", getDeliveryTypeName()=" + getDeliveryTypeName()
				+ ", getAcrStoreList()=" + getAcrStoreList() + ", getAddress()=" + getAddress()
				+ ", getAddressAreaName()=" + getAddressAreaName()
				+ ", getBuyerRemark()=" + getBuyerRemark() + ", getBuynum()="
				+ getBuynum() + ", getContact()=" + getContact()
				+ ", getOrderPrice()=" + getOrderPrice() + ", getPhone()="
				+ getPhone() + ", getSellerRemark()=" + getSellerRemark()
				+ ", getStoreId()=" + getStoreId() + ", isShopCar()="
				+ isShopCar() + ", getPaymentType()=" + getPaymentType() + "]";
	}
	
	
  
}
