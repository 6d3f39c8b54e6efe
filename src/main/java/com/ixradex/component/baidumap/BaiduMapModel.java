package com.ixradex.component.baidumap;

/**
 * The key set of the map web service: access key, answer format and the app's code.
 */
public class BaiduMapModel {
    private String ak;
    private String output;
    private String mcode;

    public void setAk(String ak) {
        this.ak = ak;
    }

    public void setOutput(String output) {
        this.output = output;
    }

    public void setMcode(String mcode) {
        this.mcode = mcode;
    }
}
