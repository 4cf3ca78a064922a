/*
 * Wraps an activity's title bar and switches it between per-screen presets by showing, hiding and
 * relabeling child views looked up once in the constructor. The constructors find the title view
 * by the default id, by a given id, or take it directly. They wire the back arrow, the
 * back-to-edit text, the text-material back text and the register button to onClick, which
 * finishes the activity or starts registration. The init methods adjust those cached views, while
 * setText, setClickListener and setVisibility look up any id at call time. saveBitmap renders
 * whatever view is passed in, not only the title, to a PNG in the external cache directory.
 */
package com.seltalin.tudao.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.RegisterActivity;
import com.seltalin.tudao.ui.old.activity.BaseActivity;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

/**
 * activity 的 title 工具类.
 * 构造方法 new TitleUtil(Activity) 需要该Activity 中存在以R.id.layout_title 为ID 的title 布局
 */
public class TitleUtil implements View.OnClickListener {

    /**
     * Used by onClick to finish the activity or to start registration.
     */
    private Activity activity;
    /**
     * Null when the id lookup finds nothing; every cached child then stays null too.
     */
    private View viewTitle;

    private View ivBack; //返回箭头
    private View tvBackToEdit;//拼图完成页面返回编辑按钮
    private View ivClose; //关闭素材库过度页面
    private TextView tvCancel; //取消按钮
    private TextView tvTextMaterialTitleBack;//text素材界面返回文字
    private TextView tvTitle; //标题
    private View tvRegister; //注册按钮
    private View tvSave; //保存按钮
    private View tvEdit; //编辑按钮
    private View tvComplete; //完成按钮
    private CheckBox cbScreen; //筛选按钮
    private ImageView ivCollect; //收藏按钮
    private ImageView ivMore; //更多按钮
    private ImageView ivSearch; //搜索按钮
    private View viewLine; //标题下方分割线

    /**
     * 构造方法 的参数为activity 需要该Activity中存在 以R.id.layout_title 为ID 的title 布局
     */
    public TitleUtil(Activity activity) {
        this(activity, activity.findViewById(R.id.layout_title));
    }

    public TitleUtil(Activity activity, int titleId) {
        this(activity, activity.findViewById(titleId));
    }

    public TitleUtil(Activity activity, View viewTitle) {

        this.activity = activity;
        this.viewTitle = viewTitle;

        // Without a title view the constructor stops before any lookup or wiring. Only getViewById
        // and setVisibility check for a missing title view; the init methods, setText and
        // setClickListener need it.
        if (viewTitle == null) {
            return;
        }

        ivBack = viewTitle.findViewById(R.id.iv_title_back); //返回箭头 返回
        tvBackToEdit = viewTitle.findViewById(R.id.tv_title_back_to_edit); //完成页面返回编辑
        ivClose = viewTitle.findViewById(R.id.iv_title_close); //关闭素材库过渡页面
        tvCancel = (TextView) viewTitle.findViewById(R.id.tv_title_cancel); //取消按钮
        tvTextMaterialTitleBack = (TextView) viewTitle.findViewById(R.id.tv_text_material_title_back);//text素材界面返回文字
        tvTitle = (TextView) viewTitle.findViewById(R.id.tv_title); //标题
        tvRegister = viewTitle.findViewById(R.id.tv_title_register); //注册按钮
        tvSave = viewTitle.findViewById(R.id.tv_title_save); //保存按钮
        tvEdit = viewTitle.findViewById(R.id.tv_title_edit); //编辑按钮
        tvComplete = viewTitle.findViewById(R.id.tv_title_complete); //完成按钮
        cbScreen = (CheckBox) viewTitle.findViewById(R.id.cb_title_screen); //筛选按钮
        ivCollect = (ImageView) viewTitle.findViewById(R.id.iv_title_collect); //收藏按钮
        ivMore = (ImageView) viewTitle.findViewById(R.id.iv_title_more); //更多按钮
        ivSearch = (ImageView) viewTitle.findViewById(R.id.iv_title_search); //搜索按钮
        viewLine = viewTitle.findViewById(R.id.view_title_line); //标题下方分割线

        // These four views are wired without null checks, so they must exist in every title layout
        // used here. The other cached views are needed only by the init methods that touch them.
        ivBack.setOnClickListener(this);
        tvBackToEdit.setOnClickListener(this);
        tvTextMaterialTitleBack.setOnClickListener(this);
        tvRegister.setOnClickListener(this);
    }

    public View getViewById(int id) {
        if (viewTitle != null) {
            return viewTitle.findViewById(id);
        }
        return null;
    }

    /**正常标题样式,有下方横线*/
    public void initForNormal(int titleRes) {
        initForNormal(titleRes, true);
    }

    /**
     * When hasLine is false the divider is set to GONE, so it takes no space.
     */
    public void initForNormal(int titleRes, boolean hasLine) {
        tvTitle.setText(titleRes);
        viewLine.setVisibility(hasLine ? View.VISIBLE : View.GONE);
    }

    public void initForNormal(String title) {
        tvTitle.setText(title);
    }

    public void initWithoutLine() {
        viewLine.setVisibility(View.GONE);
    }

    /**登陆标题样式,无下方横线*/
    public void initForLogin(View.OnClickListener clickListener) {
        ivBack.setVisibility(View.GONE);
        ivClose.setVisibility(View.VISIBLE);
        tvRegister.setVisibility(View.VISIBLE);
        viewLine.setVisibility(View.GONE);
        ivClose.setOnClickListener(clickListener);
    }

    /**验证登陆标题样式,无下方横线*/
    public void initForVerificationLogin() {
        viewLine.setVisibility(View.GONE);
        tvRegister.setVisibility(View.VISIBLE);
    }

    /**
     * 预览素材库样式
     */
    public void initForLatticesOrDetail(int onResourceId, CompoundButton.OnCheckedChangeListener listener) {
        tvTitle.setText(onResourceId);
        viewLine.setVisibility(View.GONE);
    }

    /**昵称设置样式*/
    public void initForNickName(int title) {
        // Swaps the back arrow for cancel and save buttons. Their clicks are not wired here, so
        // the caller attaches them, for example through setClickListener.
        tvTitle.setText(title);
        ivBack.setVisibility(View.GONE);//去掉返回箭头
        tvCancel.setVisibility(View.VISIBLE);//显示取消、保存按钮
        tvSave.setVisibility(View.VISIBLE);
    }

    /**素材库内件详情界面标题样式*/
    public void initForTemplateDetail(int onResourceId) {
        tvTitle.setText(onResourceId);
        ivCollect.setVisibility(View.VISIBLE);
    }

    /**
     * Unlike the one-argument version, this never sets the title text. It hides the title only
     * when isTitleVisible is false, and INVISIBLE keeps the title's space.
     */
    public void initForTemplateDetail(int onResourceId, boolean isTitleVisible) {
        if(!isTitleVisible){
            tvTitle.setVisibility(View.INVISIBLE);
        }
        ivCollect.setVisibility(View.VISIBLE);
    }

    /**个人图片标题样式*/
    public void initForPersonalImage(int onResourceId) {
        tvTitle.setText(onResourceId);
        ivMore.setVisibility(View.VISIBLE);
    }

    /**消息中心标题样式*/
    public void initForMessageCenter(int titleId, View.OnClickListener listener) {
        // Only the edit button is made visible here. The complete button gets the same listener,
        // but its visibility is left to the caller.
        tvTitle.setText(titleId);
        tvEdit.setVisibility(View.VISIBLE);
        tvEdit.setOnClickListener(listener);
        tvComplete.setOnClickListener(listener);
    }

    /**图片云库标题样式*/
    public void initForPictureCloudLibrary(String title, boolean showSearch,
                                           View.OnClickListener clickListener, int... maxLength) {
        // The title is cut only when exactly one maxLength is passed: with 4, "abcdefg" becomes
        // "abcd". Passing no value or two values leaves it whole.
        if (maxLength.length == 1 && title.length() > maxLength[0]) {
            title = title.substring(0, maxLength[0]);
        }
        tvTitle.setText(title);
        ivSearch.setVisibility(showSearch ? View.VISIBLE : View.GONE);
        ivSearch.setOnClickListener(clickListener);
    }

    /**text素材云库标题样式*/
    public void initForTextMaterialCloudLibrary(String title, int... maxLength) {
        if (maxLength.length == 1 && title.length() > maxLength[0]) {
            title = title.substring(0, maxLength[0]);
        }
        // The back arrow is replaced by a back text showing the title, and onClick finishes the
        // activity when that text is clicked.
        ivBack.setVisibility(View.GONE);
        tvTextMaterialTitleBack.setText(title);
        tvTextMaterialTitleBack.setVisibility(View.VISIBLE);
    }

    /**拼图完成页面标题样式*/
    public void initForProduceComplete() {
        tvBackToEdit.setVisibility(View.VISIBLE);
    }

    /**
     * 扫描结果标题样式
     */
    public void initForScanningResult(boolean isForScanning) {
        // In scanning mode the back arrow is hidden, otherwise it is shown again, so calls can
        // switch between the two.
        ivBack.setVisibility(isForScanning ? View.GONE : View.VISIBLE);
        tvTitle.setText(R.string.upload_entry);
    }

    /**
     * An id missing from the title, or a null listener, is ignored, and any existing listener is
     * left in place.
     */
    public void setClickListener(int id, View.OnClickListener listener) {
        View view = viewTitle.findViewById(id);
        if (view != null && listener != null) {
            view.setOnClickListener(listener);
        }
    }

    public void setText(int id, int textRes) {
        TextView text = (TextView) viewTitle.findViewById(id);
        if (text != null) {
            text.setText(textRes);
        }
    }

    public void setText(int id, String textStr) {
        TextView text = (TextView) viewTitle.findViewById(id);
        if (text != null) {
            text.setText(textStr);
        }
    }

    /**
     * visible takes View.VISIBLE, INVISIBLE or GONE. Ids not found in the title are skipped.
     */
    public void setVisibility(int visible, int... ids) {
        if (ids == null) {
            return;
        }

        for (int id : ids) {
            View view = getViewById(id);
            if (view != null) {
                view.setVisibility(visible);
            }
        }
    }

    public void autoSearchByKeyboard(TextView.OnEditorActionListener listener) {
    }

    /**
     * 将view绘制成png图片, 保存在 app 的外部 cache 目录中
     */
    public void saveBitmap(Activity activity, View view, String filename) {
        // The .png suffix is always appended, so callers pass the bare name.
        filename = filename + ".png";
        // The view must already be laid out: createBitmap needs a width and height above zero, and
        // drawing uses the view's current size.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        view.draw(canvas);
        FileOutputStream fos = null;
        // Requires external storage to be available, because getExternalCacheDir returns null when
        // it is not.
        String path = activity.getExternalCacheDir().getAbsolutePath();
        File file = new File(path, filename);
        // An existing file with the same name is deleted so the new image replaces it.
        if (file.exists()) {
            file.delete();
        }
        try {
            fos = new FileOutputStream(file);
            // PNG is lossless, so the quality value 90 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 90, fos);
            fos.flush();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @Override
    public void onClick(View v) {
        // Both back views and the text-material back text finish the activity. Register starts
        // RegisterActivity through BaseActivity.startForResult, with null as the third argument.
        switch (v.getId()) {
            case R.id.iv_title_back:
            case R.id.tv_title_back_to_edit:
                this.activity.finish();
                break;
            case R.id.tv_text_material_title_back:
                this.activity.finish();
                break;
            case R.id.tv_title_register: //注册,跳转到注册界面
                BaseActivity.startForResult(activity, RegisterActivity.class, null);
                break;
        }
    }
}
