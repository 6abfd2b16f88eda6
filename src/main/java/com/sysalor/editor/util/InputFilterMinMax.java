package com.sysalor.editor.util;

import android.text.InputFilter;
import android.text.Spanned;

/**
 * Accepts an edit only when the text it produces parses to an int inside the bounds.
 */
public class InputFilterMinMax implements InputFilter {
    public final int min;
    public final int max;

    public InputFilterMinMax(int min, int max) {
        this.min = min;
        this.max = max;
    }

    /**
     * Throws NumberFormatException if either bound is not an integer string.
     */
    public InputFilterMinMax(String min, String max) {
        this.min = Integer.parseInt(min);
        this.max = Integer.parseInt(max);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        try {
            // Builds the candidate by placing the new text over the replaced range of the existing text.
            String text = dest.subSequence(0, dstart).toString()
                    + source.subSequence(start, end).toString()
                    + dest.subSequence(dend, dest.length()).toString();
            // An emptied field is let through, so the last digit can still be deleted.
            if (text.isEmpty()) {
                return null;
            }
            int input = Integer.parseInt(text);
            int min = this.min;
            int max = this.max;
            // Bounds given in either order are accepted; min > max is treated as the range [max,
            // min].
            if (max > min) {
                if (input >= min && input <= max) {
                    // Null keeps the edit as typed.
                    return null;
                }
            } else {
                if (input >= max && input <= min) {
                    return null;
                }
            }
        } catch (NumberFormatException nfe) {
            // 非数字不做处理
        }
        // The empty string rejects the edit, including text that fails to parse.
        return "";
    }
}
