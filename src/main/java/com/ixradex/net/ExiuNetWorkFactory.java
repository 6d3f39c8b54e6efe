/*
 * Builds two dynamic proxies once, at class load, both backed by the single ExiuNetWork handler.
 * getInstance and getBaiduHttpInstance return those same objects on every call.
 */
package com.ixradex.net;

import com.ixradex.component.IBaiduMapHttp;

import java.lang.reflect.Proxy;

/**
 * Hands out the network layer: one proxy per interface, all sent through ExiuNetWork.
 */
public class ExiuNetWorkFactory {
    private static final ExiuNetWork HANDLER = new ExiuNetWork();
    private static final IExiuNetWork INSTANCE = (IExiuNetWork) Proxy.newProxyInstance(
            IExiuNetWork.class.getClassLoader(), new Class<?>[]{IExiuNetWork.class}, HANDLER);
    /**
     * Except for getBitmap, IBaiduMapHttp calls also go to the app host under /api/, because the
     * handler builds every address the same way.
     */
    private static final IBaiduMapHttp BAIDU_HTTP = (IBaiduMapHttp) Proxy.newProxyInstance(
            IBaiduMapHttp.class.getClassLoader(), new Class<?>[]{IBaiduMapHttp.class}, HANDLER);

    public static IExiuNetWork getInstance() {
        return INSTANCE;
    }

    public static IBaiduMapHttp getBaiduHttpInstance() {
        return BAIDU_HTTP;
    }
}
