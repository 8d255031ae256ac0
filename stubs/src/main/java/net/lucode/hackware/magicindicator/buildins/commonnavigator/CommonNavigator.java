// Stand-in for MagicIndicator's CommonNavigator: a row of the adapter's titles with its indicator on top.
package net.lucode.hackware.magicindicator.buildins.commonnavigator;

import android.content.Context;
import android.graphics.Rect;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator;
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

public class CommonNavigator extends FrameLayout {
    private static final int MATCH = LayoutParams.MATCH_PARENT;

    private final List<IPagerTitleView> titles = new ArrayList<>();
    private CommonNavigatorAdapter adapter;
    private IPagerIndicator indicator;
    private HorizontalScrollView scrollView;
    private boolean adjustMode;
    private float scrollPivotX = 0.5f;
    private int selected;

    public CommonNavigator(Context context) {
        super(context);
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // This stub only stores the adapter, so the titles and indicator come from it at the next
        // onAttachToMagicIndicator. MagicIndicator's CommonNavigator also registers a data-set
        // observer and rebuilds at once when it is already attached.
        this.adapter = adapter;
    }

    /** true: titles share the width evenly and nothing scrolls. */
    public void setAdjustMode(boolean adjustMode) {
        this.adjustMode = adjustMode;
    }

    /** Where the current title settles when the strip scrolls, as a fraction of the width. */
    public void setScrollPivotX(float scrollPivotX) {
        this.scrollPivotX = scrollPivotX;
    }

    /** Builds the title row and the indicator from the adapter. */
    public void onAttachToMagicIndicator() {
        removeAllViews();
        titles.clear();
        scrollView = null;
        Context context = getContext();
        FrameLayout content = new FrameLayout(context);
        LinearLayout row = new LinearLayout(context);
        int count = adapter == null ? 0 : adapter.getCount();
        for (int i = 0; i < count; i++) {
            IPagerTitleView title = adapter.getTitleView(context, i);
            titles.add(title);
            row.addView((View) title, adjustMode ? new LinearLayout.LayoutParams(0, MATCH, 1f)
                    : new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, MATCH));
        }
        content.addView(row, new LayoutParams(MATCH, MATCH));
        indicator = adapter == null ? null : adapter.getIndicator(context);
        if (indicator != null) {
            content.addView((View) indicator, new LayoutParams(MATCH, MATCH));
        }
        if (adjustMode) {
            addView(content, new LayoutParams(MATCH, MATCH));
        } else {
            scrollView = new HorizontalScrollView(context);
            scrollView.setHorizontalScrollBarEnabled(false);
            scrollView.setFillViewport(true);
            scrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, MATCH));
            addView(scrollView, new LayoutParams(MATCH, MATCH));
        }
        selected = Math.max(0, Math.min(selected, count - 1));
        onPageSelected(selected);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        if (indicator != null) {
            List<Rect> positions = new ArrayList<>();
            for (IPagerTitleView title : titles) {
                View v = (View) title;
                positions.add(new Rect(v.getLeft(), v.getTop(), v.getRight(), v.getBottom()));
            }
            indicator.onPositionDataProvide(positions);
        }
    }

    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        int count = titles.size();
        if (position < 0 || position >= count) return;
        for (int i = 0; i < count; i++) {
            if (i == position) {
                // leftToRight is always true in this stub, whichever way the pages move, while
                // MagicIndicator's CommonNavigator passes the actual scroll direction.
                titles.get(i).onLeave(i, count, positionOffset, true);
            } else if (i == position + 1) {
                titles.get(i).onEnter(i, count, positionOffset, true);
            } else {
                titles.get(i).onLeave(i, count, 1f, true);
            }
        }
        if (indicator != null) {
            indicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
        if (scrollView != null) {
            View current = (View) titles.get(position);
            View next = position + 1 < count ? (View) titles.get(position + 1) : current;
            float from = current.getLeft() + current.getWidth() / 2f;
            float to = next.getLeft() + next.getWidth() / 2f;
            scrollView.scrollTo((int) (from + (to - from) * positionOffset - scrollView.getWidth() * scrollPivotX), 0);
        }
    }

    public void onPageSelected(int position) {
        selected = position;
        int count = titles.size();
        for (int i = 0; i < count; i++) {
            if (i == position) {
                titles.get(i).onSelected(i, count);
            } else {
                titles.get(i).onDeselected(i, count);
            }
        }
        if (indicator != null) {
            indicator.onPageSelected(position);
        }
    }

    public void onPageScrollStateChanged(int state) {
        if (indicator != null) {
            indicator.onPageScrollStateChanged(state);
        }
    }
}
