/*
 * Image view that clips its drawing to the largest circle centered in the view. The circle is
 * rebuilt on every draw, so changes in size are picked up.
 */
package com.solratec.smart.ui.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * 圆形图片（头像）
 */
public class ShapedImageView extends AppCompatImageView {
    /**
     * Reused and reset on each draw, so no Path is allocated during drawing.
     */
    private final Path mClipPath = new Path();

    public ShapedImageView(Context context) {
        super(context);
    }

    public ShapedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ShapedImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        mClipPath.reset();
        // For a 200×120 view the circle is centered at (100, 60) with radius 60, so the sides are
        // cut off.
        mClipPath.addCircle(getWidth() / 2f, getHeight() / 2f, Math.min(getWidth(), getHeight()) / 2f, Path.Direction.CW);
        // save and restore limit the clip to the image, so drawing after this method is not
        // clipped.
        canvas.save();
        canvas.clipPath(mClipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
