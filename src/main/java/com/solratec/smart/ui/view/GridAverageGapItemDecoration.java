package com.solratec.smart.ui.view;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

/**
 * 网格等宽间距：列间距 gapHorizontalDp，行间距 gapVerticalDp，左右边距 edgePaddingDp，
 * 每列分到的偏移相同，所以各列宽度一致。非 GridLayoutManager 按单列处理。
 */
public class GridAverageGapItemDecoration extends RecyclerView.ItemDecoration {
    private final float gapHorizontalDp;
    private final float gapVerticalDp;
    private final float edgePaddingDp;

    public GridAverageGapItemDecoration(float gapHorizontalDp, float gapVerticalDp, float edgePaddingDp) {
        this.gapHorizontalDp = gapHorizontalDp;
        this.gapVerticalDp = gapVerticalDp;
        this.edgePaddingDp = edgePaddingDp;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        float density = parent.getResources().getDisplayMetrics().density;
        int gapH = (int) (gapHorizontalDp * density);
        int gapV = (int) (gapVerticalDp * density);
        int edge = (int) (edgePaddingDp * density);
        int spanCount = 1;
        int spanIndex = 0;
        if (parent.getLayoutManager() instanceof GridLayoutManager) {
            spanCount = ((GridLayoutManager) parent.getLayoutManager()).getSpanCount();
            spanIndex = ((GridLayoutManager.LayoutParams) view.getLayoutParams()).getSpanIndex();
        }
        // Each item gets the same total offset, so the columns stay equal: left of column c is
        // edge + c * (gapH - each), and right plus the next column's left equals gapH.
        int each = (2 * edge + (spanCount - 1) * gapH) / spanCount;
        int left = edge + spanIndex * (gapH - each);
        outRect.left = left;
        outRect.right = each - left;
        outRect.top = parent.getChildAdapterPosition(view) < spanCount ? gapV : 0;
        outRect.bottom = gapV;
    }
}
