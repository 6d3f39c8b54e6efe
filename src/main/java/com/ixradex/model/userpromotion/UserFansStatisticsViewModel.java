/*
 * The counts answered by userPromotionQueryFansStatistics: a level as text, a total, and both the
 * full count and the active count for each of two levels. The counts are primitive ints, so any
 * missing from the JSON read as 0. Nothing here checks totalCount against lev1Count plus
 * lev2Count.
 */
package com.ixradex.model.userpromotion;

public class UserFansStatisticsViewModel {
	private String level;
	private int totalCount;
	private int lev1Count;
	private int lev2Count;
	private int activeLev1Count;
	private int activeLev2Count;

	public String getLevel() { return level; }
	public void setLevel(String level) { this.level = level; }
	public int getTotalCount() { return totalCount; }
	public void setTotalCount(int totalCount) { this.totalCount = totalCount; }
	public int getLev1Count() { return lev1Count; }
	public void setLev1Count(int lev1Count) { this.lev1Count = lev1Count; }
	public int getLev2Count() { return lev2Count; }
	public void setLev2Count(int lev2Count) { this.lev2Count = lev2Count; }
	public int getActiveLev1Count() { return activeLev1Count; }
	public void setActiveLev1Count(int activeLev1Count) { this.activeLev1Count = activeLev1Count; }
	public int getActiveLev2Count() { return activeLev2Count; }
	public void setActiveLev2Count(int activeLev2Count) { this.activeLev2Count = activeLev2Count; }
}
