/*
 * Small stateless helpers for phone checks, dp conversion, locale, video frames and view
 * snapshots.
 */
package com.seltalin.tudao.util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaMetadataRetriever;
import android.view.View;

import java.util.HashMap;

public class APPUtils {

    // 手机号不合格时返回true
    public static boolean cheackPhone(String phone) {
        // matches requires the whole string to be 5 to 15 digits, so "+86138" or a blank string
        // fails and yields true.
        return phone == null || !phone.matches("\\d{5,15}");
    }

    public static int dip2px(float dp) {
        // Uses the system density, not an activity's; 10 dp at density 2.75 gives 27.5 + 0.5 = 28
        // after the cast truncates.
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static boolean isZh(Context context) {
        return "zh".equals(context.getResources().getConfiguration().getLocales().get(0).getLanguage());
    }

    // 网络视频的第一帧，取不到时返回null
    public static Bitmap getNetVideoBitmap(String videoUrl) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
            retriever.setDataSource(videoUrl, new HashMap<>());
            return retriever.getFrameAtTime();
        } catch (Exception e) {
            return null;
        } finally {
            try {
                retriever.release();
            } catch (Exception ignored) {
            }
        }
    }

    // 把view画成图片保存，返回路径
    public static String saveBitmapFile(View view) {
        // createBitmap throws for a zero width or height, so the view must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        return FileUtil.saveBitmap(bitmap, "custom", System.currentTimeMillis() + ".png");
    }
}
