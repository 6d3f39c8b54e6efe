/*
 * Lists client terminals by int code and keeps a static code-to-constant map, filled as each
 * constant is constructed, so forValue can turn a stored code back into a constant.
 */
package com.ixradex.model.enums;

import java.util.HashMap;
import java.util.Map;

/**
 * 终端来源
 *
 */

public enum TerminalSource{

    /**
     * 安卓门店
     */
    Android_Store(1),
    /**
     * 安卓车主
     */
    Android_CarOwner(2),

    Android_AcrStore(3),
    /**
     * 安卓专家
     */
    Android_Expert(4),
    /**
     * PC-用户端
     */
    Pc_User(5),
    /**
     * PC-门店端
     */
    Pc_Store(6),
    /**
     * IOS门店
     */
    IOS_Store(7),
    /**
     * IOS车主
     */
    IOS_CarOwner(8),
    /**
     * 微信
     */
    WeChat(9),
    /**
     * 安卓拼车
     */
    Android_CarPool(10),
    /**
     * 由Excel表导入
     */
    ImportFormExcel(11),
    /**
     * IOS专家
     */
    IOS_Expert(12),
    IOS_AcrStore(13),
    /**
     * 支付宝
     */
    AliPay(14),
    /**
     * 安卓数据采集
     */
    Android_DataCollect(15),

    /**
     * 用户传播
     */
    UserSpread(16);

    private int intValue;
    /**
     * Left without an initializer because enum constants are built before later static fields are
     * initialized, so an initializer here would run after the constructors and replace the filled
     * map with an empty one.
     */
    private static Map<Integer, TerminalSource> mappings;
    private static synchronized Map<Integer, TerminalSource> getMappings(){
        if (mappings == null){
            mappings=new HashMap<Integer, TerminalSource>();
        }
        return mappings;
    }
    private TerminalSource(int value){
        this.intValue = value;
        TerminalSource.getMappings().put(value,this);
    }
    public int getValue() {
        return this.intValue;
    }
    /**
     * Returns null for a code with no constant, such as 0 or 17.
     */
    public static TerminalSource forValue(int value){
        return getMappings().get(value);
    }
}
