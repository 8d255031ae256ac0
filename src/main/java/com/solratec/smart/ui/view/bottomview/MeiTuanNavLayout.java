/*
 * A vertical LinearLayout that paints its own background: a flat band with a hump in the middle
 * that rises behind its first ImageView child while that image grows. onMeasure finds the image
 * once, records its width and pushes it down with a top margin. draw builds the background path
 * from that width and the current hump height, then draws the children clipped to it. animFloat
 * and animRetract animate the hump height between 0 and the image width over 300 ms. isFloated
 * lets each one run only from the opposite state.
 */
package com.solratec.smart.ui.view.bottomview;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.solratec.smart.R;
import com.solratec.smart.utils.MyLog;

public class MeiTuanNavLayout extends LinearLayout {

    private Path path = new Path();
    /**
     * The current hump height in pixels. It is 0 when flat and the image width when raised, and
     * reaches width + 10 during the float overshoot.
     */
    private float innerArcFloatHeight = 0;
    private ValueAnimator animatorFloat;//上浮动画
    private ValueAnimator animatorRestract;//收缩动画
    private boolean isFloated = false;//是否已经浮起来

    /**
     * Stays 0 until onMeasure finds an ImageView, and both animations refuse to start while it is
     * 0.
     */
    private int imgChildWidth = 0;

    /**
     * Added both to the image's top margin and to the background's base line, so the flat band
     * sits this many pixels lower.
     */
    private float offsetFloatHeight = 40;//偏移的高度

    //子View中的ImageView，上浮需要对图标动画处理和背后圆弧的高度变化
    private ImageView imgChild;

    public MeiTuanNavLayout(Context context) {
        this(context, null);
    }

    public MeiTuanNavLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeiTuanNavLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(LinearLayout.VERTICAL);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
    }

    //执行上浮
    public void animFloat() {
        // Already raised: starting again would replay the rise from 0.
        if (isFloated) {
            return;
        }
        // There is nothing to animate until onMeasure has found a measured image.
        if (imgChild == null || imgChildWidth <= 0) {
            return;
        }
        // The animator is built only once, with the width known at that moment as its end value.
        initFloatAnim();
        // The flag changes when the animation starts, not when it ends.
        isFloated = true;
        animatorFloat.start();
    }

    //执行收缩
    public void animRetract() {
        if (!isFloated) {
            return;
        }
        if (imgChild == null || imgChildWidth <= 0) {
            return;
        }
        initRestractAnim();
        isFloated = false;
        animatorRestract.start();
    }

    private void initRestractAnim() {
        if (animatorRestract == null) {
            // Runs from the image width back to 0, with no overshoot.
            float startValue = imgChildWidth;
            float endValue = 0.0f;
            animatorRestract = ValueAnimator.ofFloat(startValue, endValue);
            animatorRestract.setDuration(300);
            animatorRestract.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (imgChild != null) {
                        // Scale grows from 1 at value 0 to 1.4 at the full width, and the image
                        // moves up by a fifth of value. With width 100 and value 50, scale is 1.2
                        // and translation is -10 pixels.
                        imgChild.setScaleX(1 + 0.4f * (value / imgChildWidth));
                        imgChild.setScaleY(1 + 0.4f * (value / imgChildWidth));
                        imgChild.setTranslationY(-value / 5);
                    }
                    // Every frame also updates the hump height, which schedules a redraw.
                    setFloatHeight(value);
                }
            });
        }
    }

    private void initFloatAnim() {
        if (animatorFloat == null) {
            float startValue = 0.0f;
            float endValue = imgChildWidth;
            // Three keyframes, 0, width + 10 and width, make the hump and the image overshoot by
            // 10 pixels before settling.
            animatorFloat = ValueAnimator.ofFloat(startValue, endValue + 10, endValue);
            animatorFloat.setDuration(300);
            animatorFloat.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                @Override
                public void onAnimationUpdate(ValueAnimator animation) {
                    float value = (float) animation.getAnimatedValue();
                    if (imgChild != null) {
                        // The same mapping as the retract animator, run upward.
                        imgChild.setScaleX(1 + 0.4f * (value / imgChildWidth));
                        imgChild.setScaleY(1 + 0.4f * (value / imgChildWidth));
                        imgChild.setTranslationY(-value / 5);
                    }
                    setFloatHeight(value);
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        //查找子View中的ImageView，即中间有圆弧要浮起的View
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Only the first pass searches. Later passes keep the found child and do not add the
        // margin again.
        if (imgChild == null) {
            for (int i = 0; i < getChildCount(); i++) {
                View view = getChildAt(i);
                if (view instanceof ImageView) {
                    imgChild = (ImageView) view;
                    // Read after super.onMeasure, so this is the child's width from this pass.
                    imgChildWidth = imgChild.getMeasuredWidth();
                    LinearLayout.LayoutParams imgChildLayoutParams = (LayoutParams) imgChild.getLayoutParams();
                    //调整其位置，能漏出一半就行,加上偏移高度
                    imgChildLayoutParams.topMargin = (int) (imgChildLayoutParams.topMargin + ((imgChildWidth / 2) + offsetFloatHeight));
                    // setLayoutParams requests a new layout so the changed margin takes effect.
                    imgChild.setLayoutParams(imgChildLayoutParams);
                    MyLog.e("宽度", imgChildWidth + "");
                    break;
                }
            }
        }
    }

    //自行绘制背景
    @Override
    public void draw(Canvas canvas) {
        // The background is painted and the clip is set before super.draw, so the children are
        // drawn inside the shape.
        clicPath(canvas);
        super.draw(canvas);
    }

    public void setFloatHeight(float height) {
        innerArcFloatHeight = height;
        // postInvalidate can be called from any thread. The redraw rebuilds the path from the new
        // height.
        postInvalidate();
    }

    private void clicPath(Canvas canvas){
        path.reset();
        // All geometry scales with the image width w: the base line is at w/4 + 40, each side
        // curve is w/2 wide, the middle span is 1.5w, and the whole shape is 2.5w wide and
        // centered. With w = 100 and a view 400 wide: baseY = 65, shapeWidth = 250, and the shape
        // spans x = 75 to 325.
        float baseY = imgChildWidth / 4.0f + offsetFloatHeight;//基底
        float p5x = imgChildWidth / 2.0f;
        float p3p4Width = imgChildWidth / 2.0f * 3;
        float shapeWidth = p5x * 2 + p3p4Width;

        float bottomTopMove = 0;
        // Once the hump is higher than half the width, p1 and p7 move outward by the excess, which
        // widens the base. With height 100 and w = 100, each end moves 50 pixels out.
        if (innerArcFloatHeight >= imgChildWidth / 2.0f) {
            bottomTopMove = innerArcFloatHeight - imgChildWidth / 2.0f;
        }

        // The path runs flat from the left edge to p1, then through three quadratic curves via p2
        // to p7 that peak near p4 (view center, baseY minus the height), then along the base to
        // the right edge, down the sides and along the bottom.
        PointF p1 = new PointF((getWidth() - shapeWidth) / 2.0f - p5x - bottomTopMove, baseY);
        PointF p2 = new PointF((getWidth() - shapeWidth) / 2.0f, baseY);
        PointF p3 = new PointF((getWidth() - shapeWidth) / 2.0f + p5x, (baseY - innerArcFloatHeight / 3.0f));
        PointF p4 = new PointF(getWidth() / 2.0f, baseY - innerArcFloatHeight);
        PointF p5 = new PointF((getWidth() - shapeWidth) / 2.0f + shapeWidth - p5x, (baseY - innerArcFloatHeight / 3.0f));
        PointF p6 = new PointF((getWidth() - shapeWidth) / 2.0f + shapeWidth, baseY);
        PointF p7 = new PointF((getWidth() - shapeWidth) / 2.0f + shapeWidth + p5x + bottomTopMove, baseY);
        path.moveTo(0, baseY);
        path.lineTo(p1.x, p1.y);
        path.quadTo(p2.x, p2.y, p3.x, p3.y);
        path.quadTo(p4.x, p4.y, p5.x, p5.y);
        path.quadTo(p6.x, p6.y, p7.x, p7.y);
        path.lineTo(getWidth(), baseY);
        path.lineTo(getWidth(), getHeight());
        path.lineTo(0, getHeight());
        path.close();
        Paint paint = new Paint();
        paint.setAntiAlias(true);
        paint.setStyle(Paint.Style.FILL_AND_STROKE);
        paint.setStrokeWidth(10);
        // Fills the shape with bg_view. FILL_AND_STROKE with a 10-pixel stroke also paints 5
        // pixels beyond the path edge.
        paint.setColor(getResources().getColor(R.color.bg_view));//默认背景
        canvas.drawPath(path,paint);

        // No clip is set yet, so bg_trans is drawn over the whole canvas, shape included. The clip
        // applies only to what super.draw paints afterwards.
        canvas.drawColor(getResources().getColor(R.color.bg_trans));
        canvas.clipPath(path);
    }
}
