/*
 * Lists the picture folders of type "1" and uploads gallery picks into one of them. A tap on a
 * folder's gallery entry asks for a storage token and for free space, then opens the Matisse
 * picker. Picked files join mPhotoSelectBeans, and upLoadImage sends only the head of that queue,
 * once a token has built mOssHelper. getUrlPath registers the uploaded file with the presenter,
 * and pushImageToGroupSuccess then drops it, lowers the cached free space and starts the next
 * file. isCreate routes the same success callback to a list reload after a folder is created, and
 * in select mode the checked pictures go back to the caller.
 */
package com.seltalin.tudao.ui.resource.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.app.RunTimeParms;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BaseFragment;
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
import com.seltalin.tudao.ui.resource.presenter.PhotoPresenter;
import com.seltalin.tudao.util.FileUtil;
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

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Picture twin of VideoSelectFragment: lists the picture folders (type 1) and uploads picked pictures
 * one at a time through OssHelper, each registered with the presenter before the next starts.
 */
public class PhotoSelectFragment extends BaseFragment<PhotoContract.View, PhotoPresenter> implements PhotoContract.View, OssHelper.IUploadFileState, OnRefreshListener {

    /**
     * Request code for the Matisse picker, matched in onActivityResult.
     */
    public static final int RESQUESTCODE = 1024;
    /**
     * Resource type sent with every list request made here.
     */
    private static final String TYPE = "1";
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.lv_equipmentGroup)
    RecyclerView mRecyclerView;
    @BindView(R.id.photo_head_view)
    HeadView photo_head_view;
    @BindView(R.id.food_view)
    LinearLayout food_view;
    private PhotoGraoupAdapter mMAdapter;
    /**
     * Built with the first token and kept. While it is null, upLoadImage returns at once and
     * picked files wait.
     */
    private OssHelper mOssHelper;
    /**
     * Folder of the latest gallery tap; each bean copies it when picked, so a later tap on another
     * folder does not move files already queued.
     */
    private String mPid;
    /**
     * Object key of the upload in progress, reused when that file is registered.
     */
    private String mName;
    /** True while the queue head is between upload start and registration. */
    private boolean isLoad;
    /** Set by createFile, so that pushImageToGroupSuccess reloads instead of advancing the queue. */
    private boolean isCreate;
    /**
     * Files in the current batch, queued and newly picked; it divides the progress, so the
     * percentage covers the whole batch.
     */
    private int mCount;
    /**
     * Files whose upload reached 100 so far, the whole-file part of the progress.
     */
    private int mInt;
    /** Free disk space; 0 means not known yet. */
    private long size;
    private LoadingDialog mLoadingDialog1;
    private PushProgressBarDialog mBarDialog;
    private List<PhotoSelectBean> mPhotoSelectBeans = new ArrayList<>();

    @Override
    protected PhotoPresenter bindPresenter() {
        return new PhotoPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_photo_slect;
    }

    @Override
    protected void initView(View view) {
        // In select mode the header and footer appear: ok returns the checked items and cancel
        // closes without a result.
        boolean isSelect = getArguments().getBoolean("isSelect", false);
        if (isSelect) {
            photo_head_view.setVisibility(View.VISIBLE);
            photo_head_view.setTitle(getString(R.string.image_cloud_base));
            food_view.setVisibility(View.VISIBLE);
            food_view.findViewById(R.id.foot_cancle).setOnClickListener(v -> getActivity().finish());
            food_view.findViewById(R.id.foot_ok).setOnClickListener(v -> returnSelected());
        }
        mBarDialog = new PushProgressBarDialog(getContext());
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        // Unregistered in onDestroy.
        EventBus.getDefault().register(this);
        mMAdapter = new PhotoGraoupAdapter(R.layout.item_group, new ArrayList<>(), isSelect,
                getArguments().getBoolean("isSign", false), new PhotoAdapter.OnToGalleryClickListener() {
            @Override
            public void toGalleryClickListener(String pid) {
                // A fresh token is requested on each tap. getOssTokenSuccess refreshes the shared
                // settings and starts the upload if files are already queued.
                mPresenter.getOssToken();
                mPid = pid;
                requestAlbumPermission();
                // Free space is taken from the cached preference; an empty or zero value leaves
                // size at 0 and asks the server for it.
                String freeSize = PreferenceUtil.getString("freeSize", "0");
                size = StringUtils.isEmpty(freeSize) ? 0 : Long.parseLong(freeSize);
                if (size == 0) mPresenter.getDiskSize();
            }

            @Override
            public void signItem() {
                returnSelected();
            }

            @Override
            public void editFile(String pid) {
                EditText input = new EditText(getActivity());
                confirm(new AlertDialog.Builder(getActivity()).setTitle(getString(R.string.folder_name)).setView(input),
                        () -> mPresenter.editFile(pid, input.getText().toString()));
            }

            @Override
            public void delectItem(String item, boolean isFile) {
                // Folders are deleted after confirmation, pictures at once.
                if (isFile) {
                    confirm(new AlertDialog.Builder(getActivity()).setTitle(R.string.delete_contents_folder),
                            () -> mPresenter.deleteEquipmentGroup(item));
                } else {
                    mPresenter.deleteEquipmentGroup(item);
                }
            }
        });
        mRecyclerView.setLayoutManager(new LinearLayoutManager(_mActivity));
        mRecyclerView.setAdapter(mMAdapter);
    }

    @Override
    protected void initData() {
        // Free space and the folder list are both requested on load; getSize caches the space
        // under "freeSize".
        mPresenter.getDiskSize();
        mPresenter.getEquipmentListAllData(TYPE);
    }

    /** Returns the checked pictures to the caller under "pushBean" with result code 101. */
    private void returnSelected() {
        PushBean pushBean = new PushBean();
        // ContentEditActivity accepts this only when both the request code and the result code are
        // 101.
        pushBean.setArrayList(mMAdapter.getMultipleItem());
        Intent intent = new Intent();
        intent.putExtra("pushBean", pushBean);
        getActivity().setResult(101, intent);
        getActivity().finish();
    }

    /**
     * The positive button shows the loading dialog before running the action, and a later success
     * callback or onErro closes it.
     */
    private void confirm(AlertDialog.Builder builder, Runnable onConfirm) {
        builder.setNegativeButton(getString(R.string.cancle), (dialog, which) -> dialog.dismiss())
                .setPositiveButton(getString(R.string.confirm), (dialog, which) -> {
                    showLoading();
                    onConfirm.run();
                }).show();
    }

    private void showLoading() {
        // Keeps the returned dialog so dismissLoading can close it.
        mLoadingDialog1 = LoadingDialog.getInstance(getContext());
        mLoadingDialog1.show();
    }

    private void dismissLoading() {
        if (mLoadingDialog1 != null) mLoadingDialog1.dismiss();
    }

    @Override
    public void onErro(String msg) {
        // Any error ends a pending folder creation, so a later success is handled as an upload
        // registration.
        isCreate = false;
        // While the head is still being stored (no URL yet) the failure is another request's.
        if (!isLoad || mPhotoSelectBeans.get(0).getUrl() != null) resetBeforStatus();
        dismissLoading();
        // isAdded guards getString, which needs an attached fragment; one fixed message is
        // replaced by R.string.ERROR.
        ToastUtils.toastShort("\u7f51\u7edc\u5f02\u5e38".equals(msg) && isAdded() ? getString(R.string.ERROR) : msg);
    }

    /** Clears the counters and closes the progress dialog; queued pictures stay queued. */
    private void resetBeforStatus() {
        isLoad = false;
        // The shared RunTimeParms.mCount is reset together with the local batch count.
        mCount = RunTimeParms.mCount = 0;
        mInt = 0;
        mBarDialog.setProgress(0);
        mBarDialog.dismiss();
    }

    public void toGalleryIntent() {
        // Images only, up to 20 per pick and numbered in pick order; the result comes back to
        // onActivityResult under RESQUESTCODE.
        Matisse.from(this)
                .choose(MimeType.ofImage())
                .showSingleMediaType(true)
                .countable(true)
                .maxSelectable(20)
                .thumbnailScale(0.85f)
                .imageEngine(new GlideEngine())
                .forResult(RESQUESTCODE);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A cancelled pick, or any other result code, is ignored.
        if (requestCode == RESQUESTCODE && resultCode == Activity.RESULT_OK) {
            onResult(Matisse.obtainResult(data));
        }
    }

    public void onResult(List<Uri> results) {
        // An empty pick changes nothing and leaves the progress dialog closed.
        if (results.size() < 1) return;
        // Counts files still queued from an earlier batch: with 2 queued and 3 picked, mCount is 5
        // and the bar's maximum is 500, one hundred steps per file.
        mCount = mPhotoSelectBeans.size() + results.size();
        mBarDialog.setMax(mCount * 100);
        mBarDialog.show();
        for (Uri selected : results) {
            PhotoSelectBean photoSelectBean = new PhotoSelectBean();
            photoSelectBean.setUri(selected);
            photoSelectBean.setPath(FileUtil.getImagePath(selected));
            // Name and byte size come from the local path resolved from the URI.
            File file = new File(photoSelectBean.getPath());
            photoSelectBean.setName(file.getName());
            photoSelectBean.setPid(mPid);
            photoSelectBean.setSize(file.length());
            BitmapFactory.Options options = new BitmapFactory.Options();
            // Decoding only the bounds reads the width and height without loading the pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(photoSelectBean.getPath(), options);
            // Width is stored through setWeight and height through setHigth.
            photoSelectBean.setWeight(options.outWidth);
            photoSelectBean.setHigth(options.outHeight);
            photoSelectBean.setType(1);
            mPhotoSelectBeans.add(photoSelectBean);
        }
        // If there is no helper yet or an upload is running, this returns at once and the new
        // files wait in the queue.
        upLoadImage();
    }

    /** Uploads the queue head once a token has built the helper; free space is checked per file. */
    private void upLoadImage() {
        // One upload at a time; the next one starts from pushImageToGroupSuccess.
        if (mOssHelper == null || isLoad) return;
        // The head must fit in the free space. A size of 0 means unknown, so the user is asked to
        // retry and the queue is kept. A head larger than the space shows the full-space message
        // and drops the whole queue. In both cases, and with an empty queue, the batch state
        // resets and the list reloads.
        if (mPhotoSelectBeans.isEmpty() || size == 0 || size < mPhotoSelectBeans.get(0).getSize()) {
            if (!mPhotoSelectBeans.isEmpty()) {
                ToastUtils.toastLong(getString(size == 0 ? R.string.Please_reoperate : R.string.Space_full));
                if (size != 0) mPhotoSelectBeans.clear();
            }
            resetBeforStatus();
            mPresenter.getEquipmentListAllData(TYPE);
            return;
        }
        isLoad = true;
        // A null URL marks the head as uploading but not yet registered, which onErro checks.
        mPhotoSelectBeans.get(0).setUrl(null);
        String path = mPhotoSelectBeans.get(0).getPath();
        // The extension is the text after the last dot: for photo.jpg it is jpg, and the key
        // becomes push/jpg/ followed by a random UUID and .jpg.
        String fileType = path.substring(path.lastIndexOf(".") + 1);
        mName = "push/" + fileType + "/" + UUID.randomUUID().toString() + "." + fileType;
        mOssHelper.uploadFile(mName, path, getActivity());
    }

    @Override
    public void getOssTokenSuccess(OssEntity ossEntity) {
        // These are static fields, overwritten by each token that arrives.
        OssConfig.ACCESS_KEY_ID = ossEntity.getAccessKeyId();
        OssConfig.SECRET_KEY_ID = ossEntity.getAccessKeySecret();
        OssConfig.SECURITY_TOKEN = ossEntity.getSecurityToken();
        OssConfig.ENDPOINT = ossEntity.getEndpoint();
        OssConfig.BUCKET = ossEntity.getBucket();
        // The helper is built only once; later tokens only refresh OssConfig.
        if (mOssHelper == null) mOssHelper = new OssHelper(getActivity(), this);
        if (!mPhotoSelectBeans.isEmpty()) upLoadImage();
    }

    @Override
    public void getUrlPath(String url) {
        // The URL belongs to the queue head, the only file in flight.
        PhotoSelectBean photoSelectBean = mPhotoSelectBeans.get(0);
        photoSelectBean.setUrl(url);
        // Registers the picture in its folder with its type, byte size, width and height as
        // strings, along with the key and the file name.
        mPresenter.pushImageToGroup(url, mName, photoSelectBean.getType() + "",
                photoSelectBean.getPid(), photoSelectBean.getSize() + "", photoSelectBean.getWeight() + "",
                photoSelectBean.getHigth() + "", "1", photoSelectBean.getName(), "0");
    }

    @Override
    public void getUrlPathFailed() {
        // The failed head stays first in the queue, so the next upLoadImage starts with it again.
        resetBeforStatus();
        ToastUtils.toastShort(R.string.UPLOAD_FAILED);
    }

    @Override
    public void getProgress(int progress) {
        // A report of 100 closes a file: it counts as a whole file and the partial value restarts
        // at 0. With mCount 3 and mInt 1, a report of 50 sets the bar to 150 and the text to 150 /
        // 3 = 50%.
        if (progress == 100) {
            progress = 0;
            mInt++;
        }
        mBarDialog.setProgress(mInt * 100 + progress);
        final int mprogress = (mInt * 100 + progress) / mCount;
        // Only the text update is posted to the UI thread.
        getActivity().runOnUiThread(() -> mBarDialog.setTextProgress(mprogress + "%"));
    }

    @Override
    public void pushImageToGroupSuccess() {
        // Folder creation and upload registration both go through pushImageToGroup, and this flag
        // tells the two apart.
        if (isCreate) {
            isCreate = false;
            dismissLoading();
            mSmartRefreshLayout.autoRefresh();
            mPresenter.getEquipmentListAllData(TYPE);
        } else {
            isLoad = false;
            // The registered head leaves the queue and its size comes off the free space, so the
            // next file is checked against the reduced value.
            size -= mPhotoSelectBeans.remove(0).getSize();
            PreferenceUtil.saveString("freeSize", size + "");
            // Posted after each registered file and after each deletion.
            EventBus.getDefault().post(new ResourcrProBean());
            upLoadImage();
        }
    }

    @Override
    public void getSize(FileDiskBean fileDiskBean) {
        // Replaces the estimate that upload successes have lowered with the server's figure.
        size = fileDiskBean.getFreeSize();
        PreferenceUtil.saveString("freeSize", size + "");
    }

    @Override
    public void deleteEquipmentGroupSuccess() {
        dismissLoading();
        mPresenter.getEquipmentListAllData(TYPE);
        EventBus.getDefault().post(new ResourcrProBean());
    }

    @Override
    public void notUserCompanyInfoSuccess() {
        BaseActivity.startFrom(getContext(), CompanyActivity.class, null);
    }

    @Override
    public void getEquipmentListAllDataSuccess(List<PhotoBean> arrayList) {
        // Ends the pull-to-refresh spinner whichever request started the load.
        mSmartRefreshLayout.finishRefresh();
        mMAdapter.changeDate(arrayList);
    }

    /** ResourceFragment posts 1 when the picture tab is shown. */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void EventBus2(ReResource resource) {
        // Position 0 reloads the list as well.
        if (resource.postion == 1 || resource.postion == 0) {
            mPresenter.getEquipmentListAllData(TYPE);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    private void requestAlbumPermission() {
        // Only the storage write permission is checked before the picker opens.
        if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            toGalleryIntent();
        } else {
            requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 2000);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // 2000 is the code sent by requestAlbumPermission.
        if (requestCode != 2000) return;
        // An empty result array counts as a denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            toGalleryIntent();
        } else {
            ToastUtils.toastShort(R.string.permission_album);
        }
    }

    /** Creates a folder under the stored "imagesId" (set when the picture list was shown). */
    public void createFile(String fileName) {
        // Without a stored parent id, no request is sent.
        if (StringUtils.isEmpty(PreferenceUtil.getString("imagesId"))) {
            ToastUtils.toastLong(getString(R.string.Unable_create_folder_reoperate));
            return;
        }
        showLoading();
        // Set before the request so that its success reloads the list instead of taking the queue
        // head.
        isCreate = true;
        // A folder goes through the picture call, with "0" for URL, type, size and measures, and
        // the name as both key and display name.
        mPresenter.pushImageToGroup("0", fileName, "0", PreferenceUtil.getString("imagesId"),
                "0", "0", "0", "1", fileName, "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pull-to-refresh reloads both the folders and the free space.
        mPresenter.getEquipmentListAllData(TYPE);
        mPresenter.getDiskSize();
    }

    /**
     * Required by PhotoContract.View; nothing happens here on these callbacks.
     */
    @Override
    public void getOssTokenF() {
    }

    @Override
    public void compressFileSuccess(String filePath) {
    }

    @Override
    public void getEquipmentGroupListSuccess(ArrayList<EquipmentGroupModel> arrayList) {
    }

    @Override
    public void getEquipmentGroupDetailListSuccess(List<EquipmentModel> list, String s) {
    }

    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel) {
    }
}
