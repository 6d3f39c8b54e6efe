/*
 * Builds Baidu map request settings and an access key chosen by the app's terminal source, and
 * turns a Baidu location fix into a "province,city,district" string. Const.APP is read on every
 * call, so both getBaiduMapModel and getBaiduMapAK follow whatever value it holds at that moment.
 * convertBDLocation passes the three location parts to convert, which replaces renamed or
 * regrouped region names in a fixed sequence of checks and then rewrites the city part for the
 * four names in ZHIXIANGSHI.
 */
package com.ixradex.util;

import com.baidu.location.BDLocation;
import com.ixradex.Const;
import com.ixradex.component.baidumap.BaiduMapModel;
import com.ixradex.model.enums.TerminalSource;

public class BaiduUtil
{

    /**
     * Sets ak, output format and mcode for the four terminal sources; for any other Const.APP
     * value the model comes back with none of them set. Every branch uses "json" output, and the
     * mcode differs only in the package name after the semicolon.
     */
    public static BaiduMapModel getBaiduMapModel()
    {

	TerminalSource ts = Const.APP;
	BaiduMapModel model = new BaiduMapModel();
	if (ts == TerminalSource.Android_CarOwner)
	{
	    model.setAk("YOUR_BAIDU_AK_CAR_OWNER");
	    model.setOutput("json");
	    model.setMcode("68:57:88:B7:30:CF:C5:34:70:A2:A3:D6:EC:7C:A5:73:BA:AF:42:AB;com.ixradex.exiucarowner");
	}
	else if (ts == TerminalSource.Android_DataCollect)
	{
	    model.setAk("YOUR_BAIDU_AK_DATA_COLLECT");
	    model.setOutput("json");
	    model.setMcode("68:57:88:B7:30:CF:C5:34:70:A2:A3:D6:EC:7C:A5:73:BA:AF:42:AB;com.ixradex.collection");
	}
	else if (ts == TerminalSource.Android_AcrStore)
	{
	    model.setAk("YOUR_BAIDU_AK_ACCESSORY_STORE");
	    model.setOutput("json");
	    model.setMcode("68:57:88:B7:30:CF:C5:34:70:A2:A3:D6:EC:7C:A5:73:BA:AF:42:AB;com.ixradex.accessory");
	}
	else if (ts == TerminalSource.Android_Store)
	{
	    model.setAk("YOUR_BAIDU_AK_STORE");
	    model.setOutput("json");
	    model.setMcode("68:57:88:B7:30:CF:C5:34:70:A2:A3:D6:EC:7C:A5:73:BA:AF:42:AB;com.ixradex.merchant");
	}
	return model;

    }

    /**
     * Uses the same four-way choice as getBaiduMapModel, so the keys here must match those set
     * there. Returns null when Const.APP is none of the four sources.
     */
    public static String getBaiduMapAK()
    {
	TerminalSource ts = Const.APP;
	String baiduAK = null;
	if (ts == TerminalSource.Android_CarOwner)
	{
	    baiduAK = "YOUR_BAIDU_AK_CAR_OWNER";
	}
	else if (ts == TerminalSource.Android_DataCollect)
	{
	    baiduAK = "YOUR_BAIDU_AK_DATA_COLLECT";
	}
	else if (ts == TerminalSource.Android_AcrStore)
	{
	    baiduAK = "YOUR_BAIDU_AK_ACCESSORY_STORE";
	}
	else if (ts == TerminalSource.Android_Store)
	{
	    baiduAK = "YOUR_BAIDU_AK_STORE";
	}
	return baiduAK;
    }

    /**
     * Listed cities get their city part replaced in convert according to the district suffix.
     */
    public static final String[] ZHIXIANGSHI = { "北京市", "上海市", "天津市", "重庆市" };

    /**
     * bdLocation must be non-null because its getters are called directly. Result example:
     * "江苏省,苏州市,姑苏区".
     */
    public static String convertBDLocation(BDLocation bdLocation)
    {
	return convert(bdLocation.getProvince(), bdLocation.getCity(), bdLocation.getDistrict());
    }

    // Maps outdated region names reported by Baidu to their current names
    private static String convert(String proName, String cityName, String countyName)
    {
        // Checks run in order and each one sees the results of the earlier ones. Null names fall
        // through every equals test because the literal is the receiver. Example: city "襄樊市"
        // becomes "襄阳市".
        if ("襄樊市".equals(cityName))
            cityName = "襄阳市";
        if ("襄阳区".equals(countyName))
            countyName = "襄州区";
        if ("金阊区".equals(countyName) || "平江区".equals(countyName) || "沧浪区".equals(countyName))
        	countyName = "姑苏区";
        if ("吴江市".equals(countyName))
            countyName = "吴江区";
        if ("维扬区".equals(countyName))
            countyName = "邗江区";
        if ("铜仁地区".equals(cityName))
            cityName = "铜仁市";
        if ("楚州区".equals(countyName))
        	countyName = "淮安区";
        if ("海南省直辖县级行政单位".equals(cityName) || "湖北省直辖县级行政单位".equals(cityName) || "河南省直辖县级行政单位".equals(cityName))
            cityName = "省直辖县级行政区划";
        if ("新疆维吾尔自治区直辖县级行政单位".equals(cityName))
            cityName = "自治区直辖县级行政区划";
        if ("文山县".equals(countyName))
        	countyName = "文山市";
        if ("金家庄区".equals(countyName)) 
            countyName = "花山区";
        if ("万盛区".equals(countyName)) 
            countyName = "綦江区";
        if ("江州区".equals(countyName)) 
            countyName = "江洲区";
        if ("唐海县".equals(countyName)) 
            countyName = "曹妃甸区";
        if ("元江县".equals(countyName)) 
            countyName = "元江哈尼族彝族傣族自治县";
        if ("潞西市".equals(countyName)) 
            countyName = "芒市";
        if ("江都市".equals(countyName)) 
            countyName = "江都区";
        // Both names must match, and then both change. The county becomes "巢湖市" and the city
        // becomes "合肥市".
        if ("居巢区".equals(countyName) && "巢湖市".equals(cityName)) {
            countyName = "巢湖市";
            cityName = "合肥市";
        }
        // Only the city changes here; the county name is kept as is.
        if ("无为县".equals(countyName))
            cityName = "芜湖市";
        if ("铜山县".equals(countyName) || "九里区".equals(countyName))
            countyName = "铜山区";
        // Any county name containing "市辖区" collapses to exactly "市辖区". The null check is needed
        // because contains would throw on null.
        if (countyName != null && countyName.contains("市辖区")) countyName = "市辖区";
        if ("潮安县".equals(countyName)) {
            countyName = "潮安区";
        }
        if ("临桂县".equals(countyName)) {
            countyName = "临桂区";
        }
        if ("达县".equals(countyName)) {
            countyName = "达川区";
        }
        if ("蝶山区".equals(countyName)) {
            countyName = "万秀区";
        }
        if ("积石山县".equals(countyName)) {
            countyName = "积石山保安族东乡族撒拉族自治县";
        }
        if ("孟连".equals(countyName)) {
            countyName = "孟连傣族拉祜族佤族自治县";
        }
        if ("弥勒县".equals(countyName))
            countyName = "弥勒市";
        if ("海东地区".equals(cityName))
            cityName = "海东市";
        if ("乐都县".equals(countyName))
            countyName = "乐都区";
        if ("玉树县".equals(countyName))
            countyName = "玉树市";
        // For a listed city, a county ending in "区" sets the city to "市辖区" and one ending in "县"
        // sets it to "县". Example: "北京市,北京市,海淀区" becomes "北京市,市辖区,海淀区". After the first match the
        // city name has changed, so later iterations cannot match again.
        for(String city:ZHIXIANGSHI){
        	if(city.equals(cityName) && countyName != null){
        		if(countyName.endsWith("区")){
        			cityName="市辖区";
        		}else if(countyName.endsWith("县")){
        			cityName="县";
        		}
        	}
        }

	// Parts are joined with commas, and a null part becomes the text "null".
	return proName + "," + cityName + "," + countyName;
    }

}
