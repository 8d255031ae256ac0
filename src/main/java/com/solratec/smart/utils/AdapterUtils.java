/*
 * Replaces a quick-adapter list's rows with an inflated empty-state view that shows a message and
 * an image.
 */
package com.solratec.smart.utils;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.solratec.smart.R;

public class AdapterUtils {

    /**
     * Shows the empty view with message msg and the launcher icon id; see setAdapterView.
     */
    public static void showEmptyView(BaseQuickAdapter adapter, Activity activity, RecyclerView recyclerView, String msg) {
        setAdapterView(activity, adapter, msg, R.mipmap.ic_launcher, recyclerView);
    }

    /**
     * Clears the adapter's data before setting the empty view, so the empty state can show, then
     * notifies the adapter. A null or empty msg keeps the layout's own text.
     */
    public static void setAdapterView(Activity activity, BaseQuickAdapter baseAdapter, String msg, int imgId, RecyclerView recyclerView) {
        // Inflated against the RecyclerView for its layout params but not attached, because the
        // adapter places the view itself.
        View view = activity.getLayoutInflater().inflate(R.layout.adapter_emptyview_order, recyclerView, false);
        TextView tv = view.findViewById(R.id.textView_msg);
        if (!TextUtils.isEmpty(msg)) {
            tv.setText(msg);
        }
        ((ImageView) view.findViewById(R.id.imageView_msg)).setImageResource(imgId);
        baseAdapter.getData().clear();
        baseAdapter.setEmptyView(view);
        baseAdapter.notifyDataSetChanged();
    }

}
