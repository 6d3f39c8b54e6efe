/*
 * Describes one store in an alliance listing: its id, name, address, score, distance, creator flag
 * and pictures, all read and written through plain accessors.
 */
package com.ixradex.model.alliance;

import com.ixradex.model.base.PicStorage;
import java.util.List;

public class AllianceMemberViewModel {
	private int storeId;
	private String name;
	private String address;
	private int score;
	/**
	 * A boxed Double, so distance stays null when none was set, unlike score, which defaults to 0.
	 */
	private Double distance;
	private boolean isCreator;
	private List<PicStorage> pics;

	public int getStoreId() { return storeId; }
	public void setStoreId(int storeId) { this.storeId = storeId; }
	public String getName() { return name; }
	public void setName(String name) { this.name = name; }
	public String getAddress() { return address; }
	public void setAddress(String address) { this.address = address; }
	public int getScore() { return score; }
	public void setScore(int score) { this.score = score; }
	public Double getDistance() { return distance; }
	public void setDistance(Double distance) { this.distance = distance; }
	/**
	 * Named getIsCreator rather than isCreator, so bean tools see a property called isCreator.
	 */
	public boolean getIsCreator() { return isCreator; }
	public void setIsCreator(boolean isCreator) { this.isCreator = isCreator; }
	/**
	 * Returns the stored list itself, so changes made through it alter this model.
	 */
	public List<PicStorage> getPics() { return pics; }
	public void setPics(List<PicStorage> pics) { this.pics = pics; }
}
