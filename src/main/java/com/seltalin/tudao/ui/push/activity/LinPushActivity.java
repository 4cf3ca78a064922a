/*
 * Lets the user pick equipment groups or single devices from an expandable list and push the text
 * typed in et_problem to them, either now or at a chosen time. Loading starts in initView, which
 * asks the presenter for the company id. getUserCompanyIdSuccess then requests the group list and
 * the full device list, and each group's devices are cached in mListMap under the group id, with
 * "0" used for the synthetic all-equipment group. Pressing push reads the selection from the
 * adapter and opens PushDialog; each dialog choice sets mPlayTime and flag before push() hands
 * everything to the presenter. Presenter and upload results come back through the
 * CustomContract.view and OssHelper.IUploadFileState callbacks, and EventBus group events reload
 * the list.
 */
package com.seltalin.tudao.ui.push.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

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
import com.seltalin.tudao.model.SwitchFrag;
import com.seltalin.tudao.network.oss.OssConfig;
import com.seltalin.tudao.network.oss.OssEntity;
import com.seltalin.tudao.network.oss.OssHelper;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.push.adapter.MyExtendableListViewAdapter;
import com.seltalin.tudao.ui.push.contract.CustomContract;
import com.seltalin.tudao.ui.push.presenter.CustomPresenter;
import com.seltalin.tudao.ui.push.view.PushMoveView;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.PushDialog;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class LinPushActivity extends BaseActivity<CustomContract.view, CustomPresenter> implements CustomContract.view, OssHelper.IUploadFileState {
    private static boolean __prototype_z_enable_save_state = true;
    @BindView(R.id.custom_tv_custom_group)
    TextView mTvCustomGroup;
    @BindView(R.id.custom_tv_push)
    TextView mTvPush;
    @BindView(R.id.clear)
    TextView mTvclear;
    @BindView(R.id.select)
    TextView mTvselect;
    @BindView(R.id.custom_rv_equipmentGroup)
    ExpandableListView mEquipmentGroup;

    @BindView(R.id.et_problem)
    EditText et_problem;
    /**
     * Synthetic "all equipment" group with id "0", built in getUserCompanyIdSuccess and inserted
     * at the head of every group list received afterwards.
     */
    private EquipmentGroupModel mGroupModel;
    private OssHelper mOssHelper;
    private String mCompanyId;
    private MyExtendableListViewAdapter mExtendableAdapter;
    private PushMoveView mMMoveView;
    private PushDialog mPushDialog;
    /**
     * Sent with the push: 0 when the user picks "now", 1 when a time is picked; set by the dialog
     * callbacks just before push() runs.
     */
    private int flag;
    private int mUploadingPosition = 0;

    //上传需要的参数
    @AutoRestore
    public String mName;
    @AutoRestore
    public String mGroupIds;  //选中组的id集合
    @AutoRestore
    public String mEquipmentCodes;  //选中设备的编号集合
    @AutoRestore
    public long mPlayTime;  //设置的播放时间
    /**
     * Both builders are emptied by resetBeforStatus; mScreenType is sent as a string in push().
     */
    private StringBuffer mBuffer = new StringBuffer();
    private int index = 0;
    private StringBuilder mScreenType = new StringBuilder();

    /**
     * Filled from the PushEditActivity result in onActivityResult; stays null until then and is
     * passed to the presenter as it is.
     */
    String plugs;

    @AutoRestore
    public int mCount = 0; //视频和图片上传的总个数
    @AutoRestore
    public int mInt = 0;//已上传完成的个数

    private List<EquipmentGroupModel> mParentList = new ArrayList<>();
    /**
     * Device lists keyed by group id as a string: "0" holds the full list, every other key one
     * group's list; read by the group click listener.
     */
    private Map<String, List<EquipmentModel>> mListMap = new HashMap<>();

    @Override
    protected CustomPresenter bindPresenter() {
        return new CustomPresenter();
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy so the group-change subscribers stop firing once
        // the activity is gone.
        EventBus.getDefault().register(this);
        if (null != getIntent()) {
            String fragmentType = PreferenceUtil.getString("fragmentType");
            if ("2".equals(fragmentType)) {
            }
        }
        // Starts the loading chain; the answer arrives in getUserCompanyIdSuccess, or
        // notUserCompanyInfoSuccess when the user has no company.
        mPresenter.getUserCompanyId();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_link_push;
    }

    @Override
    protected void initData() {
        // The floating view opens PushEditActivity with isSign set, under request code 101;
        // onActivityResult reads the answer when it returns result code 102.
        mMMoveView = new PushMoveView(this, (View v) -> {
            Intent intent = new Intent(this, PushEditActivity.class);
            intent.putExtra("isSign", true);
            this.startActivityForResult(intent, 101);
        });
        CustomActivity.addFloating(mMMoveView, findViewById(R.id.main_rl));
    }



    /**
     * Opens CustomPushActivity and finishes this one, so going back does not return here.
     */
    public void startActivity() {
        BaseActivity.startFrom(this, CustomPushActivity.class, null);
        this.finish();
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    /**
     * "select" toggles edit mode: while the clear button is hidden it enables the text box, shows
     * clear and relabels itself; otherwise it does the reverse. "clear" only empties the text.
     */
    @OnClick({R.id.custom_tv_custom_group, R.id.custom_tv_push, R.id.clear, R.id.select})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.clear:
                et_problem.setText("");
                break;
            case R.id.select:
                if (mTvclear.getVisibility() == View.GONE) {
                    et_problem.setEnabled(true);
                    mTvclear.setVisibility(View.VISIBLE);
                    mTvselect.setText(getString(R.string.selected));
                } else {
                    et_problem.setEnabled(false);
                    mTvclear.setVisibility(View.GONE);
                    mTvselect.setText(getString(R.string.edit));
                }
                break;
            case R.id.custom_tv_custom_group:
                BaseActivity.startFrom(this, CustomEquipmentGroupActivity.class, null);
                break;
            case R.id.custom_tv_push:
                // The adapter exists only after the group list has arrived, so pressing push
                // before that shows the select-device toast.
                if (mExtendableAdapter == null) {
                    ToastUtils.toastShort(R.string.select_device);
                    return;
                }
                mGroupIds = mExtendableAdapter.getSelectedGroup();
                mEquipmentCodes = mExtendableAdapter.getSelectedEquips();
                // Nothing is selected only when both strings are empty; a group alone or a device
                // alone is enough to go on.
                if (TextUtils.isEmpty(mGroupIds) && TextUtils.isEmpty(mEquipmentCodes)) {
                    ToastUtils.toastShort(R.string.select_device);
                    return;
                }
                showPushDialog();
                break;
        }
    }

    /**
     * "Now" stamps the current time and pushes with flag 0. "Later" shows a time picker and closes
     * the dialog at once; push runs with flag 1 only when a time is confirmed. "Cancel" just
     * closes the dialog.
     */
    private void showPushDialog() {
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
                TimePickerBuilder pvTime = new TimePickerBuilder(LinPushActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mPlayTime = date.getTime();
                        flag = 1;
                        push();
                    }
                });
                // The type array shows year, month, day, hour and minute columns but no seconds,
                // which is why the last label is null; outside taps do not close the picker.
                TimePickerView build = pvTime
                        .setType(new boolean[]{true, true, true, true, true, false})
                        .setTitleText(getString(R.string.select_play_time))
                        .setOutSideCancelable(false)
                        .setLabel(getString(R.string.year), getString(R.string.month), getString(R.string.day),
                                getString(R.string.hour), getString(R.string.minute), null)
                        .build();
                build.show();
                //到时间再推送,选择推送的时间,弹出时间选择器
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
    public void getUrlPath(String path) {

    }

    @Override
    public void getOssTokenSuccess(OssEntity entity) {
        // The credentials go into static OssConfig fields, so every holder of OssConfig sees the
        // newest token; the helper is built only once and reused on later tokens.
        OssConfig.ACCESS_KEY_ID = entity.getAccessKeyId();
        OssConfig.SECRET_KEY_ID = entity.getAccessKeySecret();
        OssConfig.SECURITY_TOKEN = entity.getSecurityToken();
        OssConfig.ENDPOINT = entity.getEndpoint();
        OssConfig.BUCKET = entity.getBucket();
        //初始化阿里云操作类
        if (null == mOssHelper) {
            mOssHelper = new OssHelper(this, this);
        }
    }


    /**
     * 不压缩，直接按扩展名上传到 push/扩展名/ 目录下
     *
     * @param path
     */
    private void pushNoCompress(String path) {
        // The extension is the text after the last dot, e.g. "/sdcard/a.mp4" gives "mp4" and an
        // object key of "push/mp4/<random uuid>.mp4".
        int lastIndexOf = path.lastIndexOf(".");
        String End = path.substring(lastIndexOf + 1);
        LogUtil.d("compressFileSuccess", path + "------" + End);
        // mName is @AutoRestore, so the object key survives activity recreation.
        mName = "push/" + End + "/" + UUID.randomUUID().toString() + "." + End;
        mOssHelper.uploadFile(mName, path, this);
    }

    @Override
    public void compressFileSuccess(String path) {
        pushNoCompress(path);
    }


    private void push() {
        // Sends the edited text, play time, group ids, screen type string, device codes, plugs and
        // flag in one request; the answer arrives in pushImageToGroupSuccess or onErro.
        mPresenter.pushImageToHtml(et_problem.getText().toString(), mPlayTime, mGroupIds,
                String.valueOf(mScreenType), mEquipmentCodes, plugs, flag);
    }


    ////////////////////////////////////OSS上传的回调///////////////////////////////////////////////
    @Override
    public void getUrlPathFailed() {
        // Clears counters and buffers before telling the user, so a retry starts from zero.
        resetBeforStatus();
        ToastUtils.toastShort(R.string.UPLOAD_FAILED);
    }


    /**
     * num is one file's percent; reaching 100 counts that file done and resets num. Overall
     * progress is (num + mInt * 100) / mCount, e.g. mCount 3, mInt 1, num 50 gives (50 + 100) / 3
     * = 50; mCount 0 yields 0 instead of dividing by zero.
     */
    @Override
    public void getProgress(int num) {
        if (num == 100) {
            mInt++;
            num = 0;
        }
        int progress = mCount == 0 ? 0 : (num + mInt * 100) / mCount;
    }


    @Override
    public void pushImageToGroupSuccess() {
        // State is reset first so a next push starts clean. "Back" posts SwitchFrag and finishes
        // this activity; "Continue" only closes the dialog and keeps the current selection and
        // text.
        resetBeforStatus();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Push_success).setNegativeButton(getString(R.string.back_to_main), new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                EventBus.getDefault().post(new SwitchFrag());
                dialog.dismiss();
                LinPushActivity.this.finish();
            }
        });
        builder.setPositiveButton(R.string.Continue, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                //此处不做逻辑操作，只关闭对话框
                dialog.dismiss();
            }
        });
        builder.show();
    }


    /**
     * Empties both builders and zeroes every upload counter; called after a successful push and
     * after an upload failure, but not from onErro.
     */
    private void resetBeforStatus() {
        mBuffer.delete(0, mBuffer.length());
        mScreenType.delete(0, mScreenType.length());
        mUploadingPosition = 0;
        index = 0;
        mCount = 0;
        mInt = 0;
    }

    @Override
    public void onErro(String erro) {
        // A fixed network-error text from the presenter is swapped for the localized
        // R.string.ERROR; every other message is shown as received.
        if ("网络异常".equals(erro)) {
            erro = getString(R.string.ERROR);
        }
        ToastUtils.toastShort(erro);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel companyInfoModel) {
        // The two requests are sent one after the other and answered by separate callbacks that
        // fill the group list and mListMap.
        mCompanyId = companyInfoModel.getCompanyId();
        mGroupModel = new EquipmentGroupModel();
        mGroupModel.setGroupName(getString(R.string.all_equipment));
        mGroupModel.setGroupId("0");
        mPresenter.getEquipmentGroupList();
        mPresenter.getEquipmentListAllData(mCompanyId);
    }

    @Override
    public void getEquipmentGroupListSuccess(List<EquipmentGroupModel> equipmentGroupModels) {
        // The synthetic group is inserted into the received list itself, so the adapter and
        // mParentList both start with it at index 0.
        equipmentGroupModels.add(0, mGroupModel);
        mParentList.clear();
        mParentList.addAll(equipmentGroupModels);
        mExtendableAdapter = new MyExtendableListViewAdapter(this, equipmentGroupModels);
        mEquipmentGroup.setAdapter(mExtendableAdapter);
        //拿到所有的组 id 去获取各个组的设备列表
        for (EquipmentGroupModel model : mParentList) {
            // The "0" group is skipped because its devices come from getEquipmentListAllData
            // instead.
            if (!"0".equals(model.getGroupId())) {
                mPresenter.getEquipmentGroupDetailList(model.getGroupId());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //当组被点击的时候，
        mEquipmentGroup.setOnGroupClickListener((ExpandableListView parent, View v, int groupPosition, long id) -> {
            // The lookup finds a list only when the group id passed by the adapter matches a key
            // in mListMap; returning false lets the list still expand or collapse the group.
            mExtendableAdapter.flashData(mListMap.get(String.valueOf(id)));
            return false;
        });
        // 点击子项时调用
        mEquipmentGroup.setOnChildClickListener((ExpandableListView parent, View v, int groupPosition,
                                                 int childPosition, long id) -> {
            return false;
        });
        //展开一个列表 关闭其他列表
        mEquipmentGroup.setOnGroupExpandListener((int groupPosition) -> {
            // The group count is taken from mParentList; every group except the one just opened is
            // collapsed, so at most one stays open.
            MyExtendableListViewAdapter adapter = new MyExtendableListViewAdapter(LinPushActivity.this, mParentList);
            int groupCount = adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (i != groupPosition) {// 关闭其他分组
                    mEquipmentGroup.collapseGroup(i);
                }
            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 101 && resultCode == 102) {
            // Only the editor's 102 result on request 101 updates plugs; other results leave it
            // unchanged.
            plugs = CustomActivity.plugsFrom(data, mMMoveView);
        }

    }

    @Override
    public void notUserCompanyInfoSuccess() {
        //跳转到公司页面
        BaseActivity.startFrom(this, CompanyActivity.class, null);
    }


    @Override
    public void getEquipmentListAllDataSuccess(List<EquipmentModel> equipmentModels) {
        // Stored under "0" to match the synthetic group; a later result replaces the earlier list.
        mListMap.put("0", equipmentModels);
    }

    @Override
    public void getEquipmentGroupDetailListSuccess(List<EquipmentModel> equipmentModels, String groupId) {
        // Each group's list is stored under its own id; a reload replaces the old entry.
        mListMap.put(groupId, equipmentModels);
    }

    /**
     * Delivered on the main thread; the group list reloads only when the event reports success,
     * and the delete event below works the same way.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEquipmentGroupEvent(UpdataEquipmentGroupEvent event) {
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
    protected void onCreate(Bundle savedInstanceState) {
        // The six saved fields are restored before super.onCreate runs.
        if (__prototype_z_enable_save_state && savedInstanceState != null) {
            LinPushActivityAutoSaveState.onRestoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saves the same six fields before the superclass adds its own state.
        LinPushActivityAutoSaveState.onSaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

}
