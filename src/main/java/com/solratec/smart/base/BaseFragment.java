/*
 * Base fragment that leaves layout creation to initView and data setup to initDate. ButterKnife
 * binds the fragment's fields to the view initView returns, and a PromptDialog with its animations
 * turned off is created once the host activity exists. Bindings are released in onDestroy.
 */
package com.solratec.smart.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.hzbf.msrlib.view.promptview.PromptDialog;
import com.solratec.smart.utils.PromptManager;

public abstract class BaseFragment extends Fragment {
    private View view;
    private Unbinder mUnBinder;

    public Context context;
    private PromptDialog dialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the host activity as a Context for subclasses from onCreate onward.
        context = getActivity();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        view = initView(inflater);
        // Binding looks up this fragment's fields inside the view initView returned, so initView
        // must return the inflated root.
        mUnBinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        dialog = PromptManager.createDialog(getActivity());
        //取消动画
        dialog.setInAnim(null);
        dialog.setOutAnim(null);
        // Runs after the views are bound and the dialog exists, and before
        // super.onActivityCreated.
        initDate(savedInstanceState);
        super.onActivityCreated(savedInstanceState);
    }

    public abstract View initView(LayoutInflater inflater);

    public abstract void initDate(Bundle savedInstanceState);

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mUnBinder != null) {
            // Unbinding happens in onDestroy, not in onDestroyView.
            mUnBinder.unbind();
        }
    }
}
