/*
 * Declares the callbacks through which the editing panels reach the host screen. They cover image
 * actions, menu switches, background and template picks, text material and font choices, text
 * style and layout changes, palette colors, and queries about the current selection. Continuous
 * controls come in pairs: a Changed call for each drag step and a Leave call with the final value
 * on release.
 */
package com.seltalin.tudao.util.produce;

import android.view.View;

import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.model.TemplateResourceModel;
import com.seltalin.tudao.model.TextFontModel;
import com.seltalin.tudao.widget.ResourceTextView;

public interface SeltalinInterface {
    void secondFlippingHorizontal();

    void secondFlippingVerical();

    void secondRotateImage();

    /**
     * 根据布局中图片对应的下标初始化滤镜列表
     *
     * @param view 图片view
     */
    void secondfilter(View view);

    void closefilter();

    void onContentChanged(String content);

    /**
     * 第一级菜单切换
     *
     * @param isSecond true进入二级菜单，false退出二级菜单
     */
    void onMenuChanged(boolean isSecond);

    void onMenuClose(boolean isSave);

    void addSecondBgItem(View view, int containerWidth);

    void onSecondBgPanelItemClicked(SimpleTemplateModel item);

    void onSecondBGPanelItemLongClicked(SimpleTemplateModel position);

    /**
     * 点击格子模版缩略图
     * @param position     点击的缩略图位置
     */
    void secondLatticeThumbClicked(int position);

    /**
     * 点击拍照替换图片
     */
    void secondTakephotoExchangeImage(View  view);

    /**
     * 点击相册替换图片
     */
    void secondChooseAlbumExchangeImage(View view);

    /**
     * 点击替换图片
     */
    void secondExchangeImage(View view);

    String getRecommendFontName();

    /**
     * 文字素材查询
     */
    void onTextMaterialQuery();

    /**
     * 顶部选项卡选中时
     *
     * @param collectionName 选中的名称
     */
    void onThirdTextCollectionSelected(String collectionName);

    /**
     * 切换当前选中文本框字体
     * @param newFont    字体模型类
     *
     * @return true 切换成功, false阻止切换事件此次切换失败
     */
    boolean onChangeFont(TextFontModel newFont);

    void onThirdTextOrientation(boolean isVertical);

    void onThirdTextLeftRight(boolean checked);

    void onThirdTextTopBottom(boolean checked);

    void onThirdTextAlignChanged(String newAlign);

    void onThirdBoldChanged(boolean newValue);

    void onThirdItalicChanged(boolean newValue);

    void onThirdUnderlineChanged(boolean newValue);

    /**
     * The style holder passes line and word spacing as progress over the bar's maximum, a fraction
     * from 0 to 1.
     */
    void onThirdLineSpaceChanged(float value);

    void onThirdLineSpaceLeave(float value);

    void onThirdWordSpaceChanged(float value);

    void onThirdWordSpaceLeave(float value);

    /**
     * Width, height and size arrive as raw progress, capped at 720, 1280 and 300 by the layout
     * holder.
     */
    void onThirdLayoutWidthChanged(int width);

    void onThirdLayoutWidthLeave(int width);

    void onThirdLayoutHeightChanged(int height);

    void onThirdLayoutHeightLeave(int height);

    void onThirdLayoutSizeChanged(int size);

    void onThirdLayoutSizeLeave(int size);

    /**
     * Alpha arrives on a 0–255 scale converted from a 0–100 bar.
     */
    void onThirdAlphaChanged(int alpha);

    void onThirdAlphaLeave(int alpha);

    /**
     * Each channel is 0–255 after shading, and target is echoed unchanged from the palette's
     * constructor.
     */
    void onPaletteChanged(int newRed, int newGreen, int newBlue, int target);

    void onPaletteFingerUp(int newRed, int newGreen, int newBlue, int target);

    TemplateResourceModel getCurrentData();

    /**
     * 检查当前选中的是否是文字框
     *
     * @return true 当前选中“是”文字框, false 当前选中“不是”文字框
     */
    boolean checkSelectedResTextView();

    /**
     * The text holders call getData on the result in their constructors and cast it to
     * ResourceTextModel, so it must return a text view whenever one of them is built.
     */
    ResourceTextView getSelectedResTextView();

    boolean checkSelectResImgView();

    /**
     * 调整图片位置
     */
    void onResViewTouchLeave(View targetView, float resDegree, float resScale, float resTransX, float resTransY);
}
