/*
 * A multi-type list adapter for picking media to push: rows are images, videos, and one trailing
 * "add" tile that opens a gallery through the listener. Paths are kept in a Realm store, so
 * initLocalUseHistoryData rebuilds the list from it and appends the add tile. addDataToAdapter
 * then inserts each new row just before the last entry, so the history load must run first.
 * Tapping a row's badge selects or deselects it. mCount and each item's cont keep a 1-based
 * selection order, and cancelCountNotify renumbers the others when one is dropped.
 */
package com.seltalin.tudao.ui.push.adapter;

import android.net.Uri;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PushModel;
import com.seltalin.tudao.realm.PushImageRealm;
import com.seltalin.tudao.realm.RealmUtils;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import java.util.ArrayList;
import java.util.List;

public class PushAdapter2 extends BaseMultiItemQuickAdapter<PushModel, BaseViewHolder> {

    /**
     * The highest selection number handed out so far; it must move in step with the cont values of
     * checked items.
     */
    private int mCount = 0;
    /**
     * Selection is refused only when mCount is above this, so with 8 the ninth pick still gets
     * number 9 and the tenth is refused.
     */
    private int mMaxChecked = 8;
    private OnToGalleryClickListener mOnToGalleryClickListener;

    public PushAdapter2(List<PushModel> data, OnToGalleryClickListener onToGalleryClickListener) {
        super(data);
        // 1: add button, 2: image, 3: video
        addItemType(PushModel.ADD, R.layout.layout_push_add_item);
        addItemType(PushModel.IMAGE, R.layout.layout_push_item);
        addItemType(PushModel.VIDEO, R.layout.layout_push_video_item);
        mOnToGalleryClickListener = onToGalleryClickListener;
    }

    @Override
    protected void convert(BaseViewHolder holder, PushModel item) {
        // The view type comes from the item type registered in the constructor, which picks the
        // branch below.
        int itemViewType = holder.getItemViewType();
        switch (itemViewType) {
            case PushModel.ADD:
                holder.getView(R.id.ly_main).setOnClickListener((View v) -> {

                    // The size counts the add tile as well, so the gallery opens with up to 49
                    // media rows listed; with 50 rows the toast is shown instead.
                    if (mData.size() <= 50) {
                        mOnToGalleryClickListener.toGalleryClickListener();
                    } else {
                        ToastUtils.toastShort("一次最多50个");
                    }

                });
                break;
            case PushModel.IMAGE:
            case PushModel.VIDEO:
                showItemView(holder, item);
                break;
            default:
                break;
        }
    }

    /**
     * 展示控件
     */
    private void showItemView(BaseViewHolder holder, PushModel item) {

        if (item.isChecked()) {
            // A checked row shows its selection number, and a number of 0 is shown blank rather
            // than "0".
            holder.setText(R.id.tv_cont, item.getCont() == 0 ? "" : item.getCont() + "");
            holder.setBackgroundRes(R.id.tv_cont, R.drawable.shape_green_oval);
        } else {
            holder.setText(R.id.tv_cont, "");
            holder.setBackgroundRes(R.id.tv_cont, R.mipmap.icon_radio_checked);
        }

        if (holder.getItemViewType() == PushModel.IMAGE) {
            RoundedImageView imageItem = holder.getView(R.id.riv_image);
            Glide.with(mContext)
                    .load(item.getPath())
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice)
                    .dontAnimate()
                    .into(imageItem);
        } else {
            JzvdStd jzvdStd = holder.getView(R.id.videoplayer);
            //隐藏加载框
            jzvdStd.dismissProgressDialog();
            //是否此不显示流量播放提示
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
            jzvdStd.setUp(item.getPath(), "", 0);
            // The thumbnail is loaded by Glide from the same path that the player was set up with.
            Glide.with(mContext)
                    .load(item.getPath())
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice)
                    .dontAnimate()
                    .into(jzvdStd.thumbImageView);

        }

        holder.getView(R.id.tv_cont).setOnClickListener(view -> {
            if (item.isChecked()) {
                mCount--;
                cancelCountNotify(item);
                item.setCont(0);
                item.setChecked(false);
                // Deselecting can renumber every other checked row, so the whole list is redrawn,
                // while a new selection below only redraws this row.
                notifyDataSetChanged();
            } else {

                if (mCount > mMaxChecked) {
                    ToastUtils.toastShort(mContext.getString(R.string.max_photo));
                } else {
                    mCount++;
                    item.setChecked(true);
                    // The new pick takes the next number; with two rows already chosen it becomes
                    // 3.
                    item.setCont(mCount);
                    notifyItemChanged(holder.getLayoutPosition());
                }
            }
        });

        holder.getView(R.id.iv_cancel).setOnClickListener(view -> {

            // only a selected item frees a number and shifts the others down
            if (item.isChecked() && mCount != 0) {
                mCount--;
                cancelCountNotify(item);
            }

            notifyDataSetChanged();
            //移除缓存中
            RealmUtils.getInstance().deletePushImage(item.getPath());
            //移除数组中
            remove(holder.getLayoutPosition());

        });

    }

    /**
     * 初始化本地图片视频历史数据
     */
    public void initLocalUseHistoryData() {
        // Each stored path becomes a video or image row, depending on the file check on its Uri.
        List<PushImageRealm> pushImageRealms = RealmUtils.getInstance().qurePushImage();
        for (PushImageRealm item : pushImageRealms) {
            PushModel pushModel;
            if (FileUtil.isVideo(FileUtil.getUriFromPath(item.getPath()))) {
                pushModel = new PushModel(PushModel.VIDEO);
            } else {
                pushModel = new PushModel(PushModel.IMAGE);
            }
            pushModel.setPath(item.getPath());
            mData.add(pushModel);
            LogUtil.e("initLocalUseHistoryData", mData.toString());
        }

        // The add tile goes last, and every insert in addDataToAdapter is made at mData.size() - 1
        // to keep it there.
        PushModel pushModel = new PushModel(PushModel.ADD);
        mData.add(pushModel);
        notifyDataSetChanged();

    }

    private void cancelCountNotify(PushModel item) {

        // Dropping number 1 lowers every checked row, itself included. Otherwise only higher
        // numbers drop: with A=1, B=2, C=3, removing B gives C=2 and leaves A at 1.
        for (PushModel push : mData) {
            if (push.isChecked()) {
                if (item.getCont() == 1) {
                    push.setCont(push.getCont() - 1);
                } else {
                    if (item.getCont() < push.getCont()) {
                        push.setCont(push.getCont() - 1);
                    }
                }
            }
        }

    }

    /**
     * 将所有的选中的设置为零
     */
    public void resetNotify() {
        // mCount is cleared inside the loop, so it is only reset when mData has at least one
        // entry.
        for (PushModel push : mData) {
            push.setCont(0);
            push.setChecked(false);
            mCount = 0;
        }
        notifyDataSetChanged();
    }

    /**
     * 获取选中列表
     */
    public List<PushModel> getSelectedList() {
        // The result follows list order, not the order in which items were picked; the cont values
        // give the pick order.
        List<PushModel> selectList = new ArrayList<>();
        for (PushModel push : mData) {
            if (push.isChecked()) {
                selectList.add(push);
            }
        }
        return selectList;
    }

    public void addDataToAdapter(List<Uri> uris) {

        // A null or empty list adds nothing and leaves the adapter unchanged.
        if (uris == null || uris.size() == 0) {
            return;
        }

        // 51 allows 50 media rows plus the add tile. Each path is looked up in Realm first: a
        // record with the same path skips the Uri as a duplicate, and otherwise the path is stored
        // and a row is inserted.
        if (mData.size() + uris.size() <= 51) {
            for (Uri item : uris) {
                String path = FileUtil.getImagePath(item);
                PushImageRealm pushImageRealm = RealmUtils.getInstance().queryByPath(path);

                if (pushImageRealm != null) {

                    if (!path.equals(pushImageRealm.getPath())) {

                        PushModel pushModel;
                        if (FileUtil.isVideo(FileUtil.getUriFromPath(path))) {
                            pushModel = new PushModel(PushModel.VIDEO);
                        } else {
                            pushModel = new PushModel(PushModel.IMAGE);
                        }
                        pushModel.setPath(path);
                        RealmUtils.getInstance().addPushImage(path);
                        addData(mData.size() - 1, pushModel);
                    }

                } else {

                    PushModel pushModel;
                    if (FileUtil.isVideo(FileUtil.getUriFromPath(path))) {
                        pushModel = new PushModel(PushModel.VIDEO);
                    } else {
                        pushModel = new PushModel(PushModel.IMAGE);
                    }
                    pushModel.setPath(path);
                    RealmUtils.getInstance().addPushImage(path);
                    addData(mData.size() - 1, pushModel);

                }

            }
        } else {
            //还可以添加的数量
            int count = 50 - mData.size();
            //遍历之前判断之前得库里面是否已经添加过当前图片
            for (int i = 0; i < uris.size(); i++) {
                // Only indexes 0 to count are tried, which is count + 1 Uris. With 45 entries and
                // 10 Uris, count is 5, so six Uris are tried. A skipped duplicate still uses up
                // its index.
                if (i <= count) {
                    String path = FileUtil.getImagePath(uris.get(i));
                    PushImageRealm pushImageRealm = RealmUtils.getInstance().queryByPath(path);

                    if (pushImageRealm != null) {

                        if (!path.equals(pushImageRealm.getPath())) {

                            PushModel pushModel;
                            if (FileUtil.isVideo(FileUtil.getUriFromPath(path))) {
                                pushModel = new PushModel(PushModel.VIDEO);
                            } else {
                                pushModel = new PushModel(PushModel.IMAGE);
                            }
                            pushModel.setPath(path);
                            RealmUtils.getInstance().addPushImage(path);
                            addData(mData.size() - 1, pushModel);

                        }

                    } else {

                        PushModel pushModel;
                        if (FileUtil.isVideo(FileUtil.getUriFromPath(path))) {
                            pushModel = new PushModel(PushModel.VIDEO);
                        } else {
                            pushModel = new PushModel(PushModel.IMAGE);
                        }
                        pushModel.setPath(path);
                        RealmUtils.getInstance().addPushImage(path);
                        addData(mData.size() - 1, pushModel);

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

    /**
     * The add tile calls this to open the gallery; its result comes back through addDataToAdapter.
     */
    public interface OnToGalleryClickListener {
        void toGalleryClickListener();
    }

}
