/*
 * Holds after-sale service types twice: display strings as static String fields that are not
 * final, and numeric codes 1 to 4, with 0 for none, as int constants in the nested class I.
 */
package com.ixradex.model.enums;

/**
 * 门店-售后类型
 *
 */
public class EnumAfterServiceType extends BaseEnum {
    /**
     * None is the only entry whose value is a code rather than display text.
     */
    public static String None = "NONE";
    public static String ReturnsRefunds = "退货退款";
    public static String Refunds = "仅退款";
    public static String Exchange = "换货";
    public static String Maintenance = "维修";

    /**
     * 售后类型代码
     *
     */
    public static class I {
        /**
         * 未知
         */
        public static final int None = 0;
        /**
         * 退货退款(1)
         */
        public static final int ReturnsRefunds = 1;
        /**
         * 仅退款(2)
         */
        public static final int Refunds = 2;
        /**
         * 换货(3)
         */
        public static final int Exchange = 3;
        /**
         * 维修(4)
         */
        public static final int Maintenance = 4;
    }
}
