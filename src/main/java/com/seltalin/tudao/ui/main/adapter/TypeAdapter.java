/*
 * Binds each TemplateTypeModel to a cell that shows its type name and its icon, which Glide loads
 * into a RoundedImageView.
 */
package com.seltalin.tudao.ui.main.adapter;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.TuDaoApplication;
import com.seltalin.tudao.model.TemplateTypeModel;
import com.makeramen.roundedimageview.RoundedImageView;

public class TypeAdapter extends BaseQuickAdapter<TemplateTypeModel, BaseViewHolder> {

    public TypeAdapter(int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, TemplateTypeModel item) {
        helper.setText(R.id.tv_name, item.getTypeName());
        RoundedImageView view = helper.getView(R.id.riv_image);
        // Glide is tied to the application context rather than the adapter's context, and no
        // placeholder or error drawable is set here.
        Glide.with(TuDaoApplication.getContext()).load(item.getIconImage()).into(view);
    }
}
