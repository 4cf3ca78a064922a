/*
 * Binds one background template thumbnail with a selected or unselected marker and forwards taps
 * and long presses to a callback. The constructor registers the holder as both listeners once, and
 * setData only swaps the remembered model, so a recycled holder reports whichever model was bound
 * last. When the callback is null, events are ignored.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;

public class SecondBgPanelViewHolder extends RecyclerView.ViewHolder implements View.OnClickListener, View.OnLongClickListener {

    private ImageView ivIcon;
    private Context context;
    /**
     * Model from the most recent setData; it is null until the first bind, and that null is what
     * the callbacks receive if the item is tapped before binding.
     */
    private SimpleTemplateModel data;
    private SecondBgPanelInterface secondBgPanelInterface;


    // selection marker
    private ImageView ivTag;

    public SecondBgPanelViewHolder(Context context, View itemView, SecondBgPanelInterface secondBgPanelInterface) {
        super(itemView);
        this.context = context;
        this.secondBgPanelInterface = secondBgPanelInterface;
        ivIcon = (ImageView) itemView.findViewById(R.id.iv_item_icon);
        ivTag = (ImageView) itemView.findViewById(R.id.iv_item_tag);

        itemView.setOnClickListener(this);
        itemView.setOnLongClickListener(this);

    }

    public void setData(SimpleTemplateModel model, boolean b) {
        this.data = model;
        Glide.with(context).load(model.getThumbnailsUrl()).placeholder(R.drawable.placeholder_nine_lattice).error(R.drawable.placeholder_nine_lattice).centerCrop().into(ivIcon);
        ivTag.setBackgroundResource(b ? R.drawable.icon_bg_selected : R.drawable.icon_bg_unselected);

    }

    @Override
    public void onClick(View v) {
        if (null != secondBgPanelInterface) {
            secondBgPanelInterface.onSecondBgPanelItemClicked(data);
        }

    }

    @Override
    public boolean onLongClick(View v) {
        if (null != secondBgPanelInterface) {
            secondBgPanelInterface.onSecondBGPanelItemLongClicked(data);
        }
        // Returning true consumes the long press, so it is not also delivered as a click.
        return true;
    }


    public interface SecondBgPanelInterface {

        void onSecondBgPanelItemClicked(SimpleTemplateModel data);

        void onSecondBGPanelItemLongClicked(SimpleTemplateModel model);
    }
}
