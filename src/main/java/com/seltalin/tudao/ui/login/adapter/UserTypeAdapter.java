/*
 * Renders each TemplateTypeModel in a list as a selectable tag. The tv_name view shows the type
 * name. When the item's select flag is set, it gets a blue-bordered background and blue text;
 * otherwise it gets a gray border and the secondary text color.
 */
package com.seltalin.tudao.ui.login.adapter;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.TemplateTypeModel;

public class UserTypeAdapter extends BaseQuickAdapter<TemplateTypeModel, BaseViewHolder> {

    public UserTypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateTypeModel item) {

        helper.setText(R.id.tv_name, item.getTypeName());
        helper.setBackgroundRes(R.id.tv_name, item.isSelect() ? R.drawable.shape_white_radius_with_blue_broder :
                R.drawable.shape_white_radius_with_gray_broder);
        helper.setTextColor(R.id.tv_name, ContextCompat.getColor(mContext, item.isSelect() ? R.color.color_blue : R.color.color_text_02));

    }
}
