/*
 * Builds the ordered delegate lists that the device list adapters use, one list per layout style.
 * Each call creates fresh delegates from the given inflater and context. The two lists share the
 * empty-tip, share-tip and last-row delegates and differ only in the style-specific device
 * delegate at the front.
 */
package com.tuya.smart.homepage.device.list.adapter;

import android.content.Context;
import android.view.LayoutInflater;

import com.tuya.smart.homepage.device.list.base.delegate.BaseDelegate;
import com.tuya.smart.homepage.device.list.base.delegate.NaEmptyTipDelegate;
import com.tuya.smart.homepage.device.list.base.delegate.NaLastDelegate;
import com.tuya.smart.homepage.device.list.base.delegate.NaShareTipDelegate;
import com.tuya.smart.homepage.device.list.delegate.NaFewStyleDevDelegate;
import com.tuya.smart.homepage.device.list.delegate.NaMultiStyleDevDelegate;

import java.util.ArrayList;
import java.util.List;

public final class AdapterDelegateFactory {

    private AdapterDelegateFactory() {
    }

    /**
     * Used by the few-style adapter. The few-style device delegate goes first, ahead of the three
     * shared delegates.
     */
    public static List<BaseDelegate> generateNaFewStyleDelegateList(Context context, LayoutInflater inflater) {
        List<BaseDelegate> delegateList = new ArrayList<>();
        delegateList.add(new NaFewStyleDevDelegate(inflater, context) );

        delegateList.add(new NaEmptyTipDelegate(inflater, context));
        delegateList.add(new NaShareTipDelegate(inflater, context));
        delegateList.add(new NaLastDelegate(inflater, context));

        return delegateList;
    }

    /**
     * Same shape for the multi-style adapter, with the multi-style device delegate in front.
     */
    public static List<BaseDelegate> generateNaMultiStyleDelegateList(Context context, LayoutInflater inflater) {
        List<BaseDelegate> delegateList = new ArrayList<>();
        delegateList.add(new NaMultiStyleDevDelegate(inflater, context) );

        delegateList.add(new NaEmptyTipDelegate(inflater, context));
        delegateList.add(new NaShareTipDelegate(inflater, context));
        delegateList.add(new NaLastDelegate(inflater, context));

        return delegateList;
    }

}
