// Stand-in for msrlib's PromptButton: text, colour and click listener of a PromptDialog button.
package com.hzbf.msrlib.view.promptview;

import android.graphics.Color;

public class PromptButton {
    private final String text;
    private final PromptButtonListener listener;
    private int textColor = Color.BLACK;
    private boolean delyClick;

    public PromptButton(String text, PromptButtonListener listener) {
        this.text = text;
        this.listener = listener;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    /** When true the listener runs a moment after the dialog has closed. */
    public void setDelyClick(boolean delyClick) {
        this.delyClick = delyClick;
    }

    public String getText() {
        return text;
    }

    public int getTextColor() {
        return textColor;
    }

    public boolean isDelyClick() {
        return delyClick;
    }

    public PromptButtonListener getListener() {
        return listener;
    }
}
