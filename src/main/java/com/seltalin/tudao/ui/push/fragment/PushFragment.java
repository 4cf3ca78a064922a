/*
 * Lets the user pick media items in a four-column grid and a device group or devices in an
 * expandable list, then sends the selected items to them through the presenter. initView builds
 * the progress dialog, header popup and grid, registers for EventBus and asks for the company id.
 * getUserCompanyIdSuccess then loads the group list and the all-devices list. Each group reply
 * fills mListMap, keyed by group id, which the expandable list reads when a group is tapped. A
 * push runs from the tv_push click through a confirm dialog into pushView. getProgress then drives
 * the shared mCount/mInt counters until the presenter reports success or an error, each of which
 * resets them.
 */
package com.seltalin.tudao.ui.push.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.jzvd.Jzvd;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.event.DeleteEquipmentGroupEvent;
import com.seltalin.tudao.event.ToPushEvent;
import com.seltalin.tudao.event.UpdataEquipmentEvent;
import com.seltalin.tudao.event.UpdataEquipmentGroupEvent;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentListStatusModel;
import com.seltalin.tudao.model.EquipmentModel;
import com.seltalin.tudao.model.EquipmentStatusModel;
import com.seltalin.tudao.model.MusicLoadBean;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.model.PushBean;
import com.seltalin.tudao.model.SwitchFrag;
import com.seltalin.tudao.network.oss.OssEntity;
import com.seltalin.tudao.network.oss.OssHelper;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.equipment.activity.EquipmentTypeManagerActivity;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerMultipleItem;
import com.seltalin.tudao.ui.mine.activity.PushRecordActivity;
import com.seltalin.tudao.ui.push.activity.CustomEquipmentGroupActivity;
import com.seltalin.tudao.ui.push.activity.CustomSelectActivity;
import com.seltalin.tudao.ui.push.activity.LinPushActivity;
import com.seltalin.tudao.ui.push.activity.MapSelectActivity;
import com.seltalin.tudao.ui.push.activity.PushEditActivity;
import com.seltalin.tudao.ui.push.activity.PushPreviewActivity;
import com.seltalin.tudao.ui.push.activity.PushSelectActivity;
import com.seltalin.tudao.ui.push.activity.ZiMuPushActivity;
import com.seltalin.tudao.ui.push.adapter.MyExtendableListViewAdapter;
import com.seltalin.tudao.ui.push.adapter.PushAdapter;
import com.seltalin.tudao.ui.push.contract.PushContract;
import com.seltalin.tudao.ui.push.dialog.PushDialog;
import com.seltalin.tudao.ui.push.presenter.PushPresenter;
import com.seltalin.tudao.ui.push.view.PushMoveView;
import com.seltalin.tudao.util.APPUtils;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PopWindowUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.util.UiUtils;
import com.seltalin.tudao.widget.EquipmentDialog;
import com.seltalin.tudao.widget.HeadView;
import com.seltalin.tudao.widget.PushProgressBarDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * (投放)
 */
public class PushFragment extends BaseFragment<PushContract.View, PushPresenter> implements PushContract.View
        , OssHelper.IUploadFileState {


    /**
     * Pulling to refresh wipes the group list and reloads everything, starting from the company
     * id.
     */
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mRefreshLayout;

    @BindView(R.id.push_head_view)
    HeadView mHeadView;
    @BindView(R.id.rv_push)
    RecyclerView mRecyclerView;
    /**
     * plugs holds the raw plugin JSON returned to onActivityResult, or "" when there is none, and
     * is sent with every push. id is the last tapped group's row id as a string and is used as a
     * key into mListMap.
     */
    String plugs, id;

    @BindView(R.id.tv_push)
    TextView mTvPush;

    @BindView(R.id.tv_custom_group)
    TextView mTvCustomGroup;

    @BindView(R.id.lv_equipmentGroup)
    ExpandableListView mEquipmentGroup;
    /**
     * mCompanyId is set by getUserCompanyIdSuccess and cleared on refresh. mGroupId and
     * mEquipmentCodes hold the current device selection and are also written to preferences.
     */
    private String mCompanyId, mGroupId, mEquipmentCodes;
    private PushAdapter mAdapter;
    /**
     * mGroupModel is the "all devices" entry with group id "0". It is put at the front of every
     * group list received.
     */
    private EquipmentGroupModel mGroupModel;
    private MyExtendableListViewAdapter mExtendableAdapter;
    private PopWindowUtil mPopWindowUtil;
    PopupWindow mPopupWindow;
    private PushMoveView mMoveView;

    //作品选择对话框
    private PushDialog mPushDialog;

    public static final int RESQUESTCODE = 1024;

    /**
     * mCount is the number of items in the current push. mInt counts items whose upload reached
     * 100, so overall progress runs from 0 to mCount*100.
     */
    private int mCount = 0, mInt = 0;
    private PushProgressBarDialog mBarDialog;

    @BindView(R.id.main_rl)
    RelativeLayout main_rl;


    /**
     * mParentList is the same list given to mExtendableAdapter, so it is changed in place and the
     * adapter is notified afterwards.
     */
    private List<EquipmentGroupModel> mParentList = new ArrayList<>();
    /**
     * mListMap maps a group id to its devices. Key "0" holds the all-devices list, and every other
     * key comes from a per-group detail request.
     */
    private Map<String, List<EquipmentModel>> mListMap = new HashMap<>();


    @Override
    protected PushPresenter bindPresenter() {
        return new PushPresenter();
    }

    /**
     * Handles the push button, the custom-group button and the map-push button.
     */
    @OnClick({R.id.tv_push, R.id.tv_custom_group, R.id.tv_custom_group_map})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_push:
                // The adapter is needed to read the selection; without it there is nothing to push
                // to.
                if (mExtendableAdapter == null) {
                    ToastUtils.toastShort(R.string.no_device_push);
                    return;
                }
                // The selection is saved to preferences so that pushView can fall back to it if
                // either field is empty when the confirm runs.
                mGroupId = mExtendableAdapter.getSelectedGroup();
                mEquipmentCodes = mExtendableAdapter.getSelectedEquips();
                PreferenceUtil.saveString("mGroupId", mGroupId);
                PreferenceUtil.saveString("mEquipmentCodes", mEquipmentCodes);
                LogUtil.e("mGroupId=" + mGroupId);
                LogUtil.e("mEquipmentCodes=" + mEquipmentCodes);

                // At least one of a group or a set of device codes must be chosen.
                if (StringUtils.isEmpty(mGroupId) && StringUtils.isEmpty(mEquipmentCodes)) {
                    ToastUtils.toastShort(R.string.select_device);
                    return;

                }

                // Group "0" is the all-devices entry, so with it the user must also tick specific
                // devices.
                if ("0".equals(mGroupId)) {
                    if (StringUtils.isEmpty(mEquipmentCodes)) {
                        ToastUtils.toastShort(R.string.select_device1);
                        return;
                    }
                }

                //作品判断
                if (mAdapter.getSelectedList().size() == 0) {
                    ToastUtils.toastShort(R.string.select_video_photo);
                    return;
                }

                // Each item counts as 100 progress units; for example, 3 selected items give a bar
                // maximum of 300.
                mCount = mAdapter.getSelectedList().size();
                mBarDialog.setMax(mCount * 100);

                // Nothing is sent until the user confirms. pushView starts the upload and the
                // progress dialog is then shown.
                EquipmentDialog.newInstance(getString(R.string.Are_you_push), new EquipmentDialog.OnComfirmClickListener() {

                    @Override
                    public void onComfirmClickListener() {

                        pushView();
                        mBarDialog.show();
                    }
                }).show(getChildFragmentManager(), "");
                break;

            case R.id.tv_custom_group:

                BaseActivity.startFrom(getContext(), CustomEquipmentGroupActivity.class, null);
                break;
            case R.id.tv_custom_group_map:
                // The map path needs selected media first. The equipment list it requests comes
                // back in getEquipmentListDataSuccess, which opens the map screen.
                if (mAdapter == null || mAdapter.getSelectedList().size() == 0) {
                    ToastUtils.toastShort(R.string.select_video_photo);
                    return;
                }

                mPresenter.getEquipmentListData(mCompanyId);

                break;
            default:
                break;
        }

    }

    /**
     * Resets the progress state first, then swaps the literal network-error text for the localized
     * string. The swap happens only while the fragment is attached, since getString needs that.
     */
    @Override
    public void onErro(String msg) {
        //重置上次状态
        resetBeforStatus();
        if ("网络异常".equals(msg)&&isAdded()) {
            msg = getString(R.string.ERROR);
        }
        ToastUtils.toastShort(msg);
    }

    /**
     * Clears both counters and the bar so the next push starts from zero.
     */
    private void resetBeforStatus() {
        mCount = 0;
        mInt = 0;

        mBarDialog.setProgress(0);
        mBarDialog.dismiss();
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops any video still playing in the grid when the fragment is paused.
        Jzvd.resetAllVideos();
    }


    /**
     * Both branches answer request 101. Result 101 carries a PushBean of newly chosen media, and
     * result 102 carries the plugin selection as JSON in "data".
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 101 && resultCode == 101) {
            //选择完成后回到列表结果处理

            PushBean resBean = (PushBean) data.getSerializableExtra("pushBean");
            List<PhotoMultipleItem> list = new ArrayList<>();
            ArrayList<PhotoMultipleItem> data1 = resBean.getArrayList();
            // Each new item is unchecked and inserted just before the last grid entry, which keeps
            // the trailing item at the end. For example, with 3 items plus the trailing one (size
            // 4), the insert goes to index 3 and the trailing item moves to 4.
            for (PhotoMultipleItem resUrl : data1) {
                resUrl.setChecked(false);

                mAdapter.addData(mAdapter.getData().size() - 1, resUrl);
            }
            list.addAll(data1);
            // The new items are stored in Realm so that initLocalUseHistoryData shows them again
            // later.
            CustomRealmUtils.getInstance().addPushImage(list);

            mAdapter.notifyDataSetChanged();
        } else if (requestCode == 101 && resultCode == 102) {
            ArrayList<Integer> imageList = new ArrayList<>();
            // Without data, the plugins are cleared and the floating view falls back to the
            // default setting image.
            if (data == null || StringUtils.isEmpty(data.getStringExtra("data"))) {
                plugs = "";
                imageList.add(R.mipmap.bg_setting);
            } else {

                Gson gson = new Gson();
                Type type = new TypeToken<List<MusicLoadBean>>() {
                }.getType();
                // The parsed list only decides the banner images, one per plugin: type 3 gives the
                // time image, type 2 the weather image and any other type the music image. The
                // unparsed string is what is kept in plugs.
                List<MusicLoadBean> listPlugs = gson.fromJson(data.getStringExtra("data"), type);

                if (listPlugs.size() > 0) {
                    plugs = data.getStringExtra("data");
                    for (MusicLoadBean plug : listPlugs) {
                        if (plug.getPlugType() == 3) {
                            imageList.add(R.mipmap.bg_time);
                        } else if (plug.getPlugType() == 2) {
                            imageList.add(R.mipmap.bg_weather);
                        } else {
                            imageList.add(R.mipmap.bg_music);
                        }
                    }
                } else {
                    plugs = "";
                    imageList.add(R.mipmap.bg_setting);
                }

            }

            mMoveView.setBannerData(imageList);
        }

    }

    @Override
    protected void initData() {
        // Tapping the floating view opens PushEditActivity with isSign true, for request 101; its
        // result is handled in onActivityResult.
        mMoveView = new PushMoveView(getContext(), v -> {
            Intent intent = new Intent(getContext(), PushEditActivity.class);
            intent.putExtra("isSign", true);
            startActivityForResult(intent, 101);
        });
        //初始化ExpandableListView
        initExp();
        // The floating view is a fixed 50dp square added on top of main_rl.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(
                UiUtils.dip2px(50), UiUtils.dip2px(50));
        mMoveView.setLayoutParams(layoutParams);
        ArrayList<Integer> imageList = new ArrayList<>();
        imageList.add(R.mipmap.bg_setting);
        mMoveView.setBannerData(imageList);

        main_rl.addView(mMoveView);

    }


    @Override
    protected void initView(View rootView) {

        // The progress dialog is created here and later used by onClick, getProgress and
        // resetBeforStatus.
        mBarDialog = new PushProgressBarDialog(getContext());

        // The header popup is built once, on the first right click, and reused after that. Each
        // entry opens an activity and then dismisses whichever popup is currently shown.
        mHeadView.setOnRightClickListener(v -> {
            if (null == mPopWindowUtil) {
                View view = LayoutInflater.from(getContext()).inflate(R.layout.pop_push, null, false);
                view.findViewById(R.id.pop_custom_push).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BaseActivity.startFrom(getContext(), CustomSelectActivity.class, null);
                        if (mPopupWindow != null) mPopupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.pop_captions_push).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        BaseActivity.startFrom(getContext(), ZiMuPushActivity.class, intent);
                        if (mPopupWindow != null) mPopupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.link_push).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        BaseActivity.startFrom(getContext(), LinPushActivity.class, intent);
                        if (mPopupWindow != null) mPopupWindow.dismiss();
                    }
                });
                view.findViewById(R.id.game_push).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        Intent intent = new Intent();
                        BaseActivity.startFrom(getContext(), EquipmentTypeManagerActivity.class, intent);
                        if (mPopupWindow != null) mPopupWindow.dismiss();
                    }
                });
                mPopWindowUtil = PopWindowUtil.getInstance().makePopupWindow(getContext(), mHeadView, view, 0);

            }
            // mPopupWindow is reassigned on every show, so the entry listeners always dismiss the
            // latest window.
            mPopupWindow = mPopWindowUtil.showLocationWithAnimation(getContext(), mHeadView.getRightView(), 0, APPUtils.dip2px(20), 0);

        });

        // 设置左按钮点击事件
        mHeadView.setOnLeftClickListener(new HeadView.OnleftClickListener() {
            @Override
            public void onLeftClickListener(View v) {
                BaseActivity.startFrom(getContext(), PushRecordActivity.class, null);
            }
        });
        // Registration is needed for the @Subscribe methods below and is undone in onDestroy.
        EventBus.getDefault().register(this);

        // Tapping the gallery entry opens a PushDialog, created only once. Its photo and video
        // choices start PushSelectActivity for request 101, and tapping an item opens a preview of
        // its file.
        mAdapter = new PushAdapter(new ArrayList<>(), new PushAdapter.OnToGalleryClickListener() {
            @Override
            public void toGalleryClickListener() {
                if (mPushDialog == null) {
                    mPushDialog = new PushDialog(_mActivity, R.style.DialogPageStyle, new PushDialog.OnSelectLoginList() {
                        @Override
                        public void onPhoto() {
                            Intent intent = new Intent(getContext(), PushSelectActivity.class);
                            intent.putExtra("isSign", false);
                            startActivityForResult(intent, 101);
                        }

                        @Override
                        public void onVideo() {
                            Intent intent = new Intent(getContext(), PushSelectActivity.class);
                            intent.putExtra("isSign", false);
                            intent.putExtra("isVideo", true);
                            startActivityForResult(intent, 101);
                        }

                        @Override
                        public void onZuopin() {
                            // This one starts without a request code, so onActivityResult is not
                            // involved.
                            BaseActivity.startFrom(getContext(), PushSelectActivity.class, null);
                        }
                    });
                }
                mPushDialog.show();


            }

            @Override
            public void onClick(PhotoMultipleItem photoSelectedInfo) {


                Intent intent = new Intent(getContext(), PushPreviewActivity.class);
                intent.putExtra("path", photoSelectedInfo.getFileUrl());
                intent.putExtra("type", photoSelectedInfo.getItemType());
                startActivity(intent);
            }

            @Override
            public void delect(PhotoMultipleItem item) {

            }

            @Override
            public void removeLinked(PhotoMultipleItem item) {

            }

            @Override
            public void addLinked(PhotoMultipleItem item) {

            }
        });
        // The media grid uses four columns.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 4));
        mRecyclerView.setAdapter(mAdapter);

        // Stops the user from touching the list while a refresh or load is running.
        mRefreshLayout.setDisableContentWhenRefresh(true);//是否在刷新的时候禁止列表的操作
        mRefreshLayout.setDisableContentWhenLoading(true);

        // Clearing mCompanyId makes onResume skip reloading until a new id arrives. The refresh is
        // ended by getUserCompanyIdSuccess or notUserCompanyInfoSuccess.
        mRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mParentList.clear();
                mExtendableAdapter.clear();
                mCompanyId = null;
                mEquipmentGroup.setVisibility(View.GONE);
                mPresenter.getUserCompanyId();
            }

        });

        mRefreshLayout.setEnableAutoLoadMore(false);
        // First load; the rest of the data loading follows from the reply to this call.
        mPresenter.getUserCompanyId();

        //初始化本地history push图片
        initLocalUseHistoryData();

    }


    /**
     * 初始化本地历史纪录
     */
    public void initLocalUseHistoryData() {

        // Rebuilds the grid from Realm and then appends a PhotoMultipleItem of type 1 as the last
        // entry. The code that inserts items at size - 1 relies on that entry staying last.
        List<PhotoMultipleItem> list = CustomRealmUtils.getInstance().qureNewPushImage();

        mAdapter.clear();
        mAdapter.addData(list);

        PhotoMultipleItem resBean = new PhotoMultipleItem(1);
        mAdapter.addData(resBean);
        mAdapter.resetNotify();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_push;
    }

    /**
     * The adapter shares mParentList, and its children for each group come from mListMap.
     */
    private void initExp() {

        mExtendableAdapter = new MyExtendableListViewAdapter(getContext(), mParentList);
        mEquipmentGroup.setAdapter(mExtendableAdapter);

        //创建分组被点击的监听
        mEquipmentGroup.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            this.id = id + "";
            this.groupPosition = groupPosition;
            mExtendableAdapter.flashData(mListMap.get(String.valueOf(id)));
            return false;
        });

        //创建子选项被点击的监听
        mEquipmentGroup.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            return false;
        });
        //一次只能展开一个
        mEquipmentGroup.setOnGroupExpandListener(groupPosition -> {
            //获取当前列表有几个，将当前的id和id循环比较
            int groupCount = mExtendableAdapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (i != groupPosition) {
                    mEquipmentGroup.collapseGroup(i);
                }
            }

        });

    }

    @Override
    public void getUrlPath(String url) {

    }

    @Override
    public void getOssTokenF() {

    }

    @Override
    public void getOssTokenSuccess(OssEntity entity) {

    }

    /**
     * A failed upload stops the push and resets the progress state.
     */
    @Override
    public void getUrlPathFailed() {
        resetBeforStatus();
        ToastUtils.toastShort(R.string.UPLOAD_FAILED);
    }

    @Override
    public void compressFileSuccess(String url) {

    }

    /**
     * After a successful push, the user can either go back to the main screen, which posts
     * SwitchFrag, or stay here.
     */
    @Override
    public void pushImageToGroupSuccess() {
        //重置上次状态
        resetBeforStatus();

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        builder.setTitle(R.string.Push_success).setNegativeButton(getString(R.string.back_to_main), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new SwitchFrag());
                dialog.dismiss();
            }
        });
        builder.setPositiveButton(R.string.Continue, new DialogInterface.OnClickListener() {

            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        });
        builder.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEquipmentGroupEvent(UpdataEquipmentGroupEvent event) {
        // The group list is reloaded only when the event reports success.
        if (event.isSuccess()) {
            mPresenter.getEquipmentGroupList();
        }
    }

    /**
     * A value of -1 means no group has been tapped yet; otherwise it is the position that the next
     * device update collapses.
     */
    int groupPosition = -1;

    /**
     * 刷新设备及其他
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEquipmentGroupEvent(UpdataEquipmentEvent event) {
        mPresenter.getEquipmentGroupList();
        mPresenter.getEquipmentListAllData(mCompanyId);
        if (!StringUtils.isEmpty(id))
            mExtendableAdapter.flashData(mListMap.get(id));
        if (groupPosition != -1 && groupPosition < mExtendableAdapter.getGroupCount()) {
            mEquipmentGroup.collapseGroup(this.groupPosition);
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteEquipmentGroupEvent(DeleteEquipmentGroupEvent event) {
        if (event.isSuccess()) {
            mPresenter.getEquipmentGroupList();
        }
    }

    @Override
    public void deleteEquipmentGroupSuccess() {
        mPresenter.getEquipmentGroupList();
    }

    /**
     * Ends the refresh and stores the company id. It then builds the "0" all-devices entry with
     * its localized name, which must exist before the group list reply is handled.
     */
    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel) {

        mRefreshLayout.finishRefresh();

        mCompanyId = companyInfoModel.getCompanyId();
        mGroupModel = new EquipmentGroupModel();
        mGroupModel.setGroupName(getString(R.string.all_equipment));
        mGroupModel.setGroupId("0");
        //获取设备组 列表
        mPresenter.getEquipmentGroupList();

        mPresenter.getEquipmentListAllData(mCompanyId);


    }

    /**
     * A user with no company is sent to CompanyActivity.
     */
    @Override
    public void notUserCompanyInfoSuccess() {

        mRefreshLayout.finishRefresh();

        BaseActivity.startFrom(getContext(), CompanyActivity.class, null);

    }

    /**
     * Stored under "0" to match the id of the all-devices entry.
     */
    @Override
    public void getEquipmentListAllDataSuccess(List<EquipmentModel> modelList) {
        mListMap.put("0", modelList);
    }

    /**
     * Flattens the equipment list into map items. If no usable devices remain, a toast is shown
     * and the map screen is not opened.
     */
    @Override
    public void getEquipmentListDataSuccess(EquipmentStatusModel model) {

        ArrayList<EquipmentManagerMultipleItem> list = dataConversion(model.getList());
        if (list.size() == 0) {
            ToastUtils.toastLong(getString(R.string.not_select));
            return;
        }
        // sb collects the file URLs separated by commas, and sb2 gets one "10," per URL. For
        // example, URLs a and b give paths "a,b" and bufferType "10,10,"; only sb loses its
        // trailing comma.
        StringBuffer sb = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();

        for (PhotoMultipleItem photoMultipleItem : mAdapter.getSelectedList()) {
            if (StringUtils.isEmpty(photoMultipleItem.getFileUrl())) {
                continue;
            }
            sb.append(photoMultipleItem.getFileUrl() + ",");
            LogUtil.e("" + photoMultipleItem.getFileUrl());

            sb2.append("10,");
        }

        // Drops the trailing comma from the joined paths.
        String real = sb.substring(0, sb.toString().length() - 1);

        Intent intent = new Intent();
        intent.putExtra("data", list);
        intent.putExtra("paths", real);
        intent.putExtra("bufferType", String.valueOf(sb2));

        BaseActivity.startFrom(getContext(), MapSelectActivity.class, intent);


    }

    /**
     * Puts the all-devices entry first and replaces the shared list. It then requests the detail
     * list for each real group, and each reply is stored in mListMap by
     * getEquipmentGroupDetailListSuccess.
     */
    @Override
    public void getEquipmentGroupListSuccess(ArrayList<EquipmentGroupModel> modelArrayList) {
        LogUtil.e("getEquipmentGroupListSuccess");
        mEquipmentGroup.setVisibility(View.VISIBLE);

        modelArrayList.add(0, mGroupModel);
        mParentList.clear();
        mParentList.addAll(modelArrayList);

        for (EquipmentGroupModel model : mParentList) {
            if (!"0".equals(model.getGroupId()))
                mPresenter.getEquipmentGroupDetailList(model.getGroupId());
        }

        mExtendableAdapter.notifyDataSetChanged();
    }

    @Override
    public void getEquipmentGroupDetailListSuccess(List<EquipmentModel> modelList, String groupId) {
        mListMap.put(groupId, modelList);
    }

    /**
     * Reloads groups and devices each time the fragment resumes, but only once a company id is
     * known.
     */
    @Override
    public void onResume() {
        super.onResume();

        if (!StringUtils.isEmpty(mCompanyId)) {
            mPresenter.getEquipmentGroupList();
            mPresenter.getEquipmentListAllData(mCompanyId);
        }

    }

    /**
     * Adds an item pushed from elsewhere. Nothing is added once the grid holds more than 51
     * entries. An event without an item rebuilds the grid from Realm instead.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void toPushEventBus(ToPushEvent event) {
        if (mAdapter != null) {
            if (mAdapter.getData().size() > 51) {
                return;
            }

            if (event.getPhotoMultipleItem() != null) {
                mAdapter.addData(mAdapter.getData().size() - 1, event.getPhotoMultipleItem());

                mAdapter.notifyDataSetChanged();
            } else {
                initLocalUseHistoryData();
            }

        }

    }

    /**
     * Matches the register call in initView.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 投放
     */
    private void pushView() {

        if (StringUtils.isEmpty(mEquipmentCodes) || StringUtils.isEmpty(mGroupId)) {

            mGroupId = PreferenceUtil.getString("mGroupId");
            mEquipmentCodes = PreferenceUtil.getString("mEquipmentCodes");
        }
        StringBuffer sb = new StringBuffer();
        StringBuffer sb2 = new StringBuffer();


        for (PhotoMultipleItem photoMultipleItem : mAdapter.getSelectedList()) {
            if (StringUtils.isEmpty(photoMultipleItem.getFileUrl())) {
                continue;
            }
            sb.append(photoMultipleItem.getFileUrl() + ",");
            LogUtil.e("" + photoMultipleItem.getFileUrl());
            sb2.append("10,");
        }

        String paths = sb.substring(0, sb.toString().length() - 1);
        mPresenter.pushImageToGroup(paths, System.currentTimeMillis(), mGroupId,
                String.valueOf(sb2), mEquipmentCodes, plugs, 0);

    }

    /**
     * Flattens the province, city and equipment levels into one item list. Any device whose
     * longitude or dimension is exactly 0 is skipped.
     */
    public ArrayList<EquipmentManagerMultipleItem> dataConversion(List<EquipmentListStatusModel> list) {

        ArrayList<EquipmentManagerMultipleItem> list1 = new ArrayList<>();
        for (EquipmentListStatusModel equipmentListStatusModel : list) {

            for (EquipmentListStatusModel.CitiesBean citiesModel : equipmentListStatusModel.getCities()) {
                for (EquipmentListStatusModel.CitiesBean.EquipmentsBean equipmentsModel : citiesModel.getEquipments()) {


                    EquipmentManagerMultipleItem item = new EquipmentManagerMultipleItem(EquipmentManagerMultipleItem.EARA);
                    if (equipmentsModel.getLongitude() == 0d || equipmentsModel.getDimension() == 0d) {
                        continue;
                    }

                    item.setProvince(equipmentListStatusModel.getProvince());
                    item.setCity(citiesModel.getCity());
                    item.setEara(equipmentsModel.getMallName());
                    item.setChecked(false);
                    item.setEmployeeId(equipmentsModel.getEmployeeId());
                    item.setEquipmentId(equipmentsModel.getEquipmentId());
                    item.setEquipmentCode(equipmentsModel.getEquipmentCode());
                    item.setMallName(equipmentsModel.getMallName());
                    item.setName(equipmentsModel.getName());
                    item.setShortCode(equipmentsModel.getShortCode());
                    item.setStatus(equipmentsModel.getStatus());
                    item.setStatusId(equipmentsModel.getStatusId());
                    item.setShop(equipmentsModel.getShop());

                    item.setLongitude(equipmentsModel.getLongitude());
                    item.setDimension(equipmentsModel.getDimension());

                    item.setShop(equipmentsModel.getShop());
                    item.setDirection(equipmentsModel.getDirection());
                    item.setEquipmentType(equipmentsModel.getEquipmentType());
                    item.setCloseTime(equipmentsModel.getCloseTime());

                    item.setOpenTime(equipmentsModel.getOpenTime());
                    item.setIsTimer(equipmentsModel.getIsTimer());
                    item.setEquipmentType(equipmentsModel.getEquipmentType());
                    item.setEquipmentType(equipmentsModel.getEquipmentType());
                    list1.add(item);

                }
            }
        }
        return list1;
    }

    /**
     * pos is the current item's progress from 0 to 100, and a value of 100 moves mInt on to the
     * next item. For example, with mCount 2 and mInt 1, pos 50 sets the bar to 150 and the text to
     * (50+100)/2 = 75%. The text update is posted to the UI thread.
     */
    @Override
    public void getProgress(int pos) {

        if (pos == 100) {
            mInt++;
            pos = 0;
        }
        mBarDialog.setProgress(mInt * 100 + pos);

        int position = (pos + mInt * 100) / mCount;
        getActivity().runOnUiThread(() -> {
            mBarDialog.setTextProgress(position + "%");
        });

    }

}
