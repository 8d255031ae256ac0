/*
 * Device list adapter for the multi style: it supplies the multi-style delegate list and a span
 * lookup for a grid layout. The lookup gives each device item one grid span, and gives every other
 * row, as well as the placeholder shown when there is no data, two spans.
 */
package com.tuya.smart.homepage.device.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import androidx.recyclerview.widget.GridLayoutManager;

import com.tuya.smart.homepage.device.list.base.adapter.BaseDevListAdapter;
import com.tuya.smart.homepage.device.list.base.adapter.IMultiStyleAdapter;
import com.tuya.smart.homepage.device.list.base.delegate.BaseDelegate;
import com.tuya.smart.homepage.view.bean.HomeItemUIBean;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

/**
 * 多宫格家居页面列表适配器
 */
public final class DeviceListMultiStyleAdapter extends BaseDevListAdapter implements IMultiStyleAdapter {
    /**
     * Reads the adapter's items at call time, so it follows data changes without being rebuilt.
     */
    private GridLayoutManager.SpanSizeLookup mSpanSizeLookup = new GridLayoutManager.SpanSizeLookup(){
        @Override
        public int getSpanSize(int position) {
            if (items != null && position >= 0 && position < items.size()) {
                IHomeUIItem item = items.get(position);
                // For example, a HomeItemUIBean at position 3 gets 1, while an item of any other
                // IHomeUIItem type gets 2.
                if (!(item instanceof HomeItemUIBean)) {
                    return 2;
                }
                return 1;
            }
            // 没有数据显示占位视图时
            return 2;
        }
    };



    DeviceListMultiStyleAdapter(Context context) {
        super(context);
    }

    @Override
    public List<BaseDelegate> generateDelegateList(Context context, LayoutInflater inflater) {
        return AdapterDelegateFactory.generateNaMultiStyleDelegateList(context, inflater);

    }

    @Override
    public GridLayoutManager.SpanSizeLookup getSpanSizeLookupo() {
        return mSpanSizeLookup;
    }
}
