/*
 * Turns Alipay's raw result string into its status and result fields. It splits at each ";" that
 * starts a new key={ part, then takes the text between "={" and the last "}". Both fields stay
 * null when the input is empty or when their key is absent.
 */
package com.ixradex.fragment.owner.pay;

import android.text.TextUtils;

/**
 * Parses Alipay's result string, e.g. "resultStatus={9000};memo={};result={...}".
 */
public class PayResult {
    private String resultStatus;
    private String result;

    public PayResult(String rawResult) {
        if (TextUtils.isEmpty(rawResult))
            return;
        // Split only before "key={", since the result part may itself hold ';'.
        for (String part : rawResult.split(";(?=\\w+=\\{)")) {
            // lastIndexOf is used so that braces nested inside the value stay part of it.
            int open = part.indexOf("={"), close = part.lastIndexOf('}');
            // Any part that lacks "={", or has no closing brace after it, is skipped.
            if (open < 0 || close < open)
                continue;
            // For "resultStatus={9000}", open is 12 and close is 18, so the key is "resultStatus"
            // and the value is substring(14, 18), that is "9000".
            String key = part.substring(0, open), value = part.substring(open + 2, close);
            if ("resultStatus".equals(key))
                resultStatus = value;
            else if ("result".equals(key))
                result = value;
        }
    }

    public String getResultStatus() {
        return resultStatus;
    }

    public String getResult() {
        return result;
    }
}
