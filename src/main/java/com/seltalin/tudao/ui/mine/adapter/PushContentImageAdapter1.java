/*
 * Binds each PushCondsBean row by rebuilding the ll_main LinearLayout from the item's urls, with
 * the item's type choosing the orientation and how the children share space. Each url goes through
 * setUrlToView, which returns a plain image, a video player whose thumbnail is filled in later by
 * loadVideoFrame on a background thread, or a carousel when the url packs several entries joined
 * by the <tudao> marker. Binding also sets the isCustom and isSignCustom flags that callers read
 * through the getters; nothing here resets them, so they report what the rows bound so far needed.
 */
package com.seltalin.tudao.ui.mine.adapter;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PushContentModel;
import com.seltalin.tudao.util.APPUtils;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.LogUtil;
import com.geek.thread.GeekThreadPools;
import com.stx.xhb.xbanner.XBanner;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class PushContentImageAdapter1 extends BaseQuickAdapter<PushContentModel.PushCondsBean, BaseViewHolder> {

    /**
     * isCustom is set for any type other than 10 and 20, and isSignCustom for any url carrying the
     * <tudao> marker; both only change while rows are being bound.
     */
    private boolean isCustom, isSignCustom;
    /**
     * Context used to create the child views, while the Glide loads and the UI-thread post use the
     * mContext field inherited from BaseQuickAdapter.
     */
    private Context container;

    public PushContentImageAdapter1(Context container, int layoutResID, List<PushContentModel.PushCondsBean> data) {
        super(layoutResID, data);
        this.container = container;
    }

    /**
     * Types below 20 lay the children out vertically and 20 or above horizontally; apart from 25
     * and 26, each branch handles a 1x/2x pair and gives size 0 or the fixed size along whichever
     * axis the orientation runs, and a type matching no branch leaves the row empty.
     */
    @Override
    protected void convert(BaseViewHolder helper, PushContentModel.PushCondsBean item) {
        LinearLayout linearLayout = helper.getView(R.id.ll_main);
        // Holders are recycled, so children added for the previously bound item must be removed
        // before this item's children are built.
        linearLayout.removeAllViews();
        LinearLayout.LayoutParams linearLayoutParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.MATCH_PARENT);

        if (item.getType() < 20) {
            linearLayout.setOrientation(LinearLayout.VERTICAL);
        } else {
            linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        }

        // Only the plain full-size types 10 and 20 leave isCustom alone.
        if (!(item.getType() == 20 || item.getType() == 10)) {
            isCustom = true;
        }

        LogUtil.e("type=" + item.getType());
        linearLayout.setLayoutParams(linearLayoutParams);
        // Each child here is MATCH_PARENT on both axes and has no weight.
        if (item.getType() == 20 || item.getType() == 10) {
            for (String url : item.getUrls()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT);
                linearLayout.addView(setUrlToView(url, layoutParams, container));
            }
        } else if (item.getType() == 21 || item.getType() == 11) {
            for (String url : item.getUrls()) {
                // Size 0 along the orientation axis plus weight 1 splits the space equally, so
                // type 21 with 3 urls gives each child a third of the width.
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        item.getType() == 21 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                        item.getType() == 11 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT, 1);
                linearLayout.addView(setUrlToView(url, layoutParams, container));
            }
        } else if (item.getType() == 22 || item.getType() == 12) {

            for (int i = 0; i < item.getUrls().size(); i++) {
                LinearLayout.LayoutParams layoutParams;
                // The first child gets weight 2 and the rest weight 1: with 3 urls the first takes
                // 2/4, half the axis, and the others a quarter each; with 2 urls the split is 2/3
                // and 1/3.
                if (i == 0) {
                    layoutParams = new LinearLayout.LayoutParams(
                            item.getType() == 22 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                            item.getType() == 22 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, 2);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(
                            item.getType() == 22 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                            item.getType() == 22 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, 1);
                }
                linearLayout.addView(setUrlToView(item.getUrls().get(i), layoutParams, container));
            }

        } else if (item.getType() == 23 || item.getType() == 13) {

            // Same weights as the 22/12 branch: 2 for the first child, 1 for each later one.
            for (int i = 0; i < item.getUrls().size(); i++) {
                LinearLayout.LayoutParams layoutParams;
                if (i == 0) {
                    layoutParams = new LinearLayout.LayoutParams(
                            item.getType() == 23 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                            item.getType() == 23 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, 2);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(
                            item.getType() == 23 ? 0 : LinearLayout.LayoutParams.MATCH_PARENT,
                            item.getType() == 23 ? LinearLayout.LayoutParams.MATCH_PARENT : 0, 1);
                }
                linearLayout.addView(setUrlToView(item.getUrls().get(i), layoutParams, container));
            }

        } else if (item.getType() == 24 || item.getType() == 14) {
            int grade1, grade2, grade3;
            // Fixed sizes in pixels along the axis: 760 * 0.8 truncates to 608 and 880 * 0.8 to
            // 704, and the third and later children reuse 608.
            grade1 = (int) (760 * 0.8);
            grade2 = (int) (880 * 0.8);
            grade3 = grade1;
            // Each child also has weight 1, so with three urls any space left beyond 608 + 704 +
            // 608 = 1920 px is shared equally on top of those base sizes.
            for (int i = 0; i < item.getUrls().size(); i++) {
                LinearLayout.LayoutParams layoutParams;
                if (i == 0) {
                    layoutParams = new LinearLayout.LayoutParams(
                            item.getType() == 24 ? grade1 : LinearLayout.LayoutParams.MATCH_PARENT,
                            item.getType() == 24 ? LinearLayout.LayoutParams.MATCH_PARENT : grade1, 1);
                } else if (i == 1) {
                    layoutParams = new LinearLayout.LayoutParams(
                            item.getType() == 24 ? grade2 : LinearLayout.LayoutParams.MATCH_PARENT,
                            item.getType() == 24 ? LinearLayout.LayoutParams.MATCH_PARENT : grade2, 1);
                } else {
                    layoutParams = new LinearLayout.LayoutParams(
                            item.getType() == 24 ? grade3 : LinearLayout.LayoutParams.MATCH_PARENT,
                            item.getType() == 24 ? LinearLayout.LayoutParams.MATCH_PARENT : grade3, 1);
                }

                linearLayout.addView(setUrlToView(item.getUrls().get(i), layoutParams, container));
            }

        } else if (item.getType() == 25) {
            // Type 25: a nested vertical column on the left holds urls 0 and 1 with equal weight,
            // and url 2 fills the right half; at least three urls are needed, since get(2)
            // otherwise throws IndexOutOfBoundsException.
            LinearLayout linearLayout1 = new LinearLayout(container);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            linearLayout1.setOrientation(LinearLayout.VERTICAL);
            linearLayout1.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);

            linearLayout1.addView(setUrlToView(item.getUrls().get(0), layoutParams1, container));
            linearLayout1.addView(setUrlToView(item.getUrls().get(1), layoutParams1, container));

            // Replaced before the right-hand child so it gets width 0 and weight 1, matching the
            // column and splitting the row in half.
            layoutParams1 = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

            linearLayout.addView(linearLayout1);
            linearLayout.addView(setUrlToView(item.getUrls().get(2), layoutParams1, container));
        } else if (item.getType() == 26) {
            // Type 26 mirrors 25: url 0 takes the left half and urls 1 and 2 stack in the
            // right-hand column, and it also needs at least three urls.
            LinearLayout linearLayout1 = new LinearLayout(container);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1);
            linearLayout1.setOrientation(LinearLayout.VERTICAL);
            linearLayout1.setLayoutParams(layoutParams);

            LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT, 0, 1);

            linearLayout1.addView(setUrlToView(item.getUrls().get(1), layoutParams1, container));
            linearLayout1.addView(setUrlToView(item.getUrls().get(2), layoutParams1, container));

            layoutParams1 = new LinearLayout.LayoutParams(
                    0, LinearLayout.LayoutParams.MATCH_PARENT, 1);

            // Added before the column so url 0 sits on the left.
            linearLayout.addView(setUrlToView(item.getUrls().get(0), layoutParams1, container));
            linearLayout.addView(linearLayout1);
        }
    }

    /**
     * Shows the video's frame as the player's thumbnail.
     */
    private void loadVideoFrame(String url, JzvdStd jz) {
        // The frame is fetched in the background and the Glide load is posted
        // back to the UI thread; mContext must be an Activity or the cast throws
        // ClassCastException.
        GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
            @Override
            public void run() {
                // If no frame comes back, Glide is never called and the player's thumbnail keeps
                // whatever it showed before.
                Bitmap netVideoBitmap = APPUtils.getNetVideoBitmap(url);
                if (netVideoBitmap == null) {
                    return;
                }
                ByteArrayOutputStream baos = new ByteArrayOutputStream();
                // The frame becomes PNG bytes so Glide can load it with its placeholder and error
                // images; PNG is lossless, so the quality value 100 has no effect.
                netVideoBitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                final byte[] data = baos.toByteArray();
                ((Activity) mContext).runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // The activity may be destroyed by the time this post runs, and Glide.with
                        // rejects a destroyed activity, so the load is dropped.
                        if (mContext == null || ((Activity) mContext).isDestroyed()) {
                            return;
                        }
                        Glide.with(mContext)
                                .load(data)
                                .placeholder(R.drawable.placeholder_nine_lattice)
                                .error(R.drawable.placeholder_nine_lattice)
                                .dontAnimate()
                                .into(jz.thumbImageView);
                    }
                });

            }
        });
    }

    /**
     * 将图片url 设置到视图中
     */
    private View setUrlToView(String url, LinearLayout.LayoutParams layoutParams, Context context) {
        // A url containing <tudao> packs several entries, each becoming one page of a carousel
        // held in a RelativeLayout that takes the caller's layout params.
        if (url.contains("<tudao>")) {
            isSignCustom = true;
            RelativeLayout registerView = new RelativeLayout(context);
            registerView.setLayoutParams(layoutParams);

            List<String> splits = new ArrayList<>();
            splits.addAll(Arrays.asList(url.split("<tudao>")));

            // split drops trailing empty strings, so a url made only of markers yields an empty
            // list and an empty container is returned.
            if (splits.size() < 1) {
                return registerView;
            }
            // Only the first entry decides whether the whole carousel shows videos or images.
            final boolean isVideo = FileUtil.isVideo(FileUtil.getUriFromPath(splits.get(0)));
            if (isVideo) {
                registerView.setTag(url);
                XBanner mXBanner = new XBanner(context);
                registerView.addView(mXBanner);
                mXBanner.setData(R.layout.item_video, splits, null);
                mXBanner.setPointsIsVisible(false);
                // Pages advance every 60 000 ms (1000 * 60 * 1).
                mXBanner.setAutoPalyTime(1000 * 60 * 1);
                mXBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {

                        // The view XBanner inflates from item_video is cast to JzvdStd, so that
                        // layout's root must be a JzvdStd.
                        JzvdStd jz = (JzvdStd) view;
                        jz.dismissProgressDialog();
                        // WIFI_TIP_DIALOG_SHOWED is static, so setting it suppresses the Wi-Fi tip
                        // for every player, not only this one.
                        Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                        jz.setUp((String) model, "", 0);
                        loadVideoFrame((String) model, jz);
                    }
                });
            } else {
                XBanner mXBanner = new XBanner(context);
                registerView.addView(mXBanner);
                mXBanner.setData(splits, null);
                mXBanner.setPointsIsVisible(false);
                mXBanner.loadImage(new XBanner.XBannerAdapter() {
                    @Override
                    public void loadBanner(XBanner banner, Object model, View view, int position) {
                        String url = (String) model;
                        LogUtil.e(url);
                        // asBitmap decodes a still image, so an animated image shows as a single
                        // frame.
                        Glide.with(mContext)
                                .load(url)
                                .asBitmap()
                                .placeholder(R.drawable.placeholder_six_lattice)
                                .error(R.drawable.placeholder_six_lattice)
                                .into((ImageView) view);
                    }
                });
            }
            return registerView;
        } else {
            // Plain url: a video becomes a player inside a FrameLayout tagged with the url, and
            // anything else an ImageView.
            final boolean isVideo = FileUtil.isVideo(FileUtil.getUriFromPath(url));
            if (isVideo) {

                FrameLayout frameLayout = new FrameLayout(context);
                frameLayout.setLayoutParams(layoutParams);
                frameLayout.setTag(url);

                final JzvdStd jz = new JzvdStd(context);
                jz.dismissProgressDialog();
                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
                jz.setUp(url, "", 0);

                loadVideoFrame(url, jz);

                frameLayout.addView(jz);
                return frameLayout;
            } else {
                ImageView imageView = new ImageView(context);
                imageView.setLayoutParams(layoutParams);
                // FIT_XY stretches the image to fill its weighted slot, ignoring the aspect ratio.
                imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                Glide.with(mContext)
                        .load(url)
                        .placeholder(R.drawable.placeholder_poster)
                        .error(R.drawable.placeholder_poster)
                        .dontAnimate()
                        .into(imageView);

                return imageView;
            }
        }
    }

    public boolean isCustom() {
        return isCustom;
    }

    public boolean isSignCustom() {
        return isSignCustom;
    }
}
