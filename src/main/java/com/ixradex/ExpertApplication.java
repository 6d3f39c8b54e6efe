/*
 * Marks the process as the expert terminal once shared startup finishes.
 */
package com.ixradex;

import com.ixradex.model.enums.TerminalSource;

public class ExpertApplication extends ExiuApplication {

    @Override
    public void onCreate() {
        super.onCreate();
        Const.APP = TerminalSource.Android_Expert;
    }


}
