/*
 * Shows a drop-down filter popup under a given view, with radio options for grid layout and
 * image-count ranges plus a text box for a custom count, and reports the choice through
 * ScreenOptionInterface. showPW builds the views once through PWUtil's createPW and registers this
 * object as the radio, text-change and click listener; later calls only show the popup again. A
 * radio change reports to the listener and dismisses the popup, and so does a confirm click when
 * the count is not empty. afterTextChanged holds the typed count between 1 and 20 and leaves
 * confirm enabled only for such values.
 */
package com.seltalin.tudao.util;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.seltalin.tudao.R;

/**
 * Description 顶部弹出弹框
 * PopupWindow util class for top popups
 */

public class ScreenPWUtil extends PWUtil implements RadioGroup.OnCheckedChangeListener, TextWatcher {

    private RadioGroup rg;
    private EditText etCount;
    private Button btnConfirm;

    private ScreenOptionInterface screenOptionInterface;

    public void showPW(Activity activity, View parent, int viewLayout, ScreenOptionInterface listener) {
        //判断当前PopupWindow是否已经显示出来，如果已经显示，再次点击不作处理
        if (isShowing) {
            return;
        }
        //每次显示都将PopupWindow的标志位置为显示
        isShowing = true;
        //设置回调接口
        screenOptionInterface = listener;
        //弹层还未初始化的时候进行初始化
        if (popupWindow == null) {

            //初始化
            this.activity = activity;

            //创建布局view 及 弹层view对象都创建
            View menuView = super.createPW(viewLayout, R.style.TopPopupWindow);

            rg = (RadioGroup) menuView.findViewById(R.id.rg_screen);
            etCount = (EditText) menuView.findViewById(R.id.et_custom_count);
            btnConfirm = (Button) menuView.findViewById(R.id.btn_confirm);

            //默认选中第一项并设置选中监听
            RadioButton rbSelected = (RadioButton) rg.getChildAt(0);
            rbSelected.setChecked(true);
            rg.setOnCheckedChangeListener(this);

            // 自定义预览图片数显
            if (etCount != null) {
                etCount.addTextChangedListener(this);
            }
            if (btnConfirm != null) {
                btnConfirm.setOnClickListener(this);
            }

            //为PopupWindow设置dismiss监听事件，用于改变弹层的显示标志位
            popupWindow.setOnDismissListener(this);
        }
        //显示阴影背景
        showShadowBg(false);
        //显示在指定view的下方
        popupWindow.showAsDropDown(parent);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Each radio id maps to one callback. The three grid options send a Chinese grid-name
        // label and the grid "all" option sends null. The image-count options send a min and max
        // pair such as 10 and 15, with -1 and -1 meaning all counts.
        if (null != screenOptionInterface) {
            switch (checkedId) {
                case R.id.rb_screen_lattice_count_nine:
                    screenOptionInterface.onLatticeOptionChecked("九宫格");
                    break;
                case R.id.rb_screen_lattice_count_six:
                    screenOptionInterface.onLatticeOptionChecked("六宫格");
                    break;
                case R.id.rb_screen_lattice_count_three:
                    screenOptionInterface.onLatticeOptionChecked("三宫格");
                    break;
                case R.id.rb_screen_lattice_count_all:
                    // 全部
                    screenOptionInterface.onLatticeOptionChecked(null);
                    break;
                case R.id.rb_screen_img_count_10_15:
                    screenOptionInterface.onDetailOptionChecked(10,15);
                    break;
                case R.id.rb_screen_img_count_5_10:
                    screenOptionInterface.onDetailOptionChecked(5,10);
                    break;
                case R.id.rb_screen_img_count_all:
                    screenOptionInterface.onDetailOptionChecked(-1,-1);
                    break;
            }
        }

        // Dismissal happens on every checked change, including ids not in the switch and when no
        // listener is set.
        popupWindow.dismiss();
    }

    //自定义预览图片数量
    @Override
    public void onClick(View v) {
        // The text box is read directly. An empty value shows a hint toast and leaves the popup
        // open.
        String num = etCount.getText().toString().trim();
        if (TextUtils.isEmpty(num)) {
            Toast.makeText(activity, R.string.goods_img_count_hint, Toast.LENGTH_SHORT).show();
            return;
        }
        if (null != screenOptionInterface) {
            screenOptionInterface.onConfrimBtnClicked(Integer.parseInt(num));
        }
        popupWindow.dismiss();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

    }

    @Override
    public void afterTextChanged(Editable s) {
        String num = s.toString().trim();
        // Empty input disables the confirm button and stops here.
        if (TextUtils.isEmpty(s)) {
            btnConfirm.setEnabled(false);
            return;
        }
        // Example: typing 0 shows the minimum hint and clears the box, which runs this method
        // again with empty text and disables confirm. Typing 25 enables confirm, shows the maximum
        // hint and replaces the text with 20; the rerun for 20 keeps confirm enabled, and
        // setSelection(2) puts the cursor after the two characters.
        int i = Integer.valueOf(num);
        if (i == 0) {
            Toast.makeText(activity, R.string.img_count_min_hint, Toast.LENGTH_SHORT).show();
            etCount.setText("");
        } else {
            btnConfirm.setEnabled(true);
            if (i > 20) {
                Toast.makeText(activity, R.string.img_count_max_hint, Toast.LENGTH_SHORT).show();
                etCount.setText("20");
                etCount.setSelection(2);
            }
        }
    }

    /**
     * onConfrimBtnClicked receives the typed count. onLatticeOptionChecked gets a grid label, or
     * null for all. onDetailOptionChecked gets a min and max image count, or -1 for both.
     */
    public interface ScreenOptionInterface {
        void onConfrimBtnClicked(int num);

        void onLatticeOptionChecked(String str);
        void onDetailOptionChecked(int minImgCount, int maxImgCount);
    }

}
