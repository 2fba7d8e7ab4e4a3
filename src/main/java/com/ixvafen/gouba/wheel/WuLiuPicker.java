package com.ixvafen.gouba.wheel;

import android.app.Activity;

/**
 * 快递公司选择; the names may be null before the order preview has loaded.
 */
public class WuLiuPicker extends OptionPicker {
    public WuLiuPicker(Activity activity, String[] names) {
        // Null names give a dialog with only the 取消 button.
        super(activity, names);
    }
}
