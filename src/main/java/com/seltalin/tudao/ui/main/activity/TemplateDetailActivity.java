/*
 * Shows one template's preview images in a banner and lets the user send it, edit it or browse
 * more of its type. initData reads the template id and type from the intent and asks the presenter
 * for regular (type 0) or designer details; the result fills the banner and mModel. Send stores
 * the first preview URL in Realm and posts a ToPushEvent. Edit fetches the package and opens the
 * editor with a lattice type derived from the preview count. More sends the type id back to
 * MainActivity. Fields marked AutoRestore are saved and restored across recreation by the
 * savestate library.
 */
package com.seltalin.tudao.ui.main.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.ToPushEvent;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.model.TemplateDetailModel;
import com.seltalin.tudao.model.TemplatePackageModel;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.main.contract.TemplateDetailContract;
import com.seltalin.tudao.ui.main.presenter.TemplateDetailPresenter;
import com.seltalin.tudao.ui.old.activity.NewProduceActivity;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;
import com.stx.xhb.xbanner.XBanner;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TemplateDetailActivity extends BaseActivity<TemplateDetailContract.View, TemplateDetailPresenter>
        implements TemplateDetailContract.View {
    @BindView(R.id.xbanner)
    XBanner mBanner;
    @AutoRestore public String mTemplateId;
    @BindView(R.id.tv_more)
    TextView tv_more;

    @AutoRestore public TemplateDetailModel mModel;
    @AutoRestore public String mThumbnailsUrl;
    @AutoRestore public String mTypeId;
    private int mTemplateType;

    @Override
    protected TemplateDetailPresenter bindPresenter() {
        return new TemplateDetailPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_template_detail;
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        mBanner.loadImage(new XBanner.XBannerAdapter() {
            @Override
            public void loadBanner(XBanner banner, Object model, View view, int position) {
                // Banner entries are the PreviewImgModel objects passed to setData in
                // getTemplateDataSuccess, so this cast relies on that data.
                String imge = ((TemplateDetailModel.PreviewImgModel) model).getPreviewUrl();
                RoundedImageView iv_avatar = (RoundedImageView) view.findViewById(R.id.riv_image);
                Glide.with(TemplateDetailActivity.this)
                        .load(imge)
                        .placeholder(R.drawable.placeholder_nine_lattice)
                        .error(R.drawable.placeholder_nine_lattice)
                        .dontAnimate()
                        .into(iv_avatar);
            }
        });
    }

    @Override
    protected void initData() {
        mTemplateId = getIntent().getStringExtra("templateId");
        mThumbnailsUrl = getIntent().getStringExtra("thumbnailImgUrl");
        mTemplateType = getIntent().getIntExtra("templateType", 0);
        // The isWeb extra carries a type id; the more button appears only when it is present,
        // since that button sends this id back.
        if (!StringUtils.isEmpty(getIntent().getStringExtra("isWeb"))) {
            mTypeId = getIntent().getStringExtra("isWeb");
            tv_more.setVisibility(View.VISIBLE);
        }
        // templateType 0 selects the regular template calls and any other value the designer ones;
        // onClick applies the same rule when fetching the package.
        if (mTemplateType == 0) {
            mPresenter.getTemplateDetailData(mTemplateId);
        } else {
            mPresenter.getDesignerTemplateDetailData(mTemplateId);
        }
    }

    @Override
    public void onErro(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getTemplateDataSuccess(TemplateDetailModel model) {
        mModel = model;
        mBanner.setData(R.layout.layout_detail_banner, model.getPreviewImages(), null);
    }

    @Override
    public void getTemplatePackageDataSuccess(TemplatePackageModel model) {
        startToEdit(model.getPackageUrl());
    }

    @Override
    public void getDownloadImageSuccess(String data) {
        // Also called directly from the send button with the first preview URL, not only as a
        // presenter callback.
        PhotoMultipleItem photo = CustomRealmUtils.getInstance().queryByPath1(data);
        // A stored item with the same URL means the image was already sent, so only a notice is
        // shown and the screen stays open.
        if (photo != null && photo.getFileUrl().equals(data)) {
            ToastUtils.toastShort(R.string.Has_been_sent);
        } else {
            //存入realm数据库
            PhotoMultipleItem item = new PhotoMultipleItem(2);
            LogUtil.e("path=" + data);
            item.setFileUrl(data);
            List<PhotoMultipleItem> list = new ArrayList<>();
            list.add(item);
            CustomRealmUtils.getInstance().addPushImage(list);

            ToPushEvent toPushEvent = new ToPushEvent();
            toPushEvent.setPhotoMultipleItem(item);
            // MainActivity answers this event by switching to the push tab, and this activity's
            // own subscriber also finishes on it.
            EventBus.getDefault().post(toPushEvent);
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
    }

    @OnClick({R.id.tv_send, R.id.tv_edit,R.id.tv_more})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_send:
                // Send does nothing until details have loaded with at least one preview image.
                if (mModel != null && mModel.getPreviewImages() != null && !mModel.getPreviewImages().isEmpty()) {
                    getDownloadImageSuccess(mModel.getPreviewImages().get(0).getPreviewUrl());
                }
                break;
            case R.id.tv_edit:
                if (mTemplateType == 0) {
                    mPresenter.getTemplatePackageData(mTemplateId);
                } else {
                    mPresenter.getDesignerTemplatePackageData(mTemplateId);
                }
                break;
            case R.id.tv_more:
                Intent intent= new Intent();
                intent.putExtra("mTypeId", mTypeId);
                // MainActivity.onNewIntent reads mTypeId, shows the home tab and applies the id.
                startFrom(this, MainActivity.class, intent);
                break;
            default:
                break;
        }
    }

    /**
     * 开始编辑
     *
     * @param packageUrl
     */
    private void startToEdit(String packageUrl) {
        Intent intent = new Intent();
        int latticeType = 0;
        // The lattice type follows the preview count: 3 gives 1, 4 gives 2, 6 gives 3 and 9 gives
        // 4. Any other count, or no model, leaves 0, so six previews yield 3.
        if (mModel != null && mModel.getPreviewImages().size() != 0) {
            switch (mModel.getPreviewImages().size()) {
                case 3:
                    latticeType = 1;
                    break;
                case 4:
                    latticeType = 2;
                    break;
                case 6:
                    latticeType = 3;
                    break;
                case 9:
                    latticeType = 4;
                    break;
                default:
                    break;
            }
        }
        intent.putExtra("latticeType", latticeType);
        // The template id also serves as the resource directory name for the editor.
        intent.putExtra("resDirName", mTemplateId);
        intent.putExtra("packageUrl", packageUrl);
        intent.putExtra("thumbnailImgUrl", mThumbnailsUrl);
        BaseActivity.startFrom(this, NewProduceActivity.class, intent);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering balances the register in initView, so no events reach a destroyed
        // activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPushEventBus(ToPushEvent event) {
        // Any ToPushEvent closes this screen, including one posted by another instance of it.
        finish();
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }
}
