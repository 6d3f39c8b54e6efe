/*
 * Holds two string-to-string maps, one for filters and one for sorting, both null until set.
 */
package com.ixradex.model.base;

import java.util.Map;

public class FilterSortMap {
	private Map<String, String> filterMap;
	private Map<String, String> sortMap;

	/**
	 * Returns the map itself, not a copy, so callers share it with this object.
	 */
	public Map<String, String> getFilterMap() { return filterMap; }
	public void setFilterMap(Map<String, String> filterMap) { this.filterMap = filterMap; }
	public Map<String, String> getSortMap() { return sortMap; }
	public void setSortMap(Map<String, String> sortMap) { this.sortMap = sortMap; }
}
