/*
 * Binds one labelled seek bar row to the width, height or font size of the selected text box,
 * chosen by type 0, 1 or 2. The constructor reads the current value from the box's model to set
 * the bar's maximum, position and label. After that, each drag step goes out through the Changed
 * callback and the final value through the Leave callback. Any other type leaves the bar
 * unconfigured and sends nothing.
 */
package com.seltalin.tudao.util.produce;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.ResourceTextModel;
import com.seltalin.tudao.widget.ResourceTextView;

/**
 * 文本框布局调整类
 */

public class TextLayoutViewHolder implements SeekBar.OnSeekBarChangeListener {
    /**
     * Bar maxima for types 0, 1 and 2; SeekBar clamps a larger model value to these.
     */
    private final int MAX_LAYOUT_WIDTH = 720;
    private final int MAX_LAYOUT_HEIGHT = 1280;
    private final int MAX_LAYOUT_SIZE = 300;

    private SeekBar sb;
    private TextView tvValue;
    private int type;

    //用来关联事件的中间层
    private SeltalinInterface mMenuInterface;

    /**
     * 构造方法
     *
     * @param parent        布局的根容器
     * @param resId         要获取的容器id
     * @param nameRes       seek bar 名称的资源id
     * @param type          布局类型（0设置宽度、1设置高度、2设置字号）
     * @param menuInterface 用来关联事件的中间层
     */
    TextLayoutViewHolder(View parent, int resId, int nameRes, int type, SeltalinInterface menuInterface) {
        this.type = type;
        mMenuInterface = menuInterface;
        // The interface is used here without a null check, and the selected view's data is read as
        // a ResourceTextModel, so a text box has to be selected when this runs.
        ResourceTextView resText = menuInterface.getSelectedResTextView();
        ResourceTextModel textData = (ResourceTextModel) resText.getData();
        View container = parent.findViewById(resId);
        TextView tvName = (TextView) container.findViewById(R.id.tv_text_layout_name);
        tvName.setText(nameRes);
        sb = (SeekBar) container.findViewById(R.id.sb_text_layout);
        tvValue = (TextView) container.findViewById(R.id.tv_text_layout_value);
        switch (type) {
            case 0:
                sb.setMax(MAX_LAYOUT_WIDTH);
                sb.setProgress(textData.getWidth());
                tvValue.setText("" + textData.getWidth());
                break;
            case 1:
                sb.setMax(MAX_LAYOUT_HEIGHT);
                sb.setProgress(textData.getHeight());
                tvValue.setText("" + textData.getHeight());
                break;
            case 2:
                sb.setMax(MAX_LAYOUT_SIZE);
                // Font size is truncated; 24.7 shows and seeks as 24.
                sb.setProgress((int) textData.getFontSize());
                tvValue.setText("" + (int) textData.getFontSize());
                break;
        }
        // Attaching the listener after setProgress keeps the initial position from firing a
        // Changed callback.
        sb.setOnSeekBarChangeListener(this);
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        tvValue.setText("" + progress);
        // The label follows the bar even when the selection check fails; only the callbacks are
        // gated.
        if (mMenuInterface != null && mMenuInterface.checkSelectedResTextView()) {
            switch (type) {
                case 0:
                    mMenuInterface.onThirdLayoutWidthChanged(progress);
                    break;
                case 1:
                    mMenuInterface.onThirdLayoutHeightChanged(progress);
                    break;
                case 2:
                    mMenuInterface.onThirdLayoutSizeChanged(progress);
                    break;
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (mMenuInterface != null && mMenuInterface.checkSelectedResTextView()) {
            // Reads the bar itself, since this callback gets no progress value.
            int newValue = seekBar.getProgress();
            switch (type) {
                case 0:
                    mMenuInterface.onThirdLayoutWidthLeave(newValue);
                    break;
                case 1:
                    mMenuInterface.onThirdLayoutHeightLeave(newValue);
                    break;
                case 2:
                    mMenuInterface.onThirdLayoutSizeLeave(newValue);
                    break;
            }
        }
    }
}
