/*
 * Binds a template card, with a thumbnail sized by the model's aspect ratio plus an optional
 * title, entry number, like count and usage count, and routes taps to the template detail screen
 * or to login. The text views are looked up once in the constructor and each is checked for null
 * while binding, so layouts missing some of them can still use this holder. The model is stored as
 * the item view's tag, which onClick reads back to build the detail intent.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.event.TokenEvent;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.old.activity.TemplateDetailActivity;
import com.seltalin.tudao.widget.RatableImageView;

import org.greenrobot.eventbus.EventBus;

public class TemplateRecyclerViewHolder extends BaseRecyclerViewHolder {

    private RatableImageView ivIcon;

    private TextView tvName;
    private TextView tvNum;
    private TextView tvUsageCount;


    private TextView tvPrize;

    public TemplateRecyclerViewHolder(Context context, View itemView) {
        super(context, itemView);
        ivIcon = (RatableImageView) mItemView.findViewById(R.id.iv_item_icon);
        tvName = (TextView) mItemView.findViewById(R.id.tv_item_name);
        tvNum = (TextView) mItemView.findViewById(R.id.tv_item_num);
        tvPrize = (TextView) mItemView.findViewById(R.id.tv_item_prize);
        tvUsageCount = (TextView) mItemView.findViewById(R.id.tv_item_usage_count);
    }

    @Override
    public void setData(SimpleTemplateModel data, boolean isEdit, boolean isSelected) {
        super.setData(data, isEdit, isSelected);
        int height = data.getHeight();
        int width = data.getWidth();
        // The ratio is height over width: 600 by 400 gives 1.5, and a zero width leaves the ratio
        // at 0 and skips the division.
        float ratio = 0;
        if (width != 0) {
            ratio = height * 1.f / width;
        }
        ivIcon.setRatio(ratio);

        Glide.with(mContext).load(data.getThumbnailsUrl()).placeholder(R.drawable.placeholder_nine_lattice).error(R.drawable.placeholder_nine_lattice).dontAnimate().into(ivIcon);
        if (null != tvName) {
            tvName.setText(data.getTitle());
        }
        if (null != tvNum) {
            // Fills the entry_num string resource with the template ID as its format argument.
            tvNum.setText(mContext.getString(R.string.entry_num, data.getTemplateId()));
        }
        if (null != tvPrize) {
            // Concatenating with an empty string turns the count into a String for setText.
            tvPrize.setText("" + data.getLikes());
        }
        if (null != tvUsageCount) {
            tvUsageCount.setText(data.getUsageCount() + "");
        }
        mItemView.setTag(data);
        mItemView.setOnClickListener(this);

    }


    @Override
    public void onClick(View v) {
        if (BaseActivity.isLogined()) {
            Intent intent = new Intent();
            SimpleTemplateModel templateModel = (SimpleTemplateModel) v.getTag();
            intent.putExtra("templateId", templateModel.getTemplateId());
            intent.putExtra("templateType", templateModel.getType());
            intent.putExtra("thumbnailImgUrl", templateModel.getThumbnailsUrl());
            BaseActivity.startFrom(mContext, TemplateDetailActivity.class, intent);
        } else {
            BaseActivity.startFrom(mContext, LoginActivity.class, null);
            // A TokenEvent is posted on the default EventBus after launching login, for its
            // subscribers to handle.
            EventBus.getDefault().post(new TokenEvent());
        }
    }
}
