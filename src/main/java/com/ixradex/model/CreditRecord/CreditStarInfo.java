package com.ixradex.model.CreditRecord;

///星级信用得分
public class CreditStarInfo {
	///星级
	private int star;
	/**
	 * Gets the star field value.
	 * 
	 * @return the star value.
	 */
	public int getStar() {
		return star;
	}
	/**
	 * Sets the star field value.
	 * 
	 * @param value
	 *            the star value to set.
	 */
	public void setStar(int value) {
		this.star = value;
	}
	///月
	private int moon;
	/**
	 * Gets the moon field value.
	 * 
	 * @return the moon value.
	 */
	public int getMoon() {
		return moon;
	}
	/**
	 * Sets the moon field value.
	 * 
	 * @param value
	 *            the moon value to set.
	 */
	public void setMoon(int value) {
		this.moon = value;
	}
	///太阳
	private int sun;
	/**
	 * Gets the sun field value.
	 * 
	 * @return the sun value.
	 */
	public int getSun() {
		return sun;
	}
	/**
	 * Sets the sun field value.
	 * 
	 * @param value
	 *            the sun value to set.
	 */
	public void setSun(int value) {
		this.sun = value;
	}
	///钻石
	private int diamond;
	/**
	 * Gets the diamond field value.
	 * 
	 * @return the diamond value.
	 */
	public int getDiamond() {
		return diamond;
	}
	/**
	 * Sets the diamond field value.
	 * 
	 * @param value
	 *            the diamond value to set.
	 */
	public void setDiamond(int value) {
		this.diamond = value;
	}
	///皇冠
	private int crown;
	/**
	 * Gets the crown field value.
	 * 
	 * @return the crown value.
	 */
	public int getCrown() {
		return crown;
	}
	/**
	 * Sets the crown field value.
	 * 
	 * @param value
	 *            the crown value to set.
	 */
	public void setCrown(int value) {
		this.crown = value;
	}
	
	
	
}
