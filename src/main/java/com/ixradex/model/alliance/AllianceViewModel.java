/*
 * Holds the data for one store alliance as plain fields with getters and setters, plus a picture
 * list that two pairs of accessors share. getPics and getPicsForCtrl return the same list,
 * setPicsForCtrl feeds bitmap items into that list through BitmapUtil, and setPics swaps the list
 * object out entirely.
 */
package com.ixradex.model.alliance;

import com.ixradex.component.ExiuBitmap;
import com.ixradex.model.base.PicStorage;
import com.ixradex.model.enums.EnumUploadPicType;
import com.ixradex.util.BitmapUtil;

import java.util.ArrayList;
import java.util.List;

public class AllianceViewModel {

	/**
	 * Primitive int, so an alliance that was never assigned an id reads as 0 rather than null.
	 */
	private int storeAlliId;
    
    private String name;
    
    private String desc;
    
    private String rules;
    
    /**
     * Boxed Integer, unlike storeAlliId, so it can be left null when no store is set.
     */
    private Integer storeId;
    
    private int alliMemCount;
    
    private int appingCount;
    
    private String sltStoreCategorys;
    
    private String sltAreaCode;

    /**
     * Created eagerly so getPics and getPicsForCtrl return an empty list, not null, until setPics
     * replaces it.
     */
    private List<PicStorage> pics = new ArrayList<PicStorage>();
    
    
    public List<PicStorage> getPicsForCtrl(){
    	return pics;
    }
    
    /**
     * Does not reassign pics; it passes the current list to BitmapUtil along with the StoreAlli
     * upload type, so after a setPics(null) the helper receives null.
     */
    public void setPicsForCtrl(List<ExiuBitmap> photos){
    	BitmapUtil.convertExiuBitmap2PicStorage(photos,this.pics,EnumUploadPicType.StoreAlli);
    }

    /**
     * ID
     */
    public int getStoreAlliId() {
        return storeAlliId;
    }

    public void setStoreAlliId(int value) {
        storeAlliId = value;
    }
    
    /**
     * 名称
     */
    public String getName() {
        return name;
    }

    public void setName(String value) {
        name = value;
    }
    
    /**
     * 联盟介绍
     */
    public String getDesc() {
        return desc;
    }

    public void setDesc(String value) {
        desc = value;
    }
    
    /**
     * 加入规则
     */
    public String getRules() {
        return rules;
    }

    public void setRules(String value) {
        rules = value;
    }
    
    /**
     * 联盟发起方门店ID
     */
    public Integer getStoreId() {
        return storeId;
    }

    public void setStoreId(Integer value) {
        storeId = value;
    }

    /**
     * 联盟商家数
     */
    public int getAlliMemCount() {
        return alliMemCount;
    }

    public void setAlliMemCount(int value) {
        alliMemCount = value;
    }

    /**
     * 申请中的数量
     */
    public int getAppingCount() {
        return appingCount;
    }

    public void setAppingCount(int value) {
        appingCount = value;
    }

    /**
     * 选择积类商家ID列表
     */
    public String getSltStoreCategorys() {
        return sltStoreCategorys;
    }

    public void setSltStoreCategorys(String value) {
        sltStoreCategorys = value;
    }


    public List<PicStorage> getPics() {
        return pics;
    }

    public void setPics(List<PicStorage> value) {
        pics = value;
    }

    /**
     * 选择的区域
     */
    public String getSltAreaCode() {
        return sltAreaCode;
    }

    public void setSltAreaCode(String value) {
    	sltAreaCode = value;
    }
}
