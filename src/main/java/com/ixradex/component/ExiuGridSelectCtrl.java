/*
 * Chooses one of three fixed option lists by kind, passes it to the inherited setOptions, then
 * selects value with setInputValue.
 */
package com.ixradex.component;

import android.content.Context;
import android.util.AttributeSet;

/**
 * A grid of car options, one choice: kind 1 colours, 2 seats, 3 mileage (value with unit 千公里).
 */
public class ExiuGridSelectCtrl extends ExiuSwitchCtrl {

    public ExiuGridSelectCtrl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(int kind, String value) {
        // Any other kind sets no options, but value is still passed to setInputValue.
        switch (kind) {
            case 1:
                setOptions(new String[]{"黑色", "白色", "银色", "灰色", "红色", "蓝色", "黄色", "其他"}, "", 4);
                break;
            case 2:
                setOptions(new String[]{"2座", "4座", "5座", "7座", "7座以上"}, "", 4);
                break;
            case 3:
                // Only this list passes 千公里 as the second argument; the other two pass an empty
                // string.
                setOptions(new String[]{"1", "3", "5", "10", "30", "50", "100"}, "千公里", 4);
                break;
        }
        setInputValue(value);
    }
}
