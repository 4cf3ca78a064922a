/*
 * Binds one group's grid of media tiles, which PhotoGraoupAdapter builds with an add button first
 * and then image and video tiles. Tapping a tile's counter checks it and stamps it with the next
 * value of the static RunTimeParms.mCount, shared by every instance, so numbering runs across
 * groups; unchecking lowers the count and renumbers this adapter's later tiles. The isSelect and
 * isSign flags decide which controls show and whether a tap signs or previews. Gallery, sign,
 * delete and edit actions go to OnToGalleryClickListener.
 */
package com.seltalin.tudao.ui.resource.adapter;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.app.RunTimeParms;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.ui.push.activity.PushPreviewActivity;
import com.seltalin.tudao.util.APPUtils;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.geek.thread.GeekThreadPools;
import com.makeramen.roundedimageview.RoundedImageView;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 图片预览
 */
public class PhotoAdapter extends BaseMultiItemQuickAdapter<PhotoMultipleItem, BaseViewHolder> {
    /**
     * With the check in the counter handler, a tap is refused only once mCount exceeds 19, so at
     * mCount 19 a tap is still allowed and takes it to 20.
     */
    private int mMaxChecked = 19;
    private OnToGalleryClickListener mOnToGalleryClickListener;
    /**
     * Row position recorded by the cancel button and consumed by delectReset.
     */
    int delectPostion;
    /**
     * isSelect hides each tile's cancel button and, when false, its counter; isSign makes image
     * taps sign, and together with isSelect also hides the counter and makes the video label sign.
     */
    private boolean isSelect;
    private boolean isSign;

    /**
     * The view type numbers must match those PhotoGraoupAdapter gives its items: 1 for the add
     * button, fileType + 1 for media.
     */
    public PhotoAdapter(List<PhotoMultipleItem> data, boolean isSelect, boolean isSign, OnToGalleryClickListener
            listener) {
        super(data);
        // 1: 添加按钮, 2: 图片, 3: 视频
        addItemType(1, R.layout.layout_push_add_item);
        addItemType(2, R.layout.layout_push_item);
        addItemType(3, R.layout.layout_push_video_item);
        mOnToGalleryClickListener = listener;
        this.isSelect = isSelect;
        this.isSign = isSign;
    }

    @Override
    protected void convert(BaseViewHolder helper, PhotoMultipleItem item) {
        switch (helper.getItemViewType()) {
            case 1:
                // The add button reports the group fileId that PhotoGraoupAdapter stored on it;
                // the size check counts the add button itself, so 50 entries pass and 51 are
                // refused.
                helper.getView(R.id.ly_main).setOnClickListener(v -> {
                    if (mData.size() <= 50) {
                        mOnToGalleryClickListener.toGalleryClickListener
                                (item.getFileId() + "");
                        LogUtil.e(item.getFilePid() + "");
                    } else {
                        ToastUtils.toastShort("一次最多50个");
                    }
                });
                // Keeps the add button unchecked so getSelectedList doesn't return it.
                item.setChecked(false);
                break;
            case 2:
                showItemView(helper, item);
                break;
            case 3:
                showItemView(helper, item);
                break;
            default:
                break;
        }
    }

    private void showItemView(BaseViewHolder helper, PhotoMultipleItem item) {
        // A checked tile shows its selection number on a green oval, or a blank oval when the
        // number is 0; an unchecked one shows the radio icon with no text.
        if (item.isChecked()) {
            helper.setText(R.id.tv_cont, item.getCont() == 0 ? "" : item.getCont() + "");
            helper.setBackgroundRes(R.id.tv_cont, R.drawable.shape_green_oval);
        } else {
            helper.setText(R.id.tv_cont, "");
            helper.setBackgroundRes(R.id.tv_cont, R.mipmap.icon_radio_checked);
        }

        // Only with isSelect true and isSign false is the counter left as the layout sets it; the
        // cancel button is left only with isSelect false.
        if (isSelect) {
            if (isSign) {
                helper.getView(R.id.tv_cont).setVisibility(View.GONE);
            }
            helper.getView(R.id.iv_cancel).setVisibility(View.GONE);
        } else {
            helper.getView(R.id.tv_cont).setVisibility(View.GONE);
        }
        if (helper.getItemViewType() == 2) {
            RoundedImageView imageView = helper.getView(R.id.riv_image);
            Glide.with(mContext)
                    .load(item.getFileUrl())
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice)
                    .dontAnimate()
                    .into(imageView);
            // In sign mode an image tap marks the tile checked before calling signItem, so a later
            // getSelectedList includes it.
            if (isSign) {
                helper.getView(R.id.riv_image).setOnClickListener(new View
                        .OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        item.setChecked(true);
                        mOnToGalleryClickListener.signItem();
                    }
                });
            }
        } else {
            LogUtil.e("" + isSelect + isSign);
            // Video tiles sign through the text_mach label only when both flags are set; otherwise
            // the label opens PushPreviewActivity with the file URL and item type.
            if (isSelect && isSign) {
                    LogUtil.e("isSelect");
                    helper.getView(R.id.videoplayer).setEnabled(false);
                    helper.getView(R.id.text_mach).setOnClickListener(new
                            View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    item.setChecked(true);
                                    mOnToGalleryClickListener.signItem();
                                }
                            });

            } else {
            helper.getView(R.id.text_mach).setOnClickListener(new
                    View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            LogUtil.e("ly_main");
                            Intent intent = new Intent(mContext,
                                    PushPreviewActivity.class);
                            intent.putExtra("path", item.getFileUrl());
                            intent.putExtra("type", item.getItemType());
                            mContext.startActivity(intent);
                        }
                    });
            }
            helper.getView(R.id.videoplayer).setEnabled(false);
            JzvdStd jzvdStd = helper.getView(R.id.videoplayer);
            jzvdStd.dismissProgressDialog();
            // This static Jzvd flag is set for every player in the process, marking the Wi-Fi tip
            // as already shown.
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
            jzvdStd.setUp(item.getFileUrl(), "", 0);
            jzvdStd.setTag(R.id.videoplayer, item);

            // Fetching a network video frame is slow, so it runs on the GeekThread pool and only
            // the Glide load is posted back to the UI thread; the cast needs the adapter's context
            // to be an Activity.
            GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = APPUtils.getNetVideoBitmap(item.getFileUrl());
                    if (bitmap != null) {
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        final byte[] byteData = baos.toByteArray();
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // Glide refuses to load into a destroyed activity, so the frame is
                                // dropped if the screen closed while it was being fetched, and
                                // also if the recycled row now shows another item.
                                if (mContext != null && !((Activity) mContext).isDestroyed()
                                        && jzvdStd.getTag(R.id.videoplayer) == item) {
                                    Glide.with(mContext)
                                            .load(byteData)
                                            .placeholder(R.drawable.placeholder_nine_lattice)
                                            .error(R.drawable.placeholder_nine_lattice)
                                            .dontAnimate()
                                            .into(jzvdStd.thumbImageView);
                                }
                            }
                        });
                    }
                }
            });
        }
        helper.getView(R.id.ly_main).setOnClickListener(new View
                .OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(mContext,
                        PushPreviewActivity.class);
                intent.putExtra("path", item.getFileUrl());
                intent.putExtra("type", item.getItemType());
                mContext.startActivity(intent);
            }
        });
        helper.getView(R.id.tv_cont).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (item.isChecked()) {
                    RunTimeParms.mCount--;
                    // Renumbering runs before setCont(0) because cancelCountNotify reads this
                    // tile's number; the full refresh then redraws every changed counter.
                    cancelCountNotify(item);
                    item.setCont(0);
                    item.setChecked(false);
                    notifyDataSetChanged();
                } else {
                    // Checking stamps the tile with the incremented count: with 3 tiles checked
                    // the next becomes 4, and only its own row is redrawn.
                    if (RunTimeParms.mCount > mMaxChecked) {
                        ToastUtils.toastShort(mContext.getString(
                                R.string.max_photo));
                        return;
                    }
                    RunTimeParms.mCount++;
                    item.setChecked(true);
                    item.setCont(RunTimeParms.mCount);
                    notifyItemChanged(helper.getLayoutPosition());
                }
            }
        });

        helper.getView(R.id.iv_cancel).setOnClickListener(v -> {
            mOnToGalleryClickListener.delectItem(item.getFileId() + "", false);
            delectPostion = helper.getLayoutPosition();

        });

    }

    /**
     * Lowers by one the number of each checked tile in this adapter's mData numbered above cItem.
     * With tiles numbered 1, 2, 3, cancelling 2 turns 3 into 2; cancelling 1 lowers every checked
     * tile including cItem, giving 0, 1, 2 before the caller resets cItem.
     */
    private void cancelCountNotify(PhotoMultipleItem cItem) {
        for (PhotoMultipleItem item : mData) {
            if (item.isChecked()) {
                if (cItem.getCont() == 1) {
                    item.setCont(item.getCont() - 1);
                } else {
                    //通知被取消选中的后面的图片位置
                    if (cItem.getCont() < item.getCont()) {
                        item.setCont(item.getCont() - 1);
                    }
                }
            }
        }
    }

    /**
     * Call only after the cancel button has set delectPostion; the shared count is lowered only
     * when the deleted item was checked.
     */
    public void delectReset() {
        // The non-zero check keeps the shared count from going negative, and renumbering happens
        // while the item is still in mData.
        if (RunTimeParms.mCount != 0 && mData.get(delectPostion).isChecked()) {
            RunTimeParms.mCount--;
            cancelCountNotify(mData.get(delectPostion));
        }
        notifyDataSetChanged();
        remove(delectPostion);
    }

    /**
     * Collecting also clears each tile's checked flag, so a second call returns an empty list; the
     * shared count and tile numbers are left as they were.
     */
    public List<PhotoMultipleItem> getSelectedList() {
        List<PhotoMultipleItem> selects = new ArrayList<>();
        for (PhotoMultipleItem item : mData) {
            if (item.isChecked()) {
                item.setChecked(false);
                selects.add(item);
            }
        }
        LogUtil.e("getSelectedList" + selects.size());

        return selects;
    }

    public void resetNotify() {

    }


    public OnToGalleryClickListener getOnToGalleryClickListener() {
        return mOnToGalleryClickListener;
    }

    public void setOnToGalleryClickListener(OnToGalleryClickListener listener) {
        mOnToGalleryClickListener = listener;
    }

    /**
     * toGalleryClickListener receives the group fileId from the add button, signItem follows a
     * tile being checked in sign mode, delectItem's flag is false for a tile and true for a group,
     * and editFile receives a group fileId.
     */
    public interface OnToGalleryClickListener {
        void toGalleryClickListener(String fileId);

        void signItem();

        void delectItem(String id, boolean isClross);

        void editFile(String id);
    }


    public void addDataToAdapter(List<Uri> list) {

    }
}
