/*
 * Binds one labelled seek bar row to the line spacing, word spacing or text alpha of the selected
 * text box, chosen by type 0, 1 or 2. The constructor turns the model's values into a bar
 * position. Each drag step, and the release, converts the position back and passes it to the
 * matching Changed or Leave callback. Spacing travels as a fraction of the bar's maximum, and
 * alpha as 0–255 shown on a 0–100 bar.
 */
package com.seltalin.tudao.util.produce;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.model.ResourceTextModel;
import com.seltalin.tudao.widget.ResourceTextView;

/**
 * 文本框样式设置类
 */

public class TextStyleViewHolder implements SeekBar.OnSeekBarChangeListener {
    /**
     * Bar maxima for spacing; the model's scale times these gives the position, so a line scale of
     * 0.5 becomes 36 of 72.
     */
    private final int MAX_LINE_SPACE = 72;
    private final int MAX_WORD_SPACE = 200;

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
     * @param type          布局类型（0设置行距、1设置字距、2设置透明度)
     * @param menuInterface 用来关联事件的中间层
     */
    TextStyleViewHolder(View parent, int resId, int nameRes, int type, SeltalinInterface menuInterface) {
        this.type = type;
        mMenuInterface = menuInterface;
        // Needs a non-null interface and a selected text box, since the data is read right away
        // without the listeners' null check.
        ResourceTextView resText = menuInterface.getSelectedResTextView();
        ResourceTextModel textData = (ResourceTextModel) resText.getData();
        View container = parent.findViewById(resId);
        TextView tvName = (TextView) container.findViewById(R.id.tv_text_style_name);
        tvName.setText(nameRes);
        sb = (SeekBar) container.findViewById(R.id.sb_text_style);
        tvValue = (TextView) container.findViewById(R.id.tv_text_style_value);
        switch (type) {
            case 0:
                sb.setMax(MAX_LINE_SPACE);
                int lineSpaceProgress = (int) (textData.getLineSpaceScale() * MAX_LINE_SPACE);
                sb.setProgress(lineSpaceProgress);
                tvValue.setText("" + lineSpaceProgress);
                break;
            case 1:
                sb.setMax(MAX_WORD_SPACE);
                int wordSpaceProgress = (int) (textData.getWordSpaceScale() * MAX_WORD_SPACE);
                sb.setProgress(wordSpaceProgress);
                tvValue.setText("" + wordSpaceProgress);
                break;
            case 2:
                int maxFontAlpha = 100;
                sb.setMax(maxFontAlpha);
                // Index 3 of the font color list holds alpha on 0–255. It is held as a float so
                // the scaling below is not integer division.
                float fontAlpha = textData.getFontColor().get(3);
                // Alpha 128 gives (int)(128*100/255f)=50, and the reverse conversion below turns
                // 50 into 127, so a round trip can drift by one step.
                int alphaProgress = (int) (fontAlpha * maxFontAlpha / 255);
                sb.setProgress(alphaProgress);
                tvValue.setText("" + alphaProgress);
                break;
        }
        // Set after setProgress so the initial position sends no callback.
        sb.setOnSeekBarChangeListener(this);
    }


    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        tvValue.setText("" + progress);
        if (mMenuInterface != null && mMenuInterface.checkSelectedResTextView()) {
            switch (type) {
                case 0:
                    // Multiplying by 1.0f keeps the division in float; 36 over 72 yields 0.5.
                    float lineSpaceScale = progress * 1.0f / seekBar.getMax();
                    mMenuInterface.onThirdLineSpaceChanged(lineSpaceScale);
                    break;
                case 1:
                    float wordSpaceScale = progress * 1.0f / seekBar.getMax();
                    mMenuInterface.onThirdWordSpaceChanged(wordSpaceScale);
                    break;
                case 2:
                    int maxFontAlpha = 100;
                    // Integer math maps 0 to 0 and 100 to 255 and truncates in between; 33 gives
                    // 84.
                    int newAlpha = progress * 255 / maxFontAlpha;
                    mMenuInterface.onThirdAlphaChanged(newAlpha);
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
            // Leave uses the same conversions as the drag callback, applied to the bar's final
            // position.
            int newProgress = seekBar.getProgress();
            switch (type) {
                case 0:
                    float lineSpaceScale = newProgress * 1.0f / seekBar.getMax();
                    mMenuInterface.onThirdLineSpaceLeave(lineSpaceScale);
                    break;
                case 1:
                    float wordSpaceScale = newProgress * 1.0f / seekBar.getMax();
                    mMenuInterface.onThirdWordSpaceLeave(wordSpaceScale);
                    break;
                case 2:
                    int maxFontAlpha = 100;
                    int newAlpha = newProgress * 255 / maxFontAlpha;
                    mMenuInterface.onThirdAlphaLeave(newAlpha);
                    break;
            }
        }
    }
}
