/*
 * Shows each path string as either a video player or a still image. FileUtil decides which from a
 * URI built from the string, and the row layout holds both a JzvdStd player and an ImageView. A
 * video row makes the player visible, sets its source and loads a cover through Glide. Any other
 * row hides the player and loads the string as an image with a poster placeholder.
 */
package com.seltalin.tudao.ui.mine.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.util.FileUtil;

import java.util.List;

/**稿件内容的adapter*/
public class PushContentImageAdapter extends BaseQuickAdapter<String, BaseViewHolder> {

    private Context mContext;

    public PushContentImageAdapter(Context context, int layoutResId, List<String> data) {
        super(layoutResId, data);
        mContext = context;
    }

    @Override
    protected void convert(BaseViewHolder helper, String item) {


        // The check runs on every bind, so a recycled row switches between video and image mode as
        // needed.
        if (FileUtil.isVideo(FileUtil.getUriFromPath(item))) {
            helper.getView(R.id.video).setVisibility(View.VISIBLE);
            JzvdStd mJzvdStd =  helper.getView(R.id.video);
            mJzvdStd.dismissProgressDialog();
            // This is a static Jzvd field, so setting it here changes it for every Jzvd player in
            // the process, not only this row.
            Jzvd.WIFI_TIP_DIALOG_SHOWED = true;
            // The player gets an empty title.
            mJzvdStd.setUp(item
                    , "", 0);
           // 加载视频封面
            Glide.with(mContext)
                    .load(item)
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice)
                    .dontAnimate()
                    .into(mJzvdStd.thumbImageView);
        } else {
            // GONE rather than INVISIBLE also gives up the player's space in the layout.
            helper.getView(R.id.video).setVisibility(View.GONE);
            // Glide shows the placeholder while loading and the same drawable on failure;
            // dontAnimate skips the fade-in when the image arrives.
            Glide.with(mContext)
                    .load(item)
                    .placeholder(R.drawable.placeholder_poster)
                    .error(R.drawable.placeholder_poster)
                    .dontAnimate()
                    .into((ImageView) helper.getView(R.id.item_push_content_iv));
        }




    }


}
