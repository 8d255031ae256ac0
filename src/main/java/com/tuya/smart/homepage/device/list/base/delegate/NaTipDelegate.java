/*
 * Base for static tip rows: subclasses give the item type they match and a layout id, and this
 * class inflates that layout into a holder with no bound fields.
 */
package com.tuya.smart.homepage.device.list.base.delegate;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.tuya.smart.homepage.view.bean.IHomeUIItem;

import java.util.List;

/**
 * @description: 首页提示类卡片的代理基类
 */
public abstract class NaTipDelegate extends BaseDelegate {

    public NaTipDelegate(LayoutInflater mLayoutInflater, Context context) {
        super(mLayoutInflater, context);
    }

    @Override
    protected RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent) {
        View contentView = mLayoutInflater.inflate(getLayoutResId(), parent, false);
        return new NaTipDelegate.ViewHolder(contentView);
    }

    protected abstract int getLayoutResId();


    /**
     * Empty bind, since a tip row shows only its layout; a subclass needing per-item state
     * overrides this.
     */
    @Override
    protected void onBindViewHolder(List<IHomeUIItem> items, int position, RecyclerView.ViewHolder holder, List<Object> payloads) {

    }

    static class ViewHolder extends RecyclerView.ViewHolder {

        public ViewHolder(View itemView) {
            super(itemView);
        }
    }
}
