/*
 * Shows the video folders of the resource list and uploads videos picked from the device gallery
 * into a chosen folder, one at a time. Tapping a folder requests a storage token and the free disk
 * space, steps through the storage and camera permissions, and opens the picker. The picked files
 * join a shared queue. Each upload sends the queue head to object storage and then registers its
 * URL with the server through the presenter. When registration succeeds, the file size is
 * subtracted from the free space, the head is dropped and the next upload starts. Presenter and
 * upload callbacks share the same fields: isLoad keeps a single upload running, and isCreate marks
 * a reply as coming from folder creation. In selection mode, the footer and the sign action return
 * the checked items to the calling activity.
 */
package com.seltalin.tudao.ui.resource.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import cn.jzvd.Jzvd;

import com.seltalin.tudao.R;
import com.seltalin.tudao.app.RunTimeParms;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.event.ToPushEvent;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentModel;
import com.seltalin.tudao.model.FileDiskBean;
import com.seltalin.tudao.model.PhotoBean;
import com.seltalin.tudao.model.PhotoSelectBean;
import com.seltalin.tudao.model.PushBean;
import com.seltalin.tudao.model.ReResource;
import com.seltalin.tudao.model.ResourcrProBean;
import com.seltalin.tudao.network.oss.OssConfig;
import com.seltalin.tudao.network.oss.OssEntity;
import com.seltalin.tudao.network.oss.OssHelper;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.resource.adapter.PhotoAdapter;
import com.seltalin.tudao.ui.resource.adapter.PhotoGraoupAdapter;
import com.seltalin.tudao.ui.resource.contract.PhotoContract;
import com.seltalin.tudao.ui.resource.presenter.VideoPresenter;
import com.seltalin.tudao.util.FileSizeUtils;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.HeadView;
import com.seltalin.tudao.widget.LoadingDialog;
import com.seltalin.tudao.widget.PushProgressBarDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.zhihu.matisse.Matisse;
import com.zhihu.matisse.MimeType;
import com.zhihu.matisse.engine.impl.GlideEngine;
import com.zhihu.matisse.filter.Filter;
import com.zhihu.matisse.internal.entity.IncapableCause;
import com.zhihu.matisse.internal.entity.Item;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as its own presenter view, upload listener and pull-to-refresh listener, so every reply in
 * the upload flow arrives here and is routed by the state fields below.
 */
public class VideoSelectFragment extends BaseFragment<PhotoContract.View, VideoPresenter> implements PhotoContract.View, OssHelper.IUploadFileState, OnRefreshListener {

    /**
     * Request code for the picker; onActivityResult acts only on results that carry it together
     * with RESULT_OK.
     */
    public static final int RESQUESTCODE = 1024;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.lv_equipmentGroup)
    RecyclerView mRecyclerView;
    @BindView(R.id.photo_head_view)
    HeadView photo_head_view;
    @BindView(R.id.food_view)
    LinearLayout food_view;
    private PhotoGraoupAdapter mMAdapter;
    private OssHelper mOssHelper;
    /**
     * Folder chosen on the last gallery tap. onResult copies it into each queued bean, so a later
     * tap changes the folder only for files picked after it.
     */
    private String mPid;
    private List<Uri> mSelecteds;
    /**
     * Storage key of the upload in progress, set by pushNoCompress and read by getUrlPath. It
     * stays matched to the head because isLoad allows only one upload at a time.
     */
    private String mName;
    /**
     * True from the start of an upload until its registration succeeds or fails. While it is set,
     * upLoadImage returns at once, so repeated calls from onResult or a token reply do not start a
     * second upload.
     */
    private boolean isLoad;
    /**
     * 总文件数量
     */
    private int mCount = 0;
    /**
     * 已完成上传的文件数
     */
    private int mInt = 0;
    private List<PhotoBean> mParentList = new ArrayList<>();
    /**
     * Set in initData; until then EventBus2 ignores reload events.
     */
    private boolean isFrist;
    private LoadingDialog mLoadingDialog1;
    /**
     * Marks the next pushImageToGroup reply as folder creation rather than video registration;
     * onErro clears it.
     */
    private boolean isCreate;
    /**
     * Free disk space as last reported by the server or cached in the freeSize preference,
     * compared directly with file lengths in bytes. Zero means unknown, and upLoadImage then
     * refuses to start.
     */
    long size;
    /**
     * Selection mode from the fragment arguments: it shows the title bar and the footer, and is
     * passed to the adapter.
     */
    private boolean isSelect;
    private boolean isSign;
    private PushProgressBarDialog mBarDialog;
    /**
     * Upload queue. The head is the file in progress, and it is removed after the server accepts
     * it; a head larger than the free space empties the queue.
     */
    private List<PhotoSelectBean> mPhotoSelectBeans = new ArrayList<>();
    /**
     * Resource type sent with list requests; uploads and folder creation send the literal 2.
     */
    private int TYPE = 2;

    @Override
    protected VideoPresenter bindPresenter() {
        return new VideoPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_photo_slect;
    }


    @Override
    protected void initView(View view) {
        // getArguments must be non-null here, so this fragment has to be created with an arguments
        // bundle.
        if (getArguments().getBoolean("isSelect", false)) {
            isSelect = true;
            photo_head_view.setVisibility(View.VISIBLE);
            photo_head_view.setTitle(getString(R.string.video));
        }
        isSign = getArguments().getBoolean("isSign", false);
        mBarDialog = new PushProgressBarDialog(getContext());
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Registered here and unregistered in onDestroy; both subscribers receive on the main
        // thread.
        EventBus.getDefault().register(this);
        mMAdapter = new PhotoGraoupAdapter(R.layout.item_group, mParentList, isSelect, isSign, new PhotoAdapter.OnToGalleryClickListener() {
            @Override
            public void toGalleryClickListener(String pid) {
                // The token request and the disk-size request run while the permission prompts are
                // shown. The upload itself waits in upLoadImage until the token reply has created
                // mOssHelper.
                mPresenter.getOssToken();
                mPid = pid;

                requestAlbumPermission();

                // Uses the cached free space when the preference holds a non-zero number;
                // otherwise it asks the server, and the reply lands in getSize.
                if (StringUtils.isEmpty(PreferenceUtil.getString("freeSize", "0")) ||
                Long.parseLong(PreferenceUtil.getString("freeSize", "0")) == 0) {
                    mPresenter.getDiskSize();
                } else {
                    size = Long.parseLong(PreferenceUtil.getString("freeSize", "0"));
                    if (size == 0) {
                        mPresenter.getDiskSize();
                    }
                }

            }

            @Override
            public void signItem() {
                // Returns the adapter's checked items to the caller with result code 101, the same
                // result the footer OK button sends.
                PushBean pushBean = new PushBean();
                pushBean.setArrayList(mMAdapter.getMultipleItem());
                Intent intent = new Intent();
                intent.putExtra("pushBean", pushBean);
                getActivity().setResult(101, intent);
                getActivity().finish();
            }

            @Override
            public void editFile(String pid) {
                final EditText inputServer = new EditText(getActivity());
                AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                builder.setTitle(getString(R.string.folder_name)).setView(inputServer)
                        .setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The text is sent without any check, so an empty name reaches the
                        // presenter as it is.
                        String name = inputServer.getText().toString();
                        mLoadingDialog1 = LoadingDialog.getInstance(getContext());
                        mLoadingDialog1.show();
                        mPresenter.editFile(pid, name);
                    }
                });
                builder.show();
            }

            @Override
            public void delectItem(String item, boolean isFile) {
                // Only file deletions ask for confirmation and show the loading dialog; other
                // items are deleted at once.
                if (isFile) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                    builder.setTitle(R.string.delete_contents_folder).setNegativeButton(getString(R.string.cancle), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    });
                    builder.setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            mLoadingDialog1 = LoadingDialog.getInstance(getContext());
                            mLoadingDialog1.show();
                            mPresenter.deleteEquipmentGroup(item);
                        }
                    });
                    builder.show();
                } else {
                    mPresenter.deleteEquipmentGroup(item);
                }

            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mMAdapter);
        if (isSelect) {
            food_view.setVisibility(View.VISIBLE);
            // Cancel closes the activity without setting a result.
            food_view.findViewById(R.id.foot_cancle).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    getActivity().finish();
                }
            });
            food_view.findViewById(R.id.foot_ok).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    PushBean pushBean = new PushBean();
                    pushBean.setArrayList(mMAdapter.getMultipleItem());
                    Intent intent = new Intent();
                    intent.putExtra("pushBean", pushBean);
                    getActivity().setResult(101, intent);
                    getActivity().finish();
                }
            });
        }
    }

    @Override
    protected void initData() {

        isFrist = true;
        // Free space is fetched up front so that the first upload can pass the size check in
        // upLoadImage.
        mPresenter.getDiskSize();
        mPresenter.getEquipmentListAllData(TYPE + "");
    }

    @Override
    public void onErro(String msg) {
        //网络异常需在此处转换
        isCreate = false;
        // While the head is still being stored (no URL yet) the failure is another request's, and
        // the upload goes on; once stored, it is the head's registration that failed.
        if (!isLoad || mPhotoSelectBeans.get(0).getUrl() != null) {
            // Example: if a list reload fails while no upload runs, isLoad is false and the
            // progress state is cleared. The queue itself is never touched here.
            resetBeforStatus();
        }
        if (mLoadingDialog1 != null) {
            mLoadingDialog1.dismiss();
        }
        // The fixed escaped text is replaced by the localized error string only while the fragment
        // is attached, since getString needs a context; any other message is shown unchanged.
        ToastUtils.toastShort("\u7f51\u7edc\u5f02\u5e38".equals(msg) && isAdded() ? getString(R.string.ERROR) : msg);
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops every player of the video library when the fragment leaves the foreground.
        Jzvd.resetAllVideos();
    }

    private void resetBeforStatus() {
        isLoad = false;
        // Also clears the shared RunTimeParms counter. The queue is kept, so a remaining head is
        // retried by the next upLoadImage call.
        mCount = RunTimeParms.mCount = 0;
        mInt = 0;
        mBarDialog.setProgress(0);
        mBarDialog.dismiss();
    }

    public void toGalleryIntent() {
        // Opens the picker for video only, with at most 20 items and the size and length filter
        // below. The result comes back to onActivityResult under RESQUESTCODE.
        Matisse.from(this)
                .choose(MimeType.ofVideo())
                .showSingleMediaType(true)
                .addFilter(new Filter() {
                    @Override
                    protected Set<MimeType> constraintTypes() {
                        return null;
                    }
                    @Override
                    public IncapableCause filter(Context context, Item item) {
                        String videoPath = FileUtil.getImagePath(item.uri);
                        try {
                            // The size, measured with unit code 3, must not exceed 300. A file
                            // that cannot be measured throws, and the catch lets it through.
                            double fileOrFilesSize = FileSizeUtils.getFileOrFilesSize(videoPath, 3);
                            if (fileOrFilesSize > 300) {
                                return new IncapableCause(getString(R.string.Video_not_exceed));
                            }
                            // Videos longer than 300000, in the units getLocalVideoDuration
                            // returns, are rejected with their own message.
                            long duration = FileUtil.getLocalVideoDuration(videoPath);
                            if (duration > 300000) {
                                return new IncapableCause(getString(R.string.Videos_not_more));
                            }
                        } catch (Exception e) {
                            return null;
                        }
                        return null;
                    }
                })
                .countable(true)
                .maxSelectable(20)
                .restrictOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(RESQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == RESQUESTCODE && resultCode == Activity.RESULT_OK) {
            onResult(Matisse.obtainResult(data));
        }
    }

    public void onResult(List<Uri> results) {
        // An empty pick does nothing and leaves the progress dialog closed.
        if (results.size() < 1) return;
        mSelecteds = results;

        // Counts files still queued from an earlier pick so the bar covers them too. Example: one
        // file left in the queue plus two new picks gives mCount 3 and a maximum of 300.
        mCount = mPhotoSelectBeans.size() + mSelecteds.size();
        //每个文件占 100 的进度
        mBarDialog.setMax(mCount * 100);
        mBarDialog.show();

        for (Uri selected : mSelecteds) {
            PhotoSelectBean photoSelectBean = new PhotoSelectBean();
            photoSelectBean.setUri(selected);
            photoSelectBean.setPath(FileUtil.getImagePath(selected));
            // Size and name come from the file at the resolved path; File.length gives 0 when no
            // file exists there.
            File file = new File(photoSelectBean.getPath());
            photoSelectBean.setName(file.getName());
            photoSelectBean.setPid(mPid);
            photoSelectBean.setSize(file.length());
            // The duration is divided by 1000 before it is stored, unlike in the filter, which
            // compares the raw value.
            long duration = FileUtil.getLocalVideoDuration(FileUtil.getImagePath(selected)) / 1000;
            photoSelectBean.setDuration(duration);
            // getUrlPath forwards this value as the file type when it registers the upload.
            photoSelectBean.setType(2);
            mPhotoSelectBeans.add(photoSelectBean);
            // Called once for each added file. After the first call starts an upload, isLoad turns
            // the remaining calls into no-ops, and the queue then drains through
            // pushImageToGroupSuccess.
            upLoadImage();
        }
    }

    private void upLoadImage() {

        // Nothing starts until the token reply has created the helper; getOssTokenSuccess calls
        // this method again, so files picked earlier still upload.
        if (mOssHelper == null) {
            LogUtil.e("noLoad" + "return");
            return;
        }
        if (isLoad) return;
        isLoad = true;

        if (mPhotoSelectBeans.size() > 0) {
            LogUtil.e("Load");
            // Free space unknown: the queue is kept, but the upload stops and the user is asked to
            // repeat the action.
            if (size == 0) {
                ToastUtils.toastLong(getString(R.string.Please_reoperate));
                resetBeforStatus();
                mPresenter.getEquipmentListAllData(TYPE + "");
                return;
            }
            // Example: with 50 bytes free and a 120-byte head, the whole queue is cleared,
            // including files that would fit.
            if (size < mPhotoSelectBeans.get(0).getSize()) {
                ToastUtils.toastLong(getString(R.string.Space_full));
                mPhotoSelectBeans.clear();
                resetBeforStatus();
                mPresenter.getEquipmentListAllData(TYPE + "");
                return;
            }
            // The head stays queued so getUrlPath can read it, and gets its URL again only when
            // this upload is stored.
            mPhotoSelectBeans.get(0).setUrl(null);
            pushNoCompress(mPhotoSelectBeans.get(0).getPath());

        } else {
            // Queue drained: hides the progress dialog and reloads the folder list so the new
            // files appear.
            resetBeforStatus();
            mPresenter.getEquipmentListAllData(TYPE + "");
            LogUtil.e("noLoad");
        }

    }

    @Override
    public void compressFileSuccess(String filePath) {

    }

    @Override
    public void getOssTokenSuccess(OssEntity ossEntity) {
        // Stored in static fields of OssConfig, replacing any earlier token for the whole process.
        OssConfig.ACCESS_KEY_ID = ossEntity.getAccessKeyId();
        OssConfig.SECRET_KEY_ID = ossEntity.getAccessKeySecret();
        OssConfig.SECURITY_TOKEN = ossEntity.getSecurityToken();
        OssConfig.ENDPOINT = ossEntity.getEndpoint();
        OssConfig.BUCKET = ossEntity.getBucket();

        // The helper is created once and reused when later tokens arrive.
        if (mOssHelper == null) mOssHelper = new OssHelper(getActivity(), this);
        upLoadImage();

    }

    @Override
    public void getOssTokenF() {

    }

    private void pushNoCompress(String filePath) {
        // The text after the last dot names both the folder and the suffix. Example: /x/clip.mp4
        // gives push/mp4/<random UUID>.mp4. A path without a dot uses the whole path as its
        // extension.
        String fileType = filePath.substring(filePath.lastIndexOf(".") + 1);
        LogUtil.d("compressFileSuccess", filePath + "------" + fileType);
        mName = "push/" + fileType + "/" + UUID.randomUUID().toString() + "." + fileType;
        mOssHelper.uploadFile(mName, filePath, getActivity());

    }

    @Override
    public void pushImageToGroupSuccess() {
        // Folder-creation reply: refreshes the list and leaves the upload queue untouched.
        if (isCreate) {
            if (mLoadingDialog1 != null) {
                mLoadingDialog1.dismiss();
            }
            mSmartRefreshLayout.autoRefresh();
            mPresenter.getEquipmentListAllData(TYPE + "");
            isCreate = false;
        } else {
            // Registration succeeded: the guard is cleared first so that the upLoadImage call
            // below can start the next head.
            isLoad = false;
            if (mPhotoSelectBeans.size() > 0) {
                // The cached free space shrinks by the uploaded size and is saved, so a later
                // gallery tap can reuse it without asking the server.
                size -= mPhotoSelectBeans.get(0).getSize();
                PreferenceUtil.saveString("freeSize", size + "");
                LogUtil.e("size=" + size);
                mPhotoSelectBeans.remove(0);
                EventBus.getDefault().post(new ResourcrProBean());
            }
            upLoadImage();
        }
    }

    @Override
    public void getSize(FileDiskBean fileDiskBean) {
        // Replaces both the field and the cached preference; initData and pull-to-refresh keep the
        // value current.
        size = fileDiskBean.getFreeSize();
        PreferenceUtil.saveString("freeSize", size + "");
        LogUtil.e("" + size);
    }


    @Override
    public void getEquipmentGroupListSuccess(ArrayList<EquipmentGroupModel> arrayList){

    }

    @Override
    public void getEquipmentGroupDetailListSuccess(List<EquipmentModel> list,String s){

    }

    @Override
    public void deleteEquipmentGroupSuccess() {
        if (mLoadingDialog1 != null) {
            mLoadingDialog1.dismiss();
        }
        // Reloads the list and posts ResourcrProBean to the event bus, as a finished upload does.
        mPresenter.getEquipmentListAllData(TYPE + "");
        EventBus.getDefault().post(new ResourcrProBean());
    }

    @Override
    public void notUserCompanyInfoSuccess() {
        // The presenter reports that the user has no company; this opens CompanyActivity.
        BaseActivity.startFrom(getContext(), CompanyActivity.class, null);
    }

    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel) {

    }

    @Override
    public void getEquipmentListAllDataSuccess(List<PhotoBean> arrayList) {
        // Ends the spinner of either a pull or an autoRefresh before the adapter takes the new
        // list.
        mSmartRefreshLayout.finishRefresh();
        mMAdapter.changeDate(arrayList);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus2(ReResource resource) {
        // The video list is reloaded only after initData has run, and only for positions 2 and 0.
        if (isFrist) {
            if (resource.postion == 2 || resource.postion == 0) {
                mPresenter.getEquipmentListAllData("2");
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getUrlPath(String url) {
        LogUtil.e("getUrlPath");

        // Stores the URL on the head, which onErro reads to tell a failed registration from other
        // failures. It then registers the head with mName, which still holds this upload's key.
        mPhotoSelectBeans.get(0).setUrl(url);
        PhotoSelectBean photoSelectBean = mPhotoSelectBeans.get(0);
        mPresenter.pushImageToGroup(photoSelectBean.getUrl(), mName, photoSelectBean.getType() + "",
                photoSelectBean.getPid(), photoSelectBean.getSize() + "", photoSelectBean.getWeight() + "", photoSelectBean.getHigth() + "",
                "2", photoSelectBean.getName(), photoSelectBean.getDuration() + "");
    }

    @Override
    public void getUrlPathFailed() {
        // Upload to storage failed: the head stays queued and is retried by the next upLoadImage
        // call.
        isLoad = false;
        resetBeforStatus();
        ToastUtils.toastShort(R.string.UPLOAD_FAILED);
    }

    @Override
    public void getProgress(int progress) {

        // A report of 100 counts one more file as done and resets the partial value. Example: with
        // mCount 3, mInt 1 and progress 40, the bar is set to 140 and the text to 140/3 = 46%.
        if (progress == 100) {
            progress = 0;
            mInt++;
        }

        mBarDialog.setProgress(mInt * 100 + progress);
        final int mprogress = (mInt * 100 + progress) / mCount;
        // The text update goes through runOnUiThread, which posts it to the main thread when this
        // callback runs on another thread.
        getActivity().runOnUiThread(() -> mBarDialog.setTextProgress(mprogress + "%"));

    }

    /**
     * Last permission step: opens the picker once the camera permission is held; below Android M
     * it opens the picker directly.
     */
    private void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
            else {
                toGalleryIntent();
            }
        } else {
            toGalleryIntent();
        }
    }

    /**
     * First permission step: checks storage, then moves to the camera step. A denial stops the
     * chain in onRequestPermissionsResult.
     */
    private void requestAlbumPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED)
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
            else {
                requestCameraPermission();
            }
        } else {
            requestCameraPermission();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Codes 2000 and 1000 match the requests above. A grant moves to the next step; an empty
        // or denied result shows a toast and stops.
        switch (requestCode) {
            case 1000: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    toGalleryIntent();
                } else
                    ToastUtils.toastShort(R.string.permission_camera);
                break;
            }
            case 2000: {
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestCameraPermission();

                } else
                    ToastUtils.toastShort(R.string.permission_album);
                break;
            }
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public void createFile(String fileName) {
        // Folder creation needs the videoId preference as the parent id; without it, nothing is
        // sent.
        if (StringUtils.isEmpty(PreferenceUtil.getString("videoId"))) {
            ToastUtils.toastLong(getString(R.string.Unable_create_folder_reoperate));
            return;
        }
        mLoadingDialog1 = LoadingDialog.getInstance(getContext());
        mLoadingDialog1.show();
        // Set before the request so that pushImageToGroupSuccess takes the folder branch.
        isCreate = true;
        // Creation reuses the upload call, with 0 for URL, type, size and dimensions and the
        // folder name in both name fields.
        mPresenter.pushImageToGroup("0", fileName,
                "0", PreferenceUtil.getString("videoId") + "",
                "0", "0", "0",
                "2", fileName, "");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPushEventBus(ToPushEvent toPushEvent) {

    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A refresh also refetches free space, so the next size check uses current numbers.
        mPresenter.getEquipmentListAllData(TYPE + "");
        mPresenter.getDiskSize();
    }
}
