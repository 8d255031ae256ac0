/*
 * Lists a scene's tasks in a dialog, one row per task. Each row shows the entity name as its title
 * and a description built from the task's action display map. Its icon comes from the device in
 * the home data, or from the task's product picture when that lookup fails.
 */
package com.solratec.smart.ui.adapter;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.utils.GlideEngine;
import com.tuya.smart.home.sdk.TuyaHomeSdk;
import com.tuya.smart.home.sdk.api.ITuyaHomeDataManager;
import com.tuya.smart.home.sdk.bean.scene.SceneTask;

import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

public class DialogRecyclerViewAdapter extends BaseQuickAdapter<SceneTask, BaseViewHolder> {

    private ITuyaHomeDataManager dataInstance;
    private GlideEngine glideEngine;

    public DialogRecyclerViewAdapter(int layoutResId, @Nullable List<SceneTask> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(@NonNull BaseViewHolder baseViewHolder, SceneTask bean) {
        baseViewHolder.setText(R.id.tv_name, bean.getEntityName());//设备名称

        // 有动作描述时显示设备状态,否则显示设备名称
        Map<String, ? extends List> actionDisplayNews = bean.getActionDisplayNew();
        if (actionDisplayNews != null) {
            Set<String> keys = actionDisplayNews.keySet();
            Iterator<String> iterator = keys.iterator();
            // Each key overwrites tv_des with its values joined by ', ', so the row shows the
            // values of the last key iterated; values [On, 50%] show 'On, 50%'. An empty map
            // leaves tv_des unchanged.
            while (iterator.hasNext()) {
                String key = iterator.next();
                List values = actionDisplayNews.get(key);
                baseViewHolder.setText(R.id.tv_des, (CharSequence) values.stream()
                        .map(value -> value.toString())
                        .collect(Collectors.joining(", ")));
            }
        } else {
            baseViewHolder.setText(R.id.tv_des, bean.getEntityName());
        }


        glideEngine = GlideEngine.createGlideEngine();
        ImageView ivImage = baseViewHolder.getView(R.id.iv_image);
        dataInstance = TuyaHomeSdk.getDataInstance();
        String iconUrl = "";
        // Any exception from the device lookup or its icon URL, such as no device bean coming back
        // for the entity id, switches to the product picture.
        try {
            iconUrl = dataInstance.getDeviceBean(bean.getEntityId()).getIconUrl();
        } catch (Exception e) {
            iconUrl = bean.getProductPic();
        }
        glideEngine.loadImage(getContext(), iconUrl, ivImage);

        baseViewHolder.findView(R.id.ll).setVisibility(View.VISIBLE);
    }

}
