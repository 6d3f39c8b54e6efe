// Stand-in for Baidu Location SDK's LocationClientOption: only the scan interval matters here.
package com.baidu.location;

public class LocationClientOption {
    private int scanSpan;

    /** Milliseconds between fixes; below 1000 the client locates once. */
    public void setScanSpan(int scanSpan) {
        this.scanSpan = scanSpan;
    }

    public int getScanSpan() {
        return scanSpan;
    }
}
