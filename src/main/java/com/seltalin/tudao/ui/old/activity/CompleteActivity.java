/*
 * Shows a preview of a finished picture and lets the user go back, go home, share it to two social
 * platforms, or push it. Pushing is a chain of callbacks. The presenter fetches an upload token,
 * and OssHelper uploads the thumbnail. The returned URL triggers a free-space query. Only when
 * space and a stored group id allow it is the image also pushed to a group. The chain ends in
 * postEvent, which saves the URL locally, broadcasts it and closes the screen.
 */
package com.seltalin.tudao.ui.old.activity;

import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.event.ToPushEvent;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentModel;
import com.seltalin.tudao.model.FileDiskBean;
import com.seltalin.tudao.model.PhotoBean;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.model.PhotoSelectBean;
import com.seltalin.tudao.network.oss.OssConfig;
import com.seltalin.tudao.network.oss.OssEntity;
import com.seltalin.tudao.network.oss.OssHelper;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.resource.contract.PhotoContract;
import com.seltalin.tudao.ui.resource.presenter.PhotoPresenter;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.widget.LoadingDialog;
import com.makeramen.roundedimageview.RoundedImageView;
import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.shareboard.ShareBoardConfig;
import com.umeng.socialize.shareboard.SnsPlatform;
import com.umeng.socialize.utils.ShareBoardlistener;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

public class CompleteActivity extends com.seltalin.tudao.base.BaseActivity<PhotoContract.View, PhotoPresenter> implements PhotoContract.View, OssHelper.IUploadFileState {
    @BindView(R.id.riv_preview)
    RoundedImageView mRivPreview;

    /**
     * Local path passed in the "data" extra. The preview, the shared image and the upload all use
     * the thumbnail path that FileUtil derives from it.
     */
    private String mPath;

    /**
     * Created on each push click and dismissed by postEvent or onErro. It is null until the first
     * push, hence the null checks before dismiss.
     */
    private LoadingDialog mLoadingDialog1;
    /**
     * Created on the first token success and reused for later pushes. This activity is both its
     * context and its state callback.
     */
    private OssHelper mOssHelper;
    /**
     * URL reported by the upload. It stays null until getUrlPath runs, so onErro posts only after
     * an upload has produced it.
     */
    private String mUrl;
    /**
     * Free space reported by the presenter's disk query, compared with the file size in getSize.
     */
    private long mSize;
    /**
     * Describes the file being pushed. It is built in getOssTokenSuccess and read again in
     * getSize.
     */
    private PhotoSelectBean mPhotoSelectBean;
    /**
     * Object key of the current upload, reused as the stored name when the image is pushed to a
     * group.
     */
    private String mMName;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_complete;
    }

    @Override
    protected PhotoPresenter bindPresenter() {
        return new PhotoPresenter();
    }

    @Override
    protected void initView() {

    }

    @Override
    protected void initData() {
        // Without a path the preview keeps its layout default and no image is loaded.
        mPath = getIntent().getStringExtra("data");
        if (!TextUtils.isEmpty(mPath)) {
            // The placeholder doubles as the error image, so a missing thumbnail file still shows
            // something.
            Glide.with(this)
                    .load(FileUtil.getThumbnailPicPath(mPath))
                    .placeholder(R.drawable.placeholder_nine_lattice)
                    .error(R.drawable.placeholder_nine_lattice)
                    .dontAnimate()
                    .into(mRivPreview);
        }
        // Must run here so that mShareAction exists before the share button can be tapped, since
        // onClick uses it without a null check.
        initShare();
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.custom_ffe050);
    }

    /**
     * All four views reach this method through the view binding. The push branch only starts the
     * asynchronous chain, and the dialog stays up until a callback ends it.
     */
    @OnClick({R.id.iv_back, R.id.tv_home, R.id.tv_push, R.id.tv_share})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_home:
                // Opens the main screen with no extras, then closes this one so it is not left on
                // the back stack.
                startFrom(this, MainActivity.class, null);
                finish();
                break;
            case R.id.tv_push:
                mLoadingDialog1 = LoadingDialog.getInstance(this);
                mLoadingDialog1.show();
                // The result arrives in getOssTokenSuccess or getOssTokenF.
                mPresenter.getOssToken();
                break;
            case R.id.tv_share:
                // BG_SHAPE_NONE draws the platform icons on the board without a background shape.
                ShareBoardConfig config = new ShareBoardConfig();
                config.setMenuItemBackgroundShape(ShareBoardConfig.BG_SHAPE_NONE);
                mShareAction.open(config);
                break;
        }
    }

    /**
     * Static and holding only a weak reference, so the share SDK keeping this listener does not
     * keep the activity alive after it finishes.
     */
    private static class CustomShareListener implements UMShareListener {

        private WeakReference<CompleteActivity> mShareFrag;

        private CustomShareListener(CompleteActivity activity) {
            mShareFrag = new WeakReference<>(activity);
        }

        @Override
        public void onStart(SHARE_MEDIA share_media) {

        }

        @Override
        public void onResult(SHARE_MEDIA platform) {
            if (platform.name().equals("WEIXIN_FAVORITE")) {
            } else {
                if (platform != SHARE_MEDIA.MORE
                        && platform != SHARE_MEDIA.SMS
                        && platform != SHARE_MEDIA.EMAIL
                        && platform != SHARE_MEDIA.FLICKR
                        && platform != SHARE_MEDIA.FOURSQUARE
                        && platform != SHARE_MEDIA.TUMBLR
                        && platform != SHARE_MEDIA.POCKET
                        && platform != SHARE_MEDIA.PINTEREST

                        && platform != SHARE_MEDIA.INSTAGRAM
                        && platform != SHARE_MEDIA.GOOGLEPLUS
                        && platform != SHARE_MEDIA.YNOTE
                        && platform != SHARE_MEDIA.EVERNOTE) {
                }
            }
        }

        @Override
        public void onError(SHARE_MEDIA platform, Throwable t) {
            if (platform != SHARE_MEDIA.MORE
                    && platform != SHARE_MEDIA.SMS
                    && platform != SHARE_MEDIA.EMAIL
                    && platform != SHARE_MEDIA.FLICKR
                    && platform != SHARE_MEDIA.FOURSQUARE
                    && platform != SHARE_MEDIA.TUMBLR
                    && platform != SHARE_MEDIA.POCKET
                    && platform != SHARE_MEDIA.PINTEREST
                    && platform != SHARE_MEDIA.INSTAGRAM
                    && platform != SHARE_MEDIA.GOOGLEPLUS
                    && platform != SHARE_MEDIA.YNOTE
                    && platform != SHARE_MEDIA.EVERNOTE) {
            }
        }

        @Override
        public void onCancel(SHARE_MEDIA platform) {

        }
    }

    private CustomShareListener mShareListener;
    private ShareAction mShareAction;

    /**
     * The board lists two platforms. Picking one builds a fresh ShareAction for that platform
     * carrying the thumbnail file. mShareAction itself only opens the board.
     */
    private void initShare() {
        mShareListener = new CustomShareListener(this);
        mShareAction = new ShareAction(this).setDisplayList(SHARE_MEDIA.WEIXIN, SHARE_MEDIA.WEIXIN_CIRCLE)
                .setShareboardclickCallback(new ShareBoardlistener() {
                    @Override
                    public void onclick(SnsPlatform snsPlatform, SHARE_MEDIA share_media) {
                        String newImagepath = FileUtil.getThumbnailPicPath(mPath);
                        File file = new File(newImagepath);
                        UMImage image = new UMImage(CompleteActivity.this, file);
                        // The image serves as its own thumbnail, so the platform preview is the
                        // same file.
                        image.setThumb(image);
                        new ShareAction(CompleteActivity.this).withMedia(image)
                                .setPlatform(share_media)
                                .setCallback(mShareListener)
                                .share();
                    }
                });
    }

    /**
     * Copies the token fields into static OssConfig fields, which are state shared with any code
     * reading OssConfig. They are set before the helper is created and the upload starts.
     */
    @Override
    public void getOssTokenSuccess(OssEntity ossEntity) {
        LogUtil.e("getOssTokenSuccess");
        OssConfig.ACCESS_KEY_ID=ossEntity.getAccessKeyId();
        OssConfig.SECRET_KEY_ID=ossEntity.getAccessKeySecret();

        OssConfig.SECURITY_TOKEN=ossEntity.getSecurityToken();
        OssConfig.ENDPOINT=ossEntity.getEndpoint();
        OssConfig.BUCKET=ossEntity.getBucket();
        if (mOssHelper == null) {
            mOssHelper = new OssHelper(this, this);
        }

        // A new bean per push, so a repeated push replaces the one from an earlier attempt.
        mPhotoSelectBean=new PhotoSelectBean();
        mPhotoSelectBean.setPath(FileUtil.getThumbnailPicPath(mPath));
        File f = new File(mPhotoSelectBean.getPath());
        mPhotoSelectBean.setName(f.getName());
        // Group id saved in preferences under "imagesId". If it is empty, getSize skips the group
        // push.
        mPhotoSelectBean.setPid(PreferenceUtil.getString("imagesId"));
        mPhotoSelectBean.setSize(f.length());
        // Width and height are fixed values, not read from the image.
        mPhotoSelectBean.setWeight(1080);
        mPhotoSelectBean.setHigth(1920);
        mPhotoSelectBean.setType(2);
        if (mPhotoSelectBean != null) {
            pushNoCompress(mPhotoSelectBean.getPath());
        }
    }

    /**
     * Uploads the file unchanged. The text after the last dot names both the folder and the suffix
     * of a random key. For example, "/x/pic.jpg" gives picType "jpg" and a key
     * "push/jpg/<uuid>.jpg". A path with no dot gives lastFilePos -1, so picType becomes the whole
     * path.
     */
    private void pushNoCompress(String path) {
        LogUtil.e("pushNoCompress");
        int lastFilePos = path.lastIndexOf(".");
        String picType = path.substring(lastFilePos + 1);
        LogUtil.d("compressFileSuccess", path + "------" + picType);
        mMName = "push/" + picType + "/" + UUID.randomUUID().toString() + "." + picType;
        mOssHelper.uploadFile(mMName, path, this);
    }

    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel) {

    }

    @Override
    public void getEquipmentGroupListSuccess(ArrayList<EquipmentGroupModel> list) {

    }

    @Override
    public void getEquipmentGroupDetailListSuccess(List<EquipmentModel> groupStatus, String id) {

    }

    @Override
    public void deleteEquipmentGroupSuccess() {

    }

    /**
     * Upload failure callback: hides the dialog and, if a URL was already received, still records
     * it through postEvent. Otherwise the screen stays open.
     */
    @Override
    public void onErro(String path) {
        LogUtil.e("onErro");
        if (mLoadingDialog1 != null) {
            mLoadingDialog1.dismiss();
        }
        if (!StringUtils.isEmpty(mUrl)) {
            postEvent(mUrl);
        }
    }

    @Override
    public void getProgress(int progress) {

    }

    /**
     * Upload success: keeps the URL and continues the chain with the disk-space query, which is
     * answered in getSize.
     */
    @Override
    public void getUrlPath(String url) {
        LogUtil.e("getUrlPath");
        mUrl=url;
        mPresenter.getDiskSize();
    }

    @Override
    public void notUserCompanyInfoSuccess() {

    }

    @Override
    public void getOssTokenF() {

    }

    /**
     * Last step of the full chain. Here the image is recorded only after the group push has
     * succeeded.
     */
    @Override
    public void pushImageToGroupSuccess() {
        LogUtil.e("pushImageToGroupSuccess");
        postEvent(mUrl);
    }

    @Override
    public void getEquipmentListAllDataSuccess(List<PhotoBean> listAll) {

    }

    /**
     * Decides whether the uploaded image is also pushed to a group before it is recorded.
     */
    @Override
    public void getSize(FileDiskBean body) {
        LogUtil.e("getSize");
        mSize=body.getFreeSize();
        if (mPhotoSelectBean != null) {
            // Skips the group push when no free space is reported, the file is larger than the
            // free space, or there is no group id. For example, 500000 bytes free and a
            // 600000-byte file go straight to postEvent.
            if (mSize == 0 || mPhotoSelectBean.getSize() > mSize || StringUtils.isEmpty(mPhotoSelectBean.getPid())) {
                postEvent(mUrl);
            } else {
                // Success returns through pushImageToGroupSuccess, which posts the same URL.
                mPresenter.pushImageToGroup(mUrl, mMName, "1", "" + mPhotoSelectBean.getPid(), "" + mPhotoSelectBean.getSize(), "" + mPhotoSelectBean.getWeight(), "" + mPhotoSelectBean.getHigth(), "1", mPhotoSelectBean.getName(), "0");
            }
        } else {
            postEvent(mUrl);
        }
    }

    @Override
    public void getUrlPathFailed() {

    }

    @Override
    public void compressFileSuccess(String path) {

    }

    /**
     * Ends a push. It hides the dialog and stores one item of type 2 holding the URL through
     * CustomRealmUtils. It then posts a ToPushEvent carrying that same item on the default
     * EventBus and closes the screen.
     */
    private void postEvent(String item) {
        LogUtil.e("postEvent");
        if (mLoadingDialog1 != null) {
            mLoadingDialog1.dismiss();
        }
        PhotoMultipleItem photoMultipleItem = new PhotoMultipleItem(2);
        photoMultipleItem.setFileUrl(item);
        List<PhotoMultipleItem> list = new ArrayList<>();
        list.add(photoMultipleItem);
        CustomRealmUtils.getInstance().addPushImage(list);
        ToPushEvent messageEvent = new ToPushEvent();
        messageEvent.setPhotoMultipleItem(photoMultipleItem);
        EventBus.getDefault().post(messageEvent);
        finish();
    }
}
