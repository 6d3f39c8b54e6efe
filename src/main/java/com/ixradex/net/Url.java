package com.ixradex.net;

/**
 * The API host that every request goes to; DevConfig sets it at start.
 */
public class Url {
    private static String hostName;

    public static String getHostName() {
        return hostName;
    }

    public static void setHostName(String hostName) {
        Url.hostName = hostName;
    }
}
