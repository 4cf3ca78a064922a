/*
 * Binds one row of up to three saved recording thumbnails. In edit mode the user can check or
 * uncheck them; otherwise a tap opens one for production. The constructor caches each child slot
 * of a LinearLayout with its image and check views. setData hides every slot, reveals one per
 * record, loads thumbnails and wires clicks. An edit-mode click toggles the record in a checked
 * list owned by the caller and then notifies itemIsCheckedInterface. A normal click starts
 * NewProduceActivity with the record's details.
 */
package com.seltalin.tudao.ui.old.viewholder;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.ResultRecording;
import com.seltalin.tudao.ui.old.activity.BaseActivity;
import com.seltalin.tudao.ui.old.activity.NewProduceActivity;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.widget.SelectableRoundedImageView;

import java.util.List;

public class MapRecordingViewHolder extends BaseViewHolder {
    private View[] vParentLayout;
    private SelectableRoundedImageView[] ivMapRecordingDisplay;
    private ImageView[] ivMapRecordingChecked;
    private ItemIsCheckedInterface itemIsCheckedInterface;

    public interface ItemIsCheckedInterface {
        void onItemChecked();
    }

    public MapRecordingViewHolder(final Context mContext, LinearLayout llParentLayout,
            ItemIsCheckedInterface itemIsCheckedInterface) {
        this.setContext(mContext);
        // Arrays are sized from the actual child count, but only the first three slots get a
        // display image. Any further slot keeps null there.
        int count = llParentLayout.getChildCount();
        this.itemIsCheckedInterface = itemIsCheckedInterface;

        vParentLayout = new View[count];
        ivMapRecordingDisplay = new SelectableRoundedImageView[count];
        ivMapRecordingChecked = new ImageView[count];

        for (int i = 0; i < count; i++) {
            vParentLayout[i] = llParentLayout.getChildAt(i);

            // Each slot has its own image id (left, center, right). The check-mark id is shared
            // and is looked up inside each child.
            switch (i) {
            case 0:
                ivMapRecordingDisplay[i] = (SelectableRoundedImageView) vParentLayout[i]
                        .findViewById(R.id.iv_map_recording_left);
                break;
            case 1:
                ivMapRecordingDisplay[i] = (SelectableRoundedImageView) vParentLayout[i]
                        .findViewById(R.id.iv_map_recording_center);
                break;
            case 2:
                ivMapRecordingDisplay[i] = (SelectableRoundedImageView) vParentLayout[i]
                        .findViewById(R.id.iv_map_recording_right);
                break;
            default:
                break;
            }
            ivMapRecordingChecked[i] = (ImageView) vParentLayout[i]
                    .findViewById(R.id.iv_map_recording_checked);
        }
    }

    /**
     * The generic form binds nothing; callers use the list overload below.
     */
    @Override
    public void setData(Object obj) {
    }

    public void setData(List<ResultRecording> data,
            final List<ResultRecording> mapRecordingCheckedData,
            final boolean isEditState) {

        /* 先全部隐藏 */
        for (int i = 0; i < 3; i++) {
            // The reset loop touches exactly three slots, so the layout needs at least three
            // children. INVISIBLE keeps empty slots taking space, so a short last row keeps its
            // column positions.
            vParentLayout[i].setVisibility(View.INVISIBLE);
            ivMapRecordingChecked[i].setVisibility(View.GONE);
        }
        /* 开始显示 */
        for (int i = 0; i < data.size(); i++) {
            final ResultRecording singleModel = data.get(i);
            // position is copied into a final local so each click listener captures its own slot
            // index. data must not hold more entries than there are slots. For example, two
            // records show slots 0 and 1 and leave slot 2 invisible.
            final int position = i;
            vParentLayout[i].setVisibility(View.VISIBLE);
            // The image path is built by FileUtil from the record's thumbnail URL. One drawable
            // covers both loading and failure, and dontAnimate turns off Glide's transition when
            // rows are rebound.
            Glide.with(context)
                    .load(FileUtil.getThumbnailPicPath(singleModel.getThumbnailImgUrl()))
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice).dontAnimate()
                    .into(ivMapRecordingDisplay[position]);
            // The check mark shows only in edit mode, but its selected state is synced from the
            // model in every mode.
            ivMapRecordingChecked[position]
                    .setVisibility(isEditState ? View.VISIBLE : View.GONE);
            ivMapRecordingChecked[position].setSelected(singleModel.isSelected());
            vParentLayout[i].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {

                    if (isEditState) {// 编辑模式
                        boolean isSelected;

                        // Membership in the shared list decides the toggle, not the model's flag.
                        // contains and remove match records by ResultRecording equality.
                        if (mapRecordingCheckedData.contains(singleModel)) {
                            mapRecordingCheckedData.remove(singleModel);
                            isSelected = false;
                        } else {
                            mapRecordingCheckedData.add(singleModel);
                            isSelected = true;
                        }
                        // The model flag and the check view are changed together, so a later
                        // rebind draws the same state.
                        singleModel.setSelected(isSelected);
                        ivMapRecordingChecked[position].setSelected(isSelected);

                        // 通知界面选中状态已变化
                        if (itemIsCheckedInterface != null) {
                            // Called after every toggle so the caller can react to the changed
                            // checked list.
                            itemIsCheckedInterface.onItemChecked();
                        }
                    } else {// 非编辑模式
                        // 跳转到制图界面
                        Intent intent = new Intent();
                        // The record's lattice type, identify string and thumbnail URL go to the
                        // new screen as Intent extras under these string keys.
                        intent.putExtra("latticeType", singleModel.getLatticeType());
                        intent.putExtra("resDirName", singleModel.getIdentifyStr());
                        intent.putExtra("thumbnailImgUrl",
                                singleModel.getThumbnailImgUrl());
                        BaseActivity.startFrom(context, NewProduceActivity.class, intent);
                    }
                }
            });
        }
    }
}
