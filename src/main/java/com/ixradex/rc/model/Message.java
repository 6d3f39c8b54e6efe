package com.ixradex.rc.model;

import java.io.Serializable;

/**
 * A pushed message the user opened; the type tells what it is about (e.g. "配件订单配件商提醒").
 */
public class Message implements Serializable {
    private String type;

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
