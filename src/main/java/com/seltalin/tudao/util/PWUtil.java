/*
 * Base class for the app's bottom popups: a subclass sets activity, calls createPW to inflate a
 * layout into a full-width PopupWindow, then shows it after calling showShadowBg(true). When a
 * subclass registers this class as the dismiss listener, onDismiss removes the dimming and clears
 * the isShowing flag that subclasses check to refuse a second show.
 */
package com.seltalin.tudao.util;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.OvalShape;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.seltalin.tudao.R;

/**
 * PopupWindow 工具类
 */
public class PWUtil implements View.OnClickListener, PopupWindow.OnDismissListener {
    /**
     * Set by subclasses when they show; this is separate from isShowing(), which asks the
     * PopupWindow itself.
     */
    protected boolean isShowing = false;

    protected PopupWindow popupWindow;
    protected Activity activity;
    protected LayoutInflater inflater;

    /**
     * Alpha of the activity window while a popup is open and after it closes.
     */
    protected float SHADOW_RATIO_DARK = 0.5f;
    protected float SHADOW_RATIO_LIGHT = 1.0f;

    /**
     * Only stored and returned here.
     */
    private boolean allowClickOtherView = true;

    protected View createPW(int resource) {
        return createPW(resource, true, R.style.BottomPopupWindow);
    }

    protected View createPW(int resource, boolean focusable) {
        return createPW(resource, focusable, R.style.BottomPopupWindow);
    }

    protected View createPW(int resource, int animationStyle) {
        return createPW(resource, true, animationStyle);
    }

    protected View createPW(int resource, boolean focusable, int animationStyle) {
        // activity must be set before the first call; the inflater is created from it once and
        // then reused.
        if (inflater == null && activity != null) {
            inflater = LayoutInflater.from(activity);
        }
        View popupView = inflater.inflate(resource, null);
        popupWindow = new PopupWindow(popupView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        //设置背景图片，popupWindow必须设置背景图片，点击popupWindow外面或者点击返回键，才会消失
        popupWindow.setBackgroundDrawable(getDrawable());

        // A popup that is not focusable is also made not touchable from outside.
        popupWindow.setFocusable(focusable);
        if (!focusable) {
            popupWindow.setOutsideTouchable(false);
        }

        //设置动画
        popupWindow.setAnimationStyle(animationStyle);
        // Replaces the transparent oval set above, so the popup ends up with an empty
        // BitmapDrawable as its background.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        return popupView;
    }

    public boolean isAllowClickOtherView() {
        return allowClickOtherView;
    }

    public void setAllowClickOtherView(boolean allowClickOtherView) {
        this.allowClickOtherView = allowClickOtherView;
    }

    private Drawable getDrawable() {
        ShapeDrawable sd = new ShapeDrawable(new OvalShape());
        sd.getPaint().setColor(Color.TRANSPARENT);
        return sd;
    }

    protected void showShadowBg(boolean show) {
        // Changes the alpha of the whole activity window and turns FLAG_DIM_BEHIND on or off;
        // setAttributes applies the edited parameters.
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        if (show) {
            lp.alpha = SHADOW_RATIO_DARK;
            activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        } else {
            lp.alpha = SHADOW_RATIO_LIGHT;
            activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        }
        activity.getWindow().setAttributes(lp);
    }

    public void dissmissPW() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    public boolean isShowing() {
        return popupWindow == null ? false : popupWindow.isShowing();
    }

    @Override
    public void onDismiss() {
        showShadowBg(false);
        // Lets the subclass's next showPW call go through.
        isShowing = false;
    }

    @Override
    public void onClick(View v) {

    }
}
