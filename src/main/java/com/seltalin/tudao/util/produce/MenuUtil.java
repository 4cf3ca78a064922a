/*
 * Runs the editor's three-level bottom menu: a main bar, a second-level bar that slides open, and
 * a third-level panel for text editing. The constructor looks up the panels through the activity
 * and registers this one object as listener for clicks, radio groups, check boxes, the font list
 * and the text field. Each callback either switches which panel is visible or hands the user's
 * choice to the SeltalinInterface. Font, text-collection and background-history lists are loaded
 * from DBHelper into lists the adapters were built with, then refreshed in place. The text-content
 * and text-style panels are built lazily on first use and read the selected text view, so one must
 * be selected first.
 */
package com.seltalin.tudao.util.produce;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.ResourceTextModel;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.model.TextCollectionModel;
import com.seltalin.tudao.model.TextFontModel;
import com.seltalin.tudao.ui.old.adapter.SecondBgPanelAdapter;
import com.seltalin.tudao.ui.old.adapter.TextCollectionAdapter;
import com.seltalin.tudao.ui.old.adapter.TextFontAdapter;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.KeyConstants;
import com.seltalin.tudao.util.UiUtils;
import com.seltalin.tudao.widget.RatableImageView;
import com.seltalin.tudao.widget.ResourceTextView;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

/**
 * 管理生产页主菜单操作
 */
public class MenuUtil
        implements RadioGroup.OnCheckedChangeListener, View.OnClickListener, CompoundButton.OnCheckedChangeListener, AdapterView.OnItemClickListener, TextWatcher {
    /**
     * Stays null when the constructor gets a null activity, and then every view field below stays
     * null too.
     */
    private Activity mActivity;
    /**
     * Receives every user action. Most callbacks check it for null before use; a few calls, such
     * as closefilter in showSecondMenu, do not.
     */
    private SeltalinInterface seltalinInterface;

    // 是否允许修改首页背景
    private boolean isFirstBgEnable = true;
    // 主菜单
    private LinearLayout layoutFirst;
    // 二级菜单
    private LinearLayout layoutSecond;
    /**
     * Close and confirm buttons of the second bar. The confirm button's visibility is set per
     * menu, and closeThirdMenu reads it back to report whether the second bar offers confirmation.
     */
    private View ivSecondClose;
    private View ivSecondConfirm;
    /**
     * The lattice layer uses its children 1, 2 and 3 as thumbnail rows. It is toggled by
     * showSecondLattice, not by showSecondMenu.
     */
    private LinearLayout layoutSecondLattice;
    private LinearLayout layoutSecondImage;
    private LinearLayout layoutSecondText;
    private LinearLayout layoutSecondBg;
    private LinearLayout layoutSecondWatermark;
    // 当前二级菜单
    private View currentSecondView;
    // 二级菜单隐藏布局高度
    private int DISDANCE_OF_EIDT = 75;

    // 首份模版背景面板
    private RadioGroup rgSecondBg;
    private View layoutSecondBgPalette;
    private View layoutSecondBgPanel;
    private View btnSecondBgAdd;
    private RecyclerView rvSecondBgPanel;
    private SecondBgPanelAdapter secondBgPanelAdapter;
    /**
     * Backs secondBgPanelAdapter. refreshUsedHistoryData and deleteUsedHistory change this list in
     * place and then notify the adapter.
     */
    private List<SimpleTemplateModel> secondBgPanelData = new ArrayList<>();

    // 三级菜单
    private LinearLayout layoutThird;
    private View ivThirdConfirm;
    // 当前三级菜单
    private View currentThirdView;
    // 文本内容面板
    private View layoutThirdTextContent;
    private RadioGroup rgThirdTextContent;
    private View layoutThirdKeyboard;
    private EditText etKeyboard;
    private TextCollectionAdapter textCollectionAdapter;
    /**
     * Filled from the database each time the collection tab is shown, then handed to
     * textCollectionAdapter.
     */
    private final List<TextCollectionModel> textCollectionData = new ArrayList<>();
    private ListView lvTextCollection;
    // 字体颜色和其它面板
    private View layoutThirdTextOther;
    private RadioGroup rgThridTextOther;
    private ListView lvTextFont;
    private TextFontAdapter textFontAdapter;
    /**
     * onItemClick reads this list by the clicked row position, so it must stay in the same order
     * as the rows the adapter shows.
     */
    private final List<TextFontModel> textFontData = new ArrayList<>();
        // 文本对齐方式
    private RadioGroup rgTextAlign;
        // 字体颜色面板
    private View layoutTextPalette;
        // 文本布局面板
    private View layoutTextLayout;
    /**
     * These six check boxes are written by initTextLayoutLayout, initTextStyleLayout and
     * syncTextOtherStates, and read back through onCheckedChanged(CompoundButton, boolean).
     */
    private CheckBox cbTextOrientation;
    private CheckBox cbTextLeftRight;
    private CheckBox cbTextTopBottom;
        // 文字样式面板
    private View layoutTextStyle;
    private CheckBox cbTextFormBold;
    private CheckBox cbTextFormItalic;
    private CheckBox cbTextFormUnderline;
    // 格子模版缩略图ImageView列表（所有类型）
    private final List<RatableImageView> secondLatticThumbList = new ArrayList<>();
    // 当前文字内容ID 0为新添加
    private int textContentId = 0;

    /**
     * 构造方法
     * @param activity 上下文
     * @param seltalinInterface 接口实例
     * @param isFirstBgEnable 是否显示格子模式按钮
     */
    public MenuUtil(Activity activity, SeltalinInterface seltalinInterface, boolean isFirstBgEnable) {
        // With a null activity nothing is looked up or registered, so every view field stays null.
        if(activity == null) return;

        mActivity = activity;
        this.seltalinInterface = seltalinInterface;
        // mActivity and seltalinInterface must be assigned first. The init methods look up views
        // through the activity and hand the interface to adapters and PaletteUtil.
        initFirstMenu(isFirstBgEnable);
        initSecondMenu();
        initThirdMenu();
    }

    /**
     * The constructor's flag of the same name is not stored in this field; it only sets the
     * lattice button's visibility. This field therefore starts true and is read only when the
     * background button is clicked.
     */
    public void setFirstBgEnable(boolean isFirstBgEnable) {
        this.isFirstBgEnable = isFirstBgEnable;
    }

    /**
     * 初始化主菜单
     * @param isShowFirstBg 是否显示格子模式按钮，true：显示
     */
    private void initFirstMenu(boolean isShowFirstBg) {
        // The main bar's buttons come from its third child, index 2, which is cast to
        // LinearLayout. initButtonMenu then makes this object the click listener of every direct
        // child.
        layoutFirst = mActivity.findViewById(R.id.layout_first);
        View btnFirstLattice = layoutFirst.findViewById(R.id.btn_first_lattice);
        btnFirstLattice.setVisibility(isShowFirstBg ? View.VISIBLE : View.GONE);
        LinearLayout layoutButtonMenu = (LinearLayout) layoutFirst.getChildAt(2);
        initButtonMenu(layoutButtonMenu);
    }

    /**
     * 初始化二级菜单
     */
    private void initSecondMenu() {
        // Only the close and confirm buttons are wired here. The bars' content buttons are wired
        // by initButtonMenu, and the lattice thumbnails later by initSecondLattice.
        layoutSecond = mActivity.findViewById(R.id.layout_second);
        ivSecondClose = layoutSecond.findViewById(R.id.iv_second_close);
        ivSecondClose.setOnClickListener(this);
        ivSecondConfirm = layoutSecond.findViewById(R.id.iv_second_confirm);
        ivSecondConfirm.setOnClickListener(this);

        // The lattice and watermark layouts get no listeners here.
        layoutSecondLattice = mActivity.findViewById(R.id.layout_second_lattice);

        layoutSecondImage = mActivity.findViewById(R.id.layout_second_image);
        initButtonMenu(layoutSecondImage);
        layoutSecondText = mActivity.findViewById(R.id.layout_second_text);
        initButtonMenu(layoutSecondText);

        layoutSecondBg = mActivity.findViewById(R.id.layout_second_bg);
        initSecondBg();
        layoutSecondWatermark = mActivity.findViewById(R.id.layout_second_watermark);
    }

    /**
     * 初始化菜单内按钮
     */
    private void initButtonMenu(LinearLayout parentLayout) {
        // Only direct children are wired; buttons nested deeper in a child layout are not reached.
        for(int i = 0; i < parentLayout.getChildCount(); ++i) {
            parentLayout.getChildAt(i).setOnClickListener(this);
        }
    }

    /**
     * 初始化格子模式浮层
     * @param latticeIDs 格子模版缩略图数据列表（字符串形式的图片）
     * @param templatePath 缩略图保存所用的模版路径
     **/
    public void initSecondLattice(JSONArray latticeIDs, String templatePath) {
        // The item count picks the grid. 3 gives one row of 3; 4 gives two rows of 2; 6 gives two
        // rows of 3; 9 gives three rows of 3. Any other count adds no thumbnails, so the loop
        // below loads nothing new.
        if(latticeIDs == null) return;

        // These locals shadow the layoutFirst, layoutSecond and layoutThird fields. Here they are
        // the first three thumbnail rows of the lattice layer.
        LinearLayout layoutFirst = (LinearLayout) layoutSecondLattice.getChildAt(1);
        LinearLayout layoutSecond = (LinearLayout) layoutSecondLattice.getChildAt(2);
        LinearLayout layoutThird = (LinearLayout) layoutSecondLattice.getChildAt(3);
        switch (latticeIDs.length()) {
            case 3:
                addPreviewIV(secondLatticThumbList, layoutFirst, 3);
                break;
            case 4:
                addPreviewIV(secondLatticThumbList, layoutFirst, 2);
                addPreviewIV(secondLatticThumbList, layoutSecond, 2);
                break;
            case 6:
                addPreviewIV(secondLatticThumbList, layoutFirst, 3);
                addPreviewIV(secondLatticThumbList, layoutSecond, 3);
                break;
            case 9:
                addPreviewIV(secondLatticThumbList, layoutFirst, 3);
                addPreviewIV(secondLatticThumbList, layoutSecond, 3);
                addPreviewIV(secondLatticThumbList, layoutThird, 3);
                break;
        }

        // Thumbnails are matched to JSON items by the same index. For 4 items, the first row holds
        // indices 0 and 1 and the second row holds 2 and 3.
        for(int i = 0; i < secondLatticThumbList.size(); ++i) {
            try {
                RatableImageView imageView = secondLatticThumbList.get(i);
                // The tag is cleared before anything can throw. A thumbnail whose JSON item fails
                // to read is then left without an index or a click listener from this call.
                imageView.setTag(null);

                // Each item is turned into a Bitmap, written to a file under the template path
                // with its index, and the saved path is then loaded into the view.
                Bitmap bitmap = CommonUtil.stringToBitmap(latticeIDs.getString(i));
                String picPath = FileUtil.saveLatticeThumbPic(bitmap, templatePath, i);

                Glide.with(mActivity)
                        .load(picPath)
                        .placeholder(R.drawable.placeholder_poster)
                        .placeholder(R.drawable.placeholder_poster)
                        .dontAnimate()
                        .into(imageView);
                // onClick's default branch casts this tag back to int and passes it to
                // secondLatticeThumbClicked.
                imageView.setTag(i); // 设置Tag，便于区分点击状态
                imageView.setOnClickListener(this);
            } catch (JSONException e) {
                // A failure is only printed, so the remaining thumbnails still load.
                e.printStackTrace();
            }
        }
    }

    /**
     * 添加格子缩览图ImageView至集合（依据『格子模版列数』）
     * @param imgViewList ImageView集合，方便统一设置图片
     * @param parentLayout 父容器
     * @param colNum 每行列数
     */
    private void addPreviewIV(List<RatableImageView> imgViewList, LinearLayout parentLayout, int colNum) {
        // The first colNum children become square (ratio 1.0), visible and collected; the rest are
        // hidden. For example, 3 children with colNum 2 keep indices 0 and 1 and hide index 2.
        // Every child must be a RatableImageView or the cast fails.
        parentLayout.setVisibility(View.VISIBLE);
        for(int i = 0; i < parentLayout.getChildCount(); ++i) {
            RatableImageView imageView = (RatableImageView) parentLayout.getChildAt(i);
            if(i <= colNum - 1) {
                imageView.setRatio(1.0f);
                imageView.setVisibility(View.VISIBLE);
                imgViewList.add(imageView);
            } else { // 隐藏无用的占位ImageView
                imageView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 初始化背景面板
     */
    private void initSecondBg() {
        // RadioGroup
        rgSecondBg = layoutSecondBg.findViewById(R.id.rg_second_bg);
        // Switching between image, texture and color is handled in onCheckedChanged(RadioGroup,
        // int).
        rgSecondBg.setOnCheckedChangeListener(this);

        // 取色器UI
        layoutSecondBgPalette = layoutSecondBg.findViewById(R.id.layout_second_bg_palette);

        // 缩览图画廊
        layoutSecondBgPanel = layoutSecondBg.findViewById(R.id.layout_second_bg_panel);
        // Clicking this button sends 102 or 103 to addSecondBgItem, depending on which radio is
        // checked.
        btnSecondBgAdd = layoutSecondBg.findViewById(R.id.btn_second_bg_add);
        btnSecondBgAdd.setOnClickListener(this);
        rvSecondBgPanel = layoutSecondBg.findViewById(R.id.rv_second_bg);
        // A horizontal list of previously used background items, backed by secondBgPanelData.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mActivity);
        layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvSecondBgPanel.setLayoutManager(layoutManager);
        secondBgPanelAdapter = new SecondBgPanelAdapter(mActivity, secondBgPanelData, seltalinInterface);
        rvSecondBgPanel.setAdapter(secondBgPanelAdapter);

        // The PaletteUtil instance is not kept. It receives the background palette view, the
        // interface and 1, where the text palette is given 0.
        new PaletteUtil(layoutSecondBgPalette, seltalinInterface, 1);
    }

    /**
     * 初始化三级菜单
     */
    private void initThirdMenu() {
        // Only close and confirm are wired here. The text panels inside layoutThird are wired when
        // they are first opened.
        layoutThird = mActivity.findViewById(R.id.layout_third);
        // 关闭按钮
        View ivClose = layoutThird.findViewById(R.id.iv_third_close);
        ivClose.setOnClickListener(this);
        // 确认按钮
        ivThirdConfirm = layoutThird.findViewById(R.id.iv_third_confirm);
        ivThirdConfirm.setOnClickListener(this);
    }

    /**
     * 展示二级菜单
     * @param targetView 当前菜单内背景视图
     * @param hasConfirmBtn 是否展示确认按钮
     */
    private void showSecondMenu(View targetView, boolean hasConfirmBtn) {
        // 关闭滤镜
        seltalinInterface.closefilter();
        // 展示浮层
        layoutSecond.setVisibility(View.VISIBLE);
        // 动画
        ValueAnimator animator = ValueAnimator.ofInt(0, UiUtils.dip2px(DISDANCE_OF_EIDT));
        // The params start at the full height; the update listener below overwrites the height on
        // each frame and reapplies the params. This makes the second bar grow from 0 to dip2px(75)
        // over 300 ms.
        final LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dip2px(DISDANCE_OF_EIDT));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation ) {
                // This reads the captured animator, which is the same object as the animation
                // argument.
                linearParams.height  = (int)animator.getAnimatedValue();
                layoutSecond.setLayoutParams(linearParams);
            }
        });
        animator.setDuration(300);
        animator.start();

        // 隐藏主菜单
        layoutFirst.setVisibility(View.GONE);
        // The third panel is hidden as well, so opening a second-level menu always leaves only the
        // second bar showing.
        layoutThird.setVisibility(View.GONE);
        //控制确定按钮
        ivSecondConfirm.setVisibility(hasConfirmBtn ? View.VISIBLE : View.GONE);
        // 展示子菜单
        if(currentSecondView != null) currentSecondView.setVisibility(View.GONE);
        // The previous second-level content is hidden above, so only one child panel is visible at
        // a time. That panel may be the lattice layer, if showSecondLattice ran last.
        currentSecondView = targetView;
        currentSecondView.setVisibility(View.VISIBLE);
        // The argument tells the interface whether this menu offers a confirm action; for example,
        // the background menu passes true.
        if(seltalinInterface != null) seltalinInterface.onMenuChanged(hasConfirmBtn);
    }

    /**
     * 展示格子模版浮层（该动效只需要简单的展隐切换）
     */
    private void showSecondLattice() {
        // No slide animation here; the main bar stays visible and the second and third bars are
        // hidden.
        layoutFirst.setVisibility(View.VISIBLE);
        layoutSecond.setVisibility(View.GONE);
        layoutThird.setVisibility(View.GONE);

        // This toggles the layer. A visible layer is hidden and onMenuChanged gets false; a hidden
        // layer is shown and onMenuChanged gets true.
        boolean isShown = layoutSecondLattice.getVisibility() == View.VISIBLE;
        layoutSecondLattice.setVisibility(isShown ? View.GONE : View.VISIBLE);
        if(seltalinInterface != null) seltalinInterface.onMenuChanged(!isShown);

        // This is recorded even when the layer was just hidden. The next showSecondMenu then hides
        // it again, which has no effect.
        currentSecondView = layoutSecondLattice;
    }

    /**
     * 展示三级菜单
     * @param targetView 当前菜单内视图
     * @param hasConfirmBtn 是否展示确认按钮
     */
    private void showThirdMenu(View targetView, boolean hasConfirmBtn) {
        // layoutSecond's visibility is not changed here. closeThirdMenu later sets it visible
        // again.
        layoutFirst.setVisibility(View.GONE);
        layoutThird.setVisibility(View.VISIBLE);
        ivThirdConfirm.setVisibility(hasConfirmBtn ? View.VISIBLE : View.GONE);
        // 展示子菜单
        if(currentThirdView != null) currentThirdView.setVisibility(View.GONE);
        currentThirdView = targetView;
        currentThirdView.setVisibility(View.VISIBLE);
        if(seltalinInterface != null) seltalinInterface.onMenuChanged(hasConfirmBtn);
    }

    /**
     * 初始化三级文本内容
     */
    private void initThirdTextContent() {
        // Built once. Later calls return at once, because the views and listeners are already in
        // place.
        if(layoutThirdTextContent != null) return;
        // 键盘输入
        layoutThirdTextContent = layoutThird.findViewById(R.id.layout_third_text_content);
        rgThirdTextContent = layoutThird.findViewById(R.id.rg_third_content);
        rgThirdTextContent.setOnCheckedChangeListener(this);
        layoutThirdKeyboard = layoutThird.findViewById(R.id.layout_third_keyboard);
        etKeyboard = layoutThird.findViewById(R.id.et_third_keyboard_content);
        // Every edit, including setText in showThirdTextContent, reaches afterTextChanged and is
        // forwarded as onContentChanged.
        etKeyboard.addTextChangedListener(this);
        View btnCollectText = layoutThird.findViewById(R.id.btn_third_content_add_collect);
        btnCollectText.setOnClickListener(this);
        // 文本收藏
        lvTextCollection = layoutThird.findViewById(R.id.lv_third_text_collection);
        // The adapter is given textCollectionData, which showThirdTextCollection refills from the
        // database.
        textCollectionAdapter = new TextCollectionAdapter(mActivity, textCollectionData, seltalinInterface);
        lvTextCollection.setAdapter(textCollectionAdapter);
        // 文字素材
        View btnMaterialEdit = layoutThird.findViewById(R.id.btn_third_content_cloud);
        btnMaterialEdit.setOnClickListener(this);
    }

    /**
     * 初始化三级文本其它内容
     */
    private void initThridOtherContent() {
        // Built once; on every later call only the layout, style and alignment controls are read
        // again from the selected text. A text view must be selected at that point, since its data
        // is read directly.
        if(layoutThirdTextOther != null) {
            syncTextOtherStates();
            return;
        }

        // Reached only on the first call, so the font list, palette and text panels below are
        // created once per MenuUtil.
        layoutThirdTextOther = layoutThird.findViewById(R.id.layout_third_text_other);
        rgThridTextOther = layoutThird.findViewById(R.id.rg_third_text_other);

        lvTextFont = layoutThird.findViewById(R.id.lv_third_text_font);
        lvTextFont.setOnItemClickListener(this);
        // The list is cleared before loading, so fonts already in it are not duplicated.
        textFontData.clear();
        textFontData.addAll(DBHelper.getInstance(mActivity).getAllFontList());
        textFontAdapter = new TextFontAdapter(mActivity, textFontData);
        lvTextFont.setAdapter(textFontAdapter);
        // Sets the recommended font from the selected text view and refreshes the list.
        initFontAdapterStatus();
        // With one or no fonts in the database, the default list is seeded. getFontListData writes
        // only to the database, so textFontData is reloaded from it and the adapter refreshed.
        if(textFontData.size() <= 1) {
            getFontListData();
            textFontData.clear();
            textFontData.addAll(DBHelper.getInstance(mActivity).getAllFontList());
            initFontAdapterStatus();
        }

        layoutTextPalette = layoutThird.findViewById(R.id.layout_third_text_palette);
        // Text colors go through a second PaletteUtil, given 0 where the background palette was
        // given 1.
        new PaletteUtil(layoutTextPalette, seltalinInterface, 0);

        // Both helpers read the selected text view's data, which the callers in onClick check for
        // before calling.
        initTextLayoutLayout();
        initTextStyleLayout();

        // Registered last. onClick's setChecked calls on rgThridTextOther's buttons are then what
        // switches the visible sub-panel.
        rgThridTextOther.setOnCheckedChangeListener(this);
    }

    /**
     * 按当前选中文本刷新布局、样式与对齐控件（不回调接口）
     */
    private void syncTextOtherStates() {
        // The selected text view and its ResourceTextModel data must be present, or this line
        // throws.
        ResourceTextModel textModel = (ResourceTextModel) seltalinInterface.getSelectedResTextView().getData();
        CheckBox[] boxes = {cbTextOrientation, cbTextLeftRight, cbTextTopBottom,
                cbTextFormBold, cbTextFormItalic, cbTextFormUnderline};
        // Listeners are detached first, so checking the boxes to match the model does not send
        // those states back through onCheckedChanged and the interface.
        for(CheckBox box : boxes) box.setOnCheckedChangeListener(null);
        rgTextAlign.setOnCheckedChangeListener(null);
        cbTextOrientation.setChecked(textModel.getTextDirection() == 1);
        cbTextLeftRight.setChecked(textModel.getTextLeftRight() == 1);
        cbTextTopBottom.setChecked(textModel.getTextTopBottom() == 1);
        cbTextFormBold.setChecked(textModel.isBold());
        cbTextFormItalic.setChecked(textModel.isItalic());
        cbTextFormUnderline.setChecked(textModel.isUnderLine());
        // Alignment maps to a button index: empty or null gives left, 0; "center" gives 1; "right"
        // gives 2; any other string also gives 0. This mapping must match initTextStyleLayout's
        // switch.
        String textAlign = TextUtils.isEmpty(textModel.getTextAlign()) ? "left" : textModel.getTextAlign();
        int textAlignIndex = "center".equals(textAlign) ? 1 : ("right".equals(textAlign) ? 2 : 0);
        ((RadioButton) rgTextAlign.getChildAt(textAlignIndex)).setChecked(true);
        // Listeners are reattached only after every control matches the model, so only user
        // changes produce callbacks.
        for(CheckBox box : boxes) box.setOnCheckedChangeListener(this);
        rgTextAlign.setOnCheckedChangeListener(this);
    }

    /**
     * 动态添加文本布局内容
     */
    private void initTextLayoutLayout() {
        // 文本布局面板
        layoutTextLayout = layoutThird.findViewById(R.id.layout_third_text_layout);
        // These three boxes show the model's direction, left-right and top-bottom values; each is
        // checked only when its value equals 1.
        cbTextOrientation = layoutTextLayout.findViewById(R.id.cb_third_text_orientation);
        cbTextLeftRight = layoutTextLayout.findViewById(R.id.cb_third_text_left_right);
        cbTextTopBottom = layoutTextLayout.findViewById(R.id.cb_third_text_top_bottom);

        ResourceTextModel textModel = (ResourceTextModel) seltalinInterface.getSelectedResTextView().getData();
        cbTextOrientation.setChecked(textModel.getTextDirection() == 1);
        cbTextLeftRight.setChecked(textModel.getTextLeftRight() == 1);
        cbTextTopBottom.setChecked(textModel.getTextTopBottom() == 1);

        // Listeners are added after the initial setChecked calls, so the starting state fires no
        // callbacks.
        cbTextOrientation.setOnCheckedChangeListener(this);
        cbTextLeftRight.setOnCheckedChangeListener(this);
        cbTextTopBottom.setOnCheckedChangeListener(this);

        // 宽度、高度、字号
        new TextLayoutViewHolder(layoutTextLayout, R.id.layout_third_text_layout_width,
                R.string.layout_width, 0, seltalinInterface);
        // The three holders get indices 0, 1 and 2 for width, height and size, together with the
        // interface. The instances are not kept here.
        new TextLayoutViewHolder(layoutTextLayout, R.id.layout_third_text_layout_height,
                R.string.layout_height, 1, seltalinInterface);
        new TextLayoutViewHolder(layoutTextLayout, R.id.layout_third_text_layout_size,
                R.string.layout_size, 2, seltalinInterface);
    }

    /**
     * 动态添加文本样式内容
     */
    private void initTextStyleLayout() {
        // 文字样式面板
        layoutTextStyle = layoutThird.findViewById(R.id.layout_third_text_style);
        // The model is read once. Later changes to the selected text only reach these controls
        // through syncTextOtherStates.
        ResourceTextModel textModel = (ResourceTextModel) seltalinInterface.getSelectedResTextView().getData();
        // 对齐方式
        rgTextAlign = layoutTextStyle.findViewById(R.id.rg_third_text_align);
        String textAlign = TextUtils.isEmpty(textModel.getTextAlign()) ? "left" : textModel.getTextAlign();
        int textAlignIndex = 0;
        // Same mapping as syncTextOtherStates: "center" gives 1, "right" gives 2, and anything
        // else keeps 0, so rgTextAlign's buttons must be ordered left, center, right.
        switch (textAlign) {
            case "center": textAlignIndex = 1; break;
            case "right": textAlignIndex = 2; break;
        }
        ((RadioButton) rgTextAlign.getChildAt(textAlignIndex)).setChecked(true);
        // Set after the initial check, so showing the stored alignment does not call
        // onThirdTextAlignChanged.
        rgTextAlign.setOnCheckedChangeListener(this);
        // 粗体、斜体、下划线
        cbTextFormBold = layoutTextStyle.findViewById(R.id.cb_third_text_form_bold);
        cbTextFormItalic = layoutTextStyle.findViewById(R.id.cb_third_text_form_italic);
        cbTextFormUnderline = layoutTextStyle.findViewById(R.id.cb_third_text_form_underline);
        cbTextFormBold.setChecked(textModel.isBold());
        cbTextFormItalic.setChecked(textModel.isItalic());
        cbTextFormUnderline.setChecked(textModel.isUnderLine());

        // As with the layout boxes, the listeners come after setChecked so that the model's bold,
        // italic and underline values are not sent back.
        cbTextFormBold.setOnCheckedChangeListener(this);
        cbTextFormItalic.setOnCheckedChangeListener(this);
        cbTextFormUnderline.setOnCheckedChangeListener(this);

        // 间距
        new TextStyleViewHolder(layoutTextStyle, R.id.layout_third_text_style_line_space,
                R.string.line_space, 0, seltalinInterface);
        // Style holders get 0 and 1 for line and word spacing, and 2 for alpha.
        new TextStyleViewHolder(layoutTextStyle, R.id.layout_third_text_style_word_space,
                R.string.word_space, 1, seltalinInterface);
        // 透明度
        new TextStyleViewHolder(layoutTextStyle, R.id.layout_third_text_style_alpha,
                R.string.alpha, 2, seltalinInterface);
    }

    /**
     * 展示三级文本内容（键盘输入）
     */
    public void showThirdTextContent() {
        // This needs initThirdTextContent to have run, because etKeyboard, layoutThirdKeyboard and
        // lvTextCollection are created there.
        ResourceTextView textView = seltalinInterface.getSelectedResTextView();
        // setText fires afterTextChanged, so the current text is sent once through
        // onContentChanged.
        if(textView != null) etKeyboard.setText(textView.getText());

        layoutThirdKeyboard.setVisibility(View.VISIBLE);
        lvTextCollection.setVisibility(View.GONE);
        etKeyboard.requestFocus();
        // The cursor is placed at the end of the loaded text before the soft keyboard is shown.
        etKeyboard.setSelection(etKeyboard.getText().length());
        InputMethodManager inputManager =
                (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(etKeyboard, 0);
        // 清空当前文本ID
        textContentId = 0;
    }

    /**
     * 展示三级文本内容（文本收藏）
     */
    private void showThirdTextCollection() {
        // The flag 2 is InputMethodManager.HIDE_NOT_ALWAYS.
        InputMethodManager inputManager =
                (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
        inputManager.hideSoftInputFromWindow(etKeyboard.getWindowToken(), 2);
        layoutThirdKeyboard.setVisibility(View.GONE);
        lvTextCollection.setVisibility(View.VISIBLE);
        // The list is reloaded from the database each time this tab is chosen, so newly collected
        // texts appear here.
        textCollectionData.clear();
        textCollectionData.addAll(DBHelper.getInstance(mActivity).getAllTextCollection());
        textCollectionAdapter.notifyDataSetChanged();
    }

    /**
     * 设定首份模版背景素材面板中已选模型
     * @param currentModel 首份模版背景信息
     */
    public void setSelectedSecondBgHistory(SimpleTemplateModel currentModel) {
        // Only marks the selected entry. The list contents stay as they are.
        secondBgPanelAdapter.setSelectedHistoryModel(currentModel);
        secondBgPanelAdapter.notifyDataSetChanged();
    }

    /**
     *需要更新图片列表时调用
     * @param type 首份模版背景类型：102 图片，103 纹理
     */
    public void refreshUsedHistoryData(int type) {
        // Clears and reloads secondBgPanelData from the history for the given type;
        // onCheckedChanged passes 102 for images and 103 for textures.
        secondBgPanelData.clear();
        secondBgPanelData.addAll(DBHelper.getInstance(mActivity).getImgHistoryByType(type));
        secondBgPanelAdapter.notifyDataSetChanged();
    }

    /**
     * 删除某一张图片后，刷新素材面板
     * @param historyModel 首份模版背景信息
     */
    public void deleteUsedHistory(SimpleTemplateModel historyModel) {
        // Removes the matching entry from the in-memory list only; this method does not touch the
        // database.
        secondBgPanelData.remove(historyModel);
        secondBgPanelAdapter.notifyDataSetChanged();
    }

    /**
     * 获取默认数据并插入至SQLite
     */
    private void getFontListData() {
        // Builds seventeen default entries, each a font name and a display label, in the order
        // they should be saved.
        List<TextFontModel> textFontModels = new ArrayList<>();
        // 苹方-简 常规体
        textFontModels.add(new TextFontModel("PingFang-SC-Regular", "系统字体"));
        // 华康雅宋体简W9
        textFontModels.add(new TextFontModel("DFYaSongW9", "华康雅宋体简W9"));
        // 庞门正道标题体
        textFontModels.add(new TextFontModel("PangMenZhengDao", "庞门正道标题体"));
        //思源黑体 CN Medium
        textFontModels.add(new TextFontModel("SourceHanSansCN-Medium", "思源黑体中等"));
        //思源黑体 CN Regular
        textFontModels.add(new TextFontModel("SourceHanSansCN-Regular", "思源黑体常规"));
        //思源黑体 CN ExtraLight
        textFontModels.add(new TextFontModel("SourceHanSansCN-ExtraLight", "思源黑体极细"));
        //思源黑体 CN Normal
        textFontModels.add(new TextFontModel("SourceHanSansCN-Normal", "思源黑体标准"));
        //思源黑体 CN Bold
        textFontModels.add(new TextFontModel("SourceHanSansCN-Bold", "思源黑体粗体"));
        //思源黑体 CN Light
        textFontModels.add(new TextFontModel("SourceHanSansCN-Light", "思源黑体细体"));
        //思源黑体 CN Heavy
        textFontModels.add(new TextFontModel("SourceHanSansCN-Heavy", "思源黑体超粗"));

        //方正北魏楷书简体
        textFontModels.add(new TextFontModel("FZBWKSJW--GB1-0", "方正北魏楷书简体"));
        //方正启体简体
        textFontModels.add(new TextFontModel("FZQTJW--GB1-0", "方正启体简体"));
        //方正汉真广标简体
        textFontModels.add(new TextFontModel("FZHZGBJW--GB1-0", "方正汉真广标简体"));
        //方正美黑简体
        textFontModels.add(new TextFontModel("FZMHJW--GB1-0", "方正美黑简体"));
        //汉仪a0gj简
        textFontModels.add(new TextFontModel("HYa0gj", "汉仪超粗宋简"));
        //汉仪h1gj简
        textFontModels.add(new TextFontModel("HYh1gj", "汉仪魏碑简"));
        //造字工房力黑规体
        textFontModels.add(new TextFontModel("MFLiHei_Noncommercial-Regular", "造字工房力黑规体"));

        // Writes the list to the database only; callers that want it displayed must reload
        // textFontData themselves.
        DBHelper.getInstance(mActivity).saveFontList(textFontModels);
    }

    /**
     * 初始化字库选项适配器
     */
    public void initFontAdapterStatus() {
        // Does nothing until initThridOtherContent has created the font adapter.
        if(textFontAdapter == null) return;
        // A recommended name is set only when a text view is selected; otherwise the adapter keeps
        // the one it had before.
        if(seltalinInterface != null && seltalinInterface.checkSelectedResTextView()) {
            String recommendFontName = seltalinInterface.getRecommendFontName();
            textFontAdapter.setRecommendFontName(recommendFontName);
        }
        textFontAdapter.notifyDataSetChanged();
    }

    //region --------------- 辅助功能 BEGIN ---------------

    /**
     * 关闭二级菜单
     */
    private void closeSecondMenu() {
        // The reverse of showSecondMenu's animation: the second bar shrinks from dip2px(75) to 0
        // over 300 ms.
        ValueAnimator animator = ValueAnimator.ofInt(UiUtils.dip2px(DISDANCE_OF_EIDT), 0);
        final LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dip2px(DISDANCE_OF_EIDT));
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation ) {
                linearParams.height  = (int)animator.getAnimatedValue();
                layoutSecond.setLayoutParams(linearParams);
            }
        });
        animator.setDuration(300);
        animator.start();
        // The listener is added right after start(). The end callback still arrives, because the
        // animation finishes on later frames.
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The main bar is shown again only after the bar has fully collapsed.
                layoutSecond.setVisibility(View.GONE);
                // This changes the params object the second bar still holds; showSecondMenu
                // installs new params the next time it opens.
                linearParams.height = UiUtils.dip2px(80);
                layoutFirst.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

        // This is reported at once, before the collapse animation ends.
        if(seltalinInterface != null) seltalinInterface.onMenuChanged(false);
    }

    /**
     * 关闭三级菜单
     */
    private void closeThirdMenu() {
        // currentThirdView is set by showThirdMenu. This runs only from the third panel's close
        // and confirm buttons, which are visible only after showThirdMenu.
        currentThirdView.setVisibility(View.GONE);
        layoutThird.setVisibility(View.GONE);
        layoutSecond.setVisibility(View.VISIBLE);

        // Leaving text-content editing resets the tab to keyboard. If the tab changes, this calls
        // showThirdTextContent, which shows the soft keyboard, so the keyboard is hidden right
        // after.
        if(currentThirdView.getId() == R.id.layout_third_text_content) {
            rgThirdTextContent.check(R.id.rb_third_content_keyboard);
            InputMethodManager inputManager =
                    (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
            inputManager.hideSoftInputFromWindow(etKeyboard.getWindowToken(), 2);
        }
        // After the third panel closes, the second bar is visible again, so its confirm button
        // decides what is reported.
        if(seltalinInterface != null) seltalinInterface.onMenuChanged(ivSecondConfirm.getVisibility() == View.VISIBLE);
    }
    //endregion --------------- 辅助功能 END ---------------

    //region --------------- 供外部调用 BEGIN ---------------
    public void showSecondImgMenu() { this.showSecondMenu(layoutSecondImage, false); }
    public void showSecondTextMenu() { this.showSecondMenu(layoutSecondText, false); }

    /**
     * 选取字体后回调
     * @param fontName 文件名
     */
    public void setSelectedFont(String fontName) {
        // A no-op before the font panel exists; afterwards it marks the font name and redraws the
        // list.
        if(textFontAdapter == null) return;
        textFontAdapter.setSelectedFontName(fontName);
        textFontAdapter.notifyDataSetChanged();
    }
    //endregion --------------- 供外部调用 END ---------------

    //region --------------- 控件【点击切换】【点击】【文字改变】 & 接口回调 ---------------
    // 点击切换菜单、点击事件
    @Override
    public void onClick(View v) {
        // Without an interface every click is ignored, including clicks that only change menu
        // visibility.
        if(seltalinInterface == null) return;
        // 滤镜菜单弹出时，点击滤镜按钮以外的控件会关闭滤镜
        if (KeyConstants.FILTER_MENU && v.getId() != R.id.btn_second_image_filter) {
            seltalinInterface.closefilter();
        }
        // The position of default does not change matching: only ids with no case below reach it,
        // such as the lattice thumbnails.
        switch (v.getId()) {
            // region ========== 二级菜单 ========== BEGIN
            // 格子模式（一份模版）
            case R.id.btn_first_lattice: showSecondLattice(); break;
            // 格子模版缩览图
            default:
                // The second bar collapses before the thumbnail index is handled.
                closeSecondMenu();
                try {
                    // The tag must be an Integer. A null or other tag throws here and is only
                    // logged, so nothing is reported for that click.
                    int layoutIndex = (int) v.getTag();
                    seltalinInterface.secondLatticeThumbClicked(layoutIndex);
                } catch (Exception e) {
                    Log.e("MenuDebug", "抓到异常111");
                }

                break;
            // 图片二级菜单
            case R.id.btn_first_image: showSecondMenu(layoutSecondImage, false); break;
            // 文字二级菜单
            case R.id.btn_first_text: showSecondMenu(layoutSecondText, false); break;
            // 背景二级菜单
            case R.id.btn_first_bg:
                // This reads the field, which only setFirstBgEnable changes. When it is false, a
                // toast is shown instead of the background menu.
                if(isFirstBgEnable) {
                    showSecondMenu(layoutSecondBg, true);
                } else {
                    Toast.makeText(mActivity, R.string.first_background_unable, Toast.LENGTH_SHORT).show();
                }
                break;
            // 关闭按钮
            case R.id.iv_second_close:
                // The interface is told about cancel (false) or confirm (true) before the bar
                // starts collapsing.
                seltalinInterface.onMenuClose(false);
                closeSecondMenu();
                break;
            // 确认按钮
            case R.id.iv_second_confirm:
                seltalinInterface.onMenuClose(true);
                closeSecondMenu();
                break;
            // 水印二级菜单
            case R.id.btn_first_watermark:
                showSecondMenu(layoutSecondWatermark, false);
                break;
            // 图片换图
            case R.id.bt_choosefrom_album:
                // Each image action runs only when checkSelectResImgView reports a selected image.
                if(seltalinInterface.checkSelectResImgView()) seltalinInterface.secondExchangeImage(v);
                break;
            // 图片拍摄换图
            case R.id.bt_takephoto:
                if(seltalinInterface.checkSelectResImgView()) seltalinInterface.secondTakephotoExchangeImage(v);
                break;
            // 翻转图片-水平
            case R.id.btn_second_image_flipping_horizontal:
                if(seltalinInterface.checkSelectResImgView()) seltalinInterface.secondFlippingHorizontal();
                break;
            // 翻转图片-竖直
            case R.id.btn_second_image_flipping_vertical:
                if(seltalinInterface.checkSelectResImgView()) seltalinInterface.secondFlippingVerical();
                break;
            // 旋转图片
            case R.id.btn_second_image_rotate:
                if(seltalinInterface.checkSelectResImgView()) seltalinInterface.secondRotateImage();
                break;
            // 滤镜
            case R.id.btn_second_image_filter:
                // 滤镜菜单已弹出
                if (KeyConstants.FILTER_MENU) {
                    // While the filter menu is open, another tap only logs, so the filter is not
                    // opened twice.
                    Log.e("FilterDebug", "滤镜这里标记为弹出");
                 // 开启滤镜
                } else {
                    if(seltalinInterface.checkSelectResImgView()) {
                        seltalinInterface.secondfilter(v);
                        // The flag is set only after secondfilter was called for a selected image.
                        KeyConstants.FILTER_MENU = true;
                    }
                }
                break;
            // 编辑文字内容
            case R.id.btn_second_text_content:
                if(seltalinInterface.checkSelectedResTextView()) {
                    // The order matters: the panel must exist before showThirdMenu shows it, and
                    // etKeyboard must exist before showThirdTextContent fills it.
                    initThirdTextContent();
                    showThirdMenu(layoutThirdTextContent, true);
                    showThirdTextContent();
                }
                break;
            // 修改文本字体
            case R.id.btn_second_text_font:
                if(seltalinInterface.checkSelectedResTextView()) {
                    // The font, layout, style and color actions open the same panel and pick its
                    // tab by child index 0, 2, 6 or 4. Checking a radio that is already checked
                    // fires no change, so the sub-panel then stays as it was.
                    initThridOtherContent();
                    showThirdMenu(layoutThirdTextOther, true);
                    RadioButton rbFont = (RadioButton) rgThridTextOther.getChildAt(0);
                    rbFont.setChecked(true);
                }
                break;
            // 修改文字布局
            case R.id.btn_second_text_layout:
                if(seltalinInterface.checkSelectedResTextView()) {
                    initThridOtherContent();
                    showThirdMenu(layoutThirdTextOther, true);
                    RadioButton rbLayout = (RadioButton) rgThridTextOther.getChildAt(2);
                    rbLayout.setChecked(true);
                }
                break;
            // 修改文字样式
            case R.id.btn_second_text_style:
                if(seltalinInterface.checkSelectedResTextView()) {
                    initThridOtherContent();
                    showThirdMenu(layoutThirdTextOther, true);
                    RadioButton rbStyle = (RadioButton) rgThridTextOther.getChildAt(6);
                    rbStyle.setChecked(true);
                }
                break;
            // 修改文字颜色
            case R.id.btn_second_text_color:
                if(seltalinInterface.checkSelectedResTextView()) {
                    initThridOtherContent();
                    showThirdMenu(layoutThirdTextOther, true);
                    RadioButton rbColor = (RadioButton) rgThridTextOther.getChildAt(4);
                    rbColor.setChecked(true);
                }
                break;
            // 图片换图
            case R.id.btn_second_image_exchange:
                if(seltalinInterface.checkSelectResImgView()) seltalinInterface.secondExchangeImage(v);
                break;
            // 编辑背景面板-添加图案（103 纹理，102 图片）
            case R.id.btn_second_bg_add:
                // A checked texture radio gives 103; image, color or no selection gives 102.
                int bgType = rgSecondBg.getCheckedRadioButtonId() == R.id.rb_second_bg_texture ? 103 : 102;
                seltalinInterface.addSecondBgItem(v, bgType);
                break;
            // endregion ========== 二级菜单 ========== END
            // region ========== 三级菜单 ========== BEGIN
            case R.id.iv_third_close:
                seltalinInterface.onMenuClose(false);
                closeThirdMenu();
                break;
            case R.id.iv_third_confirm:
                seltalinInterface.onMenuClose(true);
                closeThirdMenu();
                break;
            // 收藏文本
            case R.id.btn_third_content_add_collect:
                // The returned id is kept and passed back on the next save. showThirdTextContent
                // resets it to 0.
                String textContent = etKeyboard.getText().toString();
                textContentId = DBHelper.getInstance(mActivity).
                        saveTextCollection(textContentId, null, textContent);
                break;
            // 文字素材
            case R.id.btn_third_content_cloud:
                InputMethodManager inputManager =
                        (InputMethodManager) mActivity.getSystemService(Context.INPUT_METHOD_SERVICE);
                // The soft keyboard is hidden before the interface opens the text-material query.
                inputManager.hideSoftInputFromWindow(etKeyboard.getWindowToken(), 2);
                seltalinInterface.onTextMaterialQuery();
                break;
            // endregion ========== 三级菜单 ========== END
        }
    }

    // RadioButton点击切换
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // One handler serves all four radio groups and tells them apart only by the checked id, so
        // button ids must be unique across the groups. An id of -1, from a cleared group, matches
        // no case.
        switch (checkedId) {
            // 键盘输入（文本内容）
            case R.id.rb_third_content_keyboard: showThirdTextContent(); break;
            // 文本收藏（文本内容）
            case R.id.rb_third_content_collection: showThirdTextCollection(); break;
            // 切换文本样式 - 字体
            case R.id.rb_third_text_font:
                // The font, color, layout and style tabs each show one of the four sub-panels and
                // hide the other three. These views exist because rgThridTextOther gets this
                // listener only after they are built.
                lvTextFont.setVisibility(View.VISIBLE);
                layoutTextLayout.setVisibility(View.GONE);
                layoutTextPalette.setVisibility(View.GONE);
                layoutTextStyle.setVisibility(View.GONE);
                // With one or no fonts loaded, the default list is written to the database again;
                // textFontData itself is not reloaded here.
                if(textFontData.size() <= 1) getFontListData();
                break;
            // 切换文本样式 - 颜色
            case R.id.rb_third_text_color:
                lvTextFont.setVisibility(View.GONE);
                layoutTextLayout.setVisibility(View.GONE);
                layoutTextPalette.setVisibility(View.VISIBLE);
                layoutTextStyle.setVisibility(View.GONE);
                break;
            // 切换文本样式 - 布局
            case R.id.rb_third_text_layout:
                lvTextFont.setVisibility(View.GONE);
                layoutTextLayout.setVisibility(View.VISIBLE);
                layoutTextPalette.setVisibility(View.GONE);
                layoutTextStyle.setVisibility(View.GONE);
                break;
            // 切换文本样式 - 样式
            case R.id.rb_third_text_style:
                lvTextFont.setVisibility(View.GONE);
                layoutTextLayout.setVisibility(View.GONE);
                layoutTextPalette.setVisibility(View.GONE);
                layoutTextStyle.setVisibility(View.VISIBLE);
                break;

            // 文本对齐方式
            case R.id.rb_third_text_align_left:
                // Alignment is sent as "left", "center" or "right" and only when a text view is
                // selected. syncTextOtherStates detaches this listener while it sets the stored
                // value.
                if (seltalinInterface != null && seltalinInterface.checkSelectedResTextView()) {
                    seltalinInterface.onThirdTextAlignChanged("left");
                }
                break;
            case R.id.rb_third_text_align_middle:
                if (seltalinInterface != null && seltalinInterface.checkSelectedResTextView()) {
                    seltalinInterface.onThirdTextAlignChanged("center");
                }
                break;
            case R.id.rb_third_text_align_right:
                if (seltalinInterface != null && seltalinInterface.checkSelectedResTextView()) {
                    seltalinInterface.onThirdTextAlignChanged("right");
                }
                break;

            // 背景面板 - 图片、纹理与取色面板切换
            case R.id.rb_second_bg_image:
                // Image and texture show the history list, change the add button's background and
                // reload history of type 102 or 103. Color shows only the palette and leaves the
                // list as it is.
                layoutSecondBgPalette.setVisibility(View.GONE);
                layoutSecondBgPanel.setVisibility(View.VISIBLE);
                btnSecondBgAdd.setBackgroundResource(R.drawable.btn_bg_add_pic);
                refreshUsedHistoryData(102);
                break;
            case R.id.rb_second_bg_texture:
                layoutSecondBgPalette.setVisibility(View.GONE);
                layoutSecondBgPanel.setVisibility(View.VISIBLE);
                btnSecondBgAdd.setBackgroundResource(R.drawable.btn_bg_add_texture);
                refreshUsedHistoryData(103);
                break;
            case R.id.rb_second_bg_color:
                layoutSecondBgPalette.setVisibility(View.VISIBLE);
                layoutSecondBgPanel.setVisibility(View.GONE);
                break;
        }
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // All six text check boxes share this handler, and their changes are dropped when no text
        // view is selected.
        if(seltalinInterface == null || !seltalinInterface.checkSelectedResTextView()) return;
        switch (buttonView.getId()) {
            case R.id.cb_third_text_orientation:
                seltalinInterface.onThirdTextOrientation(isChecked); break;
            case R.id.cb_third_text_left_right:
                seltalinInterface.onThirdTextLeftRight(isChecked); break;
            case R.id.cb_third_text_top_bottom:
                seltalinInterface.onThirdTextTopBottom(isChecked); break;
            case R.id.cb_third_text_form_bold:
                seltalinInterface.onThirdBoldChanged(isChecked); break;
            case R.id.cb_third_text_form_italic:
                seltalinInterface.onThirdItalicChanged(isChecked); break;
            case R.id.cb_third_text_form_underline:
                seltalinInterface.onThirdUnderlineChanged(isChecked); break;
        }
    }

    // 字体文本选择接口回调
    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only the font list uses this listener. The position indexes textFontData, which must
        // match the rows the adapter shows.
        switch (parent.getId()) {
            case R.id.lv_third_text_font:
                if (seltalinInterface != null && seltalinInterface.checkSelectedResTextView()) {
                    // The selected-font marker moves only when onChangeFont returns true.
                    if (seltalinInterface.onChangeFont(textFontData.get(position))) {
                        // 更新选中状态用到
                        setSelectedFont(textFontData.get(position).getFontName());
                    }
                }
                break;
        }
    }

    // 监听EditText输入 - 内容
    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) { }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) { }

    @Override
    public void afterTextChanged(Editable s) {
        // Runs for user typing and for setText calls alike, and forwards the full text only when a
        // text view is selected.
        if(seltalinInterface != null && seltalinInterface.checkSelectedResTextView()) {
            seltalinInterface.onContentChanged(s.toString());
        }
    }
    //endregion --------------- 控件【点击切换】【点击】【文字改变】 & 接口回调 ---------------
}
