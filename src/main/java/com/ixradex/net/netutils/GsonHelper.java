package com.ixradex.net.netutils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

/**
 * The one Gson that the app and the network layer share.
 */
public class GsonHelper {
    private static final Gson GSON = new GsonBuilder().setDateFormat("yyyy-MM-dd HH:mm:ss").create();

    public static Gson getGson() {
        return GSON;
    }

    public static String toJson(Object object) {
        return GSON.toJson(object);
    }

    /** Null for null or empty text. */
    public static <T> T fromJson(String json, Class<T> clazz) {
        return json == null || json.isEmpty() ? null : GSON.fromJson(json, clazz);
    }
}
