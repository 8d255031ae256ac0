/*
 * Device list adapter for the few style: it supplies the few-style delegate list and leaves all
 * other behaviour to the base adapter.
 */
package com.tuya.smart.homepage.device.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.tuya.smart.homepage.device.list.base.adapter.BaseDevListAdapter;
import com.tuya.smart.homepage.device.list.base.delegate.BaseDelegate;

import java.util.List;

public final class DeviceListFewStyleAdapter extends BaseDevListAdapter {

    /**
     * Package-private, so only classes in this package, such as RoomDevAdapter, create it.
     */
    DeviceListFewStyleAdapter(Context context) {
        super(context);
    }

    @Override
    protected List<BaseDelegate> generateDelegateList(Context context, LayoutInflater inflater) {
        return AdapterDelegateFactory.generateNaFewStyleDelegateList(context, inflater);
    }

}
