/*
 * Replaces a BaseQuickAdapter's rows with an empty-state view. It inflates a layout with a message
 * and an image, fills both in, clears the adapter's data and refreshes the list, so only the empty
 * view shows.
 */
package com.solratec.smart.ui.view;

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
     * 设置空数据布局
     * @param des 布局描述
     */
    public static void showEmptyView(BaseQuickAdapter adapter, Activity context, RecyclerView recyclerView,String des){
        // The launcher icon is the placeholder image. A null or empty des keeps the layout's own
        // text.
        setAdapterView(context, adapter,des, R.mipmap.ic_launcher,recyclerView);
    }

    /**
     * 加载RecyclerView没有数据的view
     * @param msg
     * @param imgResId
     */
    public static void setAdapterView(Activity context, BaseQuickAdapter adapter, String msg, int imgResId, RecyclerView recyclerView) {
        // Inflated against the RecyclerView without attaching it, so its layout params are made
        // for that parent.
        View emptyView = context.getLayoutInflater().inflate(R.layout.adapter_emptyview_order, recyclerView, false);
        TextView tvMsg = emptyView.findViewById(R.id.textView_msg);
        // An empty or null msg leaves the layout's own text in place.
        if (!TextUtils.isEmpty(msg)){
            tvMsg.setText(msg);
        }
        ((ImageView) emptyView.findViewById(R.id.imageView_msg)).setImageResource(imgResId);

        adapter.getData().clear();
        adapter.setEmptyView(emptyView);
        // 填充空布局时先将列表假如的数据清除，然后进行刷新
        adapter.notifyDataSetChanged();
    }
}
