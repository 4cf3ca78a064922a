/*
 * Sends prepared push content, whose paths arrive in the "pathLists" extra, to equipment groups or
 * single devices the user picks, either at once or at a chosen time. Start-up is a chain of
 * presenter callbacks: initView asks for the company id, whose success adds an "all equipment"
 * pseudo-group with id "0" and requests the group list and every device, and the group list
 * success installs the expandable adapter and requests each real group's devices into mListMap.
 * The push button reads the selection from that adapter, the dialog sets mPlayTime and flag, and
 * push hands these to the presenter together with plugin JSON returned by PushEditActivity.
 */
package com.seltalin.tudao.ui.push.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.DeleteEquipmentGroupEvent;
import com.seltalin.tudao.event.UpdataEquipmentGroupEvent;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentModel;
import com.seltalin.tudao.model.MusicLoadBean;
import com.seltalin.tudao.model.PushContentModel;
import com.seltalin.tudao.model.SwitchFrag;
import com.seltalin.tudao.network.oss.OssConfig;
import com.seltalin.tudao.network.oss.OssEntity;
import com.seltalin.tudao.network.oss.OssHelper;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.mine.adapter.PushContentImageAdapter1;
import com.seltalin.tudao.ui.push.adapter.MyExtendableListViewAdapter;
import com.seltalin.tudao.ui.push.contract.CustomContract;
import com.seltalin.tudao.ui.push.presenter.CustomPresenter;
import com.seltalin.tudao.ui.push.view.PushMoveView;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.util.UiUtils;
import com.seltalin.tudao.widget.PushDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * desc :推送管理
 */

public class CustomSingActivity extends BaseActivity<CustomContract.view, CustomPresenter> implements CustomContract.view, OssHelper.IUploadFileState {

    private static boolean __prototype_z_enable_save_state = true;
    @BindView(R.id.custom_rv_push)
    RecyclerView mRecyclerView;
    @BindView(R.id.custom_tv_custom_group)
    TextView mTvCustomGroup;
    @BindView(R.id.custom_rv_equipmentGroup)
    ExpandableListView mEquipmentGroup;
    @BindView(R.id.custom_tv_push)
    TextView mTvPush;
    @BindView(R.id.main_rl)
    RelativeLayout main_rl;
    private PushMoveView mMMoveView;
    private PushDialog mPushDialog;
    private EquipmentGroupModel mGroupModel;
    private MyExtendableListViewAdapter mExtendableAdapter;
    private OssHelper mOssHelper;
    private String mCompanyId;
    @AutoRestore
    public String mName;
    @AutoRestore
    public String mGroupIds;
    @AutoRestore
    public String mEquipmentCodes;
    @AutoRestore
    public long mPlayTime;
    private int index = 0;
    @AutoRestore
    public int mCount = 0;
    @AutoRestore
    public int mInt = 0;
    /**
     * Groups shown in the expandable list, with the "all equipment" pseudo-group at index 0.
     */
    private List<EquipmentGroupModel> mParentList = new ArrayList<>();
    /**
     * Device lists keyed by group id; "0" holds every device of the company, and other keys fill
     * in as each group's detail request returns.
     */
    private Map<String, List<EquipmentModel>> mListMap = new HashMap<>();
    /**
     * Raw "type" extra; the part before the first "@" is parsed as the content type, and the whole
     * string goes to the presenter.
     */
    private String mMScreenType;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected CustomPresenter bindPresenter() {
        return new CustomPresenter();
    }

    @Override
    protected void initView() {
        // Registered here and unregistered in onDestroy, so group edits or deletions made on other
        // screens reach the two @Subscribe methods while this screen exists.
        EventBus.getDefault().register(this);
        // Starts the load chain; groups and devices are requested only from
        // getUserCompanyIdSuccess.
        mPresenter.getUserCompanyId();
    }

    @Override
    protected void initData() {
        // Both extras are required: a missing one throws a NullPointerException at the split calls
        // below, and a "type" whose first part is not a number throws NumberFormatException.
        mMScreenType = getIntent().getStringExtra("type");
        pathLists = getIntent().getStringExtra("pathLists");
        // Floating button that opens PushEditActivity for sign content, forwarding the isVideo
        // extra; request code 101 is matched in onActivityResult.
        mMMoveView = new PushMoveView(this, v -> {
            Intent intent = new Intent(CustomSingActivity.this, PushEditActivity.class);
            intent.putExtra("isSign", true);
            intent.putExtra("isVideo", getIntent().getBooleanExtra("isVideo", false));
            startActivityForResult(intent, 101);
        });
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(UiUtils.dip2px(50), UiUtils.dip2px(50));
        mMMoveView.setLayoutParams(layoutParams);
        // Until plugins come back from the edit screen, the button shows the settings icon, the
        // same one used when none are chosen.
        ArrayList<Integer> list = new ArrayList<>();
        list.add(R.mipmap.bg_setting);
        mMMoveView.setBannerData(list);
        main_rl.addView(mMMoveView);

        List<PushContentModel.PushCondsBean> list2 = new ArrayList<>();
        PushContentModel.PushCondsBean pushCondsBean = new PushContentModel.PushCondsBean();
        pushCondsBean.setType(Integer.parseInt(mMScreenType.split("@")[0]));
        pushCondsBean.setLongTime(5);
        pushCondsBean.setUrls(new ArrayList<>(Arrays.asList(pathLists.split("@"))));
        list2.add(pushCondsBean);
        PushContentImageAdapter1 contentAdapter = new PushContentImageAdapter1(this, R.layout.item_push_content_text1, list2);
        // A span count of 1 lays the preview out as a single column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 1));
        mRecyclerView.setAdapter(contentAdapter);
    }

    /**
     * Opens CustomPushActivity and closes this screen.
     */
    public void startActivity() {
        BaseActivity.startFrom(this, CustomPushActivity.class, null);
        finish();
    }

    @OnClick({R.id.custom_tv_custom_group, R.id.custom_tv_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.custom_tv_custom_group:
                BaseActivity.startFrom(this, CustomEquipmentGroupActivity.class, null);
                break;
            case R.id.custom_tv_push: {

                // The adapter exists only after the group list has loaded, so a push before then
                // is refused with a toast.
                if (mExtendableAdapter == null) {
                    ToastUtils.toastLong("设备加载异常,请刷新重试!");
                    return;
                }
                mGroupIds = mExtendableAdapter.getSelectedGroup();
                mEquipmentCodes = mExtendableAdapter.getSelectedEquips();
                // At least one group or one device must be selected; both strings empty means
                // nothing was picked.
                if (TextUtils.isEmpty(mGroupIds) && TextUtils.isEmpty(mEquipmentCodes)) {
                    ToastUtils.toastShort(R.string.select_device);
                    return;
                }
                showPushDialog();
                break;
            }
        }
    }

    /**
     * 展示选择弹窗
     */
    private void showPushDialog() {
        // Three choices: push now, pick a time and push then, or cancel; only the first two set
        // flag, 0 for now and 1 for later, before calling push.
        mPushDialog = new PushDialog(this, new PushDialog.OnToClickListener() {
            @Override
            public void clickNow() {
                mPlayTime = System.currentTimeMillis();
                mPushDialog.dismiss();
                flag = 0;
                push();
            }

            @Override
            public void clickLater() {
                TimePickerBuilder timePickerBuilder = new TimePickerBuilder(CustomSingActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        //选择完成回调，在这里按所选时间推送
                        mPlayTime = date.getTime();
                        flag = 1;
                        push();
                    }
                });
                // The six flags are year, month, day, hour, minute and second, so seconds are not
                // offered, and the label for that column is null.
                TimePickerView build = timePickerBuilder.setType(new boolean[]{true, true, true, true, true, false})
                        .setTitleText(getString(R.string.select_play_time))
                        .setOutSideCancelable(false)
                        .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day), getString(R.string.hour), getString(R.string.minute), null)
                        .build();
                build.show();
                // The choice dialog closes as soon as the picker opens; the push itself happens
                // only from onTimeSelect.
                mPushDialog.dismiss();
            }

            @Override
            public void clickCancel() {
                mPushDialog.dismiss();
            }
        });
        mPushDialog.setCanceledOnTouchOutside(false);
        mPushDialog.show();
    }


    @Override
    public void getOssTokenSuccess(OssEntity ossEntity) {
        // The credentials go into static OssConfig fields, so they are shared by everything that
        // reads OssConfig, not just this screen.
        OssConfig.ACCESS_KEY_ID = ossEntity.getAccessKeyId();
        OssConfig.SECRET_KEY_ID = ossEntity.getAccessKeySecret();
        OssConfig.SECURITY_TOKEN = ossEntity.getSecurityToken();
        //初始化ossUtil
        if (mOssHelper == null) {
            // Created once and reused; pushNoCompress uploads through this helper, so a token must
            // arrive before any upload.
            mOssHelper = new OssHelper(this, this);
        }
    }

    @Override
    public void getUrlPath(String path) {
    }

    @Override
    public void compressFileSuccess(String compPath) {
        pushNoCompress(compPath);
    }

    private void pushNoCompress(String path) {
        // The extension is the text after the last dot: "/x/a.jpg" gives "jpg" and the key
        // "push/jpg/<random uuid>.jpg"; a path with no dot makes the whole path the extension.
        String substring = path.substring(path.lastIndexOf(".") + 1);
        LogUtil.d("compressFileSuccess", path + "------" + substring);
        mName = "push/" + substring + "/" + UUID.randomUUID().toString() + "." + substring;
        mOssHelper.uploadFile(mName, path, this);
    }

    private void push() {
        // plugs stays null until the edit screen returns a result; flag tells the presenter
        // whether this is an immediate (0) or scheduled (1) push.
        mPresenter.pushImageToGroup(pathLists, mPlayTime, mGroupIds, mMScreenType, mEquipmentCodes, plugs, flag);
    }

    @Override
    public void getUrlPathFailed() {
        // Clears the upload counters, so a retry starts from zero.
        resetBeforStatus();
        ToastUtils.toastShort(R.string.UPLOAD_FAILED);
    }

    @Override
    public void getProgress(int percent) {
        // A 100 marks one finished file: it is counted in mInt, and percent is reset so its share
        // is not counted twice.
        if (percent == 100) {
            //一张图片上传成功
            mInt++;
            percent = 0;
        }
        // Overall progress: with mCount 4, mInt 1 and percent 50 this gives (50 + 100) / 4 = 37;
        // mCount 0 yields 0 instead of dividing by zero.
        int i1 = mCount > 0 ? ((percent + mInt * 100) / mCount) : 0;
    }

    private String pathLists;
    /**
     * Plugin JSON from PushEditActivity, or an empty string when none were chosen.
     */
    String plugs;
    private int flag;

    @Override
    public void pushImageToGroupSuccess() {
        resetBeforStatus();
        String ok = getString(R.string.operation_success);
        AlertDialog.Builder builder = new AlertDialog.Builder(CustomSingActivity.this);
        // Back to main posts SwitchFrag, closes this screen and starts MainActivity; Continue only
        // closes this screen.
        builder.setTitle(ok)
                .setNegativeButton(getString(R.string.back_to_main), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        EventBus.getDefault().post(new SwitchFrag());
                        dialog.dismiss();
                        finish();
                        BaseActivity.startFrom(CustomSingActivity.this, MainActivity.class, null);
                    }
                });
        builder.setPositiveButton(R.string.Continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
                finish();
            }
        });
        builder.show();
    }

    private void resetBeforStatus() {
        // Resets the upload progress state that getProgress works with.
        index = 0;
        mCount = 0;
        mInt = 0;
    }

    @Override
    public void onErro(String error) {
        // One fixed error text is replaced by the localized R.string.ERROR message; any other
        // message is shown as it is.
        ToastUtils.toastShort("网络异常".equals(error) ? getString(R.string.ERROR) : error);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel model) {
        mCompanyId = model.getCompanyId();
        // Pseudo-group for all devices; its id "0" matches the key under which
        // getEquipmentListAllDataSuccess stores the full device list.
        mGroupModel = new EquipmentGroupModel();
        mGroupModel.setGroupName(getString(R.string.all_equipment));
        mGroupModel.setGroupId("0");
        // The two requests are independent, so their callbacks may arrive in either order.
        mPresenter.getEquipmentGroupList();
        mPresenter.getEquipmentListAllData(mCompanyId);
    }

    @Override
    public void getEquipmentGroupListSuccess(List<EquipmentGroupModel> lists) {
        //把本地设备插入到0的位置
        lists.add(0, mGroupModel);
        // The list from the presenter is changed in place; mParentList keeps its own copy for the
        // expand listener set in onResume.
        mParentList.clear();
        mParentList.addAll(lists);
        // A new adapter replaces any earlier one, which also happens after the group edit and
        // delete events reload the list.
        mExtendableAdapter = new MyExtendableListViewAdapter(CustomSingActivity.this, lists);
        mEquipmentGroup.setAdapter(mExtendableAdapter);
        //分组设备查询
        for (EquipmentGroupModel group : mParentList) {
            // The pseudo-group is skipped because its devices come from getEquipmentListAllData
            // instead.
            if (!"0".equals(group.getGroupId())) {
                mPresenter.getEquipmentGroupDetailList(group.getGroupId());
            }
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Listeners are set again on each resume, replacing the earlier ones.
        mEquipmentGroup.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            // Loads the clicked group's devices into the adapter by looking up its id in mListMap;
            // a group whose request has not returned yet passes null. Returning false keeps the
            // list's own expand and collapse.
            mExtendableAdapter.flashData(mListMap.get(String.valueOf(id)));
            return false;
        });
        mEquipmentGroup.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> {
            return false;
        });

        mEquipmentGroup.setOnGroupExpandListener(new ExpandableListView.OnGroupExpandListener() {
            @Override
            public void onGroupExpand(int groupPosition) {
                // A fresh adapter over mParentList is used only to count groups; every group
                // except the one just expanded is collapsed, so at most one is open.
                final MyExtendableListViewAdapter mExtendableAdapter = new MyExtendableListViewAdapter(CustomSingActivity.this, mParentList);
                int groupCount = mExtendableAdapter.getGroupCount();
                for (int i = 0; i < groupCount; i++) {
                    if (i != groupPosition) {
                        mEquipmentGroup.collapseGroup(i);
                    }
                }
            }
        });
    }

    @Override
    public void notUserCompanyInfoSuccess() {
        // Reached when the user has no company; the company screen opens on top, and this one
        // stays open.
        BaseActivity.startFrom(this, CompanyActivity.class, null);
    }

    @Override
    public void getEquipmentListAllDataSuccess(List<EquipmentModel> models) {
        // Stored under "0", the id given to the all-equipment pseudo-group.
        mListMap.put("0", models);
    }

    @Override
    public void getEquipmentGroupDetailListSuccess(List<EquipmentModel> models, String groupId) {
        mListMap.put(groupId, models);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEquipmentGroupEvent(UpdataEquipmentGroupEvent event) {
        // Only successful events reload the groups.
        if (event.isSuccess()) {
            mPresenter.getEquipmentGroupList();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteEquipmentGroupEvent(DeleteEquipmentGroupEvent event) {
        if (event.isSuccess()) {
            mPresenter.getEquipmentGroupList();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 101 is the edit screen started from the floating button; only a result code of 102
        // updates the plugins.
        if (requestCode == 101 && resultCode == 102) {
            ArrayList<Integer> list = new ArrayList<>();
            // Missing data means no plugins: plugs becomes empty and the settings icon is shown.
            if (data == null || StringUtils.isEmpty(data.getStringExtra("data"))) {
                plugs = "";
                list.add(R.mipmap.bg_setting);
            } else {
                Gson gson = new Gson();
                Type type = new TypeToken<List<MusicLoadBean>>() {
                }.getType();
                List<MusicLoadBean> musicLoadBeans = gson.fromJson(data.getStringExtra("data"), type);
                // For example, plugin types 3, 2 and 1 give the time, weather and music icons; any
                // type other than 3 or 2 shows the music icon.
                if (musicLoadBeans.size() > 0) {
                    // The raw JSON, not the parsed list, is what push sends.
                    plugs = data.getStringExtra("data");
                    for (MusicLoadBean musicLoadBean : musicLoadBeans) {
                        if (musicLoadBean.getPlugType() == 3) {
                            list.add(R.mipmap.bg_time);
                        } else if (musicLoadBean.getPlugType() == 2) {
                            list.add(R.mipmap.bg_weather);
                        } else {
                            list.add(R.mipmap.bg_music);
                        }
                    }
                } else {
                    plugs = "";
                    list.add(R.mipmap.bg_setting);
                }

            }
            mMMoveView.setBannerData(list);
        }

    }

    @Override
    protected void onCreate(Bundle bundle) {
        // restore the @AutoRestore fields before the base class sets up the screen
        if (__prototype_z_enable_save_state && bundle != null) {
            CustomSingActivityAutoSaveState.onRestoreInstanceState(this, bundle);
        }
        super.onCreate(bundle);
    }

    @Override
    protected void onSaveInstanceState(Bundle bundle) {
        // The fields are written before the base class saves its own state.
        CustomSingActivityAutoSaveState.onSaveInstanceState(this, bundle);
        super.onSaveInstanceState(bundle);
    }
}
