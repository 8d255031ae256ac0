/*
 * Builds and shows a centered dialog that lists scene tasks in a RecyclerView, with a title and a
 * cancel button. Each call to showDialogRecyclerSheet creates a new dialog and adapter and stores
 * them in static fields. Tapping a row passes its position to the caller's DialogSheet listener.
 * The dialog is 85% of the screen width; its height wraps the rows for up to three tasks and is
 * fixed at 350 dp for more.
 */
package com.solratec.smart.ui.view;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.hzbf.msrlib.utils.DensityUtil;
import com.hzbf.msrlib.view.DialogSheet;
import com.solratec.smart.R;
import com.solratec.smart.ui.adapter.DialogRecyclerViewAdapter;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.List;

public class DialogRecyclerView {

    /**
     * Static and replaced on each show. The cancel handler reads it at click time, so it acts on
     * the dialog created last.
     */
    private static Dialog bottomDialog;

    private static DialogRecyclerViewAdapter dialogRecyclerViewAdapter;

    // define interface
    public interface OnSheetClickListener{
        void onItemClick(int which);
    }

    /**
     * Writes the static field, so a listener set through any instance is shared by all of them.
     */
    public void setOnItemClickListener(OnSheetClickListener listener){
        mOnItemClickListener = listener;
    }

    // listener instance
    public static OnSheetClickListener mOnItemClickListener;

    public static void showDialogRecyclerSheet(Context context, String title, List<SceneTask> taskList, DialogSheet.OnSheetClickListener listener) {
        // create dialog
        bottomDialog = new Dialog(context, R.style.CenterBottom);

        // load contentView
        @SuppressLint("InflateParams") View contentView = LayoutInflater.from(context).inflate(R.layout.dialog_list_text, null);

        // set title
        TextView tvTitle = contentView.findViewById(R.id.tv_title);
        tvTitle.setText(title);

        // get recyclerview
        RecyclerView recyclerView = contentView.findViewById(R.id.recyclerview);

        // A new adapter is built for every dialog, wrapping the caller's list as given.
        dialogRecyclerViewAdapter = new DialogRecyclerViewAdapter(R.layout.dialog_recyclerview,taskList);
        // 设置动画为true才会开启动画
        dialogRecyclerViewAdapter.setAnimationEnable(true);
        // 设置动画
        dialogRecyclerViewAdapter.setAnimationWithDefault(BaseQuickAdapter.AnimationType.AlphaIn);
        // 设置只执行一次，默认为false
        dialogRecyclerViewAdapter.setAnimationFirstOnly(false);

        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(dialogRecyclerViewAdapter);
        // A tapped task is reported to the caller's listener by its position.
        dialogRecyclerViewAdapter.setOnItemClickListener((adapter, view, position) -> listener.onItemClick(position));

        // get tv_cancel
        @SuppressLint({"MissingInflatedId", "LocalSuppress"}) TextView tvCancel = contentView.findViewById(R.id.tv_cancel);
        // Cancel only dismisses the dialog; the row listener is not called.
        tvCancel.setOnClickListener(v -> {
            bottomDialog.dismiss();
        });

        bottomDialog.setContentView(contentView);

        // Tapping outside the dialog also dismisses it.
        bottomDialog.setCanceledOnTouchOutside(true);

        //获取窗口对象及参数对象以修改对话框的布局设置
        Window dialogWindow = bottomDialog.getWindow();
        //设置对话框大小
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // 设置宽度为当前窗口的85%
        int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
        // The width is a share of the screen: on a 1080-pixel-wide display it is (int)(1080 *
        // 0.85) = 918 pixels. With 3 tasks the height wraps the rows; with 4 or more it is 350 dp,
        // converted to pixels by DensityUtil, and the rows scroll inside that height.
        if (taskList.size() <= 3){
            dialogWindow.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }else {
            dialogWindow.setLayout(width, DensityUtil.dp2px(350.0F));
        }

        // set gravity
        lp.gravity = Gravity.CENTER;
        // Applies the centered gravity set on lp to the window.
        dialogWindow.setAttributes(lp);

        // show dialog
        bottomDialog.show();
    }
}
