/*
 * Two product kinds as String labels: standard service and customized service.
 */
package com.ixradex.model.enums;

public class EnumProductType extends BaseEnum {
	public static String StandardService = "标准服务";
	public static String CustomizeService = "定制服务";
}
