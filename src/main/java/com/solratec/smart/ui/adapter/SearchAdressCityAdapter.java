/*
 * Lists address points for a search, each with its name and memo. A history row tags itself "历史"
 * ("history") and hides the memo; other rows show the memo and carry the recommended tag only when
 * flagged.
 */
package com.solratec.smart.ui.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.solratec.smart.R;
import com.solratec.smart.bean.StationsDetailBean;

import java.util.List;

public class SearchAdressCityAdapter extends BaseQuickAdapter<StationsDetailBean.PointBean, BaseViewHolder> {
    public SearchAdressCityAdapter(int layoutResId, @Nullable List<StationsDetailBean.PointBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder baseViewHolder, StationsDetailBean.PointBean pointBean) {
        // Name and memo are written for every row; the memo view's visibility is decided below.
        baseViewHolder.setText(R.id.tv_address_name, pointBean.getName())
                .setText(R.id.tv_address_detai, pointBean.getMemo());
        TextView tv_address_detai = baseViewHolder.getView(R.id.tv_address_detai);
        TextView tv_recommend = baseViewHolder.getView(R.id.tv_recommend);

        // History takes precedence: a point flagged both history and recommended shows only the
        // history tag.
        if (pointBean.isHistory()) {
            tv_recommend.setVisibility(View.VISIBLE);
            tv_recommend.setText("历史");
            // Both branches set the same blue, so the tag colour never depends on which kind of
            // row the view held before recycling.
            tv_recommend.setTextColor(getContext().getResources().getColor(R.color.colorBlue));
            tv_address_detai.setVisibility(View.GONE);
        } else {
            tv_address_detai.setVisibility(View.VISIBLE);
            tv_recommend.setTextColor(getContext().getResources().getColor(R.color.colorBlue));
            // On a non-history row the tag reads "推荐" ("recommended") and is shown only when
            // isRecommend is true.
            tv_recommend.setText("推荐");
            if (pointBean.isRecommend()) {
                tv_recommend.setVisibility(View.VISIBLE);

            } else {
                tv_recommend.setVisibility(View.GONE);
            }
        }


    }
}
