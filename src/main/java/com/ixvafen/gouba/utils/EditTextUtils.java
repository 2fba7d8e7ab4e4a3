package com.ixvafen.gouba.utils;

import android.text.InputFilter;
import android.text.Spanned;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class EditTextUtils {

    // At most two decimals and one dot; a leading "." becomes "0.".
    private static final InputFilter DOT_TWO = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            String src = source.subSequence(start, end).toString();
            // The field text as it would be after this edit.
            String result = dest.subSequence(0, dstart) + src + dest.subSequence(dend, dest.length());
            boolean changed = false;
            // Only an edit at position 0 is prefixed: typing "." into an empty field yields "0.".
            if (result.startsWith(".") && dstart == 0) {
                src = "0" + src;
                result = "0" + result;
                changed = true;
            }
            int dot = result.indexOf('.');
            if (dot >= 0) {
                int second = result.indexOf('.', dot + 1);
                // Cut at a second dot, or after two decimals: "12.345" has its dot at 2, so the
                // cut is at 5, giving "12.34".
                int cut = second >= 0 ? second : (result.length() - dot - 1 > 2 ? dot + 3 : -1);
                if (cut >= 0) {
                    // Text set in one go (setText) is cut; typing past the limit is refused.
                    return dstart == 0 && dend == dest.length() ? result.substring(0, cut) : "";
                }
            }
            // null keeps the typed text unchanged.
            return changed ? src : null;
        }
    };

    /** Limits the field to two decimals; calling it again does not add a second filter. */
    public static void afterDotTwo(EditText et) {
        List<InputFilter> filters = new ArrayList<>(Arrays.asList(et.getFilters()));
        // contains finds the filter because it is the same shared DOT_TWO instance.
        if (!filters.contains(DOT_TWO)) {
            filters.add(DOT_TWO);
            et.setFilters(filters.toArray(new InputFilter[filters.size()]));
        }
    }
}
