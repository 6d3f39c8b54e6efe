package com.ixradex.model.enums;

/**
 * 门店-售后服务状态
 *
 */
public class EnumAfterServiceStatus {
    /**
     * 未申请
     */
    public static String None = "未申请";
    /**
     * 已申请
     */
    public static String Apply = "已申请";
    /**
     * 已受理
     */
    public static String Confirm = "已受理";
    /**
     * 已完成
     */
    public static String Complete = "已完成";
}
