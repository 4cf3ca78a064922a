/*
 * Shows one template thumbnail in a recycler item and, on tap, opens that template's detail
 * screen, or the login screen when no user is logged in. setData runs the base binding, loads the
 * thumbnail with Glide into the rounded image and stores the model as the item view's tag; onClick
 * reads that tag back to fill the intent extras.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.event.TokenEvent;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.old.activity.TemplateDetailActivity;
import com.seltalin.tudao.widget.SelectableRoundedImageView;

import org.greenrobot.eventbus.EventBus;

public class ProduceViewHolder extends BaseRecyclerViewHolder {
    private SelectableRoundedImageView iv = (SelectableRoundedImageView) mItemView.findViewById(R.id.iv_item_icon);

    public ProduceViewHolder(Context context, View itemView) {
        super(context, itemView);
    }

    @Override
    public void setData(SimpleTemplateModel model, boolean isEdit, boolean isSelected) {
        super.setData(model, isEdit, isSelected);
        Glide.with(mContext).load(model.getThumbnailsUrl()).placeholder(R.drawable.placeholder_nine_lattice).error(R.drawable.placeholder_nine_lattice).dontAnimate().into(iv);
        mItemView.setTag(model);
        mItemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The template ID, type and thumbnail URL sent as extras all come from the model that
        // setData stored as the tag.
        if (BaseActivity.isLogined()) {
            Intent intent = new Intent();
            SimpleTemplateModel templateModel = (SimpleTemplateModel) v.getTag();
            intent.putExtra("templateId", templateModel.getTemplateId());
            intent.putExtra("templateType", templateModel.getType());
            intent.putExtra("thumbnailImgUrl", templateModel.getThumbnailsUrl());
            BaseActivity.startFrom(mContext, TemplateDetailActivity.class, intent);
        } else {
            BaseActivity.startFrom(mContext, LoginActivity.class, null);
            // Besides opening login, a TokenEvent is posted on the default EventBus for its
            // subscribers to react to the missing login.
            EventBus.getDefault().post(new TokenEvent());
        }
    }
}
