// Stand-in for donkingliang's LabelsView: labels (TextViews) laid out in wrapping rows, one selectable.
package com.donkingliang.labels;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class LabelsView extends ViewGroup {

    public interface OnLabelClickListener {
        void onLabelClick(TextView label, Object data, int position);
    }

    private final List<String> labels = new ArrayList<>();
    private final int gap;
    private OnLabelClickListener clickListener;
    private int selected = -1;

    public LabelsView(Context context) {
        this(context, null);
    }

    public LabelsView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // This stub fixes the label gaps at 8dp and styles labels with its own colours, ignoring
        // the XML attributes (such as labelTextColor, labelTextSize, labelBackground, wordMargin
        // and lineMargin) that the library's LabelsView reads.
        gap = dp(8);
    }

    public void setLabels(List<String> newLabels) {
        removeAllViews();
        labels.clear();
        selected = -1;
        if (newLabels == null) return;
        labels.addAll(newLabels);
        for (int i = 0; i < labels.size(); i++) {
            final int position = i;
            final TextView label = new TextView(getContext());
            label.setText(labels.get(i));
            label.setPadding(dp(12), dp(6), dp(12), dp(6));
            style(label, false);
            label.setOnClickListener(v -> {
                // In this stub, a click always selects the tapped label and clears the previous
                // one. The library's LabelsView selects labels only according to its select type,
                // which is NONE by default.
                select(position);
                if (clickListener != null) clickListener.onLabelClick(label, labels.get(position), position);
            });
            addView(label);
        }
    }

    public void setOnLabelClickListener(OnLabelClickListener listener) {
        clickListener = listener;
    }

    private void select(int position) {
        if (position == selected) return;
        if (selected >= 0) change(selected, false);
        selected = position;
        change(position, true);
    }

    private void change(int position, boolean isSelect) {
        style((TextView) getChildAt(position), isSelect);
    }

    private void style(TextView label, boolean isSelect) {
        label.setSelected(isSelect);
        GradientDrawable bg = new GradientDrawable();
        bg.setCornerRadius(dp(14));
        bg.setStroke(dp(1), isSelect ? Color.DKGRAY : Color.LTGRAY);
        bg.setColor(isSelect ? Color.DKGRAY : Color.TRANSPARENT);
        label.setBackground(bg);
        label.setTextColor(isSelect ? Color.WHITE : Color.DKGRAY);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? Integer.MAX_VALUE
                : MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + gap;
                x = 0;
                rowHeight = 0;
            }
            x += child.getMeasuredWidth() + gap;
            widest = Math.max(widest, x - gap);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(widest + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int maxRight = r - l - getPaddingRight();
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            int w = child.getMeasuredWidth(), h = child.getMeasuredHeight();
            if (x > getPaddingLeft() && x + w > maxRight) {
                x = getPaddingLeft();
                y += rowHeight + gap;
                rowHeight = 0;
            }
            child.layout(x, y, x + w, y + h);
            x += w + gap;
            rowHeight = Math.max(rowHeight, h);
        }
    }

    private int dp(int dp) {
        return (int) (dp * getResources().getDisplayMetrics().density + 0.5f);
    }
}
