/*
 * Builds a focusable, wrap-content popup around a given content view and shows it as a drop-down
 * under an anchor. makePopupWindow must be called first, because showLocationWithAnimation uses
 * the popup it stores.
 */
package com.seltalin.tudao.util;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

public class PopWindowUtil {

    private PopupWindow mPopupWindow;

    // 每个页面持有自己的一个，弹窗内容不共用
    public static PopWindowUtil getInstance() {
        return new PopWindowUtil();
    }

    public PopWindowUtil makePopupWindow(Context context, View parent, View contentView, int flag) {
        mPopupWindow = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);
        // A background is set so that a touch outside the popup can dismiss it, together with
        // setOutsideTouchable.
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        mPopupWindow.setOutsideTouchable(true);
        return this;
    }

    public PopupWindow showLocationWithAnimation(Context context, View anchor, int xOff, int yOff, int animStyle) {
        // The animation style is set before showing because it takes effect when the window
        // appears.
        mPopupWindow.setAnimationStyle(animStyle);
        mPopupWindow.showAsDropDown(anchor, xOff, yOff);
        return mPopupWindow;
    }
}
