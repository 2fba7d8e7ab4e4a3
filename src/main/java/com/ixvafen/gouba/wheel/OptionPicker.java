/*
 * Shows the options as a plain item list in an AlertDialog with a cancel button. The tapped string
 * goes to the listener set before show; tapping an item also closes the dialog.
 */
package com.ixvafen.gouba.wheel;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;

/**
 * Picks one string from a list of options; the listener gets the chosen one.
 */
public class OptionPicker {
    protected Activity activity;
    protected String[] options;
    /**
     * May stay null; a tap then only closes the dialog.
     */
    private OnOptionPickListener listener;

    public static interface OnOptionPickListener {
        void onOptionPicked(String option);
    }

    public OptionPicker(Activity activity, String[] options) {
        this.activity = activity;
        // null 时没有可选项
        this.options = options == null ? new String[0] : options;
    }

    public void setOnOptionPickListener(OnOptionPickListener listener) {
        this.listener = listener;
    }

    public void show() {
        new AlertDialog.Builder(activity)
                .setItems(options, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (listener != null) {
                            // which is the position in options, the same array the list was built
                            // from.
                            listener.onOptionPicked(options[which]);
                        }
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }
}
