/*
 * Turns two seek bars into an RGB color picker. A hue bar walks the color wheel in six segments,
 * and a second bar shades that hue toward white or black. Both bars share this one listener, and
 * each progress change rebuilds the pure hue in the red, green and blue fields before shading
 * them. The hue also repaints the second bar's white-to-hue-to-black gradient. The final color
 * goes to a preview view and to the callback, together with the target given at construction.
 */
package com.seltalin.tudao.util.produce;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.seltalin.tudao.R;

/**
 * 用于颜色选择的辅助类
 */

public class PaletteUtil implements SeekBar.OnSeekBarChangeListener {
    private int red;//颜色的红色值
    private int green;//颜色的绿色值
    private int blue;//颜色的蓝色值

    private int target;//选择目标
    /**
     * May be null; every callback through it is then skipped while the preview still updates.
     */
    private SeltalinInterface mMenuInterface;

    private SeekBar sbColor;//选择色相
    private SeekBar sbSaturation;//选择饱和度

    private View viewColorExample;//当前选中颜色展示
    private View viewColorExampleLeft;//从最左边到色相所在位置的颜色批次
    private View viewColorExampleRight;//从色相到最右侧的颜色批次
    private View viewSpace;//占位
    private View viewSaturationBg;//饱和度进度条背景

    public PaletteUtil(View rootView, SeltalinInterface menuInterface, int target){
        mMenuInterface = menuInterface;
        this.target = target;
        viewColorExample = rootView.findViewById(R.id.view_color_example);
        viewColorExampleLeft = rootView.findViewById(R.id.view_example_left);
        viewColorExampleRight = rootView.findViewById(R.id.view_example_right);

        sbColor = (SeekBar) rootView.findViewById(R.id.sb_color_value);
        sbSaturation = (SeekBar) rootView.findViewById(R.id.sb_saturation);
        viewSpace = rootView.findViewById(R.id.view_space);
        viewSaturationBg = rootView.findViewById(R.id.view_saturation_bg);

        // Seeds the shading gradient with Color.RED, the pure hue that hue progress 0 produces.
        setSeekBarBg(Color.RED);
        viewSpace.setVisibility(target == 0 ? View.VISIBLE : View.GONE);

        sbColor.setOnSeekBarChangeListener(this);
        sbSaturation.setOnSeekBarChangeListener(this);
    }

    /**
     * 依据色相条的值计算当前颜色表示形式
     */
    private void changeColorValueBySeekBar() {
        int seek = sbColor.getProgress();
        // Each block of 16 progress steps is one wheel segment, and the remainder ramps one
        // channel. For example, progress 40 gives segment 2 and value round(8*255/16f)=128, so RGB
        // is 0,255,128. The ramp tops out at 239 (remainder 15), and progress 96 or more falls to
        // the default case, which repeats segment 0.
        int way = seek / 16;
        int value = Math.round((seek % 16) * 255 / 16f);
        switch (way) {
            case 0:// 增大绿色
                red = 255;
                green = value;
                blue = 0;
                break;
            case 1:// 减少红色
                red = 255 - value;
                green = 255;
                blue = 0;
                break;
            case 2:// 增大蓝色
                red = 0;
                green = 255;
                blue = value;
                break;
            case 3:// 减少绿色
                red = 0;
                green = 255 - value;
                blue = 255;
                break;
            case 4:// 增大红色
                red = value;
                green = 0;
                blue = 255;
                break;
            case 5:// 减少蓝色
                red = 255;
                green = 0;
                blue = 255 - value;
                break;
            default:
                red = 255;
                green = value;
                blue = 0;
                break;
        }
    }

    /**
     * 当色相条改变时设置饱和度条背景
     *
     * @param color 色相条当前颜色
     */
    private void setSeekBarBg(int color) {
        int[] colors = new int[3];
        colors[0] = Color.WHITE;
        colors[1] = color;
        colors[2] = Color.BLACK;
        //颜色变化方向
        GradientDrawable colorDrawable = new GradientDrawable(GradientDrawable.Orientation.LEFT_RIGHT, colors);
        // setBackground exists only from API 16, so older releases use the deprecated
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT < 16) {
            viewSaturationBg.setBackgroundDrawable(colorDrawable);
        } else {
            viewSaturationBg.setBackground(colorDrawable);
        }
    }

    /**
     * 依据当前饱和度进度改变RGB值中的一个值
     *
     * @param single   将要改变的值
     * @param progress 当前饱和度进度
     *
     * @return 目标值
     */
    private int changeSingleColorSaturation(int single, int progress) {
        int max = 0;
        // Below 50 the channel moves toward 255 (white), and from 50 up it moves toward 0 (black),
        // scaled by the distance from 50 over 50. For example, channel 0 at progress 25 gives
        // 0+(int)(255*25/50f)=127, and channel 255 at progress 75 gives 255+(int)(-127.5)=128. At
        // 50 the channel is unchanged, at 0 it is white and at 100 it is black, matching the
        // gradient ends.
        if (progress < 50) {
            max = 255 - single;
        } else {
            max = 0 - single;
        }
        single += (int) (max * Math.abs(progress - 50) / 50f);
        return single;
    }

    /**
     * 刷新样例颜色view
     *
     * @param container       颜色展示容器
     * @param color           颜色值
     * @param left            从最左边到色相所在位置的颜色批次
     * @param right           从色相到最右侧的颜色批次
     * @param baseOnHueWeight 色相相对于最左侧的权重，相对于最右侧则用1.0f减去它
     */
    private void refreshColorView(View container, int color, View left, View right, float baseOnHueWeight) {
        if (container == null) return;
        container.setBackgroundColor(color);
        if (left == null || right == null) return;
        // Zero width plus a weight splits the row between the two views, so they must sit in a
        // LinearLayout; a weight of 0.25 leaves 0.75 for the right side.
        LinearLayout.LayoutParams excampleLeft = new LinearLayout.LayoutParams(0, 1, baseOnHueWeight);
        LinearLayout.LayoutParams excampleRight = new LinearLayout.LayoutParams(0, 1, 1.0f - baseOnHueWeight);
        left.setLayoutParams(excampleLeft);
        right.setLayoutParams(excampleRight);
    }

    /**
     * The hue must be rebuilt first because the shading below overwrites red, green and blue in
     * place. Without it, a second shading change would shade an already shaded color.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        //先更新颜色的真实颜色
        changeColorValueBySeekBar();
        //依据色相改变饱和度背景
        if (seekBar == sbColor) {
            // The gradient takes the unshaded hue, so its middle stop equals the color at shading
            // progress 50.
            setSeekBarBg(Color.rgb(red, green, blue));
        }
        //当前饱和度进度
        int saturation = sbSaturation.getProgress();
        //依据饱和度进度计算目标颜色
        red = changeSingleColorSaturation(red, saturation);
        green = changeSingleColorSaturation(green, saturation);
        blue = changeSingleColorSaturation(blue, saturation);
        if (mMenuInterface != null) mMenuInterface.onPaletteChanged(red, green, blue, target);

        int colorValue = Color.rgb(red, green, blue);
        //当调整饱和度时，批次无需更改
        if (seekBar == sbSaturation) {
            refreshColorView(viewColorExample, colorValue, null, null, 0.0f);
        } else {//拖动色相条时
            // The 1f factor forces float division; progress 30 on a max of 120 gives a weight of
            // 0.25.
            float basedOnHueWeight = 1f * sbColor.getProgress() / sbColor.getMax();
            refreshColorView(viewColorExample, colorValue, viewColorExampleLeft, viewColorExampleRight, basedOnHueWeight);
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        viewColorExample.setVisibility(View.VISIBLE);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        viewColorExample.setVisibility(View.INVISIBLE);
        // Reports the fields left by the last progress change, or 0,0,0 if none has happened yet.
        if (mMenuInterface != null) mMenuInterface.onPaletteFingerUp(red, green, blue, target);
    }
}
