// Stand-in for JiaoZiVideoPlayer (cn.jzvd.JzvdStd): the standard player, showing only its thumbnail.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

public class JzvdStd extends Jzvd {
    public ImageView thumbImageView;

    public JzvdStd(Context context) {
        super(context);
        init(context);
    }

    public JzvdStd(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    private void init(Context context) {
        thumbImageView = new ImageView(context);
        addView(thumbImageView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Does nothing in this stub; in JiaoZiVideoPlayer it dismisses the seek progress dialog.
     */
    public void dismissProgressDialog() {
    }
}
