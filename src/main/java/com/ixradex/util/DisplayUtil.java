/*
 * Formats values for display: it masks account identifiers, emails and bank numbers, maps order
 * status codes and one coupon type to Chinese labels, and clamps doubles so they are never
 * negative. handleAccount picks the masking rule from the shape of its input and delegates to the
 * other helpers.
 */
package com.ixradex.util;

import android.text.TextUtils;

import com.ixradex.model.enums.EnumCouponType;
import com.ixradex.model.enums.EnumOrderStatus;

public class DisplayUtil {

    /**
     * Chooses the rule by shape: anything containing @ is treated as an email, exactly 11
     * characters as a phone-style user name (13812345678 becomes 138****5678), and everything else
     * as a bank number.
     */
    public static String handleAccount(String account) {
        if (TextUtils.isEmpty(account)) {
            return "";
        } else if (account.contains("@")) {
            return handleEmail(account);
        } else if (account.length() == 11) {
            return handleUserName(account);
        } else {
            return handleBank(account);
        }
    }

    public static String handleEmail(String email) {
        String newEmail = null;
        int atIndex = email.indexOf("@");
        if (atIndex > 3) {
            StringBuilder stringBuffer = new StringBuilder();
            for (int i = 0; i < atIndex - 3; i++) {
                stringBuffer.append("*");
            }
            newEmail = email.substring(0, 3) + stringBuffer + email.substring(atIndex, email.length());
        } else {
            newEmail = "***" + email.substring(atIndex, email.length());
        }
        return newEmail;
    }

    /**
     * Keeps three leading and four trailing characters around six fixed stars, so 6222021234567890
     * gives 622******7890; strings of four characters or fewer are returned unchanged.
     */
    public static String handleBank(String account) {
        String result = account;
        if (TextUtils.isEmpty(account)) {
            result = "";
        } else {
            if (account.length() > 4) {
                result = account.substring(0, 3) + "******" + account.substring(account.length() - 4, account.length());
            }
        }
        return result;
    }

    /**
     * Replaces characters 4 to 7 with four stars. Inputs of 4 to 7 characters keep only their
     * first three plus the stars (12345 gives 123****), and inputs of three or fewer are returned
     * as they are.
     */
    public static String handleUserName(String account) {
        String result = account;
        if (TextUtils.isEmpty(account)) {
            result = "";
        } else {
            if (account.length() > 3) {
                if (account.length() > 3 && account.length() <= 7) {
                    result = account.substring(0, 3) + "****";
                } else {
                    result = account.substring(0, 3) + "****" + account.substring(7, account.length());
                }
            }
        }
        return result;
    }

    /**
     * Shows only the last four digits after a fixed three-group mask, so 6222021234567890 gives
     * **** **** **** 7890.
     */
    public static String handelBankAccount(String account) {
        String result = account;
        if (TextUtils.isEmpty(account)) {
            result = "";
        } else {
            if (account.length() > 4) {
                result = "**** **** **** " + account.substring(account.length() - 4, account.length());
            }
        }
        return result;
    }

    /**
     * An empty status or one that matches no listed value returns an empty string.
     */
    public static String handleOrderStatus(String orderStatus) {
        String result = "";
        if (TextUtils.isEmpty(orderStatus)) {
            result = "";
        } else {
            if (orderStatus.equals(EnumOrderStatus.Waiting_Buyer_ToPay)) {
                result = "待付款";
            } else if (orderStatus.equals(EnumOrderStatus.Buyer_Complete_Pay)) {
                result = "待确认";
            } else if (orderStatus.equals(EnumOrderStatus.Seller_Complete_Order)) {
                result = "已完成";
            } else if (orderStatus.equals(EnumOrderStatus.Rejected_Order)) {
                result = "已拒绝";
            } else if (orderStatus.equals(EnumOrderStatus.Canceled_Order)) {
                result = "已取消";
            }
        }
        return result;
    }

    public static Double showPositiveDouble(Double d) {

        // Null and negative values both display as 0.0.
        return (d == null || d < 0) ? 0 : d;
    }

    /**
     * Only the cash type gets a label; any other value passes through unchanged. The argument must
     * not be null, since equals is called on it.
     */
    public static String showCouponType(String string) {
        if (string.equals(EnumCouponType.Cash)) {
            return "充值卡";
        }
        return string;
    }

}
