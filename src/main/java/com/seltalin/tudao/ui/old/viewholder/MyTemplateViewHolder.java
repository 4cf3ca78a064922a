/*
 * Binds one row of up to three collected template thumbnails. In edit mode a tap moves a template
 * into or out of a checked list owned by the caller. Otherwise a tap opens the template detail
 * screen. The constructor caches per-slot root, image and check views from the LinearLayout's
 * children. setData resets all three slots, fills one per model, and attaches a click listener
 * that captures that model and its slot index. itemIsCheckedInterface hears about every toggle so
 * the caller can react to the new selection.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.old.activity.TemplateDetailActivity;
import com.seltalin.tudao.widget.SelectableRoundedImageView;

import java.util.List;

public class MyTemplateViewHolder extends BaseViewHolder {
    private View[] vParentLayout;
    private SelectableRoundedImageView[] ivMyTemplateDisplay;
    private ImageView[] ivMyTemplateChecked;
    private ItemIsCheckedInterface itemIsCheckedInterface;

    public interface ItemIsCheckedInterface {
        void onItemChecked();
    }

    public MyTemplateViewHolder(final Context mContext, LinearLayout llParentLayout,
            ItemIsCheckedInterface itemIsCheckedInterface) {
        this.setContext(mContext);
        // Arrays follow the child count, but only children 0 to 2 receive a display image view;
        // others keep null.
        int count = llParentLayout.getChildCount();
        this.itemIsCheckedInterface = itemIsCheckedInterface;

        vParentLayout = new View[count];
        ivMyTemplateDisplay = new SelectableRoundedImageView[count];
        ivMyTemplateChecked = new ImageView[count];

        for (int i = 0; i < count; i++) {
            vParentLayout[i] = llParentLayout.getChildAt(i);

            // Left, center and right slots use distinct image ids, while the check view id is the
            // same in every child.
            switch (i) {
            case 0:
                ivMyTemplateDisplay[i] = (SelectableRoundedImageView) vParentLayout[i]
                        .findViewById(R.id.iv_my_template_left);
                break;
            case 1:
                ivMyTemplateDisplay[i] = (SelectableRoundedImageView) vParentLayout[i]
                        .findViewById(R.id.iv_my_template_center);
                break;
            case 2:
                ivMyTemplateDisplay[i] = (SelectableRoundedImageView) vParentLayout[i]
                        .findViewById(R.id.iv_my_template_right);
                break;
            default:
                break;
            }
            ivMyTemplateChecked[i] = (ImageView) vParentLayout[i]
                    .findViewById(R.id.iv_my_template_checked);
        }
    }

    /**
     * Empty on purpose in effect: binding goes through the three-argument overload.
     */
    @Override
    public void setData(Object obj) {
    }

    public void setData(List<SimpleTemplateModel> data,
            final List<SimpleTemplateModel> collectionTemplateCheckedData,
            final boolean isEditState) {

        /* 先全部隐藏 */
        for (int i = 0; i < 3; i++) {
            // Exactly three slots are reset, so the layout must hold at least three children.
            // INVISIBLE rather than GONE keeps the grid spacing when a row is not full.
            vParentLayout[i].setVisibility(View.INVISIBLE);
            ivMyTemplateChecked[i].setVisibility(View.GONE);
        }
        /* 开始显示 */
        for (int i = 0; i < data.size(); i++) {
            final SimpleTemplateModel collectionTemplateModel = data.get(i);
            // A final copy of the index lets the anonymous listener below use this slot. data may
            // hold at most as many models as there are slots. For example, one template leaves the
            // center and right slots invisible.
            final int position = i;
            vParentLayout[i].setVisibility(View.VISIBLE);
            // Loads the template's thumbnail URL directly, with the nine-lattice placeholder for
            // both loading and error, and no animation.
            Glide.with(context)
                    .load(collectionTemplateModel.getThumbnailsUrl())
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice).dontAnimate()
                    .into(ivMyTemplateDisplay[position]);
            // The check icon appears only while editing, but its selected state always mirrors the
            // model.
            ivMyTemplateChecked[position]
                    .setVisibility(isEditState ? View.VISIBLE : View.GONE);
            ivMyTemplateChecked[position].setSelected(collectionTemplateModel.isSelected());
            vParentLayout[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (isEditState) {// 编辑模式
                        boolean isSelected;

                        // The caller's list decides whether this click checks or unchecks.
                        // Matching uses SimpleTemplateModel equality, so an equal but distinct
                        // object counts as present.
                        if (collectionTemplateCheckedData.contains(collectionTemplateModel)) {
                            collectionTemplateCheckedData.remove(collectionTemplateModel);
                            isSelected = false;
                        } else {
                            collectionTemplateCheckedData.add(collectionTemplateModel);
                            isSelected = true;
                        }
                        // Keeping the model flag in step with the list means the next setData
                        // draws the same check state.
                        collectionTemplateModel.setSelected(isSelected);
                        ivMyTemplateChecked[position].setSelected(isSelected);

                        // 通知界面选中状态已变化
                        if (itemIsCheckedInterface != null) {
                            // Lets the owning screen respond once per toggle.
                            itemIsCheckedInterface.onItemChecked();
                        }
                    } else {// 非编辑模式
                        // 跳转到模板详情界面
                        Intent intent = new Intent();
                        intent.putExtra("templateId", collectionTemplateModel.getTemplateId());
                        // templateType is always sent as 0 from this row; NewTemplateViewHolder
                        // instead passes the model's own type.
                        intent.putExtra("templateType", 0);
                        intent.putExtra("thumbnailImgUrl",
                                collectionTemplateModel.getThumbnailsUrl());
                        BaseActivity.startFrom(context, TemplateDetailActivity.class,
                                intent);
                    }
                }
            });
        }
    }
}
