/*
 * An asynchronous contract for map lookups. Results come back through a CallBack rather than a
 * return value. A keyword search within an area yields a list of results. An address lookup yields
 * a city location model.
 */
package com.ixradex.component;

import com.ixradex.component.baidumap.BaiduCityLocationModel;
import com.ixradex.component.baidumap.BaiduResultModel;

import java.util.List;

public interface IBaiduMapHttp {

	void getKeyWords(String keyWords, String searchArea,
			CallBack<List<BaiduResultModel>> callBack);
	
	void getLocation(String addr, CallBack<BaiduCityLocationModel> callBack);

}
