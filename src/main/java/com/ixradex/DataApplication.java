/*
 * Runs the shared ExiuApplication startup, then stores TerminalSource.Android_DataCollect in
 * Const.APP.
 */
package com.ixradex;

import com.ixradex.model.enums.TerminalSource;

public class DataApplication extends ExiuApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Const.APP = TerminalSource.Android_DataCollect;
    }
}
