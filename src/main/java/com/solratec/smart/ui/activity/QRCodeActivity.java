/*
 * Shows a QR code for the app's download link. On start the screen asks the presenter for update
 * info. When the presenter answers through showSuccessAPKUpdate, the link in that answer is drawn
 * as a 200×200 QR bitmap and loaded into the image view. If building the bitmap fails, a
 * placeholder is shown instead. Only the back row responds to clicks.
 */
package com.solratec.smart.ui.activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.UpdateApkBean2;
import com.solratec.smart.contract.AccontActivityContract;
import com.solratec.smart.presenter.activity.AccontActivityPresenter;
import com.solratec.smart.utils.ZXingUtils;

import java.util.HashMap;

public class QRCodeActivity extends BaseActivity<AccontActivityPresenter> implements AccontActivityContract.View {
    @BindView(R.id.iv_qrcode)
    ImageView ivQR;
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    @BindView(R.id.tops)
    RelativeLayout tops;


    @Override
    public int getLayout() {
        return R.layout.activity_qr;
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }

    /**
     * Sets the title and asks for the update info; the image appears when showSuccessAPKUpdate is
     * called.
     */
    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("二维码");
        // No parameters are sent with the request.
        mPresenter.getAppUpdate(new HashMap<>());


    }



    @Override
    public void showSuccessAPKUpdate(UpdateApkBean2 model) {

        Log.e("AppDebug", "showSuccessAPKUpdate: "+"sssss" );
        // Any exception here drops to the catch, including a null model or an error thrown by
        // ZXingUtils. The catch shows the empty-photo drawable at 100×100 instead.
        try {
            // Disk caching is turned off, so the view always shows the bitmap built from this
            // response and never a stored earlier one.
            Glide.with(this)
                    .load(ZXingUtils.createQRImage(model.getAn_app_url(), 200, 200))
                    .placeholder(R.drawable.ic_empty_photo)
                    .error(R.drawable.ic_empty_photo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(200, 200)
                    .into(ivQR);
        } catch (Exception e) {
            Glide.with(this)
                    .load(R.drawable.ic_empty_photo)
                    .placeholder(R.drawable.ic_empty_photo)
                    .error(R.drawable.ic_empty_photo)
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .override(100, 100)
                    .into(ivQR);
        }

    }


    @Override
    public void showSuccessData(String result) {

    }

    @Override
    public void showErrorData(String error) {

    }

    @Override
    public void showSuccessAvatarData(String resule) {

    }


    /**
     * Only ll_back has a case. A tap on iv_qrcode falls through the switch with no effect.
     */
    @OnClick({R.id.ll_back, R.id.iv_qrcode})
    public void onClick(View view) {
        switch (view.getId()) {

            case R.id.ll_back:
                finish();
                break;

        }
    }
}
