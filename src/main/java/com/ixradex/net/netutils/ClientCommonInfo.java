package com.ixradex.net.netutils;

/**
 * Data sent with every request: the logged-in user's id (0 before login).
 */
public class ClientCommonInfo {
    private static final ClientCommonInfo INSTANCE = new ClientCommonInfo();
    private int currentUserId;

    public static ClientCommonInfo getInstance() {
        return INSTANCE;
    }

    public int getCurrentUserId() {
        return currentUserId;
    }

    public void setCurrentUserId(int currentUserId) {
        this.currentUserId = currentUserId;
    }
}
