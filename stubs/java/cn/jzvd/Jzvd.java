// Stand-in for JiaoZiVideoPlayer (cn.jzvd.Jzvd): video playback is a device, so the player is a plain view that
// keeps the video it was set up with.
package cn.jzvd;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public abstract class Jzvd extends FrameLayout {
    public static boolean WIFI_TIP_DIALOG_SHOWED = false;
    public String url;

    public Jzvd(Context context) {
        super(context);
    }

    public Jzvd(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public static void resetAllVideos() {
    }

    public void setUp(String url, String title, int screen) {
        this.url = url;
    }

    public void reset() {
    }
}
