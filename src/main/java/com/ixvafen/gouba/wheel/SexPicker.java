/*
 * An OptionPicker preset with the two sex options, male and female.
 */
package com.ixvafen.gouba.wheel;

import android.app.Activity;

/**
 * 性别选择
 */
public class SexPicker extends OptionPicker {
    public SexPicker(Activity activity) {
        super(activity, new String[]{"男", "女"});
    }
}
