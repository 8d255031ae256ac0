/*
 * Backs a small function menu list, with one entry per function built from parallel resource
 * tables. updateHomeRole rebuilds the entries when the role changes, and updateStyle picks which
 * of each entry's two text and icon pairs is drawn. Both take effect only when rows are next
 * bound. Each row carries its function index as the view tag, which the shared click listener can
 * read from the clicked view.
 */
package com.tuya.smart.homepage.device.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.device.ui.R;
import com.tuya.smart.homepage.view.bean.Style;

import java.util.ArrayList;
import java.util.List;

public class FuncAdapter extends RecyclerView.Adapter<FuncAdapter.ViewHolder> {
    /**
     * Function indices. They are positions in the four resource tables below and stay fixed even
     * when an entry is skipped.
     */
    public static final int INDEX_STYLE_SHIFT = 0;
    public static final int INDEX_ORDER = 1;
    public static final int INDEX_ROOM_MANAGER = 2;

    /**
     * The four tables are parallel: entry i of each belongs to the same function, so all four must
     * keep the same length and order. The FEW tables are shown in few style and the MULTI tables
     * otherwise; only entry 0 differs between them.
     */
    private static int[] RES_FUNC_NAME_STYLE_FEW =
            {R.string.sl_homepage_grid_sort,
            R.string.homepage_device_management_title,
            R.string.sl_homepage_room_manager};
    private static int[] RES_FUNC_ICON_STYLE_FEW =
            {R.drawable.home_device_grid_icon,
            R.drawable.homepage_client_order,
            R.drawable.homepage_room_manager};
    private static int[] RES_FUNC_NAME_STYLE_MULTI =
            {R.string.sl_homepage_list_sort,
                    R.string.homepage_device_management_title,
                    R.string.sl_homepage_room_manager};
    private static int[] RES_FUNC_ICON_STYLE_MULTI =
            {R.drawable.home_device_list_icon,
                    R.drawable.homepage_client_order,
                    R.drawable.homepage_room_manager};

    private Style mCurStyle = Style.TYPE_FEW;

    private LayoutInflater mInflater;
    private View.OnClickListener mOnClickListener;
    private Context mContext;
    private List<FuncItemBean> funcItemBeans;
    /**
     * Starts at -999 so that the first updateHomeRole call with any other role builds the entries.
     */
    private int role = -999;

    public FuncAdapter(Context context, View.OnClickListener onClickListener) {
        mInflater = LayoutInflater.from(context);
        this.mOnClickListener = onClickListener;
        this.mContext = context;
        funcItemBeans = new ArrayList<>();
    }

    public void updateHomeRole(int newRole) {
        // Skips the rebuild when the role is unchanged, so repeated calls leave the entries alone.
        if (this.role != newRole) {
            this.role = newRole;
            if (funcItemBeans == null) {
                funcItemBeans = new ArrayList<>();
            }
            funcItemBeans.clear();
            for (int i = 0; i < RES_FUNC_NAME_STYLE_FEW.length; i++) {
                // Role -1 leaves out the order entry, so list positions no longer match function
                // indices: with role -1 the list holds indices 0 and 2 at positions 0 and 1.
                if (this.role == -1 && INDEX_ORDER == i) {
                    continue;
                }
                FuncItemBean itemBean = new FuncItemBean();
                itemBean.setIndex(i);
                itemBean.setFuncName(RES_FUNC_NAME_STYLE_FEW[i]);
                itemBean.setFuncMultName(RES_FUNC_NAME_STYLE_MULTI[i]);
                itemBean.setFuncIcon(RES_FUNC_ICON_STYLE_FEW[i]);
                itemBean.setFuncMultIcon(RES_FUNC_ICON_STYLE_MULTI[i]);
                funcItemBeans.add(itemBean);
            }

        }
    }

    public void updateStyle(Style style) {
        // Only stored; rows pick up the new style when they are next bound.
        this.mCurStyle = style;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        ViewHolder viewHolder = new ViewHolder(mInflater.inflate(R.layout.homepage_item_pop_window_func, parent, false));
        // One listener serves all rows and can tell them apart by the index tag set in
        // ViewHolder.update.
        if (mOnClickListener != null) {
            viewHolder.itemView.setOnClickListener(mOnClickListener);
        }
        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        if (funcItemBeans == null) {
            return;
        }
        FuncItemBean itemBean = funcItemBeans.get(position);
        holder.update(itemBean, mCurStyle);
        // Only the order and room manager rows get a content description here; the style-shift row
        // gets none.
        if (itemBean.getIndex() == INDEX_ORDER) {
            holder.itemView.setContentDescription(mContext.getString(R.string.auto_test_homepage_devicesort));
        } else if (itemBean.getIndex() == INDEX_ROOM_MANAGER) {
            holder.itemView.setContentDescription(mContext.getString(R.string.auto_test_homepage_roommanage));
        }

    }

    @Override
    public int getItemCount() {
        // Zero until updateHomeRole has built the entries, since the constructor starts with an
        // empty list.
        return funcItemBeans != null ? funcItemBeans.size() : 0;
    }

    static class ViewHolder extends RecyclerView.ViewHolder{

        private TextView mTvTitle;
        private ImageView mIvIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            mTvTitle = itemView.findViewById(R.id.tv_func_title);
            mIvIcon = itemView.findViewById(R.id.iv_func_icon);
        }

        /**
         * Tags the row with its function index, then shows the few-style name and icon for
         * Style.TYPE_FEW and the multi ones for any other style.
         */
        public void update(FuncItemBean itemBean, Style style) {
            if (itemBean == null) {
                return;
            }
            itemView.setTag(itemBean.getIndex());
            if (style == Style.TYPE_FEW) {
                mTvTitle.setText(itemBean.getFuncName());
                mIvIcon.setImageResource(itemBean.getFuncIcon());
            } else {
                mTvTitle.setText(itemBean.getFuncMultName());
                mIvIcon.setImageResource(itemBean.getFuncMultIcon());
            }
        }

    }

    /**
     * Holds one function's index and its resource ids for both styles; the ints are string and
     * drawable resource ids, not text or images.
     */
    public static class FuncItemBean {
        private int index;
        private int funcName;
        private int funcMultName;
        private int funcIcon;
        private int funcMultIcon;

        public int getIndex() {
            return index;
        }

        public void setIndex(int index) {
            this.index = index;
        }

        public int getFuncName() {
            return funcName;
        }

        public void setFuncName(int funcName) {
            this.funcName = funcName;
        }

        public int getFuncMultName() {
            return funcMultName;
        }

        public void setFuncMultName(int funcMultName) {
            this.funcMultName = funcMultName;
        }

        public int getFuncIcon() {
            return funcIcon;
        }

        public void setFuncIcon(int funcIcon) {
            this.funcIcon = funcIcon;
        }

        public int getFuncMultIcon() {
            return funcMultIcon;
        }

        public void setFuncMultIcon(int funcMultIcon) {
            this.funcMultIcon = funcMultIcon;
        }
    }

}
