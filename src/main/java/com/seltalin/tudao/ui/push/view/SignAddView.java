/*
 * Shows a list of photo and video items one at a time inside a frame, with left and right arrows,
 * a remove button, an add button and a "current/total" counter. The list mList and the index
 * postion are shared by every handler: setList and the click listeners change them, and then
 * initView draws the item at postion into the content frame. Each item's content replaces the one
 * before it through the overridden addView. Video items reuse one lazily created JzvdStd player,
 * which is reset before every navigation or removal. The host reacts to taps through
 * OnImageClickListener and reads the result back with getFileUrl or isSelect.
 */
package com.seltalin.tudao.ui.push.view;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.util.APPUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.geek.thread.GeekThreadPools;

import java.io.ByteArrayOutputStream;
import java.util.ArrayList;

public class SignAddView extends FrameLayout {

    private Context mContext;
    private LinearLayout mLinearLayout;
    private ImageView mImageView;
    private FrameLayout mLayout;
    private TextView mTextView;
    private OnImageClickListener mOnImageClickListener;
    /**
     * Set by initView: true when the last item drawn had file type 2, false for any other type.
     */
    private boolean isVideo;
    private ImageView mSign_cancle;
    /**
     * One player shared by all video items; it is created on the first video and dropped only when
     * removal empties the list.
     */
    private JzvdStd mJzvdStd;
    private TextView num;
    private ImageView mSign_left;
    private ImageView mSign_right;
    private int type;
    private ImageView mSign_add;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public SignAddView(Context context) {
        this(context, null);
    }

    public SignAddView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LinearLayout getLinearLayout() {
        return mLinearLayout;
    }

    public FrameLayout getLayout() {
        return mLayout;
    }

    @Override
    public void addView(View child) {
        mLayout.setVisibility(VISIBLE);
        // Clearing first keeps exactly one preview in the content frame; without it, images and
        // the player would stack on top of each other.
        mLayout.removeAllViews();
        mLayout.addView(child);
    }

    /**
     * Items in display order; postion indexes into this list and the counter shows its size.
     */
    ArrayList<PhotoMultipleItem> mList = new ArrayList();

    public void setTextView(String title) {
        mTextView.setText(title);
    }

    public void setOnImageClickListener(OnImageClickListener onImageClickListener) {
        mOnImageClickListener = onImageClickListener;
    }

    /**
     * Appends to the items already held and does not reset postion, so the item drawn is the one
     * at the current index.
     */
    public void setList(ArrayList<PhotoMultipleItem> list) {
        mList.addAll(list);
        if (mList.size() > 0) {
            initView(mList.get(postion));
        }
        // Evaluated left to right, so the addition happens before the string join: with postion 0
        // and three items, the counter reads "1/3".
        num.setText(postion + 1 + "/" + mList.size());
        // With two or more items, each arrow is shown only when there are items on its side of
        // the current postion.
        if (mList.size() > 1) {
            mSign_right.setVisibility(postion < mList.size() - 1 ? VISIBLE : GONE);
            mSign_left.setVisibility(postion > 0 ? VISIBLE : GONE);
            mSign_cancle.setVisibility(VISIBLE);
            mSign_add.setVisibility(VISIBLE);
        } else if (mList.size() > 0) {
            mSign_right.setVisibility(GONE);
            mSign_left.setVisibility(GONE);
            mSign_cancle.setVisibility(VISIBLE);
            mSign_add.setVisibility(VISIBLE);
        } else {
            mSign_right.setVisibility(GONE);
            mSign_left.setVisibility(GONE);
            mSign_cancle.setVisibility(GONE);
            mSign_add.setVisibility(GONE);
        }
    }


    /**
     * Stops any video by resetting the shared player; with image-only content no player exists and
     * nothing happens.
     */
    public void Pause() {
        if (mJzvdStd != null) {
            mJzvdStd.reset();
        }
    }

    /**
     * Joins every item's URL with "<tudao>" and leaves no trailing separator: URLs a and b give
     * "a<tudao>b", one URL gives just that URL, and an empty list gives an empty string.
     */
    public String getFileUrl() {
        StringBuffer stringBuffer = new StringBuffer();
        for (int i = 0; i < mList.size(); i++) {
            if (i == mList.size() - 1) {
                stringBuffer.append(mList.get(i).getFileUrl());
            } else {
                stringBuffer.append(mList.get(i).getFileUrl() + "<tudao>");

            }
        }
        return stringBuffer.toString();
    }

    /**
     * Zero-based index of the item on screen; it starts at 0 and returns to 0 after any removal.
     */
    int postion = 0;

    /**
     * Every callback receives the tapped view and this SignAddView, so one listener can serve
     * several of these views.
     */
    public interface OnImageClickListener {
        void onImageClickListener(View view, ViewGroup mAddView);

        void onImageLeft(View view, ViewGroup mAddView);

        void onImageRight(View view, ViewGroup mAddView);

        void onImageCancle(View view, ViewGroup mAddView);
    }

    public SignAddView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        // Inflates the layout with this frame as its root, then looks up the controls that the
        // handlers below depend on.
        View view = LayoutInflater.from(context).inflate(R.layout.add_view_sign, this);
        mLinearLayout = view.findViewById(R.id.add_view_ll);
        mImageView = view.findViewById(R.id.add_view_im);
        mSign_add = view.findViewById(R.id.sign_add);

        num = view.findViewById(R.id.num);
        mSign_cancle = view.findViewById(R.id.sign_cancle);
        mSign_left = view.findViewById(R.id.sign_left);
        mSign_right = view.findViewById(R.id.sign_right);
        mTextView = view.findViewById(R.id.add_view_size);
        mLayout = view.findViewById(R.id.add_view_content);
        // Navigation, remove and add stay hidden until setList supplies items.
        mSign_left.setVisibility(GONE);
        mSign_right.setVisibility(GONE);
        mSign_cancle.setVisibility(GONE);
        mSign_add.setVisibility(GONE);
        mLayout.setVisibility(VISIBLE);
        mSign_cancle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mList == null) {
                    return;
                }
                // The player is reset before the item is removed, so a removed video does not keep
                // playing.
                if (mJzvdStd != null) {
                    mJzvdStd.reset();
                }
                mList.remove(postion);
                // After any removal the view jumps back to the first item, which is why the left
                // arrow is hidden and the right one is shown only when more than one item remains.
                postion = 0;
                if (mList.size() > 0) {
                    initView(mList.get(postion));
                    mSign_left.setVisibility(GONE);
                    mSign_right.setVisibility(mList.size() > 1 ? VISIBLE : GONE);
                } else {
                    // The last item is gone, so the preview is cleared and the empty placeholder
                    // is shown again.
                    mLayout.removeAllViews();
                    mLinearLayout.setVisibility(VISIBLE);
                    // onImageCancle fires only when a player had been created; clearing the
                    // reference means the next video builds a new player.
                    if (mJzvdStd != null) {
                        mJzvdStd = null;
                        mOnImageClickListener.onImageCancle(view, SignAddView.this);
                    }
                    mLinearLayout.setVisibility(View.VISIBLE);
                    mSign_left.setVisibility(GONE);
                    mSign_right.setVisibility(GONE);
                    mSign_cancle.setVisibility(GONE);
                    mSign_add.setVisibility(GONE);
                }
                num.setText(postion + 1 + "/" + mList.size());
            }
        });
        // The view adds nothing itself; it stops playback and lets the host decide how to collect
        // more items.
        mSign_add.setOnClickListener(v -> {
            if (mJzvdStd != null) {
                mJzvdStd.reset();
            }
            mOnImageClickListener.onImageClickListener(v, SignAddView.this);
        });
        mSign_left.setOnClickListener(v -> {
            if (mJzvdStd != null) {
                mJzvdStd.reset();
            }
            // Stepping back always leaves at least one item to the right, so the right arrow can
            // be shown without checking.
            mSign_right.setVisibility(VISIBLE);
            // The item is redrawn and the host told only when the index actually moves; a tap at
            // index 0 only refreshes the arrows and counter.
            if (postion > 0) {
                postion = postion - 1;
                initView(mList.get(postion));
                mOnImageClickListener.onImageLeft(v, SignAddView.this);
            }
            if (postion == 0) {
                mSign_left.setVisibility(GONE);
            }
            num.setText(postion + 1 + "/" + mList.size());
        });

        mSign_right.setOnClickListener(v -> {
            if (mJzvdStd != null) {
                mJzvdStd.reset();
            }
            // Mirror of the left handler: after a step forward there is always an item to the
            // left.
            mSign_left.setVisibility(VISIBLE);
            if (postion < mList.size() - 1) {
                postion = postion + 1;
                initView(mList.get(postion));
                mOnImageClickListener.onImageRight(v, SignAddView.this);
            }
            if (postion == mList.size() - 1) {
                mSign_right.setVisibility(GONE);
            }
            num.setText(postion + 1 + "/" + mList.size());
        });
        // A tap on the current image or on the empty placeholder goes to the same callback as the
        // add button.
        mImageView.setOnClickListener(v -> mOnImageClickListener.onImageClickListener(v, SignAddView.this));
        mLinearLayout.setOnClickListener(v -> mOnImageClickListener.onImageClickListener(v, SignAddView.this));
    }


    public boolean IsVideo() {
        return isVideo;
    }

    /**
     * Draws one item into the content frame and hides the placeholder. File type 2 is treated as
     * video and every other type as an image.
     */
    public void initView(final PhotoMultipleItem item) {
        mLinearLayout.setVisibility(GONE);
        if (item.getFileType() == 2) {
            isVideo = true;
            if (mJzvdStd == null) {
                mJzvdStd = new JzvdStd(mContext);
                mJzvdStd.dismissProgressDialog();
                // This is a static field of the player library, so setting it affects every Jzvd
                // player in the process, not only this one.
                Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
            }
            // The player is attached again only when it has been detached, for example after an
            // image replaced it; moving from one video to another keeps it in place.
            if (mJzvdStd.getParent() == null) {
                addView(mJzvdStd);
            }
            // The thumbnail is first loaded straight from the video URL, and the frame fetched
            // below replaces it later if that fetch succeeds.
            Glide.with(mContext).load(item.getFileUrl()).asBitmap().into(mJzvdStd.thumbImageView);
            mJzvdStd.setUp(item.getFileUrl(), "", 0);
            // The tag records which URL the player now holds, so the background result below can
            // tell whether it is still wanted.
            mJzvdStd.setTag(item.getFileUrl());
            // The video frame is fetched on a pool thread to keep network work off the UI thread,
            // then encoded as PNG bytes for Glide.
            GeekThreadPools.executeWithGeekThreadPool(new Runnable() {
                @Override
                public void run() {
                    Bitmap bitmap = APPUtils.getNetVideoBitmap(item.getFileUrl());
                    if (bitmap != null) {
                        //比较压缩
                        ByteArrayOutputStream baos = new ByteArrayOutputStream();
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, baos);
                        final byte[] encodeByte = baos.toByteArray();
                        ((Activity) mContext).runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A late frame is dropped if the activity is gone, the player was
                                // released, or the user has moved to another video: after moving
                                // from video A to B the tag holds B's URL, so A's frame is
                                // ignored.
                                if (mContext == null || ((Activity) mContext).isDestroyed() ||
                                        mJzvdStd == null || !mJzvdStd.getTag().equals(item.getFileUrl())) {
                                    return;
                                }
                                Glide.with(mContext).load(encodeByte).placeholder(R.drawable.placeholder_nine_lattice).error(R.drawable.placeholder_nine_lattice).dontAnimate().into(mJzvdStd.thumbImageView);
                            }
                        });

                    }
                }
            });
        } else {
            isVideo = false;
            // Each image gets a fresh ImageView stretched to fill the frame; adding it removes the
            // player from the frame, but mJzvdStd keeps the instance.
            ImageView imageView = new ImageView(mContext);
            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
            Glide.with(mContext).load(item.getFileUrl()).asBitmap().into(imageView);
            addView(imageView);
        }
    }

    private int flag;

    public int getFlag() {
        return flag;
    }

    public void setFlag(int flag) {
        this.flag = flag;
    }

    /**
     * Doubles as validation: it returns true when at least one item is held, and otherwise shows a
     * prompt toast and returns false.
     */
    public boolean isSelect() {
        if (mList != null && mList.size() > 0) {
            return true;
        }
        ToastUtils.toastShort(R.string.select_video_photo);
        return false;

    }

}
