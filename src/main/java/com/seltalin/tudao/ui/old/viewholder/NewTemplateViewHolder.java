/*
 * Shows a row of template cards, each with thumbnail, title, number, likes and usage count, plus
 * an optional spacer above the row. The outer holder finds the row container and builds one inner
 * ItemViewHolder per child. setData hands each non-null array element to its card and hides the
 * rest. Tapping a card opens the template detail screen for a logged-in user and the login screen
 * otherwise.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.event.TokenEvent;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.old.activity.TemplateDetailActivity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

@Deprecated
public class NewTemplateViewHolder extends BaseViewHolder {
    private View viewSpace;
    private final List<ItemViewHolder> vhList = new ArrayList<ItemViewHolder>();

    public NewTemplateViewHolder(final Context context,
                                 LinearLayout llParentLayout) {
        this.setContext(context);

        viewSpace = llParentLayout.findViewById(R.id.view_space);
        // Cards are the children of the item_layout_row container, not of llParentLayout itself.
        LinearLayout llLayout = (LinearLayout) llParentLayout.findViewById(R.id.item_layout_row);
        int count = llLayout.getChildCount();

        vhList.clear();
        for (int i = 0; i < count; i++) {
            vhList.add(new ItemViewHolder(llLayout.getChildAt(i)));
        }
    }

    /**
     * The array may be shorter than the card count or hold nulls, and those cards are hidden with
     * GONE. For example, data of length one in a three-card row shows only the first card.
     */
    public void setData(SimpleTemplateModel[] data, boolean showSpaceTop) {
        if (viewSpace != null) {
            viewSpace.setVisibility(showSpaceTop ? View.VISIBLE : View.GONE);
        }
        for (int i = 0; i < vhList.size(); i++) {
            ItemViewHolder itemViewHolder = vhList.get(i);
            if (i < data.length && data[i] != null) {
                itemViewHolder.setData(data[i]);
                itemViewHolder.setVisible(true);
            } else {
                itemViewHolder.setVisible(false);
            }
        }

    }

    @Override
    public void setData(Object data) {
    }

    /**
     * An inner class so it can reach the outer holder's context. It keeps one card's views and
     * serves as that card's click listener.
     */
    class ItemViewHolder implements View.OnClickListener {
        View itemRootView;
        ImageView ivIcon;
        TextView tvName;
        TextView tvNum;
        TextView tvPrize;
        TextView tvUsageCount;

        ItemViewHolder(View bindView) {
            itemRootView = bindView;
            ivIcon = (ImageView) bindView.findViewById(R.id.iv_item_icon);
            tvName = (TextView) bindView.findViewById(R.id.tv_item_name);
            tvNum = (TextView) bindView.findViewById(R.id.tv_item_num);
            tvPrize = (TextView) bindView.findViewById(R.id.tv_item_prize);
            tvUsageCount = (TextView) bindView.findViewById(R.id.tv_item_usage_count);
        }

        void setVisible(boolean visible) {
            if (null != itemRootView) {
                itemRootView.setVisibility(visible ? View.VISIBLE : View.GONE);
            }
        }

        void setData(final SimpleTemplateModel singleModel) {
            // The model rides on the view tag so onClick reads whichever model this card was last
            // bound to.
            itemRootView.setTag(singleModel);
            Glide.with(context).load(singleModel.getThumbnailsUrl())
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice).dontAnimate()
                    .into(ivIcon);

            // Each text view is filled only when the card layout contains it.
            if (null != tvName) {
                tvName.setText(singleModel.getTitle());
            }
            if (null != tvNum) {
                // The number line is formatted from the entry_num string resource, with the
                // template id as its argument.
                tvNum.setText(context.getString(R.string.entry_num, singleModel.getTemplateId()));
            }
            if (null != tvPrize) {
                // Concatenating with an empty string turns the count into text. An int passed
                // straight to setText would be taken as a string resource id.
                tvPrize.setText("" + singleModel.getLikes());
            }
            if (null != tvUsageCount) {
                tvUsageCount.setText("" + singleModel.getUsageCount());
            }

            itemRootView.setOnClickListener(this);
        }

        @Override
        public void onClick(View v) {
            // Login is checked when the card is tapped, not when it is bound.
            if (BaseActivity.isLogined()) {
                // 跳转到模板详情界面
                Intent intent = new Intent();
                SimpleTemplateModel tag = (SimpleTemplateModel) v.getTag();
                intent.putExtra("templateId", tag.getTemplateId());
                // Unlike MyTemplateViewHolder, the template type here comes from the model.
                intent.putExtra("templateType", tag.getType());
                intent.putExtra("thumbnailImgUrl", tag.getThumbnailsUrl());
                BaseActivity.startFrom(context, TemplateDetailActivity.class, intent);
            } else {
                // Without a login, the login screen opens with no extras and a TokenEvent is
                // posted on the default EventBus for its subscribers.
                BaseActivity.startFrom(context, LoginActivity.class, null);

                EventBus.getDefault().post(new TokenEvent());
            }
        }
    }
}
