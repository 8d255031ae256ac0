/*
 * Settings screen that shows the installed version, opens the QR code screen and checks for an app
 * update. The check gives XUpdate a fixed URL and the inner parser; XUpdate fetches the JSON and
 * asks the parser to turn it into an UpdateEntity. The AccontActivityContract view callbacks have
 * empty bodies here, so the screen acts only on its own clicks.
 */
package com.solratec.smart.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hzbf.msrlib.utils.GsonUtil;
import com.solratec.smart.R;
import com.solratec.smart.base.BaseActivity;
import com.solratec.smart.bean.UpdateAPKBean;
import com.solratec.smart.bean.UpdateApkBean2;
import com.solratec.smart.contract.AccontActivityContract;
import com.solratec.smart.presenter.activity.AccontActivityPresenter;
import com.solratec.smart.utils.CommontUtil;
import com.solratec.smart.utils.SMSUtil;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.listener.IUpdateParseCallback;
import com.xuexiang.xupdate.proxy.IUpdateParser;
import com.xuexiang.xupdate.utils.UpdateUtils;

public class AboutUsActivity extends BaseActivity<AccontActivityPresenter> implements AccontActivityContract.View {
    @BindView(R.id.ll_check_version)
    LinearLayout llCheckVersion;
    @BindView(R.id.tv_version)
    TextView tvVersion;
    /**
     * back
     */
    @BindView(R.id.ll_back)
    LinearLayout llBack;
    @BindView(R.id.tv_base_title)
    TextView tvBaseTitle;
    /**
     * base_right
     */
    @BindView(R.id.tv_base_right)
    TextView tvBaseRight;
    /**
     * base_right_iv
     */
    @BindView(R.id.tv_base_right_iv)
    ImageView tvBaseRightIv;
    /**
     * tops
     */
    @BindView(R.id.tops)
    RelativeLayout tops;

    @BindView(R.id.ll_QRCode)
    LinearLayout llQRcode;

    @Override
    public int getLayout() {
        return R.layout.activity_about;
    }

    @Override
    public void initEventAndData() {
        tvBaseTitle.setText("设置");
        // The version label is "V" followed by SMSUtil.getVersion, for example "V1.2.0".
        tvVersion.setText(("V" + SMSUtil.getVersion(this)));
    }

    @Override
    public void initInject() {
        getActivityComponent().inject(this);
    }


    @Override
    public void showSuccessData(String data) {

    }

    @Override
    public void showErrorData(String data) {

    }

    @Override
    public void showSuccessAvatarData(String data) {

    }

    /**
     * One handler serves the three clickable rows, and the view id picks the action.
     */
    @OnClick({R.id.ll_back, R.id.ll_QRCode, R.id.ll_check_version})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_back:
                finish();
                break;
            case R.id.ll_QRCode:
                CommontUtil.voidDoubleClick(llQRcode);
                startActivity(new Intent(AboutUsActivity.this, QRCodeActivity.class));
                break;
            case R.id.ll_check_version:
                CommontUtil.voidDoubleClick(llCheckVersion);
                updateAPK();
                break;
            default:
                break;
        }
    }

    private void updateAPK() {
        // Builds a one-off XUpdate request styled with the app's base colour, white button text, a
        // top image and a dialog 75% of the screen wide; update() starts the fetch and the parse.
        XUpdate.newBuild(this)
                .updateUrl("https://update.example/api/SystemConfig/app_down_up")
                .updateParser(new CustomUpdateParser())
                .promptThemeColor(getResources().getColor(R.color.baseColor))
                .promptButtonTextColor(Color.WHITE)
                .promptTopResId(R.mipmap.bg_update_top)
                .promptWidthRatio(0.75F)
                .update();

    }

    /**
     * Turns the update server's raw JSON into XUpdate's UpdateEntity, or null when the reply can't
     * be used.
     */
    public class CustomUpdateParser implements IUpdateParser {

        @Override
        public UpdateEntity parseJson(String json) throws Exception {
            // Synchronous path: the entity is returned straight to XUpdate.
            return getParseResult(json);  // 同步请求
        }

        @Override
        public void parseJson(String json, IUpdateParseCallback callback) throws Exception {
            // Callback path: it delivers the same result that getParseResult builds.
            callback.onParseResult(getParseResult(json)); // 异步请求，在onParseResult里面解析
        }

        @Override
        public boolean isAsyncParser() {
            // Returning false makes XUpdate use the synchronous parseJson(String), so the callback
            // overload is not used in this setup.
            return false;
        }

        private UpdateEntity getParseResult(String json) {

            // Logs the raw reply before parsing, under the "devuser" tag.
            Log.e("devuser", "getParseResult: " + json);
            UpdateAPKBean updateAPKBean = GsonUtil.GsonToBean(json, UpdateAPKBean.class);
            // A reply that Gson can't map gives a null bean, and like any status other than 200 it
            // makes the method return null.
            if (updateAPKBean != null && updateAPKBean.getStatus() == 200) {
                UpdateAPKBean.DataBean dataBean = updateAPKBean.getData();
                int vCode = UpdateUtils.getVersionCode(AboutUsActivity.this);
                // An empty version code or an empty download URL also leads to the null return
                // below.
                String version_code = dataBean.getAn_v_code();
                // 若网络请求到的最新的versionCode 大于 当前app的 versionCode，才更新
                if (!(TextUtils.isEmpty(version_code) || TextUtils.isEmpty(dataBean.getAn_app_url()))) {


                    // Example: a remote code of "15" against an installed 14 gives hasUpdate true.
                    // update_status "2" marks the update forced and not ignorable, and any other
                    // status makes it ignorable. A non-numeric code such as "1.5" makes parseInt
                    // throw NumberFormatException out of the parser. The size is fixed at 44 *
                    // 1024 = 45056 and not read from the reply.
                    return new UpdateEntity()
                            .setHasUpdate((Integer.parseInt(version_code) > vCode))
                            .setIsIgnorable(!dataBean.getUpdate_status().equals("2"))
                            .setForce(dataBean.getUpdate_status().equals("2"))
                            .setVersionCode(Integer.parseInt(version_code))
                            .setVersionName(dataBean.getAn_v_name())
                            .setUpdateContent(dataBean.getAn_mod_cont())
                            .setDownloadUrl(dataBean.getAn_app_url())
                            .setSize(44 * 1024);
                }
            }
            return null;
        }
    }

    @Override
    public void showSuccessAPKUpdate(UpdateApkBean2 data) {

    }
}
