package com.ixvafen.gouba.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.InputFilter;
import android.view.View;
import android.view.Window;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvafen.gouba.R;

/**
 * Dialog with a title and one input (ui_dialog_edit). 取消 closes it; 确定 only calls the
 * listener, which dismisses it itself once the input is accepted.
 */
public class MyDialog extends Dialog {

    public static interface DCListener {
        void onRightBtnClick(Dialog dialog);
    }

    /**
     * maxLength limits the input (the nickname editor passes 10).
     */
    public MyDialog(Context context, final DCListener listener, int maxLength) {
        super(context);
        // Must come before setContentView; requesting a window feature after content is added
        // throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The length filter set next replaces any filters from the layout; maxLength 0 blocks all
        // typing.
        setContentView(R.layout.ui_dialog_edit);
        ((EditText) findViewById(R.id.tv_edit)).setFilters(new InputFilter[]{new InputFilter.LengthFilter(maxLength)});
        findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        // The dialog stays open after 确定 unless the listener dismisses it.
        findViewById(R.id.tv_ok).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onRightBtnClick(MyDialog.this);
                }
            }
        });
    }

    /**
     * Works for any TextView id in the layout, including the EditText tv_edit.
     */
    public String getText(int viewId) {
        return ((TextView) findViewById(viewId)).getText().toString();
    }

    public MyDialog setText(int viewId, String text) {
        ((TextView) findViewById(viewId)).setText(text);
        return this;
    }
}
