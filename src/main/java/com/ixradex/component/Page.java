package com.ixradex.component;

import java.util.List;

/**
 * One page of a paged query: the request sends pageNo and pageSize, the answer also carries the
 * total count and the rows.
 */
public class Page<T> {
	private int pageNo = 1;
	private int pageSize = 10;
	private int totalCount;
	private List<T> dataList;

	public Page() {
	}

	public Page(int pageNo, int pageSize) {
		this.pageNo = pageNo;
		this.pageSize = pageSize;
	}

	public int getPageNo() {
		return pageNo;
	}

	public void setPageNo(int pageNo) {
		this.pageNo = pageNo;
	}

	public int getPageSize() {
		return pageSize;
	}

	public void setPageSize(int pageSize) {
		this.pageSize = pageSize;
	}

	public int getTotalCount() {
		return totalCount;
	}

	/** Null means no data. */
	public List<T> getDataList() {
		return dataList;
	}
}
