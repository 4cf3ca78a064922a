/*
 * Binds a row of work thumbnails, one column per child of a LinearLayout, and reports taps to a
 * SingleWorksInterface. setData stores each model as its column's view tag. The shared onClick
 * reads that tag back to pass the index, template id and thumbnail URL to the callback. onClick
 * therefore relies on setData having tagged the clicked column.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.widget.SelectableRoundedImageView;

public class MyWorksViewHolder extends BaseViewHolder implements android.view.View.OnClickListener {
    public interface SingleWorksInterface {
        void onSingleItemClicked(int order, String templateId,
                String templatePath);
    }

    private View[] columnRootView;
    private SelectableRoundedImageView[] ivIcon;
    private ImageView[] ivTag;
    private SingleWorksInterface myWorksInterface;

    public MyWorksViewHolder(final Context mContext, LinearLayout ll,
            SingleWorksInterface myWorksInterface) {
        this.setContext(mContext);

        this.myWorksInterface = myWorksInterface;

        // Unlike the three-slot holders, the number of columns follows the layout's children.
        int childCount = ll.getChildCount();
        columnRootView = new View[childCount];
        ivIcon = new SelectableRoundedImageView[childCount];
        ivTag = new ImageView[childCount];
        for (int i = 0; i < childCount; i++) {
            columnRootView[i] = ll.getChildAt(i);
            ivIcon[i] = (SelectableRoundedImageView) columnRootView[i]
                    .findViewById(R.id.iv_item_icon);
            ivTag[i] = (ImageView) columnRootView[i].findViewById(R.id.iv_item_tag);
        }
    }

    @Override
    public void setData(Object obj) {
    }

    public void setData(SimpleTemplateModel[] data, boolean isEditState) {
        for (int i = 0; i < columnRootView.length; i++) {
            // Columns past the end of the array, or with a null entry, are collapsed with GONE.
            // For example, a two-item array in a three-column row hides the third column.
            if (i < data.length && data[i] != null) {
                SimpleTemplateModel singleModel = data[i];
                columnRootView[i].setTag(singleModel);
                Glide.with(context)
                        .load(singleModel.getThumbnailsUrl())
                        .placeholder(R.drawable.placeholder_nine_lattice)
                        .error(R.drawable.placeholder_nine_lattice).dontAnimate()
                        .into(ivIcon[i]);
                // Visibility follows edit mode, while the drawable below switches between the
                // checked and unchecked radio images by the model's selected flag.
                ivTag[i].setVisibility(isEditState ? View.VISIBLE : View.GONE);

                ivTag[i].setImageResource(singleModel.isSelected() ?
                        R.drawable.map_recording_radio_checked : R.drawable.map_recording_radio_unchecked);
                // This one holder listens for every column; the view tag tells the columns apart.
                columnRootView[i].setOnClickListener(this);

                columnRootView[i].setVisibility(View.VISIBLE);

            } else {
                columnRootView[i].setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Without a callback a tap is ignored.
        if (myWorksInterface != null) {
            SimpleTemplateModel tag = (SimpleTemplateModel) v.getTag();
            // The model's index is sent as the order argument.
            myWorksInterface.onSingleItemClicked(tag.getIndex(), tag.getTemplateId(), tag.getThumbnailsUrl());
        }
    }
}
