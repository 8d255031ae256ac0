/*
 * Tip delegate for the HomeUILastTip item; it only names its layout, and the inherited holder and
 * empty bind do the rest, so the row shows static content.
 */
package com.tuya.smart.homepage.device.list.base.delegate;

import android.content.Context;
import android.view.LayoutInflater;

import com.tuya.smart.device.ui.R;
import com.tuya.smart.homepage.bean.HomeUILastTip;
import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

public class NaLastDelegate extends NaTipDelegate {

    public NaLastDelegate(LayoutInflater mLayoutInflater, Context context) {
        super(mLayoutInflater, context);
    }

    @Override
    protected boolean isForViewType(List<IHomeUIItem> items, int position) {
        return items.get(position) instanceof HomeUILastTip;
    }

    @Override
    protected int getLayoutResId() {
        return R.layout.homepage_item_last;
    }
}
