/*
 * Runs the editing screen for a downloaded layout template of one or more pages. A worker thread
 * fetches and parses the page data, and the handler passes it to showData, which stacks
 * background, template, pictures, texts and a touch overlay in one FrameLayout, tagging each child
 * with its own child index. Menu and touch callbacks change the selected layer and pass old and
 * new values to saveUpdateRecording. Its list of records, addressed by those child indices, drives
 * undo, redo and the reverting of unconfirmed menu edits. Saving draws every layer except the
 * overlay into the static preview bitmap, writes all pages to one time-named JSON file, records it
 * in the database, then shows the next page or the result screen. Records only fit the page they
 * were made on, so the list is cleared whenever another page is shown.
 */
package com.seltalin.tudao.ui.old.activity;

import android.Manifest;
import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.StringRes;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.event.ToPushEvent;
import com.seltalin.tudao.model.OperateRecordingModel;
import com.seltalin.tudao.model.ResourceBaseModel;
import com.seltalin.tudao.model.ResourceBgModel;
import com.seltalin.tudao.model.ResourceImageModel;
import com.seltalin.tudao.model.ResourceTextModel;
import com.seltalin.tudao.model.SimpleTemplateModel;
import com.seltalin.tudao.model.TemplateResourceModel;
import com.seltalin.tudao.model.TextFontModel;
import com.seltalin.tudao.ui.old.db.DBHelper;
import com.seltalin.tudao.util.CommonDialogUtil;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.ExecutorUtil;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.GPUImageUtil;
import com.seltalin.tudao.util.KeyConstants;
import com.seltalin.tudao.util.LQRPhotoSelectUtils;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PWPictureUtil;
import com.seltalin.tudao.util.UiUtils;
import com.seltalin.tudao.util.produce.SeltalinInterface;
import com.seltalin.tudao.util.produce.MenuUtil;
import com.seltalin.tudao.widget.ResourceBaseView;
import com.seltalin.tudao.widget.ResourceBgView;
import com.seltalin.tudao.widget.ResourceGridlineView;
import com.seltalin.tudao.widget.ResourceImageView;
import com.seltalin.tudao.widget.ResourceTemplateView;
import com.seltalin.tudao.widget.ResourceTextView;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import jp.co.cyberagent.android.gpuimage.GPUImage;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewProduceActivity extends BaseActivity implements View.OnClickListener,
        SeltalinInterface, PWPictureUtil.PWPictureInterface, ResourceGridlineView.ResourceViewInterface,
        CommonDialogUtil.CommonDialogInterface {

    /**
     * Holds the page last drawn by mergeBitmap at the model's full pixel size; it is public and
     * static, recycled before each new merge and again in onDestroy, where it is also set back to
     * null.
     */
    public static Bitmap bitmapPreview;

    /**
     * One model per page, parsed from the "templates" array on the loading thread; showData reads
     * the entry at latticeIndex, and saveJsonDataStr writes every entry back, not just the shown
     * one.
     */
    private List<TemplateResourceModel> dataList;
    /**
     * The page shown now, set by showData; picture and text placement edits are written back into
     * its lists, and the undo code reads its background.
     */
    private TemplateResourceModel currentData;

    /**
     * Name of the saved result, made from the clock on the first save and reused by later saves,
     * so every page of a grid goes into the same file and record; it is cleared once the result
     * screen opens or a "savePreview" save succeeds, so the next save picks a new name.
     */
    private String resultDirName = null;
    /**
     * Passed with packageUrl to the data download and to the grid thumbnail menu.
     */
    private String resDirName;
    /**
     * Thumbnail stored with the database record; a single-page save replaces it with
     * resultDirName.
     */
    private String thumbnailImgUrl;
    /**
     * 0 gives one page; 1 to 4 give 3, 4, 6 or 9 pages in init, and any nonzero value also sets
     * the flag passed to MenuUtil.
     */
    private int latticeType;
    /**
     * The optional "jiugongges" array from the data file, handed to the grid thumbnail menu and
     * written back unchanged by saveJsonDataStr.
     */
    private JSONArray latticePreviewImgsArray = null;

    // 当前的所选资源view
    private View currentSelectedResView;
    // 初始的缩放比率
    private float scalingRatioInit = 1f;
    /**
     * Zero-based page shown now; tvIndex displays it plus one, and saveCurrentData moves it on the
     * worker thread before the handler redraws.
     */
    private int latticeIndex = 0;
    /**
     * Stays 1 when latticeType is 0 or outside 1 to 4, which makes every save a single-page save
     * with its own thumbnail.
     */
    private int latticeCount = 1;

    // 操作记录表
    private final List<OperateRecordingModel> operateRecordingList = new ArrayList<>();
    /**
     * Points at the last applied record, or -1 when none is applied; undo applies the record at
     * this index and moves down, redo applies the one after it and moves up.
     */
    private int currentOperationIndex = -1; // 当前操作记录索引

    /**
     * Holds one child per layer in showData's order; each child's tag equals its position, which
     * the records, loadBitmapByUrl and the hit tests use to find a layer again.
     */
    private FrameLayout layout;
    private RelativeLayout rl_parent;
    private LinearLayout filter_view;
    /**
     * Created lazily and shared by the exit and background-history dialogs; the answers come back
     * through onDialogPositiveClicked and onDialogNegativeClicked.
     */
    private CommonDialogUtil dialogUtil;

    private HorizontalScrollView hsv_filter;

    private TextView tvIndex;
    private View tvExit;
    private View btnPervious;
    private View btnNext;
    private View btnPreview;
    private View btnSave;

    private MenuUtil menuUtil;

    /**
     * Picture popup, created on first use; onKeyDown closes it before anything else, and
     * loadPickedPicture reads its type to choose between picture and background.
     */
    private PWPictureUtil pwPictureUtil;
    private BroadcastReceiver saveReceiver;
    /**
     * True while a menu reported by onMenuChanged is open; onClick then ignores every button and
     * the overlay stops taking touches.
     */
    private boolean isShowingForcibleMenu = false;
    /**
     * Request codes matched in onRequestPermissionsResult to resume the album, the data load or
     * the camera once the permission is granted.
     */
    private static final int PERMISSION_ALBUM = 1;
    private static final int PERMISSION_WRITE = 2;
    private static final int PERMISSION_CRE = 3;

    private LQRPhotoSelectUtils mLQRPhotoSelectUtils;

    /**
     * Passed to GPUImageUtil for every filter thumbnail and for the filter applied on tap.
     */
    GPUImage gpuImage;

    //顶层的鸟瞰视窗
    private ResourceGridlineView resGridlineView;
    /**
     * Created once and reused for every page, while the background and overlay views are made anew
     * by each showData.
     */
    private ResourceTemplateView resTemplateView;
    /**
     * Background layer of the current page; saveUpdateRecording compares an edit's target tag with
     * this view's tag to tell background edits apart.
     */
    private ResourceBgView resBgView;

    private Thread thread;
    /**
     * Where the page data file is downloaded from, read from the intent.
     */
    private String packageUrl;

    /**
     * Message codes posted to handler from worker threads so that view work runs on the main
     * thread.
     */
    private final int MSG_WHAT_DATA_JSON_DOWN_FAILED = 1;
    private final int MSG_WHAT_SHOW_DATA = 2;
    private final int MSG_WHAT_SHOW_CAMERA_PIC = 3;
    private final int MSG_WHAT_FONT_DOWNLOAD_FINISHED = 4;
    private final int MSG_WHAT_IMG_DOWNLOAD_FINISHED = 5;
    private final int MSG_WHAT_SAVE_CURRENT_DATA_FINISH = 6;


    /**
     * Subscribes to EventBus first, builds the screen, and loads data only when external storage
     * can be written. Without that permission the request runs and onRequestPermissionsResult
     * calls getData on grant, while a refusal leaves the screen empty with a toast. Below Android
     * 6 the permission comes with the install, so the data loads at once.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_produce_new);
        //注册事件
        EventBus.getDefault().register(this);

        init();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 动态权限申请 WRITE_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_WRITE);
            } else {
                getData();
            }
        } else {
            getData();
        }
    }


    /**
     * Reads the intent extras, binds the top bar, derives the page count and registers the save
     * receiver; it runs before getData, so latticeCount and the views exist when the data arrives.
     * The temp picture folder is emptied first, because the background and picture layers fill it
     * again when showData runs.
     */
    private void init() {
        FileUtil.clearTempPic();

        Intent intent = getIntent();
        latticeType = intent.getIntExtra("latticeType", 0);
        resDirName = intent.getStringExtra("resDirName");
        packageUrl = intent.getStringExtra("packageUrl");
        thumbnailImgUrl = intent.getStringExtra("thumbnailImgUrl");

        menuUtil = new MenuUtil(this, this, latticeType != 0);

        tvIndex = findViewById(R.id.tv_index);
        tvExit = findViewById(R.id.iv_exit);
        btnPervious = findViewById(R.id.btn_previous);
        btnNext = findViewById(R.id.btn_next);
        btnPreview = findViewById(R.id.iv_preview);
        btnSave = findViewById(R.id.iv_save);
        layout = findViewById(R.id.layout_product);
        hsv_filter = findViewById(R.id.hsv);


        // Maps the grid type to its page count, e.g. type 2 gives 4 pages and tvIndex starts at
        // "1/4".
        switch (latticeType) {
            case 1:
                latticeCount = 3;
                break;
            case 2:
                latticeCount = 4;
                break;
            case 3:
                latticeCount = 6;
                break;
            case 4:
                latticeCount = 9;
                break;
        }

        if (latticeCount > 1) {
            tvIndex.setVisibility(View.VISIBLE);
            tvIndex.setText((latticeIndex + 1) + "/" + latticeCount);
        } else {
            tvIndex.setVisibility(View.GONE);
        }

        // Both start disabled because the record list is empty; refreshBackspaceAndRedoStatus
        // turns them on once a confirmed record exists.
        btnPervious.setEnabled(false);
        btnNext.setEnabled(false);

        tvExit.setOnClickListener(this);
        btnPervious.setOnClickListener(this);
        btnNext.setOnClickListener(this);
        btnPreview.setOnClickListener(this);
        btnSave.setOnClickListener(this);

        // Answers a "savePreview" broadcast from inside the app by saving all pages on the main
        // thread, then sends the same intent back as "savePreviewFinish" with the result name and
        // success flag. The name is put in before it is cleared on success, so the reply still
        // carries it. The receiver is registered once per screen for non-exported broadcasts only,
        // and the reply is limited to this package.
        if (saveReceiver == null) {
            saveReceiver = new BroadcastReceiver() {
                @Override
                public void onReceive(Context context, Intent intent) {
                    boolean success = saveJsonDataStr();
                    intent.putExtra("data", resultDirName);
                    if (success)
                        resultDirName = null;
                    intent.setAction("savePreviewFinish");
                    intent.putExtra("isSuccess", success);
                    intent.setPackage(getPackageName());
                    sendBroadcast(intent);
                }
            };
            IntentFilter filter = new IntentFilter("savePreview");
            ContextCompat.registerReceiver(this, saveReceiver, filter, ContextCompat.RECEIVER_NOT_EXPORTED);
        }

        rl_parent = findViewById(R.id.rl_parent);
    }

    /**
     * Loads the page data on a new thread behind a progress dialog that the handler closes. A
     * missing or empty file or a JSONException posts the failure message, which shows a toast and
     * finishes the screen. Otherwise dataList and latticePreviewImgsArray are set on this thread,
     * and showData reads them only after MSG_WHAT_SHOW_DATA reaches the handler.
     */
    private void getData() {
        startProgressDialog();
        thread = new Thread() {
            @Override
            public void run() {
                // Downloads into resDirName and returns the local path that readFile then reads.
                String dataFilePath = FileUtil.downloadDataJson(packageUrl, resDirName);

                String jsonStr = FileUtil.readFile(dataFilePath);
                if (TextUtils.isEmpty(jsonStr)) {
                    handler.sendEmptyMessage(MSG_WHAT_DATA_JSON_DOWN_FAILED);
                    return;
                }

                try {
                    JSONObject jo = new JSONObject(jsonStr);
                    //生成结果集
                    Gson gson = new Gson();
                    // A TypeToken keeps the list's element type, which Gson needs to build
                    // TemplateResourceModel items rather than untyped maps.
                    Type type = new TypeToken<List<TemplateResourceModel>>() {
                    }.getType();

                    dataList = gson.fromJson(jo.getString("templates"), type);
                    if (jo.has("jiugongges")) {
                        latticePreviewImgsArray = jo.getJSONArray("jiugongges");
                    } else {
                        latticePreviewImgsArray = null;
                    }
                    // Reverses each page's picture and text lists in place; saveJsonDataStr later
                    // writes them in this reversed order.
                    if (dataList != null) {
                        for (TemplateResourceModel model : dataList) {
                            changeImageDataOrder(model.getImages());
                            changeTextDataOrder(model.getTexts());
                        }
                    }


                    handler.sendEmptyMessage(MSG_WHAT_SHOW_DATA);
                } catch (JSONException e) {
                    e.printStackTrace();
                    handler.sendEmptyMessage(MSG_WHAT_DATA_JSON_DOWN_FAILED);
                }
            }
        };
        thread.start();

    }

    //data原有的图片资源与文字资源倒序
    private void changeImageDataOrder(List<ResourceImageModel> list) {
        // Rebuilds the same list object from a copy, so the page model that owns it sees the new
        // order, e.g. [A, B, C] becomes [C, B, A]; null and empty lists are left alone.
        if (list == null || list.size() == 0) {
            return;
        }
        List<ResourceImageModel> temp = new ArrayList<>();
        temp.addAll(list);
        list.clear();
        for (int i = temp.size() - 1; i >= 0; i--) {
            list.add(temp.get(i));
        }
    }

    private void changeTextDataOrder(List<ResourceTextModel> list) {
        // Same in-place reversal for the text list, with the same null and empty rule.
        if (list == null || list.size() == 0) {
            return;
        }
        List<ResourceTextModel> temp = new ArrayList<>();
        temp.addAll(list);
        list.clear();
        for (int i = temp.size() - 1; i >= 0; i--) {
            list.add(temp.get(i));
        }
    }

    /**
     * Gives callers the page shown now, or null before the first showData.
     */
    @Override
    public TemplateResourceModel getCurrentData() {
        return currentData;
    }

    /**
     * Rebuilds the shown page from currentData. Layers go in a fixed order: background, template,
     * pictures, texts, then the overlay. viewTagIndex passes from one add to the next, so each tag
     * equals the child's position, and a null layer takes no index. Each add is wrapped on its
     * own, so a failing layer is logged and the rest still load. Returns at once when there is no
     * data or latticeIndex is past the end.
     */
    private void showData() {
        if (dataList == null || latticeIndex >= dataList.size()) {
            return;
        }

        currentData = dataList.get(latticeIndex);
        // The page is shown at 80 percent of the screen width, e.g. a 1080 px screen and a
        // 1200-unit page give 864 / 1200 = 0.72; every layer's size and margin is its model value
        // times this ratio, and touch points are divided by it again.
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        //计算缩放比率
        scalingRatioInit = (float) (wm.getDefaultDisplay().getWidth() * 0.8) * 1.0f / currentData.getWidth();
        //清空layout
        layout.removeAllViews();

        // Index of the next child to add; after the background and template it equals the number
        // of layers that precede the pictures.
        int viewTagIndex = 0;
        //加入背景
        try {
            viewTagIndex = addResBgView(currentData.getBackground(), viewTagIndex);
        } catch (Exception e) {
            Log.d(TAG, "背景加载异常");
        }
        //加入模板
        try {
            viewTagIndex = addResTemplateView(currentData.getModel(), viewTagIndex);
        } catch (Exception e) {
            Log.d(TAG, "模板加载异常");
        }
        //加入图片素材
        for (ResourceImageModel imageModel : currentData.getImages()) {
            try {
                viewTagIndex = addResImgView(imageModel, viewTagIndex);
            } catch (Exception e) {
                Log.d(TAG, "图片素材加载异常");
            }
        }
        //加入文字内容
        for (ResourceTextModel resourceTextModel : currentData.getTexts()) {
            try {
                viewTagIndex = addResTextView(resourceTextModel, viewTagIndex);
            } catch (Exception e) {
                Log.d(TAG, "文字加载异常");
            }
        }

        try {
            addResGridLineView(viewTagIndex);
        } catch (Exception e) {
            Log.d(TAG, "虚框层加载异常");
        }
    }

    /**
     * Adds the single reused template view; removeAllViews in showData has detached it, so it can
     * be attached again. A model with left 100 at ratio 0.72 gets a 72 px left margin. Returns the
     * next free index, unchanged when there is no template.
     */
    private int addResTemplateView(ResourceImageModel templateModel, int index) {
        if (templateModel == null)
            return index;
        //计算出控件的实际大小
        int width = (int) (templateModel.getWidth() * scalingRatioInit);
        int height = (int) (templateModel.getHeight() * scalingRatioInit);
        if (resTemplateView == null) {
            resTemplateView = new ResourceTemplateView(this);
        }
        //创建父容器的LayoutParams
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                width,
                height
        );
        //绘制子元素
        params.setMargins((int) (templateModel.getLeft() * scalingRatioInit),
                (int) (templateModel.getTop() * scalingRatioInit),
                0,
                0
        );
        resTemplateView.setTag(index);
        layout.addView(resTemplateView, params);
        resTemplateView.setData(templateModel, scalingRatioInit, this);

        index++;
        return index;
    }

    /**
     * Adds the touch overlay as the last child, sized to the whole page, and routes its callbacks
     * here; being last, it draws over every layer, and mergeBitmap leaves it out of the saved
     * image.
     */
    private int addResGridLineView(int index) {
        resGridlineView = new ResourceGridlineView(this);
        resGridlineView.setResourceViewInterface(this);
        int width = (int) (currentData.getWidth() * scalingRatioInit);
        int height = (int) (currentData.getHeight() * scalingRatioInit);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(width, height);
        resGridlineView.setTag(index);
        layout.addView(resGridlineView, params);
        resGridlineView.setData(null, scalingRatioInit, this);

        index++;
        return index;
    }

    /**
     * Adds the background layer. With no background, the first background menu entry is disabled
     * and no index is used, which is why the index maths elsewhere adds one only when a background
     * exists. A background without a colour is decoded from its image string and written to a temp
     * file, whose path becomes imgUrl, the value later kept as the original for undo.
     */
    private int addResBgView(ResourceBgModel bgModel, int index) {
        if (bgModel == null) {
            menuUtil.setFirstBgEnable(false);
            return index;
        }
        //计算出控件的实际大小
        int width = (int) (bgModel.getWidth() * scalingRatioInit);
        int height = (int) (bgModel.getHeight() * scalingRatioInit);
        resBgView = new ResourceBgView(this);
        //创建父容器的LayoutParams
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                width, height);
        //绘制子元素
        params.setMargins(
                (int) (bgModel.getLeft() * scalingRatioInit),
                (int) (bgModel.getTop() * scalingRatioInit),
                0,
                0);
        resBgView.setTag(index);
        layout.addView(resBgView, params);

        // A non-empty colour takes precedence over the image, and the colour string is passed to
        // the view as it is.
        if (TextUtils.isEmpty(bgModel.getColor())) {//颜色背景为空
            Bitmap bitmap = CommonUtil.stringToBitmap(bgModel.getImage());
            bgModel.setImgUrl(FileUtil.saveTempPic(bitmap));
            resBgView.changeBgShow(null, bitmap, bgModel.isTexture(), false);
        } else {//颜色背景不为空
            resBgView.changeBgShow(bgModel.getColor(), null, false, false);
        }
        resBgView.setData(bgModel, scalingRatioInit, this);

        index++;
        return index;
    }


    /**
     * Adds one picture layer at its saved position plus offset, e.g. left 100 and offsetX 20 at
     * ratio 0.72 give an 86 px margin. The embedded image is written to a temp file, and its path
     * is stored as imgUrl, which the filter panel and the undo of a picture swap read.
     */
    private int addResImgView(ResourceImageModel imageModel, int index) {
        if (imageModel == null) {
            return index;
        }

        int width = (int) (imageModel.getWidth() * scalingRatioInit);
        int height = (int) (imageModel.getHeight() * scalingRatioInit);
        ResourceImageView resImageView = new ResourceImageView(this);
        //创建父容器的LayoutParams
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                width, height
        );
        //绘制子元素
        params.setMargins(
                (int) ((imageModel.getLeft()+imageModel.getOffsetX()) * scalingRatioInit),
                (int) ((imageModel.getTop()+imageModel.getOffsetY()) * scalingRatioInit),
                0,
                0
        );
        resImageView.setTag(index);
        layout.addView(resImageView, params);

        imageModel.setImgUrl(FileUtil.saveTempPic(CommonUtil.stringToBitmap(imageModel.getImage())));
        resImageView.setData(imageModel, scalingRatioInit, this);

        index++;
        return index;
     }


    /**
     * Adds one text layer placed like a picture; its saved degree rotates the view itself before
     * it is attached.
     */
    private int addResTextView(ResourceTextModel textModel, int index) {
        if (textModel == null) {
            return index;
        }

        int width = (int) (textModel.getWidth() * scalingRatioInit);
        int height = (int) (textModel.getHeight() * scalingRatioInit);
        ResourceTextView textView = new ResourceTextView(this);
        //创建父容器的LayoutParams
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(
                width, height
        );
        //绘制子元素
        params.setMargins(
                (int) ((textModel.getLeft()+textModel.getOffsetX()) * scalingRatioInit),
                (int) ((textModel.getTop()+textModel.getOffsetY()) * scalingRatioInit),
                0,
                0);
        textView.setRotation(textModel.getDegree());
        textView.setTag(index);
        layout.addView(textView, params);
        textView.setData(textModel, scalingRatioInit, this);

        index++;
        return index;
    }

    /**
     * Asks for storage on Android 6 and above before opening the album; the answer comes back as
     * PERMISSION_ALBUM and opens the album on grant.
     */
    private void requestAlbumPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 动态权限申请 WRITE_EXTERNAL_STORAGE
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, PERMISSION_ALBUM);
            } else {
                openAlbum();
            }
        } else {
            openAlbum();
        }
    }

    /**
     * Builds a photo selector whose callback loads the chosen picture into the selected layer as a
     * recorded picture swap (201); with nothing selected, the picture is dropped. The same
     * selector also receives results forwarded from onActivityResult.
     */
    private void openAlbum() {
        mLQRPhotoSelectUtils = new LQRPhotoSelectUtils(this, (file, uri) -> {
            LogUtil.e("mLQRPhotoSelectUtils");
            //更新图片资源
            if (currentSelectedResView != null) {
                loadBitmapByUrl(
                        (int) currentSelectedResView.getTag(),
                        201,
                        uri.toString(),
                        true
                );
            }
        }, true);
        mLQRPhotoSelectUtils.selectPhoto();
    }

    /**
     * Draws every layer except the overlay into a new bitmapPreview at the page's model size, not
     * the screen size, recycling the old one first. Each layer is rendered at screen size, scaled
     * back by 1 / ratio, rotated about its model centre and moved to its model position plus
     * offset: at ratio 0.72 a 72 px view becomes 100 px. With isRemoveFrame set, child selectTab
     * is drawn with DST_OUT, cutting its shape out of what lies beneath; the callers here pass
     * false.
     */
    private void mergeBitmap(boolean isRemoveFrame, int selectTab) {
        if (bitmapPreview != null) {
            bitmapPreview.recycle();
            bitmapPreview = null;
        }
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FILTER_BITMAP_FLAG);
        bitmapPreview = Bitmap.createBitmap(
                currentData.getWidth(),
                currentData.getHeight(),
                Bitmap.Config.ARGB_8888
        );
        Canvas canvas = new Canvas(bitmapPreview);

        int childCount = layout.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View childAt = layout.getChildAt(i);
            if (childAt instanceof ResourceGridlineView) {
                continue;
            }

            // Views not laid out yet come back null and are skipped.
            Bitmap bitmap = loadBitmapFromView(childAt);
            if (bitmap == null) {
                continue;
            }
            ResourceBaseModel baseModel = null;
            // Text layers have their own getData, and the other layers share ResourceBaseView's;
            // both give the model that places the bitmap.
            if (childAt instanceof ResourceTextView) {
                baseModel = ((ResourceTextView) childAt).getData();
            } else {
                baseModel = ((ResourceBaseView) childAt).getData();
            }
            Matrix matrix = new Matrix();
            matrix.postScale(1 / scalingRatioInit, 1 / scalingRatioInit);
            matrix.postRotate(baseModel.getDegree(), baseModel.getWidth() / 2f, baseModel.getHeight() / 2f);
            matrix.postTranslate(
                    baseModel.getLeft() + baseModel.getOffsetX(),
                    baseModel.getTop() + baseModel.getOffsetY()
            );
            // The transfer mode is reset after this draw so later layers paint normally.
            if (isRemoveFrame && i == selectTab) {
                paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.DST_OUT));
                canvas.drawBitmap(bitmap, matrix, paint);
                paint.setXfermode(null);
            } else {
                canvas.drawBitmap(bitmap, matrix, paint);
            }
        }
    }

    /**
     * Writes bitmapPreview under the given name, so mergeBitmap must run first; a non-empty result
     * path is announced to the media scanner so that galleries list the file.
     */
    private void saveThumbnailPic(String fileName) {
        String previewImg = FileUtil.saveThumbnailPic(bitmapPreview, fileName);
        if (!TextUtils.isEmpty(previewImg)) {
            File tempFile = new File(previewImg);
            //发送广播，通知图库更新
            sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(tempFile)));
        }
    }

    @Deprecated
    private Bitmap getResViewCurrentBitmap(View mainLayout) {

        // Copies the drawing cache into a new bitmap before the cache is switched off, so the
        // result outlives the cache.
        mainLayout.setDrawingCacheEnabled(true);

        mainLayout.buildDrawingCache();

        Bitmap bitmap = Bitmap.createBitmap(mainLayout.getDrawingCache());

        mainLayout.setDrawingCacheEnabled(false);

        return bitmap;

    }

    /**
     * 将view渲染成bitmap
     */
    public Bitmap loadBitmapFromView(View view) {
        // Null for a view that is not yet laid out; a laid-out view is drawn at its on-screen
        // size.
        if (view == null || view.getWidth() <= 0 || view.getHeight() <= 0) {
            return null;
        }
        Bitmap b = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        view.draw(c);
        return b;
    }

    /**
     * Writes every page, not only the shown one, to a JSON file named resultDirName and records it
     * in the database. Returns false when building the JSON fails or the file is not found
     * afterwards, and the database is written only on success. It runs on the save worker thread
     * from saveCurrentData and on the main thread from the save receiver.
     */
    private boolean saveJsonDataStr() {
        JSONObject jsonObject = new JSONObject();
        try {
            JSONArray jsonArray = new JSONArray();
            // Each page gets its size, then only the parts it has; a missing template, background
            // or list leaves its key out.
            for (TemplateResourceModel model : dataList) {
                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("width", model.getWidth());
                jsonObject1.put("height", model.getHeight());

                //加入模板文件
                addTemplateModelIntoJson(model, jsonObject1);

                //加入背景
                addBgDataIntoJson(model, jsonObject1);

                //加入图片素材
                addImagesDataIntoJson(model, jsonObject1);

                //加入文字素材
                addTextsDataIntoJson(model, jsonObject1);
                jsonArray.put(jsonObject1);
            }
            jsonObject.put("templates", jsonArray);
            if (latticePreviewImgsArray != null) {
                jsonObject.put("jiugongges", latticePreviewImgsArray);
            }

        } catch (JSONException e) {
            e.printStackTrace();
            return false;
        }

        // The first save picks a time-based name, and later saves reuse it and so rewrite the same
        // file.
        if (resultDirName == null) {
            resultDirName = System.currentTimeMillis() + "";
        }

        // Only a single-page project gets a thumbnail, taken from bitmapPreview, and the record
        // points at it by the same name.
        if (latticeCount == 1) {
            saveThumbnailPic(resultDirName);
            thumbnailImgUrl = resultDirName;
        }

        File file = FileUtil.saveStrIntoFile(resultDirName, jsonObject.toString());
        if (file != null && file.exists()) {
            DBHelper.getInstance(this).saveResultRecording(latticeType, resultDirName, thumbnailImgUrl);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Writes the template under "model"; a page without one gets no key.
     */
    private void addTemplateModelIntoJson(TemplateResourceModel model, JSONObject jsonObject) throws JSONException {
        ResourceImageModel templateModel = model.getModel();
        if (templateModel == null) {
            return;
        }
        JSONObject modelObj = getCommonDataJSONObject(templateModel);
        modelObj.put("image", templateModel.getImage());
        jsonObject.put("model", modelObj);
    }

    /**
     * Writes the background under "background" with its colour, image and texture flag; a page
     * without a background gets no key.
     */
    private void addBgDataIntoJson(TemplateResourceModel model, JSONObject jsonObject) throws JSONException {
        ResourceBgModel bgModel = model.getBackground();
        if (bgModel == null) {
            return;
        }
        JSONObject bgObj = getCommonDataJSONObject(bgModel);
        bgObj.put("color", bgModel.getColor());
        bgObj.put("image", bgModel.getImage());
        bgObj.put("isTexture", bgModel.isTexture());
        jsonObject.put("background", bgObj);
    }

    /**
     * Writes each picture with its image data, flips, scale, rotation and offsets; null entries
     * are skipped and take no place in the array.
     */
    private void addImagesDataIntoJson(TemplateResourceModel model, JSONObject jsonObject) throws JSONException {
        List<ResourceImageModel> images = model.getImages();
        if (images == null) {
            return;
        }
        JSONArray isArray = new JSONArray();
        for (ResourceImageModel imageModel : images) {
            if (imageModel == null) {
                continue;
            }
            JSONObject imageObj = getCommonDataJSONObject(imageModel);
            imageObj.put("image", imageModel.getImage());
            imageObj.put("degree", imageModel.getDegree());
            imageObj.put("isFlippingVertical", imageModel.isFlippingVertical());
            imageObj.put("isFlippingHorizontal", imageModel.isFlippingHorizontal());
            imageObj.put("scaleRatio", imageModel.getScaleRatio());
            imageObj.put("offsetX", imageModel.getOffsetX());
            imageObj.put("offsetY", imageModel.getOffsetY());
            isArray.put(imageObj);
        }
        jsonObject.put("images", isArray);
    }

    /**
     * Writes each text with its content, font, styling, spacing and placement; fontColor is copied
     * entry by entry into a JSON array, keeping its list order.
     */
    private void addTextsDataIntoJson(TemplateResourceModel model, JSONObject jsonObject) throws JSONException {
        List<ResourceTextModel> texts = model.getTexts();
        if (texts == null) {
            return;
        }
        JSONArray textArray = new JSONArray();
        for (ResourceTextModel textModel : texts) {
            if (textModel == null) {
                continue;
            }
            JSONObject textObj = getCommonDataJSONObject(textModel);
            textObj.put("value", textModel.getValue());
            textObj.put("fontName", textModel.getFontName());
            textObj.put("fontSize", textModel.getFontSize());
            JSONArray fontColorArray = new JSONArray();
            for (Integer color : textModel.getFontColor()) {
                fontColorArray.put(color.intValue());
            }
            textObj.put("fontColor", fontColorArray);
            textObj.put("textAlign", textModel.getTextAlign());
            textObj.put("textDirection", textModel.getTextDirection());
            textObj.put("isBold", textModel.isBold());
            textObj.put("isItalic", textModel.isItalic());
            textObj.put("isUnderLine", textModel.isUnderLine());
            textObj.put("lineSpaceScale", textModel.getLineSpaceScale());
            textObj.put("wordSpaceScale", textModel.getWordSpaceScale());
            textObj.put("scaleRatio", textModel.getScaleRatio());
            textObj.put("degree", textModel.getDegree());
            textObj.put("offsetX", textModel.getOffsetX());
            textObj.put("offsetY", textModel.getOffsetY());
            textArray.put(textObj);
        }
        jsonObject.put("texts", textArray);
    }

    /**
     * Shared placement keys for every layer type. A null model yields an empty object, and a
     * JSONException is swallowed, leaving the keys put so far.
     */
    private JSONObject getCommonDataJSONObject(ResourceBaseModel baseModel) {
        JSONObject resModel = new JSONObject();
        if (baseModel == null) {
            return resModel;
        }
        try {
            resModel.put("top", baseModel.getTop());
            resModel.put("left", baseModel.getLeft());
            resModel.put("width", baseModel.getWidth());
            resModel.put("height", baseModel.getHeight());
            resModel.put("opacity", baseModel.getOpacity());
            resModel.put("replaceable", baseModel.isReplaceable());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return resModel;
    }

    private void backspacePreviousOperation() {// 根据操作记录集合，使指定view恢复上一历史记录状态的数据，操作记录索引减1
        // When nothing is applied yet, the index is pinned to -1 and undo is disabled. Otherwise
        // an index past the end is pulled back to the last record, whose originalMap is applied
        // while doOperation lowers the index; e.g. with three records and index 2, record 2 is
        // undone and the index becomes 1.
        if (currentOperationIndex < 0 || operateRecordingList.size() == 0) {
            currentOperationIndex = -1;
            btnPervious.setEnabled(false);
            return;
        }

        if (currentOperationIndex > operateRecordingList.size() - 1) {
            currentOperationIndex = operateRecordingList.size() - 1;
        }

        LogUtil.e("currentOperationIndex=" + currentOperationIndex);
        OperateRecordingModel recording = operateRecordingList.get(currentOperationIndex);
        doOperation(recording, true);
        refreshBackspaceAndRedoStatus();
    }

    private void redoNextOperation() {// 根据操作记录集合，使指定view恢复下一历史记录状态的数据，操作记录索引加1
        // The record to redo sits just after the index; at the end, the index is pinned to the
        // last record and redo is disabled. E.g. with three records and index 0, record 1's
        // currentMap is applied and the index becomes 1. An index below -1 restarts from the first
        // record.
        int index = currentOperationIndex + 1;
        if (index > operateRecordingList.size() - 1) {
            currentOperationIndex = operateRecordingList.size() - 1;
            btnNext.setEnabled(false);
            return;
        }
        if (index < 0) {
            index = 0;
            currentOperationIndex = -1;
        }
        OperateRecordingModel recording = operateRecordingList.get(index);
        doOperation(recording, false);
        refreshBackspaceAndRedoStatus();
    }

    /**
     * Back closes the picture popup when it is open and otherwise takes the same path as the exit
     * button; the key is consumed either way.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (pwPictureUtil != null && pwPictureUtil.isShowing()) {
                pwPictureUtil.dissmissPW();
            } else {
                exit();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Applies one record to its view. Undo uses originalMap and moves the index down; redo uses
     * currentMap and moves it up. The view is found by the stored child index, so it must still be
     * the page the record was made on. Value types the cases cast to: 101 an "r-g-b" string; 201,
     * 102 and 103 an image URL; 203 and 204 Boolean. 209 and 311 take float[4] of degree, scale,
     * offsetX, offsetY; 303 a list of at least three ints; 308 and 309 Float; 310 and 312 to 317
     * Integer.
     */
    private void doOperation(OperateRecordingModel recording, boolean backspace) {
        // Undo restores the values from before the record, redo the values it set; the index moves
        // here, before the values are applied.
        HashMap<Integer, Object> operateDataMap;
        if (backspace) {
            currentOperationIndex--;
            operateDataMap = recording.getOriginalMap();
        } else {
            currentOperationIndex++;
            operateDataMap = recording.getCurrentMap();
        }

        int viewIndex = recording.getViewIndex();
        // Looked up by child position, so a record only works on the page whose children it was
        // made on.
        View operationReceiver = layout.getChildAt(recording.getViewIndex());

        // A record can hold several keys, and a HashMap keeps no order, so the keys are applied in
        // no fixed sequence.
        for (Integer type : operateDataMap.keySet()) {
            Object data = operateDataMap.get(type);
            switch (type) {
                case 101:// 背景颜色
                    // E.g. "255-0-0" splits into three parts and paints the view pure red.
                    String colorStr = data.toString();
                    String[] colors = colorStr.split("-");
                    operationReceiver.setBackgroundColor(Color.rgb(
                            Integer.valueOf(colors[0]),
                            Integer.valueOf(colors[1]),
                            Integer.valueOf(colors[2])
                    ));
                    break;
                case 201:// 图片素材
                    // Image changes reload asynchronously with isNeedSave false, so replaying them
                    // adds no new record.
                    loadBitmapByUrl(viewIndex, 201, data.toString(), false);
                    break;
                case 102:// 背景图片
                case 103:// 背景纹理
                    loadBitmapByUrl(viewIndex, type, data.toString(), false);
                    break;
                case 203://flipvertical
                    if (operationReceiver instanceof ResourceImageView)
                        ((ResourceImageView) operationReceiver).setFlippingVertical((Boolean) data);
                    break;
                case 204://flipHorizontal
                    if (operationReceiver instanceof ResourceImageView)
                        ((ResourceImageView) operationReceiver).setFlippingHorizontal((Boolean) data);
                    break;
                case 209:// 图片的旋转角度、缩放比例、移动偏移量
                    LogUtil.e("OPERATION_TYPE_IMG_TOUCH_ATTRIBUTE");
                    if (operationReceiver instanceof ResourceImageView)
                        ((ResourceImageView) operationReceiver).setTouchAttribute((float[]) data);
                    // The overlay is redrawn so its frame follows the moved layer.
                    resGridlineView.invalidate();
                    break;
                case 301://value
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setText(data.toString());
                    break;
                case 302://fontName
                    // The font menu follows only when the font was actually applied.
                    if (operationReceiver instanceof ResourceTextView && ((ResourceTextView) operationReceiver).changeFont(data.toString())) {
                        menuUtil.setSelectedFont(data.toString());
                    }
                    break;
                case 303://paletteChanged
                    List<Integer> fontColor = (List<Integer>) data;
                    // A list with fewer than three channels is ignored.
                    if (fontColor.size() < 3) {
                        break;
                    }
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).changeTextColor(true, fontColor.get(0), fontColor.get(1), fontColor.get(2));
                    break;
                case 304://textAlign
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setTextAlign(data.toString());
                    break;
                case 305://isBold
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setTextBold((Boolean) data);
                    break;
                case 306://isItalic
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setTextItalic((Boolean) data);
                    break;
                case 307://isUnderLine
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setTextUnderline((Boolean) data);
                    break;
                case 308://lineSpace
                    // Passes true, as the handlers do when a slider is released, not the false
                    // used while it moves.
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setLineSpace((float) data, true);
                    break;
                case 309://wordSpace
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setWordSpace((float) data, true);
                    break;
                case 310://alpha
                    if (operationReceiver instanceof ResourceTextView) {
                        ((ResourceTextView) operationReceiver).setTextAlpha((int) data, true);
                    }
                    break;
                case 311://文字的touch attribute
                    LogUtil.e("OPERATION_TYPE_IMG_TOUCH_ATTRIBUTE");
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setTouchAttribute((float[]) data);
                    resGridlineView.invalidate();
                    break;
                case 312://width
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setWidth((int) data, true);
                    resGridlineView.invalidate();
                    break;
                case 313://height
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setHeight((int) data, true);
                    resGridlineView.invalidate();
                    break;
                case 314://fontSize
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setTextSize((int) data, true);
                    resGridlineView.invalidate();
                    break;
                case 315://textDirection
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setTvDirection((int) data, true);
                    resGridlineView.invalidate();
                    break;
                case 316://textLeftRight
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setTextLeftRight((int) data, true);
                    break;
                case 317://textTopBottom
                    if (operationReceiver instanceof ResourceTextView)
                        ((ResourceTextView) operationReceiver).setTextTopBottom((int) data, true);
                    break;
            }
        }
    }

    @Override
    public void onClick(View view) {
        // Does nothing while a forcible menu is open; otherwise the filter strip is closed before
        // any button acts.
        if (isShowingForcibleMenu) {
            return;
        }
        closefilter();
        switch (view.getId()) {
            case R.id.btn_previous:// 撤销一步操作
                backspacePreviousOperation();
                break;
            case R.id.btn_next:// 取消撤销一步操作
                redoNextOperation();
                break;
            case R.id.iv_save:// 保存本项目
                // Saving page n moves to index n, and the result screen opens once that index
                // passes the last page.
                saveCurrentData(latticeIndex + 1, false);
                break;
            case R.id.iv_preview:// 预览
                // The merge runs on the main thread inside the dialog, leaving the result in
                // bitmapPreview before the preview screen starts.
                startProgressDialog();
                mergeBitmap(false, 0);
                stopProgressDialog();
                startFrom(this, PreviewActivity.class, null);
                break;
            case R.id.iv_exit:// 退出
                exit();
                break;
        }
    }

    /**
     * Merges and saves on a worker thread. With isFinish the thread finishes the screen once it has
     * saved, so onDestroy cannot release the preview bitmap while it is still drawn and saved.
     * Otherwise it moves latticeIndex to newIndex and tells the handler whether that index is past
     * the last page. E.g. in a four-page grid, saving page 4 gives newIndex 4, which is at least 4,
     * so the result screen opens.
     */
    private void saveCurrentData(int newIndex,boolean isFinish) {
        // The label announces a next page unless this is the last one, e.g. index 1 of 4 gives 1 <
        // 3 and the save-and-next text.
        @StringRes int textId = latticeIndex < latticeCount - 1 ? R.string.saving_and_operate_next : R.string.saving;
        startProgressDialog(textId);
        new Thread() {
            @Override
            public void run() {
                mergeBitmap(false, 0);
                saveJsonDataStr();
                if (isFinish){
                    runOnUiThread(NewProduceActivity.this::finish);
                    return;
                }
                // Written on the worker thread; the handler reads it only after the message below
                // arrives.
                latticeIndex = newIndex;
                Message msg = handler.obtainMessage(MSG_WHAT_SAVE_CURRENT_DATA_FINISH);
                msg.obj = latticeIndex >= latticeCount;
                msg.sendToTarget();

            }
        }.start();
    }

    private void exit() {// 返回上一页
        closefilter();

        //判断没有操作的话，则直接退出页面
        if (operateRecordingList.size() == 0) {
            // With no records at all there is no edit to keep, so the screen closes without
            // asking.
            finish();
            return;
        }

        // Otherwise dialog 3 asks: the positive answer saves every page and closes, the negative
        // one closes without saving.
        if (dialogUtil == null) {
            dialogUtil = new CommonDialogUtil(this, this);
        }
        dialogUtil.showDialog(3);
    }

    /**
     * Live colour while the palette is dragged: tab 0 recolours the selected text and tab 1 the
     * background, and nothing is recorded until onPaletteFingerUp.
     */
    @Override
    public void onPaletteChanged(int red, int green, int blue, int selectTab) {
        String colorStr = red + "-" + green + "-" + blue;
        switch (selectTab) {
            case 0:// 文字
                ((ResourceTextView) currentSelectedResView).changeTextColor(false, red, green, blue);
                break;
            case 1:// 背景
                resBgView.changeBgShow(colorStr, null, false, false);
                break;
        }
    }

    /**
     * Commits the palette colour and records it as one open record, which onMenuClose later
     * confirms or reverts.
     */
    @Override
    public void onPaletteFingerUp(int red, int green, int blue, int selectTab) {
        String colorStr = red + "-" + green + "-" + blue;
        switch (selectTab) {
            case 0:// 文字
                ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
                // The old list is taken from the model before the new colour is applied.
                List<Integer> oldData = resourceTextModel.getFontColor();

                ((ResourceTextView) currentSelectedResView).changeTextColor(true, red, green, blue);

                List<Integer> newData = new ArrayList<>();
                newData.add(red);
                newData.add(green);
                newData.add(blue);
                // 保存本次点击的数据
                saveUpdateRecording(currentSelectedResView, 303, newData, oldData, false);
                break;
            case 1:// 背景
                resBgView.changeBgShow(colorStr, null, false, true);
                // For a colour change, the old value is the background's image path;
                // saveUpdateRecording files it under key 102, so undo reloads that image.
                String oldBgUrl = currentData.getBackground().getImgUrl();

                saveUpdateRecording(resBgView, 101, colorStr, oldBgUrl, false);
                break;
        }
    }

    /**
     * Returns the newest record for the view when isValid is true, and null when it is false.
     */
    private OperateRecordingModel getLastSameTargetRecording(int viewIndex, boolean isValid) {
        for (int i = operateRecordingList.size() - 1; i >= 0; i--) {
            if (operateRecordingList.get(i).getViewIndex() == viewIndex && isValid) {
                return operateRecordingList.get(i);
            }
        }
        return null;
    }

    /**
     * Searches from the newest record for one on the same view whose certain flag equals isValid
     * and, when checkCode is set, whose currentMap already holds opCode; returns null when none
     * matches.
     */
    private OperateRecordingModel getLastSameTargetRecording(int viewIndex, boolean isValid, int opCode, boolean checkCode) {
        OperateRecordingModel recording;
        for (int i = operateRecordingList.size() - 1; i >= 0; i--) {
            recording = operateRecordingList.get(i);
            if (recording.getViewIndex() == viewIndex && recording.isCertain() == isValid
                    && (!checkCode || recording.getCurrentMap().containsKey(opCode))) {
                return recording;
            }
        }
        return null;
    }

    /**
     * Finds the entry for opCode, treating background colour, image and texture (101 to 103) as
     * one kind: a map holding 102 answers a request for 101. Returns null for a null map or when
     * nothing matches.
     */
    private Map.Entry<Integer, Object> getEntryByType(HashMap<Integer, Object> currentMap, int opCode) {
        if (currentMap == null) {
            return null;
        }

        switch (opCode) {
            case 101:// 背景的颜色、图片、纹理视为同一类操作
            case 102:
            case 103:
                for (Map.Entry<Integer, Object> entry : currentMap.entrySet()) {
                    if (entry.getKey() == 101 || entry.getKey() == 102 || entry.getKey() == 103) {
                        return entry;
                    }
                }
                break;
            default:
                for (Map.Entry<Integer, Object> entry : currentMap.entrySet()) {
                    if (entry.getKey() == opCode) {
                        return entry;
                    }
                }
                break;
        }
        return null;
    }

    /**
     * Records one edit on a layer. Picture and text placement are first copied back into the page
     * lists. The edit then joins the newest unconfirmed record of the same layer or starts a new
     * one, and the redo tail after the current index is dropped. Menu edits pass isValid false and
     * stay open until onMenuClose; touch, rotate, flip and picture swaps pass true and count at
     * once.
     */
    private void saveUpdateRecording(View operateTarget, int operationType,
                                     Object currentOperationData, Object oldDataBackup, boolean isValid) {

        // Views without a tag are not page layers and are not recorded.
        if (operateTarget == null || operateTarget.getTag() == null) {
            return;
        }

        int operateTargetIndex = (int) operateTarget.getTag();

        // Counts that turn a child index back into a list position: pictures sit after the
        // background and template, texts after those and after all pictures. E.g. with both
        // present and two pictures, child 3 is picture 1 and child 5 is text 5 - 1 - 3 = 1.
        int bgNum = 0;
        int bgTotal = currentData.getImages().size();
        ResourceBgModel bgModel = currentData.getBackground();
        if (bgModel != null) {
            bgTotal += 1;
            bgNum = 1;
        }
        int modelNum = 0;
        if (currentData.getModel() != null) {
            modelNum = 1;
        }

        // 保存操作
        if (operationType == 209) {//保存图片素材操作
            // This local shadows the field name and holds the picture model; the page is reached
            // through this.currentData.
            ResourceImageModel currentData = (ResourceImageModel) ((ResourceBaseView) operateTarget).getData();
            this.currentData.getImages().set(operateTargetIndex - bgNum - modelNum, currentData);
        } else if (operationType == 311) {//保存文字素材操作
            ResourceTextModel currentData = (ResourceTextModel) ((ResourceTextView) operateTarget).getData();
            this.currentData.getTexts().set(operateTargetIndex - modelNum - bgTotal, currentData);
        }

        // 检测是否存在同一view未确认的操作数据
        OperateRecordingModel lastOperate = getLastSameTargetRecording(operateTargetIndex, false, 0, false);
        // When the edit merges into an open record, needAdd stays false and the index does not
        // move.
        boolean needAdd = false;
        if (lastOperate == null) {// 不存在，则需要添加到数据集合中
            lastOperate = new OperateRecordingModel();
            lastOperate.setViewIndex(operateTargetIndex);
            needAdd = true;
        }
        // The flag is overwritten each time, so a confirmed edit on a layer also confirms that
        // layer's open record.
        lastOperate.setCertain(isValid);

        // 当前操作数据保存，背景类的当前操作只保存一份
        HashMap<Integer, Object> currentMap = lastOperate.getCurrentMap();
        // Background edits replace one another, so only the latest colour, image or texture is
        // kept as the current value.
        if (resBgView != null && operateTargetIndex == (int) (resBgView.getTag())) {
            currentMap.clear();
        }
        currentMap.put(operationType, currentOperationData);

        // 当前操作前原始数据保存
        HashMap<Integer, Object> originalMap = lastOperate.getOriginalMap();
        // The original is stored only the first time a kind appears, so undo returns to the state
        // before the first merged edit; e.g. bold toggled on and then off keeps the first old
        // value.
        Object originalMapData = getEntryByType(originalMap, operationType);
        if (originalMapData == null) {//还原点不存在
            // For the background, the original is filed under 102, which doOperation reloads as an
            // image.
            if (resBgView != null && operateTargetIndex == (int) (resBgView.getTag())) {
                originalMap.put(102, oldDataBackup);
            } else {
                originalMap.put(operationType, oldDataBackup);
            }
        }

        // Records after the current index form a redo tail that a new edit makes stale, so they
        // are removed.
        int index = currentOperationIndex + 1;

        LogUtil.e("operateRecordingList=" + operateRecordingList.size());

        //移除操作集合刷新操作完后的所有数据
        while (index < operateRecordingList.size()) {
            LogUtil.e("remove=");
            operateRecordingList.remove(index);
        }

        //添加当前操作到集合
        if (needAdd) {
            // Only a new record grows the list and moves the index onto it.
            operateRecordingList.add(lastOperate);
            currentOperationIndex++;
        }
        LogUtil.e("currentOperationIndex=" + currentOperationIndex);
        LogUtil.e("operateRecordingList=" + operateRecordingList.size());

        refreshBackspaceAndRedoStatus();
    }

    /**
     * Sets the undo and redo buttons from confirmed records only: undo needs one at or before the
     * index, redo needs one after it. E.g. [confirmed, open] with index 1 enables undo through
     * record 0 and disables redo. An empty list pins the index to -1 and disables both buttons.
     */
    private void refreshBackspaceAndRedoStatus() {
        if (currentOperationIndex > operateRecordingList.size() - 1) {
            currentOperationIndex = operateRecordingList.size() - 1;
        }

        boolean refreshBackspace = false;
        boolean refreshRedo = false;

        for (int i = currentOperationIndex; i >= 0; i--) {
            if (operateRecordingList.get(i).isCertain()) {
                refreshBackspace = true;
                break;
            }
        }
        btnPervious.setEnabled(refreshBackspace);

        for (int i = currentOperationIndex + 1; i < operateRecordingList.size(); i++) {
            if (operateRecordingList.get(i).isCertain()) {
                refreshRedo = true;
                break;
            }
        }
        btnNext.setEnabled(refreshRedo);
    }

    /**
     * Applies a font the device already has and records it. Otherwise it returns false at once and
     * downloads the font on the executor, passing the selected layer's index and needSave true, so
     * the handler records the change when the file arrives.
     */
    @Override
    public boolean onChangeFont(TextFontModel textFontModel) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        String oldFontName = resourceTextModel.getFontName();
        String newFontName = textFontModel.getFontName();
        boolean changeFontSucceed = ((ResourceTextView) currentSelectedResView).changeFont(textFontModel.getFontName());
        if (changeFontSucceed) {
            // 保存本次点击的数据
            saveUpdateRecording(currentSelectedResView, 302, newFontName, oldFontName, false);
        } else {// 本机无则去下载保存并设置
            startProgressDialog();
            ExecutorUtil.getInstance(this).run(new Runnable() {
                @Override
                public void run() {
                    ArrayList<Integer> list = new ArrayList<>();
                    list.add((int) currentSelectedResView.getTag());
                    downAndSetFont(textFontModel.getFontUrl(), textFontModel.getFontName(), list, true);
                }
            });
        }
        return changeFontSucceed;
    }

    /**
     * Downloads a font off the main thread and posts the result: obj is the font name on success
     * or null on failure, and the bundle carries the target child indices and whether the change
     * should be recorded.
     */
    private void downAndSetFont(String fontFilePath, String fontName, ArrayList<Integer> viewIndexList, boolean isFinish) {
        String fontPath = FileUtil.downloadFont(fontFilePath, fontName);
        Message msg = handler.obtainMessage(MSG_WHAT_FONT_DOWNLOAD_FINISHED);

        Object data;
        if (fontPath == null) {
            data = null;
        } else {
            data = fontName;
        }

        msg.obj = data;
        Bundle bundle = msg.getData();
        bundle.putSerializable("viewIndexList", viewIndexList);
        bundle.putBoolean("needSave", isFinish);
        msg.setData(bundle);
        handler.sendMessage(msg);
    }


    /**
     * The menu callbacks share one pattern: read the old value from the model, apply the new one,
     * then record both as an open record that onMenuClose confirms or reverts.
     */
    @Override
    public void onThirdTextAlignChanged(String textAlign) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        String oldTextAlign = resourceTextModel.getTextAlign();

        ((ResourceTextView) currentSelectedResView).setTextAlign(textAlign);
        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 304, textAlign, oldTextAlign, false);
    }

    @Override
    public void onThirdBoldChanged(boolean isBold) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        boolean oldValue = resourceTextModel.isBold();
        ((ResourceTextView) currentSelectedResView).setTextBold(isBold);
        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 305, isBold, oldValue, false);
    }

    @Override
    public void onThirdItalicChanged(boolean isItalic) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        boolean oldValue = resourceTextModel.isItalic();
        ((ResourceTextView) currentSelectedResView).setTextItalic(isItalic);
        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 306, isItalic, oldValue, false);
    }

    @Override
    public void onThirdUnderlineChanged(boolean isUnderline) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        boolean oldValue = resourceTextModel.isUnderLine();
        ((ResourceTextView) currentSelectedResView).setTextUnderline(isUnderline);
        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 307, isUnderline, oldValue, false);
    }

    /**
     * Called while the slider moves; the value is shown but not recorded until
     * onThirdLineSpaceLeave.
     */
    @Override
    public void onThirdLineSpaceChanged(float lineSpace) {
        ((ResourceTextView) currentSelectedResView).setLineSpace(lineSpace, false);
    }

    /**
     * On release, the old spacing is read first, then the value is applied with true and recorded
     * as 308; the overlay is redrawn so its frame follows the text.
     */
    @Override
    public void onThirdLineSpaceLeave(float lineSpace) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        float oldValue = resourceTextModel.getLineSpaceScale();

        ((ResourceTextView) currentSelectedResView).setLineSpace(lineSpace, true);
        resGridlineView.invalidate();
        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 308, lineSpace, oldValue, false);
    }

    /**
     * Live word spacing while sliding; onThirdWordSpaceLeave records it.
     */
    @Override
    public void onThirdWordSpaceChanged(float wordSpace) {
        ((ResourceTextView) currentSelectedResView).setWordSpace(wordSpace, false);
    }

    /**
     * Records the released word spacing as 309, reading the old value before applying the new one.
     */
    @Override
    public void onThirdWordSpaceLeave(float wordSpace) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        float oldValue = resourceTextModel.getWordSpaceScale();

        ((ResourceTextView) currentSelectedResView).setWordSpace(wordSpace, true);
        resGridlineView.invalidate();

        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 309, wordSpace, oldValue, false);
    }

    /**
     * Live alpha while sliding, not recorded.
     */
    @Override
    public void onThirdAlphaChanged(int alpha) {
        ((ResourceTextView) currentSelectedResView).setTextAlpha(alpha, false);
    }

    /**
     * The old alpha is the fourth entry of the font colour list; the new one is recorded as 310.
     */
    @Override
    public void onThirdAlphaLeave(int alpha) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        int oldValue = resourceTextModel.getFontColor().get(3);

        ((ResourceTextView) currentSelectedResView).setTextAlpha(alpha, true);

        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 310, alpha, oldValue, false);
    }

    /**
     * Live width while sliding; the overlay is redrawn at each step so its frame tracks the box.
     */
    @Override
    public void onThirdLayoutWidthChanged(int width) {
        ((ResourceTextView) currentSelectedResView).setWidth(width, false);
        resGridlineView.invalidate();
    }

    /**
     * Records the released width as 312 together with the model's width from before.
     */
    @Override
    public void onThirdLayoutWidthLeave(int width) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        int oldValue = resourceTextModel.getWidth();

        ((ResourceTextView) currentSelectedResView).setWidth(width, true);
        resGridlineView.invalidate();

        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 312, width, oldValue, false);
    }

    /**
     * Live height while sliding, with the overlay redrawn at each step.
     */
    @Override
    public void onThirdLayoutHeightChanged(int height) {
        ((ResourceTextView) currentSelectedResView).setHeight(height, false);
        resGridlineView.invalidate();
    }

    /**
     * Records the released height as 313 together with the model's height from before.
     */
    @Override
    public void onThirdLayoutHeightLeave(int height) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        int oldValue = resourceTextModel.getHeight();

        ((ResourceTextView) currentSelectedResView).setHeight(height, true);
        resGridlineView.invalidate();

        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 313, height, oldValue, false);
    }

    /**
     * Live font size while sliding, with no record and no overlay redraw.
     */
    @Override
    public void onThirdLayoutSizeChanged(int size) {
        ((ResourceTextView) currentSelectedResView).setTextSize(size, false);
    }

    @Override
    public void onThirdLayoutSizeLeave(int size) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        // The stored size is a float and is truncated for the record, e.g. 12.7 is kept as 12.
        int oldValue = (int) resourceTextModel.getFontSize();

        ((ResourceTextView) currentSelectedResView).setTextSize(size, true);
        resGridlineView.invalidate();

        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 314, size, oldValue, false);
    }

    @Override
    public void onThirdTextOrientation(boolean isHorizontal) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        int oldTextDirection = resourceTextModel.getTextDirection();

        // Horizontal maps to 1 and vertical to 0, the same values that case 315 replays through
        // setTvDirection.
        int textDirection = isHorizontal ? 1 : 0;
        ((ResourceTextView) currentSelectedResView).setTvDirection(textDirection, true);
        resGridlineView.invalidate();

        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 315, textDirection, oldTextDirection, false);
    }

    @Override
    public void onThirdTextLeftRight(boolean isAutoLineWrap) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        int oldTextLeftRight = resourceTextModel.getTextLeftRight();

        // true maps to 1 and false to 0, recorded as 316.
        int textLeftRight = isAutoLineWrap ? 1 : 0;
        ((ResourceTextView) currentSelectedResView).setTextLeftRight(textLeftRight, true);

        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 316, textLeftRight, oldTextLeftRight, false);
    }

    @Override
    public void onThirdTextTopBottom(boolean isAutoLineWrap) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        int oldTextTopBottom = resourceTextModel.getTextTopBottom();

        // The same 1 or 0 mapping for the vertical setting, recorded as 317.
        int textTopBottom = isAutoLineWrap ? 1 : 0;
        ((ResourceTextView) currentSelectedResView).setTextTopBottom(isAutoLineWrap ? 1 : 0, true);

        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 317, textTopBottom, oldTextTopBottom, false);
    }

    /**
     * Called when a drag, pinch or turn ends: image-type layers record as 209 and text layers as
     * 311, both as confirmed records holding degree, scale, offsetX and offsetY in the order that
     * setTouchAttribute in doOperation expects.
     */
    @Override
    public void onResViewTouchLeave(View resView, float degree, float scaleRatio, float offsetX, float offsetY) {
        int opCodeGroup;
        ResourceBaseModel baseModel ;
        if (resView instanceof ResourceBaseView){
            baseModel = ((ResourceBaseView) resView).getData();
            opCodeGroup = 209;
        }else {//文字
            baseModel = ((ResourceTextView) resView).getData();
            opCodeGroup = 311;
        }
        // The old values come from the layer's model as it stands when the touch ends.
        float originDegree = baseModel.getDegree();
        float originScale = baseModel.getScaleRatio();
        float originOffsetX = baseModel.getOffsetX(), originOffsetY = baseModel.getOffsetY();
        float[] oldData = new float[]{originDegree, originScale, originOffsetX, originOffsetY};
        float[] newData = new float[]{degree, scaleRatio, offsetX, offsetY};

        // 保存本次点击的数据
        saveUpdateRecording(resView, opCodeGroup, newData, oldData, true);
    }

    /**
     * Opens the filter strip for the selected picture. Fourteen thumbnails are built: slot 0 shows
     * the unfiltered file, and slots 1 to 13 show that file run through GPUImageUtil with filter
     * number index + 1. A tap filters the bitmap captured when the strip opened, so successive
     * taps replace each other rather than stack. The name array needs at least 14 entries.
     */
    @Override
    public void secondfilter(View view) {
        final Bitmap bitmap;

        bitmap = ((ResourceImageView) currentSelectedResView).getBitmap();

        // add filter tab
        filter_view = (LinearLayout) View.inflate(this, R.layout.filter_part_layout, null);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.MATCH_PARENT,
                UiUtils.dip2px(50)
        );
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        // The strip sits 65 dp above the bottom edge and is 50 dp tall.
        layoutParams.bottomMargin = UiUtils.dip2px(65);
        filter_view.setLayoutParams(layoutParams);
        rl_parent.addView(filter_view);

        ImageView[] iv = {null, null, null, null, null, null, null, null, null, null, null, null, null, null};
        TextView[] tv = {null, null, null, null, null, null, null, null, null, null, null, null, null, null};
        int[] ivId = {R.id.iv1, R.id.iv2, R.id.iv3, R.id.iv4, R.id.iv5, R.id.iv6, R.id.iv7, R.id.iv8, R.id.iv9, R.id.iv10, R.id.iv11, R.id.iv12, R.id.iv13, R.id.iv14};
        int[] tvId = {R.id.tv1, R.id.tv2, R.id.tv3, R.id.tv4, R.id.tv5, R.id.tv6, R.id.tv7, R.id.tv8, R.id.tv9, R.id.tv10, R.id.tv11, R.id.tv12, R.id.tv13, R.id.tv14};
        String[] name = getResources().getStringArray(R.array.filter_stytle);
        final ResourceImageModel resourceImageModel = (ResourceImageModel) ((ResourceImageView) currentSelectedResView).getData();
        Bitmap diskBitmap = UiUtils.getDiskBitmap(resourceImageModel.getImgUrl());

        for (int i = 0; i < iv.length; i++) {
            final int index = i;
            // The thumbnails are found through the activity once the inflated strip has joined
            // rl_parent, so the lookup must follow addView.
            iv[i] = (ImageView) findViewById(ivId[i]);
            tv[i] = (TextView) findViewById(tvId[i]);
            tv[i].setText(name[i]);
            tv[i].setTextSize(10);
            if (index > 0) {
                iv[index].setImageBitmap(GPUImageUtil.getGPUImageFromAssets(this, gpuImage, diskBitmap, index + 1));
            } else {
                iv[index].setImageURI(Uri.parse(resourceImageModel.getImgUrl()));
            }
            iv[index].setOnClickListener(new View.OnClickListener() {

                @Override
                public void onClick(View v) {
                    Bitmap bitmap1 = GPUImageUtil.getGPUImageFromAssets(NewProduceActivity.this, gpuImage, bitmap, index + 1);
                    ((ResourceImageView) currentSelectedResView).showBitmap(bitmap1);
                }
            });
        }
    }


    /**
     * Removes the strip when present and always clears the global FILTER_MENU flag; with no strip,
     * only the flag changes.
     */
    @Override
    public void closefilter() {
        if (filter_view != null) {
            filter_view.removeAllViews();
            filter_view.setVisibility(View.GONE);
            rl_parent.removeView(filter_view);
        }
        KeyConstants.FILTER_MENU = false;
    }

    @Override
    public void secondExchangeImage(View view) {// 打开图片选择或者拍照选择view
        // The popup is created once and reused; onKeyDown checks it first.
        if (pwPictureUtil == null) {
            pwPictureUtil = new PWPictureUtil();
        }
        pwPictureUtil.showPW(this, view, this);
    }

    /**
     * Opens the camera now, or after the permission answer arrives as PERMISSION_CRE.
     */
    @Override
    public void secondTakephotoExchangeImage(View view) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 动态权限申请 CAMERA
            if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CRE);
            } else {
                showC();
            }
        } else {
            showC();
        }
    }


    /**
     * Rotates the selected picture by whatever rotateImg applies and records only the degree as
     * changed, keeping scale and offsets, as a confirmed 209 record.
     */
    @Override
    public void secondRotateImage() {// 旋转图片
        ResourceImageModel resourceImageModel = (ResourceImageModel) ((ResourceImageView) currentSelectedResView).getData();
        float originDegree = resourceImageModel.getDegree();
        float originScale = resourceImageModel.getScaleRatio();
        float originOffsetX = resourceImageModel.getOffsetX(), originOffsetY = resourceImageModel.getOffsetY();
        float[] oldData = new float[]{originDegree, originScale, originOffsetX, originOffsetY};
        float rotate = ((ResourceImageView) currentSelectedResView).rotateImg();
        float[] newData = new float[]{rotate, originScale, originOffsetX, originOffsetY};

        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 209, newData, oldData, true);
    }

    @Override
    public void secondFlippingVerical() {// 翻转图片垂直
        ResourceImageModel resourceImageModel = (ResourceImageModel) ((ResourceImageView) currentSelectedResView).getData();
        boolean oldFlipVerticalValue = resourceImageModel.isFlippingVertical();
        // The view flips and returns the new state; old and new states are recorded as a confirmed
        // 203.
        boolean flipVertical = ((ResourceImageView) currentSelectedResView).setFlippingVertical();

        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 203, flipVertical, oldFlipVerticalValue, true);
    }

    /**
     * Horizontal counterpart, recorded as a confirmed 204.
     */
    @Override
    public void secondFlippingHorizontal() {// 翻转图片水平
        ResourceImageModel resourceImageModel = (ResourceImageModel) ((ResourceImageView) currentSelectedResView).getData();
        boolean oldFlipHorizontalValue = resourceImageModel.isFlippingHorizontal();
        boolean flipHorizontal = ((ResourceImageView) currentSelectedResView).setFlippingHorizontal();

        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 204, flipHorizontal, oldFlipHorizontalValue, true);
    }

    @Override
    public void addSecondBgItem(View view, int ivNum) {
        if (pwPictureUtil == null) {
            pwPictureUtil = new PWPictureUtil();
        }

        // Opens the picture popup in mode 1 with ivNum; a popup type other than 0 sends the picked
        // picture to the background in loadPickedPicture.
        pwPictureUtil.showPW(this, view, this, 1, ivNum);
    }

    /**
     * On the executor, decodes a URL or URI into a bitmap sized to the target view, because
     * Glide's blocking get may not run on the main thread. It then posts the bitmap with the child
     * index, change type and needSave to the handler, which shows it and may record it. Any
     * failure, such as no child at that index, is printed and nothing is posted.
     */
    private void loadBitmapByUrl(final int operateTargetIndex, final int operateType, final String optionValue, final boolean isNeedSave) {
        ExecutorUtil.getInstance(this).run(new Runnable() {
            @Override
            public void run() {
                try {
                    View view = layout.getChildAt(operateTargetIndex);

                    Bitmap bitmap = Glide.with(NewProduceActivity.this)
                            .load(optionValue)
                            .asBitmap()
                            .into(view.getWidth(), view.getHeight())
                            .get();
                    if (bitmap == null) {
                        return;
                    }
                    Message msg = handler.obtainMessage(MSG_WHAT_IMG_DOWNLOAD_FINISHED);
                    msg.obj = bitmap;

                    Bundle bundle = msg.getData();
                    SimpleTemplateModel imgHistoryModel = new SimpleTemplateModel();// 数据库保存
                    imgHistoryModel.setType(operateType);
                    imgHistoryModel.setThumbnailsUrl(optionValue);
                    bundle.putSerializable("imgHistoryModel", imgHistoryModel);
                    bundle.putInt("viewIndex", operateTargetIndex);
                    bundle.putBoolean("needSave", isNeedSave);
                    msg.setData(bundle);
                    handler.sendMessage(msg);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    /**
     * Reuses a history entry for the background with that entry's own type, recorded as a new
     * change.
     */
    @Override
    public void onSecondBgPanelItemClicked(SimpleTemplateModel simpleTemplateModel) {
        loadBitmapByUrl((int) resBgView.getTag(), simpleTemplateModel.getType(), simpleTemplateModel.getThumbnailsUrl(), true);
    }

    @Override
    public void onSecondBGPanelItemLongClicked(SimpleTemplateModel simpleTemplateModel) {
        // 弹出删除确认框
        if (dialogUtil == null) {
            dialogUtil = new CommonDialogUtil(this, this);
        }
        // The entry travels as params[0] and is deleted in case 5 of onDialogPositiveClicked.
        dialogUtil.showDialog(5, simpleTemplateModel);
    }

    /**
     * 设置各种菜单是否处于展开状态
     *
     * @param isShowingForcibleMenu false：都处于关闭状态；true：有对应的菜单处于展开状态
     */
    @Override
    public void onMenuChanged(boolean isShowingForcibleMenu) {
        this.isShowingForcibleMenu = isShowingForcibleMenu;
        // Touches on the overlay are blocked while a menu is open.
        resGridlineView.setTouchEnable(!isShowingForcibleMenu);
    }

    @Override
    public boolean checkSelectResImgView() {
        // Shows a toast and returns false unless a picture layer is selected.
        if (currentSelectedResView == null || !(currentSelectedResView instanceof ResourceImageView)) {
            Toast.makeText(this, R.string.none_enable_image_area, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    @Override
    public boolean checkSelectedResTextView() {
        // Shows a toast and returns false unless a text layer is selected.
        if (currentSelectedResView == null || !(currentSelectedResView instanceof ResourceTextView)) {
            Toast.makeText(this, R.string.none_enable_text_area, Toast.LENGTH_SHORT).show();
            return false;
        }
        return true;
    }

    /**
     * Null, after the toast, when no text layer is selected.
     */
    @Override
    public ResourceTextView getSelectedResTextView() {
        ResourceTextView resourceTextView = null;
        if (checkSelectedResTextView()){
            resourceTextView = (ResourceTextView) currentSelectedResView;
        }
        return resourceTextView;
    }

    /**
     * Settles the record left open by a menu, and only an unconfirmed record at the current index
     * is touched. Confirming marks it certain so it becomes undoable. Otherwise its originals are
     * applied, which also lowers the index, and the record is removed; e.g. bold switched on and
     * the menu closed without confirming leaves the text plain and the list one record shorter.
     */
    @Override
    public void onMenuClose(boolean isRowBackOperation) {
        // 关闭了操作菜单，恢复操作记录状态
        if (currentOperationIndex < 0 || currentOperationIndex > operateRecordingList.size() - 1) {
            return;
        }
        OperateRecordingModel recording = operateRecordingList.get(currentOperationIndex);
        if (recording.isCertain()) {
            return;
        }

        if (isRowBackOperation) { // 作为点击了关闭按钮操作记录状态有完成
            recording.setCertain(true);
            // 刷新操作撤回、恢复按钮数据
            refreshBackspaceAndRedoStatus();
        } else {
            doOperation(recording, true);
            operateRecordingList.remove(recording);
            // 刷新操作撤回、恢复按钮数据
            refreshBackspaceAndRedoStatus();
        }
    }

    @Override
    public void secondLatticeThumbClicked(int selectedIndex) {
        // Indices here are zero-based, like latticeIndex; choosing the page already shown only
        // shows a toast.
        if (selectedIndex == latticeIndex) {
            Toast.makeText(this, R.string.is_current_page_already, Toast.LENGTH_SHORT).show();
        } else {
            // Saves the shown page and jumps to the chosen one instead of the next.
            saveCurrentData(selectedIndex, false);
        }
    }

    /**
     * Records the new text as 301 with the previous value; the overlay is redrawn so the frame
     * fits the new text.
     */
    @Override
    public void onContentChanged(String contentStr) {
        ResourceTextModel resourceTextModel = (ResourceTextModel) ((ResourceTextView) currentSelectedResView).getData();
        String oldValue = resourceTextModel.getValue();
        ((ResourceTextView) currentSelectedResView).setText(contentStr);
        resGridlineView.invalidate();
        // 保存本次点击的数据
        saveUpdateRecording(currentSelectedResView, 301, contentStr, oldValue, false);
    }

    @Override
    public void onTextMaterialQuery() {
        // Request code 7 is shared with the picture library; the text result comes back as 702.
        startForResult(this, TextMaterialCloudLibraryActivity.class, 7, null, new int[]{});
    }

    /**
     * Sets the chosen text without a record, so undo cannot bring back the previous text.
     */
    @Override
    public void onThirdTextCollectionSelected(String filePath) {
        ResourceTextView resourceTextView = (ResourceTextView) currentSelectedResView;
        resourceTextView.setText(filePath);
    }

    /**
     * Null unless a text layer is selected.
     */
    @Override
    public String getRecommendFontName() {
        if (currentSelectedResView != null && currentSelectedResView instanceof ResourceTextView) {
            ResourceTextView textView = (ResourceTextView) currentSelectedResView;
            return textView.getRecommendFontName();
        }
        return null;
    }

    /**
     * Created together with the activity, so it runs on the main thread and receives every message
     * posted by the worker threads.
     */
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(@NonNull Message msg) {
            switch (msg.what) {
                case MSG_WHAT_DATA_JSON_DOWN_FAILED:
                    Toast.makeText(NewProduceActivity.this, R.string.data_json_download_failed, Toast.LENGTH_SHORT).show();
                    stopProgressDialog();
                    NewProduceActivity.this.finish();
                    break;
                case MSG_WHAT_SHOW_DATA:
                    // The thumbnail menu is set up before showData builds the page.
                    menuUtil.initSecondLattice(latticePreviewImgsArray, resDirName);
                    showData();
                    stopProgressDialog();
                    break;
                case MSG_WHAT_FONT_DOWNLOAD_FINISHED:
                    // A null obj means the download failed.
                    if (msg.obj == null) {// 下载字体失败的情况
                        Toast.makeText(NewProduceActivity.this, R.string.font_download_failed, Toast.LENGTH_SHORT).show();
                        stopProgressDialog();
                    } else {
                        Bundle bundle = msg.getData();
                        ArrayList<Integer> viewIndexList = (ArrayList<Integer>) bundle.getSerializable("viewIndexList");
                        boolean needSave = bundle.getBoolean("needSave", false);
                        // Each index that still holds a text layer gets the font; the change is
                        // recorded only when needSave was set, as onChangeFont does, and the batch
                        // from dialog 4 is not recorded.
                        if (viewIndexList != null) {
                            for (Integer viewIndex : viewIndexList){
                                View targetView = layout.getChildAt(viewIndex);
                                if (targetView instanceof ResourceTextView){
                                    String newFontName = msg.obj.toString();
                                    String oldFontName = ((ResourceTextModel)((ResourceTextView)targetView).getData()).getFontName();
                                    boolean changeFontSucceed = ((ResourceTextView) targetView).changeFont(newFontName);
                                    if (changeFontSucceed && needSave) {// 下载成功并设置成功
                                        // 保存本次点击的数据
                                        saveUpdateRecording(targetView, 302, newFontName, oldFontName, false);
                                    } else {
                                        Toast.makeText(NewProduceActivity.this, R.string.font_download_failed, Toast.LENGTH_SHORT).show();
                                    }
                                }
                            }
                        }
                        stopProgressDialog();
                    }
                    break;
                case MSG_WHAT_SHOW_CAMERA_PIC:
                    break;
                // A bitmap from loadBitmapByUrl. When needSave is set, it is first stored in the
                // image history, and the old URL is read before the view shows the new image. A
                // picture swap (201) is recorded as confirmed and a background change as open.
                // Then the picture view shows it, or the background shows it, as a texture when
                // the type is 103, and the history menu is refreshed.
                case MSG_WHAT_IMG_DOWNLOAD_FINISHED:
                    Bitmap bitmap = (Bitmap) msg.obj;
                    if (bitmap == null) {
                        return;
                    }
                    Bundle bundle = msg.getData();
                    SimpleTemplateModel historyModel = (SimpleTemplateModel) bundle.getSerializable("imgHistoryModel");
                    boolean needSave = bundle.getBoolean("needSave");
                    String imgUrl = historyModel.getThumbnailsUrl();
                    int type = historyModel.getType();
                    int viewIndex = bundle.getInt("viewIndex");
                    View targetView = layout.getChildAt(viewIndex);
                    String oldImgUrl;
                    if (needSave) {
                        // 先保存
                        DBHelper.getInstance(NewProduceActivity.this).saveImgHistory(historyModel);
                        if (type == 201) {
                            oldImgUrl = ((ResourceImageModel) ((ResourceImageView) targetView).getData()).getImgUrl();
                            saveUpdateRecording(targetView, type, imgUrl, oldImgUrl, true);
                        } else {
                            oldImgUrl = currentData.getBackground().getImgUrl();
                            saveUpdateRecording(targetView, type, imgUrl, oldImgUrl, false);
                        }
                    }
                    if (type == 201) {
                        ((ResourceImageView) targetView).showBitmap(bitmap);
                    } else {
                        ((ResourceBgView) targetView).changeBgShow(null, bitmap, type == 103, true);
                        menuUtil.setSelectedSecondBgHistory(historyModel);
                        menuUtil.refreshUsedHistoryData(type);// 刷新历史记录
                    }
                    break;
                case MSG_WHAT_SAVE_CURRENT_DATA_FINISH:
                    // true means the index passed the last page: the result screen opens with
                    // resultDirName, which is cleared so the next save picks a new name.
                    if ((boolean) msg.obj) {
                        stopProgressDialog();
                        Intent intent = new Intent();
                        intent.putExtra("data", resultDirName);
                        resultDirName = null;
                        startFrom(NewProduceActivity.this, CompleteActivity.class, intent);
                    } else {
                        // Otherwise the new page is counted and built.
                        tvIndex.setText((latticeIndex + 1) + "/" + latticeCount);
                        showData();
                        // The records address the children of the page left, so the new page
                        // starts with none; the refresh then pins the index to -1.
                        operateRecordingList.clear();
                        refreshBackspaceAndRedoStatus();
                        stopProgressDialog();
                    }
                    break;
            }
        }
    };

    /**
     * Undoes onCreate's registrations and frees the static preview and the temp pictures before
     * the superclass call.
     */
    @Override
    protected void onDestroy() {
        //反注册
        EventBus.getDefault().unregister(this);

        if (saveReceiver != null) {
            unregisterReceiver(saveReceiver);
        }
        if (bitmapPreview != null) {
            bitmapPreview.recycle();
            bitmapPreview = null;
        }
        FileUtil.clearTempPic();
        super.onDestroy();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 7 is the cloud library. 701 returns an image URL for the selected picture or the background; 702
        // returns text for the selected text view. 502 is the album pick.
        if (requestCode == 7) {// 云素材
            if (data != null && data.getExtras() != null) {
                if (resultCode == 701) {
                    String cloudImageUrl = data.getExtras().getString("imageUrl");
                    loadPickedPicture(cloudImageUrl);

                } else if (resultCode == 702) {
                    if (currentSelectedResView != null && currentSelectedResView instanceof ResourceTextView){
                        ((ResourceTextView) currentSelectedResView).setText(data.getStringExtra("text_material"));
                    }
                    menuUtil.showThirdTextContent();
                }
            }
        } else if (requestCode == 502) {// 相册选择
            if (resultCode == Activity.RESULT_OK && data != null && data.getData() != null) {
                String imageUri = data.getData().toString();
                loadPickedPicture(imageUri);
            }
        } else {
            // Any other request code goes to the photo selector made by openAlbum or showC.
            mLQRPhotoSelectUtils.attachToActivityForResult(requestCode, resultCode, data);
        }
    }

    /**
     * Applies a picture picked from the album or the cloud library for the picture popup.
     */
    private void loadPickedPicture(String imageUri) {
        // Popup type 0 with a selected layer swaps that picture (201); anything else goes to the
        // background with the popup's history type. Both are recorded.
        if (pwPictureUtil.getPwType() == 0 && currentSelectedResView != null) {
            loadBitmapByUrl(
                    (int) currentSelectedResView.getTag(),
                    201,
                    imageUri,
                    true
            );
            return;
        }
        // 背景选择
        loadBitmapByUrl(
                (int) resBgView.getTag(),
                pwPictureUtil.getHistoryType(),
                imageUri,
                true
        );
    }

    /**
     * On the executor, copies the colour, the bitmap encoded by CommonUtil.bitmapToBase64 and the
     * texture flag into the current background model; a null bitmap clears the stored image.
     */
    private void saveBgData(String color, Bitmap bitmap, boolean isTexture) {
        ExecutorUtil.getInstance(this).run(new Runnable() {
            @Override
            public void run() {
                ResourceBgModel resourceBgModel = currentData.getBackground();
                resourceBgModel.setColor(color);

                if (bitmap != null) {
                    resourceBgModel.setImage(CommonUtil.bitmapToBase64(bitmap));
                } else {
                    resourceBgModel.setImage(null);
                }

                resourceBgModel.setTexture(isTexture);
            }
        });
    }

    /**
     * Camera counterpart of openAlbum: the photo taken becomes a recorded picture swap of the
     * selected layer.
     */
    private void showC() {
        mLQRPhotoSelectUtils = new LQRPhotoSelectUtils(this, (file, uri) -> {
            LogUtil.e("mLQRPhotoSelectUtils");
            //更新图片资源
            if (currentSelectedResView != null) {
                loadBitmapByUrl(
                        (int) currentSelectedResView.getTag(),
                        201,
                        uri.toString(),
                        true
                );
            }
        }, true);
        mLQRPhotoSelectUtils.takePhoto();
    }


    /**
     * Acts only when a picture layer is selected, opening the camera or asking for the permission
     * first; false is returned on every path.
     */
    @Override
    public boolean onStartCamera() {
        if (currentSelectedResView != null && currentSelectedResView instanceof ResourceImageView) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {// 动态权限申请 CAMERA
                if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, PERMISSION_CRE);
                    return false;
                } else {
                    showC();
                }
            } else {
                showC();
            }
        }
        return false;
    }

    @Override
    public void onAlbumSelection() {
        requestAlbumPermission();
    }

    /**
     * Both types open the same library with code 7; onActivityResult and loadPickedPicture use the
     * popup type to decide where the result goes.
     */
    @Override
    public void onCloudLibrary(int type, int source) {
        switch (type) {
            case 0: //云素材图片
                startForResult(this, PictureCloudLibraryActivity.class, 7, null, new int[]{});
                break;
            case 1:    //背景图
                startForResult(this, PictureCloudLibraryActivity.class, 7, null, new int[]{});
                break;

        }
    }

    /**
     * Each grant resumes the step that asked for it: album, data load or camera; a refusal shows a
     * toast and stops there.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {//permissions  权限, requestCode   请求码;grantResults申请中确认同意状态
        switch (requestCode) {
            case PERMISSION_ALBUM:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openAlbum();
                } else {
                    //用户拒绝了相册使用权限
                    Toast.makeText(this, R.string.permission_album, Toast.LENGTH_SHORT).show();
                }
                break;
            case PERMISSION_WRITE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    getData();
                } else {
                    //用户拒绝了存储使用权限
                    Toast.makeText(this, R.string.permission_write_external_stroage, Toast.LENGTH_SHORT).show();
                }
                break;

            case PERMISSION_CRE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    showC();
                } else {
                    //用户拒绝了摄像机使用权限
                    Toast.makeText(this, R.string.permission_write_external_stroage, Toast.LENGTH_SHORT).show();
                }
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

    }


    /**
     * Hit test in model units: scans from the last model, the one drawn on top, and returns the
     * first whose box contains the point. The box starts at left + offsetX, top + offsetY and
     * spans width and height times scaleRatio, ignoring rotation; e.g. left 100, offsetX 20, width
     * 200 and scale 1.5 cover x from 120 to 420.
     */
    private ResourceBaseModel getMatchRectF(List<? extends ResourceBaseModel> models, float x, float y) {
        if (models == null) {
            return null;
        }

        ResourceBaseModel model;
        RectF rectF;
        float left, top, width, height;
        for (int i = models.size() - 1; i >= 0; i--) {
            model = models.get(i);
            // A scale of 0 is taken as 1 and written back to the model.
            if (model.getScaleRatio() == 0){
                model.setScaleRatio(1);
            }
            left = model.getLeft() + model.getOffsetX();
            top = model.getTop() + model.getOffsetY();
            width = model.getWidth() * model.getScaleRatio();
            height = model.getHeight() * model.getScaleRatio();
            rectF = new RectF(left, top, left+width, top+height);
            if (rectF.contains(x, y)) {
                return model;
            }
        }
        return null;
    }

    @Override
    public ResourceImageView isPointAtImg(float x, float y) {
        // The touch point is divided by the ratio into model units, e.g. x 360 at 0.72 becomes
        // 500.
        ResourceImageModel match = (ResourceImageModel) getMatchRectF(currentData.getImages(), x / scalingRatioInit, y / scalingRatioInit);
        if (match == null) {
            return null;
        }
        // The list position becomes a child index by adding one each for a background and a
        // template, matching showData's order.
        int index = currentData.getImages().indexOf(match);
        if (currentData.getBackground() != null) {
            index += 1;
        }
        if (currentData.getModel() != null) {
            index += 1;
        }
        return (ResourceImageView) layout.getChildAt(index);
    }

    @Override
    public ResourceTextView isPointAtText(float x, float y) {
        ResourceTextModel match = (ResourceTextModel) getMatchRectF(currentData.getTexts(), x / scalingRatioInit, y / scalingRatioInit);
        if (match == null) {
            return null;
        }
        int index = currentData.getTexts().indexOf(match);
        // Texts come after all pictures, so the picture count is added as well.
        index += currentData.getImages().size();
        if (currentData.getBackground() != null) {
            index += 1;
        }
        if (currentData.getModel() != null) {
            index += 1;
        }
        return (ResourceTextView) layout.getChildAt(index);
    }

    /**
     * Deselects the previous layer of either kind, selects this one and opens the picture menu.
     */
    @Override
    public void onSelectedImgView(ResourceBaseView resourceBaseView) {
        if (currentSelectedResView != null) {
            if (currentSelectedResView instanceof ResourceTextView) {
                ((ResourceTextView) currentSelectedResView).setViewSelected(false);
            } else if (currentSelectedResView instanceof ResourceBaseView) {
                ((ResourceBaseView) currentSelectedResView).setViewSelected(false);
            }
        }
        currentSelectedResView = resourceBaseView;
        resourceBaseView.setViewSelected(true);

        menuUtil.showSecondImgMenu();
    }

    @Override
    public void onSelectedTextView(ResourceTextView resourceTextView) {
        if (currentSelectedResView != null) {
            if (currentSelectedResView instanceof ResourceTextView) {
                ((ResourceTextView) currentSelectedResView).setViewSelected(false);
            } else if (currentSelectedResView instanceof ResourceBaseView) {
                ((ResourceBaseView) currentSelectedResView).setViewSelected(false);
            }
        }
        currentSelectedResView = resourceTextView;
        resourceTextView.setViewSelected(true);
        // The font list state is reset before the text menu opens.
        menuUtil.initFontAdapterStatus();
        menuUtil.showSecondTextMenu();
    }

    /**
     * Dialog 3 saves all pages on the worker thread, which finishes the screen once they are saved.
     * Dialog 5 removes a background history entry from the database and from the menu. Dialog 4
     * downloads each missing font on its own task. params[1] maps each font to the child indices
     * that use it, and these downloads are not recorded.
     */
    @Override
    public void onDialogPositiveClicked(int dialogId, Object... params) {
        switch (dialogId) {
            case 3:// 退出
                saveCurrentData(0, true);
                break;
            case 5:// 删除背景历史
                SimpleTemplateModel removeBgData = ((SimpleTemplateModel) params[0]);
                // 数据库删除
                DBHelper.getInstance(NewProduceActivity.this).deleteImgHistory(removeBgData);
                // view中删除
                menuUtil.deleteUsedHistory(removeBgData);
                break;
            case 4:// 下载未下载的字体
                HashMap<TextFontModel, ArrayList<Integer>> fontModelMap = (HashMap<TextFontModel, ArrayList<Integer>>) params[1];
                for (final TextFontModel textFontModel : fontModelMap.keySet()) {
                    Runnable run = new Runnable() {
                        @Override
                        public void run() {
                            downAndSetFont(textFontModel.getFontUrl(), textFontModel.getFontName(), fontModelMap.get(textFontModel), false);
                        }
                    };
                    // Each font gets its own task, so the downloads finish and reach the handler
                    // in any order.
                    ExecutorUtil.getInstance(this).run(run);
                }
                break;
        }
    }

    /**
     * The negative answer to dialog 3 closes the screen without saving.
     */
    @Override
    public void onDialogNegativeClicked(int dialogId, Object... params) {
        switch (dialogId) {
            case 3:
                finish();
                break;
        }
    }

    /**
     * Any ToPushEvent, delivered on the main thread, closes this screen; the subscription lasts
     * from onCreate to onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPushEventBus(ToPushEvent event) {
        finish();
    }

    @Override
    public void secondChooseAlbumExchangeImage(View view) {}
}
