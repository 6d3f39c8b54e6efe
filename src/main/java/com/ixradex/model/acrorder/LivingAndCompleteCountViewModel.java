/*
 * Holds two int counts, livingCount and completeCount, each reading 0 when unset. Nothing here
 * keeps or checks a total.
 */
package com.ixradex.model.acrorder;

public class LivingAndCompleteCountViewModel {
	private int livingCount;
	private int completeCount;

	public int getLivingCount() { return livingCount; }
	public void setLivingCount(int livingCount) { this.livingCount = livingCount; }
	public int getCompleteCount() { return completeCount; }
	public void setCompleteCount(int completeCount) { this.completeCount = completeCount; }
}
