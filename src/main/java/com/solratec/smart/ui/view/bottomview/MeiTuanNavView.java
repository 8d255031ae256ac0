/*
 * A horizontal bottom navigation bar that builds one MeiTuanNavViewItem per NavBean. Each item
 * gets an equal share of the width and is aligned to the bottom. Tapping an item first reports its
 * index to the registered listener, then calls updateStatus: that item is selected and the others
 * are deselected, which raises or lowers each item's hump. NavBean holds an item's label, its
 * default and selected image (resource id or URL) and its two text colors.
 */
package com.solratec.smart.ui.view.bottomview;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import java.util.List;

public class MeiTuanNavView extends LinearLayout {

    /**
     * One params object is built in the constructor and shared by every item. Width 0 with weight
     * 1 splits the bar's width equally.
     */
    private LayoutParams itemLayoutParams;
    private OnItemClickLisenter onItemClickLisenter;

    public void setOnItemClickLisenter(OnItemClickLisenter onItemClickLisenter) {
        this.onItemClickLisenter = onItemClickLisenter;
    }

    public MeiTuanNavView(Context context) {
        this(context, null);
    }

    public MeiTuanNavView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MeiTuanNavView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setLayerType(View.LAYER_TYPE_SOFTWARE, null);
        setOrientation(LinearLayout.HORIZONTAL);

        // A height of WRAP_CONTENT with bottom gravity keeps items of different heights aligned at
        // the bottom edge.
        itemLayoutParams = new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT);
        itemLayoutParams.weight = 1;
        itemLayoutParams.gravity = Gravity.BOTTOM;
    }

    /**
     * A defaultPos outside 0 to size-1 leaves every item unselected, and an empty list leaves the
     * bar with no items.
     */
    public void setNavDatas(List<NavBean> datas, int defaultPos) {
        removeAllViews();//避免重复调用
        for (int i = 0; i < datas.size(); i++) {
            final NavBean navBean = datas.get(i);
            final MeiTuanNavViewItem navViewItem = new MeiTuanNavViewItem(getContext());
            navViewItem.setNavData(navBean);
            // Copied into a final local so that each click handler keeps its own index.
            final int finalI = i;
            navViewItem.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    //自行处理业务，如切换Fragment等等
                    if (onItemClickLisenter != null) {
                        onItemClickLisenter.itemClick(finalI);
                    }
                    // The listener runs before the selection changes. updateStatus runs even when
                    // no listener is set.
                    updateStatus(finalI);
                }
            });
            navViewItem.setLayoutParams(itemLayoutParams);
            //延迟显示效果
            if (defaultPos == i) {
                // Posted rather than run now, because MeiTuanNavLayout floats only once onMeasure
                // has found its image width, and that width is still 0 at this point.
                navViewItem.post(new Runnable() {
                    @Override
                    public void run() {
                        navViewItem.setSelected(true);
                    }
                });
            }
            addView(navViewItem);
        }
    }

    /**
     * Selects the item at selectPos and deselects every other one; an out-of-range position
     * deselects them all. Positions count all children, but only MeiTuanNavViewItem children are
     * changed.
     */
    public void updateStatus(int selectPos) {
        for (int i = 0; i < getChildCount(); i++) {
            View item = getChildAt(i);
            if (item instanceof MeiTuanNavViewItem) {
                ((MeiTuanNavViewItem) item).setSelected(i == selectPos ? true : false);
            }
        }
    }

    public interface OnItemClickLisenter {
        void itemClick(int pos);
    }

    public static class NavBean {
        private String defaultImageUrl;
        private String selectedImageUrl;

        /**
         * Nullable: MeiTuanNavViewItem uses a resource id when it is present and falls back to the
         * URL when it is null.
         */
        private Integer defaultImageRes;
        private Integer selectedImageRes;

        /**
         * Used unless changed through the setters.
         */
        private int defaultTxtColor  = Color.parseColor("#333333");
        private int selectedTxtColor = Color.parseColor("#30A098");

        private String name;

        /**
         * Passing null ids makes the item fall back to any URLs set later.
         */
        public NavBean(Integer defaultImageRes, Integer selectedImageRes, String name) {
            this.defaultImageRes = defaultImageRes;
            this.selectedImageRes = selectedImageRes;
            this.name = name;
        }

        public int getDefaultTxtColor() {
            return defaultTxtColor;
        }

        public void setDefaultTxtColor(int defaultTxtColor) {
            this.defaultTxtColor = defaultTxtColor;
        }

        public int getSelectedTxtColor() {
            return selectedTxtColor;
        }

        public void setSelectedTxtColor(int selectedTxtColor) {
            this.selectedTxtColor = selectedTxtColor;
        }

        public String getDefaultImageUrl() {
            return defaultImageUrl;
        }

        public void setDefaultImageUrl(String defaultImageUrl) {
            this.defaultImageUrl = defaultImageUrl;
        }

        public String getSelectedImageUrl() {
            return selectedImageUrl;
        }

        public void setSelectedImageUrl(String selectedImageUrl) {
            this.selectedImageUrl = selectedImageUrl;
        }

        public Integer getDefaultImageRes() {
            return defaultImageRes;
        }

        /**
         * Takes an int, so once an id is set here it cannot be cleared back to null.
         */
        public void setDefaultImageRes(int defaultImageRes) {
            this.defaultImageRes = defaultImageRes;
        }

        public Integer getSelectedImageRes() {
            return selectedImageRes;
        }

        public void setSelectedImageRes(int selectedImageRes) {
            this.selectedImageRes = selectedImageRes;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
