/*
 * Shows MessageModel entries in a ListView through an item_message row, reusing recycled rows
 * through a private ViewHolder stored in the view's tag. Each bind shows or hides a tick mark
 * according to the adapter's editing flag, picks the checked or unchecked tick from the item's
 * selected state, loads the icon with Glide and shows a red dot for unread messages. setEditing
 * only stores the flag; rows reflect it the next time they are bound.
 */
package com.seltalin.tudao.ui.old.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.MessageModel;
import com.seltalin.tudao.widget.SelectableRoundedImageView;

import java.util.List;

/**
 * 消息中心适配器
 *
 */
public class MessageCenterAdapter extends BaseAdapter {

    private Context context;
    private List<MessageModel> data;
    private LayoutInflater inflater;
    /**
     * Read by ViewHolder.setData on every bind; default false hides the tick.
     */
    private boolean isEditing;

    public MessageCenterAdapter(Context context, List<MessageModel> data) {
        this.context = context;
        this.data = data;
        this.inflater = LayoutInflater.from(context);
    }

    public boolean isEditing() {
        return isEditing;
    }

    public void setEditing(boolean editing) {
        isEditing = editing;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int i) {
        return data.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    /**
     * A recycled view already has its ViewHolder in the tag, so findViewById runs once per
     * inflated row only.
     */
    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (view == null) {
            view = inflater.inflate(R.layout.item_message, null);
            viewHolder = new ViewHolder(view);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        viewHolder.setData(data.get(i));
        return view;
    }

    /**
     * Non-static so setData can read the adapter's context and isEditing.
     */
    private class ViewHolder {
        SelectableRoundedImageView iv;
        View redPoint;
        TextView tvName;
        TextView tvSubtitle;
        TextView tvDate;
        ImageView ivTick;

        ViewHolder(View view) {
            this.iv = (SelectableRoundedImageView) view.findViewById(R.id.iv_item_icon);
            this.redPoint = view.findViewById(R.id.iv_item_red_point);
            this.tvName = (TextView) view.findViewById(R.id.tv_item_name);
            this.tvSubtitle = (TextView) view.findViewById(R.id.tv_item_subtitle);
            this.tvDate = (TextView) view.findViewById(R.id.iv_item_date);
            this.ivTick = (ImageView) view.findViewById(R.id.iv_item_tick);
        }

        void setData(MessageModel item) {
            // Visibility and image are both set on every bind, so a recycled row never keeps the
            // previous message's tick state.
            ivTick.setVisibility(isEditing ? View.VISIBLE : View.GONE);
            ivTick.setImageResource(item.isSelected() ? R.drawable.tick_checked : R.drawable.tick_unchecked);
            // The same placeholder shows while loading and on failure; dontAnimate makes the image
            // appear without Glide's transition.
            Glide.with(context)
                    .load(item.getImageUrl())
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice)
                    .dontAnimate()
                    .into(iv);
            // The red dot shows only for messages not yet read.
            redPoint.setVisibility(item.isReaded() ? View.GONE : View.VISIBLE);
            tvName.setText(item.getTitle());
            tvSubtitle.setText(item.getMessage());
            // Concatenating with an empty string turns the creation time into text whatever its
            // type.
            tvDate.setText(item.getCreateTime() + "");
        }
    }


}
