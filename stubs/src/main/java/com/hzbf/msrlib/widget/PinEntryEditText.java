// Stand-in for msrlib's PinEntryEditText: a code field of android:maxLength characters (default 6).
package com.hzbf.msrlib.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.text.InputFilter;
import android.util.AttributeSet;
import android.widget.EditText;

public class PinEntryEditText extends EditText {
    private static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";

    public interface OnPinEnteredListener {
        void onPinEntered(CharSequence str);
    }

    private final int numChars;
    private final ColorStateList normalColors;
    private OnPinEnteredListener listener;
    private boolean error;

    public PinEntryEditText(Context context) {
        this(context, null);
    }

    public PinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        numChars = attrs == null ? 6 : attrs.getAttributeIntValue(ANDROID_NS, "maxLength", 6);
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(numChars)});
        normalColors = getTextColors();
    }

    public void setOnPinEnteredListener(OnPinEnteredListener listener) {
        this.listener = listener;
    }

    /** Shows the code in red until it is edited again. */
    public void setError(boolean error) {
        this.error = error;
        if (error) {
            setTextColor(Color.RED);
        } else {
            setTextColor(normalColors);
        }
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        if (error) {
            setError(false);
        }
        if (listener != null && text.length() == numChars) {
            listener.onPinEntered(text);
        }
    }
}
