/*
 * Carries a product's catalogue data (ids, brand, fitted car codes, prices, category, origin,
 * shipping template, specification) and its picture list. productPics starts as an empty list and
 * is the list that both getProductPics and getProductPicsForCtrl return. setProductPicsForCtrl
 * hands bitmaps to BitmapUtil together with whatever list is current, and setProductPics swaps
 * that list out. toString concatenates the getter results into one bracketed line.
 */
package com.ixradex.model.acrproduct;

import com.ixradex.component.ExiuBitmap;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class AcrProductBaseViewModel {
	private int acrProductId;  //零件配件ID
	

	private int acrStoreId;  //配件商铺ID
	private String brand;  //品牌
	private List<String> carCodes;//适配车型CODES
	/**
	 * A single String stored and returned as given; setCarCodes does not touch it, and setting it
	 * does not touch carCodes.
	 */
	private String sltCarCodes;
	public String getSltCarCodes() {
		return sltCarCodes;
	}

	public void setSltCarCodes(String sltCarCodes) {
		this.sltCarCodes = sltCarCodes;
	}

	private List<DescInfo> desc;  //产品的自定义多个描述信息属性
	private double inprice;  //该产品的成本价
	private int logisticsTemplateId;  //运费模板ID
	private String logisticsTemplateName;  //运费模板名称
	private String madeInName;  //产地名称
	private double marketPrice;  //产品市场价
	private String name;  //产品名称
	private double price;  //销售价
	/**
	 * Boxed Long, so it is null until set, while the double prices start at 0.0.
	 */
	private Long productCategoryCode;  //产品零件分类code
	private String productCategoryFullName;
	private String productCode;  //产品编码
	private String source;  // 数据来源
	private String madeIn;  // 产地

	private String specification;  //规格

	/**
	 * Leaves every field at its default except productPics, which its initializer sets.
	 */
	public AcrProductBaseViewModel(){
		
	}
	
	/**
	 * Declared after the constructor but still initialized on construction, so a new instance
	 * never holds null here until setProductPics passes null.
	 */
	private List<PicStorage> productPics = new ArrayList<PicStorage>();
	
	//处理上传的图片
	public List<PicStorage> getProductPicsForCtrl(){
		
		return productPics;
		
	}
	
	/**
	 * Passes bitmapList and the current productPics list to BitmapUtil with the Product upload
	 * type; after setProductPics(other), the call works on other, not the original list.
	 */
	public void setProductPicsForCtrl(List<ExiuBitmap> bitmapList){
		
		
		BitmapUtil.convertExiuBitmap2PicStorage(bitmapList, productPics, EnumUploadPicType.Product);
		
	}
	public int getAcrProductId(){
		return acrProductId;
	}
	public int getAcrStoreId(){
		return acrStoreId;
	}
	public String getBrand(){
		return brand;
	}
	public List<String> getCarCodes(){
		return carCodes;
	}
	public List<DescInfo> getDesc(){
		return desc;
	}
	public double getInprice(){
		return inprice;
	}
	
	public int getLogisticsTemplateId(){
		return logisticsTemplateId;
	}
	public String getLogisticsTemplateName() {
		return logisticsTemplateName;
	}
	public String getMadeInName(){
		return madeInName;
	}
	public double getMarketPrice(){
		return marketPrice;
	}
	public String getName(){
		return name;
	}
	public double getPrice(){
		return price;
	}
	public Long getProductCategoryCode(){
		return productCategoryCode;
	}
	public String getProductCategoryFullName(){
		return productCategoryFullName;
	}
	public String getProductCode(){
		return productCode;
	}
	/**
	 * Same list object as getProductPicsForCtrl.
	 */
	public List<PicStorage> getProductPics(){
		return productPics;
	}
	public String getSpecification(){
		return specification;
	}
	public void setAcrProductId(int value){
		acrProductId = value;
	}
	public void setAcrStoreId(int value){
		acrStoreId = value;
	}
	public void setBrand(String value){
		brand = value;
	}
	public void setCarCodes(List<String> value){
		carCodes = value;
	}
	public void setDesc(List<DescInfo> value){
		desc = value;
	}
	public void setInprice(double value){
		inprice = value;
	}
	
	public void setLogisticsTemplateId(int value){
		logisticsTemplateId = value;
	}

	public void setLogisticsTemplateName(String logisticsTemplateName) {
		this.logisticsTemplateName = logisticsTemplateName;
	}

	public void setMadeInName(String madeInName) {
		this.madeInName = madeInName;
	}

	public void setMarketPrice(double value){
		marketPrice = value;
	}
	public void setName(String value){
		name = value;
	}
	public void setPrice(double value){
		price = value;
	}
	public void setProductCategoryCode(Long value){
		productCategoryCode = value;
	}
	public void setProductCategoryFullName(String value){
		productCategoryFullName = value;
	}
	public void setProductCode(String value){
		productCode = value;
	}
	/**
	 * Replaces the list object, so lists handed out earlier by either getter no longer track this
	 * instance.
	 */
	public void setProductPics(List<PicStorage> value){
		productPics = value;
	}
	
	public String getSource() {
		return source;
	}

	public void setSource(String source) {
		this.source = source;
	}

	public String getMadeIn() {
		return madeIn;
	}

	public void setMadeIn(String madeIn) {
		this.madeIn = madeIn;
	}

	public void setSpecification(String value){
		specification = value;
	}

	@Override
	public String toString() {
		// productPics shows twice, through getProductPicsForCtrl and getProductPics, since both
		// return one list; null fields print as null, and unset doubles print as 0.0.
		return "AcrProductBaseViewModel [getProductPicsForCtrl()="
				+ getProductPicsForCtrl() + ", getSltCarCodes()="
				+ getSltCarCodes() + ", getAcrProductId()=" + getAcrProductId()
				+ ", getAcrStoreId()=" + getAcrStoreId() + ", getBrand()="
				+ getBrand() + ", getCarCodes()=" + getCarCodes()
				+ ", getDesc()=" + getDesc() + ", getInprice()=" + getInprice()
				+ ", getLogisticsTemplateId()=" + getLogisticsTemplateId()
				+ ", getMadeInName()=" + getMadeInName()
				+ ", getMarketPrice()=" + getMarketPrice() + ", getName()="
				+ getName() + ", getPrice()=" + getPrice()
				+ ", getProductCategoryCode()=" + getProductCategoryCode()
				+ ", getProductCategoryFullName()="
				+ getProductCategoryFullName() + ", getProductCode()="
				+ getProductCode() + ", getProductPics()=" + getProductPics()
				+ ", getSpecification()=" + getSpecification()
				+ ", getSource()=" + getSource() + ", getMadeIn()=" + getMadeIn()
				+ "]";
	}
	
    
}
