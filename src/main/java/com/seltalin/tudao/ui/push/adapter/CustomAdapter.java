/*
 * Backs a grid of pending images and videos that ends in one add button, and keeps a numbered
 * multi-selection over the media rows. Row type 1 is the add button, 2 is an image and 3 is a
 * video. initLocalUseHistoryData rebuilds rows from stored push records and puts the add row last.
 * addDataToAdapter stores new media and inserts each new row just before that last row. Tapping a
 * badge checks or unchecks a row and keeps mCount, each row's number, mSelecteds and the
 * listener's linked list in step. A long press selects or clears every media row, and resetNotify
 * drops all selection state.
 */
package com.seltalin.tudao.ui.push.adapter;

import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.CustomModel;
import com.seltalin.tudao.realm.CustomPushImageRealm;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import io.realm.RealmList;

import java.util.LinkedList;
import java.util.List;

public class CustomAdapter extends BaseMultiItemQuickAdapter<CustomModel, BaseViewHolder> {

    /**
     * Receives the add-row, selection, delete and row-tap events; the click lambdas read this
     * field when tapped, so a listener set later also reaches rows that are already bound.
     */
    private OnToGalleryClickListener mOnToGalleryClickListener;
    /**
     * Number of rows checked by badge taps, which is also the number the next checked row gets:
     * with two rows checked, the next tap shows 3.
     */
    private int mCount = 0;//计数
    /**
     * A tap is refused only when mCount is already above 19, so mCount 19 still goes to 20 and the
     * 21st check is refused.
     */
    private int mMaxChecked = 19;//图片张数

    /**
     * false means the next long press selects every media row; true means it clears them.
     */
    private boolean isOther = false;
    /**
     * Checked rows in the order they were selected; getSelectedList hands out this same list.
     */
    private LinkedList<CustomModel> mSelecteds = new LinkedList<>();

    /**
     * The numbers passed here are the item types CustomModel reports, and each one picks the
     * layout for its row.
     */
    public CustomAdapter(List<CustomModel> data, OnToGalleryClickListener onToGalleryClickListener) {
        super(data);
        addItemType(1, R.layout.layout_push_add_item);
        addItemType(2, R.layout.layout_push_item);
        addItemType(3, R.layout.layout_push_video_item);
        mOnToGalleryClickListener = onToGalleryClickListener;
    }

    @Override
    protected void convert(BaseViewHolder helper, final CustomModel item) {
        switch (helper.getItemViewType()) {
            case 1:
                helper.getView(R.id.ly_main).setOnClickListener(view -> {
                    // mData includes the add row, so the picker opens while there are at most 50
                    // rows (for example 49 media plus the add row) and shows a toast at 51.
                    if (mData.size() <= 50) {
                        mOnToGalleryClickListener.toGalleryClickListener();
                    } else {
                        ToastUtils.toastShort("一次最多50个");
                    }
                });
                break;
            case 2:
            case 3:
                // Images and videos share the badge and click binding; showItemView branches on
                // the type only to load the picture or the player.
                showItemView(helper, item);
        }
    }

    private void showItemView(BaseViewHolder helper, CustomModel item) {
        //show number checked
        if (item.isChecked()) {
            // A checked row shows its number on a green oval; a number of 0 leaves the oval blank.
            helper.setText(R.id.tv_cont, item.getCont() == 0 ? "" : item.getCont() + "");
            helper.setBackgroundRes(R.id.tv_cont, R.drawable.shape_green_oval);
        } else {
            helper.setText(R.id.tv_cont, "");
            // An unchecked row shows the radio icon and no text.
            helper.setBackgroundRes(R.id.tv_cont, R.mipmap.icon_radio_checked);
        }

        //load image
        if (helper.getItemViewType() == 2) {
            RoundedImageView view = helper.getView(R.id.riv_image);
            // The same drawable serves as placeholder and error image, and dontAnimate makes
            // recycled cells swap pictures without a fade.
            Glide.with(mContext)
                    .load(item.getPath())
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice)
                    .dontAnimate()
                    .into(view);
        } else {
            JzvdStd view = helper.getView(R.id.videoplayer);
            view.dismissProgressDialog();
            // This is a static field of the player library, so setting it affects every Jzvd
            // player in the process, not just this cell.
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
            // The player gets the path with an empty title, and Glide then fills the player's own
            // thumbnail view from that same path.
            view.setUp(item.getPath(), "", 0);
            Glide.with(mContext)
                    .load(item.getPath())
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice)
                    .dontAnimate()
                    .into(view.thumbImageView);
        }

        //set on item click listener
        helper.getView(R.id.tv_cont).setOnClickListener(view -> {
            if (item.isChecked()) {
                //已经选中状态
                mCount--;
                // This must run before setCont(0), because cancelCountNotify reads this item's old
                // number to decide which other rows move down.
                cancelCountNotify(item);
                item.setCont(0);
                item.setChecked(false);

                mOnToGalleryClickListener.removeLinked(item);
                mSelecteds.remove(item);
                // A full refresh is needed because the numbers on other rows may have changed.
                this.notifyDataSetChanged();
            } else {
                //没有选中
                if (mCount > mMaxChecked) {
                    ToastUtils.toastShort(mContext.getString(R.string.max_photo));
                } else {
                    // mCount is incremented first so the first checked row gets number 1; only
                    // this row's badge changes, so notifyItemChanged is enough.
                    mCount++;
                    item.setChecked(true);
                    item.setCont(mCount);

                    mOnToGalleryClickListener.addLinked(item);
                    mSelecteds.add(item);
                    this.notifyItemChanged(helper.getLayoutPosition()); //刷新
                }
            }
        });

        helper.getView(R.id.iv_cancel).setOnClickListener(view -> {
            //计数
            if (item.isChecked() && mCount != 0) {
                // Only a checked row frees a number, and the mCount != 0 test keeps the count from
                // going negative; the remaining rows are renumbered the same way as an uncheck.
                mCount--;
                cancelCountNotify(item);
            }
            notifyDataSetChanged();
            // getLayoutPosition is read at click time, so the row removed is where this holder
            // sits now, not where it was first bound.
            remove(helper.getLayoutPosition());
            // One row left after the removal means only the add row remains, so the saved
            // fragmentType preference is set to null.
            if (mData.size() == 1) PreferenceUtil.saveString("fragmentType", null);
            if (item.isChecked()) mSelecteds.remove(item);
            // The listener hears about the delete only after the adapter's list and selection have
            // been updated.
            mOnToGalleryClickListener.deleteImage(item);
        });

        helper.getView(R.id.ly_main).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A plain tap on the row passes its model to the listener, if one is set.
                if (mOnToGalleryClickListener != null)
                    mOnToGalleryClickListener.onClick(item);
            }
        });

        //长按全选
        helper.getView(R.id.ly_main).setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                List<CustomModel> data = getData();
                // isOther toggles between select-all and clear-all. Select-all appends newly
                // checked items after the existing ones and numbers them by mSelecteds.size(), so
                // items already checked keep their numbers. It sets mCount to the checked count and
                // leaves the listener's addLinked untouched. Clear-all resets mCount to 0.
                if (!isOther) {
                    ToastUtils.toastLong("全选");
                    for (CustomModel model : data) {
                        // The add row is skipped so it is never checked or numbered.
                        if (model.getItemType() == 1) continue;
                        if (!model.isChecked()) {
                            mSelecteds.add(model);
                            model.setChecked(true);
                            model.setCont(mSelecteds.size());
                        }
                    }
                    mCount = mSelecteds.size();
                    isOther = true;
                    notifyDataSetChanged();
                } else {
                    ToastUtils.toastLong("取消全选");
                    mCount = 0;
                    isOther = false;
                    mSelecteds.clear();
                    // Clearing unchecks rows checked by tapping as well as by select-all, and it
                    // does not call removeLinked for any of them.
                    for (CustomModel model : data) {
                        if (model.isChecked()) {
                            model.setChecked(false);
                            model.setCont(0);
                        }
                    }
                    notifyDataSetChanged();
                }
                // Returning true consumes the long press, so no click fires after it.
                return true;
            }
        });
    }

    public void initLocalUseHistoryData() {
        // Each stored record becomes one row, and FileUtil.isVideo on the path's URI decides
        // between the video type and the image type.
        List<CustomPushImageRealm> allPushImage = CustomRealmUtils.getInstance().qurePushImage();
        for (CustomPushImageRealm imageRealm : allPushImage) {
            CustomModel model;
            if (FileUtil.isVideo(FileUtil.getUriFromPath(imageRealm.getPath())))
                model = new CustomModel(3);//视频
            else model = new CustomModel(2);//图片
            model.setPath(imageRealm.getPath());
            model.setScreenType(imageRealm.getScreenType());
            model.setUrls(imageRealm.getUrls());
            mData.add(model);

            LogUtil.e("initLocalUseHistoryData", mData.toString());
        }
        // The add row is appended last; addDataToAdapter depends on this because it inserts new
        // rows at mData.size() - 1.
        CustomModel model = new CustomModel(1);
        mData.add(model);
        notifyDataSetChanged();
    }

    /**
     * Callbacks the host supplies: the add row opens the gallery, badge taps add or remove linked
     * items, the cancel icon reports a delete, and a row tap passes its model.
     */
    public interface OnToGalleryClickListener {
        void toGalleryClickListener();

        void addLinked(CustomModel item);

        void removeLinked(CustomModel item);

        void deleteImage(CustomModel item);

        void onClick(CustomModel item);
    }

    /**
     * Renumbers the checked rows after item is unchecked. Example: with numbers 1, 2, 3,
     * unchecking 2 turns 3 into 2. Unchecking 1 lowers every checked row by one, item included, so
     * 1, 2, 3 become 0, 1, 2, and the caller then sets item to 0.
     */
    private void cancelCountNotify(CustomModel item) {
        for (CustomModel model : mData) {
            if (model.isChecked()) {
                if (item.getCont() == 1) {
                    model.setCont(model.getCont() - 1);
                } else {
                    if (item.getCont() < model.getCont())
                        model.setCont(model.getCont() - 1);
                }
            }
        }
    }

    /**
     * Clears every row, the add row included. mCount is reset inside the loop, so on an empty list
     * it keeps its old value.
     */
    public void resetNotify() {
        for (CustomModel model : mData) {
            model.setCont(0);
            model.setChecked(false);
            mCount = 0;
        }

        isOther = false;
        mSelecteds.clear();
        notifyDataSetChanged();
    }

    /**
     * Returns the adapter's own list rather than a copy, so later checks and unchecks show up in
     * it.
     */
    public List<CustomModel> getSelectedList() {
        return mSelecteds;
    }

    /**
     * The last entry of selectedImages is the media path and the entries before it are its URLs.
     * For example, ["u1", "u2", "/a.jpg"] gives a row for /a.jpg with URLs [u1, u2]. A null or
     * empty list adds nothing.
     */
    public void addDataToAdapter(List<String> selectedImages, String screenType) {
        RealmList<String> urlList = new RealmList<>();
        if (selectedImages == null || selectedImages.size() == 0) return;

        CustomModel model;
        //先判断数量是否>50
        // The selection becomes one row however many URL entries it holds.
        if (mData.size() + 1 <= 51) {
            //如果selectedImages的最后一个在realm中没有数据，则添加并显示
            //<=51
            String path = selectedImages.get(selectedImages.size() - 1);
            CustomPushImageRealm pushImageRealm = CustomRealmUtils.getInstance().queryByPath(path);
            // When a stored record comes back with exactly this path, nothing is added; a
            // differing path or no record leads to a new row that is also saved.
            if (pushImageRealm != null) {
                if (!path.equals(pushImageRealm.getPath())) {
                    if (FileUtil.isVideo(FileUtil.getUriFromPath(path)))
                        model = new CustomModel(3);//视频
                    else model = new CustomModel(2);//图片
                    model.setPath(path);
                    model.setScreenType(screenType);
                    // subList(0, size - 1) leaves out the trailing path; urlList holds the same
                    // entries as a RealmList for addPushImage.
                    model.setUrls(selectedImages.subList(0, selectedImages.size() - 1));
                    for (String s : selectedImages.subList(0, selectedImages.size() - 1)) {
                        urlList.add(s);
                    }
                    CustomRealmUtils.getInstance().addPushImage(path, screenType, urlList);
                    // Inserting at mData.size() - 1 puts the new row just before the add row.
                    addData(mData.size() - 1, model);
                }
            } else {
                if (FileUtil.isVideo(FileUtil.getUriFromPath(path)))
                    model = new CustomModel(3);//视频
                else model = new CustomModel(2);//图片
                model.setPath(path);
                model.setScreenType(screenType);
                model.setUrls(selectedImages.subList(0, selectedImages.size() - 1));
                for (String s : selectedImages.subList(0, selectedImages.size() - 1)) {
                    urlList.add(s);
                }
                CustomRealmUtils.getInstance().addPushImage(path, screenType, urlList);
                addData(mData.size() - 1, model);
            }
        } else {
            //>50
            int i = 50 - mData.size();
            //裁剪
            for (int j = 0; j < selectedImages.size(); j++) {
                if (j <= i) {
                    //查询realm，如果没有则添加并显示
                    String path = selectedImages.get(j);
                    urlList = new RealmList<>();
                    CustomPushImageRealm pushImageRealm = CustomRealmUtils.getInstance().queryByPath(path);
                    if (pushImageRealm != null) {
                        if (!path.equals(pushImageRealm.getPath())) {
                            if (FileUtil.isVideo(FileUtil.getUriFromPath(path)))
                                model = new CustomModel(3);//视频
                            else model = new CustomModel(2);//图片
                            model.setPath(path);
                            model.setScreenType(screenType);
                            model.setUrls(selectedImages.subList(0, selectedImages.size() - 1));
                            for (String s : selectedImages.subList(0, selectedImages.size() - 1)) {
                                urlList.add(s);
                            }
                            CustomRealmUtils.getInstance().addPushImage(path, screenType, urlList);
                            addData(mData.size() - 1, model);
                        }
                    } else {
                        if (FileUtil.isVideo(FileUtil.getUriFromPath(path)))
                            model = new CustomModel(3);//视频
                        else model = new CustomModel(2);//图片
                        model.setPath(path);
                        model.setScreenType(screenType);
                        model.setUrls(selectedImages.subList(0, selectedImages.size() - 1));
                        for (String s : selectedImages.subList(0, selectedImages.size() - 1)) {
                            urlList.add(s);
                        }
                        CustomRealmUtils.getInstance().addPushImage(path, screenType, urlList);
                        addData(mData.size() - 1, model);
                    }
                }
            }
        }
    }

    public OnToGalleryClickListener getOnToGalleryClickListener() {
        return mOnToGalleryClickListener;
    }

    public void setOnToGalleryClickListener(OnToGalleryClickListener onToGalleryClickListener) {
        mOnToGalleryClickListener = onToGalleryClickListener;
    }
}
