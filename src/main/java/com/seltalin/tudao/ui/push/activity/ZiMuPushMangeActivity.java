/*
 * Lets the user pick equipment groups or single devices and push the text in et_problem to them,
 * either now or at a chosen time. Startup asks the presenter for the user's company; its callback
 * builds a made-up "all equipment" group with id "0", then requests the group list and the
 * company-wide device list. Each real group's devices are then fetched and cached in mListMap
 * under the group id, and clicking a group header hands the cached list to the adapter. The push
 * button reads the adapter's selection and opens PushDialog, whose choice sets mPlayTime and flag
 * before push() calls the presenter. Upload counters shared with the OSS callbacks are reset after
 * each push success or upload failure, and the @AutoRestore fields survive activity recreation.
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

public class ZiMuPushMangeActivity extends BaseActivity<CustomContract.view, CustomPresenter>
        implements CustomContract.view, OssHelper.IUploadFileState {
    private static boolean __prototype_z_enable_save_state = true;

    @BindView(R.id.custom_tv_custom_group)
    TextView mTvCustomGroup;
    @BindView(R.id.custom_tv_push)
    TextView mTvPush;
    @BindView(R.id.clear)
    TextView mTvclear;
    @BindView(R.id.select)
    TextView mTvselect;
    /**
     * Plugin data from PushEditActivity, set only when request 101 returns result 102; stays null
     * until then and is passed unchanged to every push.
     */
    String plugs;
    @AutoRestore
    public String mName;
    /**
     * Both are read from the adapter when push is tapped; at least one must be non-empty for the
     * push dialog to open.
     */
    @AutoRestore
    public String mGroupIds;
    @AutoRestore
    public String mEquipmentCodes;
    /**
     * Epoch milliseconds: the current time for an immediate push, or the picker's date for a
     * scheduled one.
     */
    @AutoRestore
    public long mPlayTime;
    @BindView(R.id.et_problem)
    EditText et_problem;
    @BindView(R.id.custom_rv_equipmentGroup)
    ExpandableListView mEquipmentGroup;
    private MyExtendableListViewAdapter mExtendableAdapter;
    /**
     * Made-up "all equipment" entry with id "0", put at index 0 of every group list that arrives.
     */
    private EquipmentGroupModel mGroupModel;
    /**
     * 0 for an immediate push, 1 for a scheduled one; sent as the last argument of the push
     * request.
     */
    private int flag;
    /**
     * Groups as shown, with the "all equipment" entry first; the expand listener uses it to count
     * the groups.
     */
    private List<EquipmentGroupModel> mParentList = new ArrayList<>();
    /**
     * Device lists keyed by group id: "0" holds the company-wide list, and other keys come from
     * the per-group detail requests. A group whose request hasn't returned yet gives null.
     */
    private Map<String, List<EquipmentModel>> mListMap = new HashMap<>();

    @Override
    protected CustomPresenter bindPresenter() {
        return new CustomPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_link_push;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected void initView() {
        // Paired with the unregister in onDestroy; needed so that group update and delete events
        // reload the list.
        EventBus.getDefault().register(this);
        if (getIntent() != null) {
            String intentStr = PreferenceUtil.getString("fragmentType");
            if ("2".equals(intentStr)) {
            }
        }
        // Starts the load chain: getUserCompanyIdSuccess continues it, and
        // notUserCompanyInfoSuccess handles a user with no company.
        mPresenter.getUserCompanyId();
    }


    @Override
    protected void initData() {
        // Floating button added to main_rl through CustomActivity.addFloating; tapping it opens
        // the plugin editor.
        mMMoveView = new PushMoveView(this, (view) -> {
            Intent intent = new Intent(ZiMuPushMangeActivity.this, PushEditActivity.class);
            intent.putExtra("isSign", true);
            // Request code 101 comes back as result 102 with the chosen plugins.
            startActivityForResult(intent, 101);
        });
        CustomActivity.addFloating(mMMoveView, findViewById(R.id.main_rl));
    }


    /**
     * Opens CustomPushActivity and finishes this screen so it is not left on the back stack.
     */
    public void startActivity() {
        startFrom(this, CustomPushActivity.class, null);
        finish();
    }

    @OnClick({R.id.custom_tv_push, R.id.custom_tv_custom_group, R.id.clear,
            R.id.select})
    public void onViewClicked(View view) {

        switch (view.getId()) {

            case R.id.custom_tv_custom_group:
                startFrom(ZiMuPushMangeActivity.this, CustomEquipmentGroupActivity.class, null);
                break;
            case R.id.custom_tv_push:
                // The adapter only exists once the group list has loaded, so before that there is
                // nothing to select.
                if (mExtendableAdapter == null) {
                    ToastUtils.toastShort(R.string.select_device);
                    return;
                }
                mGroupIds = mExtendableAdapter.getSelectedGroup();
                mEquipmentCodes = mExtendableAdapter.getSelectedEquips();
                // Either groups or single devices are enough; the push stops here only when both
                // are empty.
                if (TextUtils.isEmpty(mGroupIds) && TextUtils.isEmpty(mEquipmentCodes)) {
                    ToastUtils.toastShort(R.string.select_device);
                    return;
                }
                showPushDialog();
                break;
            case R.id.select:
                // The clear button's visibility doubles as the edit-mode flag: when it is visible,
                // the text field can be edited, and tapping select again locks the field.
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
            case R.id.clear:
                et_problem.setText("");
                break;
        }

    }

    private PushDialog mPushDialog;

    /**
     * A new dialog is built on each call; mPushDialog holds it so the listener callbacks can
     * dismiss it.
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
                // The setType array turns on the year, month, day, hour and minute columns and
                // leaves out seconds. Taps outside don't cancel the picker. The push dialog closes
                // right after the picker opens, so a push happens only if a time is confirmed.
                TimePickerBuilder pvTime = new TimePickerBuilder(ZiMuPushMangeActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mPlayTime = date.getTime();
                        flag = 1;
                        push();
                    }

                }).setType(new boolean[]{true, true, true, true, true, false})
                        .setTitleText(getString(R.string.select_play_time))
                        .setOutSideCancelable(false)// 点击屏幕，点在控件外部范围时，是否取消显示
                        .setLabel(getString(R.string.year),
                                getString(R.string.month),
                                getString(R.string.day),
                                getString(R.string.hour),
                                getString(R.string.minute), null);
                pvTime.build().show();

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

    private OssHelper mOssHelper;

    /**
     * Copies the temporary credentials into static OssConfig fields, which every OssHelper reads;
     * the helper is made once and reused for later tokens.
     */
    @Override
    public void getOssTokenSuccess(OssEntity ossEntity) {
        OssConfig.ACCESS_KEY_ID = ossEntity.getAccessKeyId();
        OssConfig.SECRET_KEY_ID = ossEntity.getAccessKeySecret();
        OssConfig.SECURITY_TOKEN = ossEntity.getSecurityToken();
        OssConfig.ENDPOINT = ossEntity.getEndpoint();
        OssConfig.BUCKET = ossEntity.getBucket();
        if (mOssHelper == null) {
            mOssHelper = new OssHelper(this, this);
        }


    }

    /**
     * Builds the object key "push/<ext>/<uuid>.<ext>" from the text after the last dot, so
     * "/sdcard/a.mp4" gives "push/mp4/<uuid>.mp4". mOssHelper must already exist, so
     * getOssTokenSuccess has to have run first.
     */
    private void pushNoCompress(String path) {
        String typeName = path.substring(path.lastIndexOf(".") + 1);
        LogUtil.d("compressFileSuccess", path + "------" + typeName);
        mName = "push/" + typeName + "/" + UUID.randomUUID().toString() + "." + typeName;
        mOssHelper.uploadFile(mName, path, this);
    }

    @Override
    public void getUrlPath(String url) {

    }

    @Override
    public void compressFileSuccess(String path) {
        pushNoCompress(path);
    }


    /**
     * Sends the text, play time, group ids, mScreenType as a string, device codes, plugs and flag
     * together in a single presenter call.
     */
    private void push() {
        mPresenter.pushImageToHtml(et_problem.getText().toString(), mPlayTime, mGroupIds, String.valueOf(mScreenType),
                mEquipmentCodes, plugs, flag);
    }

    /**
     * The counters and buffers are reset first, so the next attempt starts fresh.
     */
    @Override
    public void getUrlPathFailed() {
        resetBeforStatus();
        ToastUtils.toastShort(R.string.UPLOAD_FAILED);
    }

    /**
     * mInt counts files that have finished; a report of 100 adds one to it and restarts that
     * file's progress at 0.
     */
    @Override
    public void getProgress(int progress) {
        if (progress == 100) {
            mInt++;
            progress = 0;
        }
        // Overall percent across mCount files, using integer division. With mCount 3, mInt 1 and
        // progress 50, this gives (50 + 100) / 3 = 50. Skipped while mCount is zero.
        if (mCount > 0) {
            progress = (progress + 100 * mInt) / mCount;
        }

    }

    /**
     * Resets the upload state, then offers two choices: "back to main" posts SwitchFrag and
     * finishes, while "continue" keeps this screen and its selections.
     */
    @Override
    public void pushImageToGroupSuccess() {
        resetBeforStatus();
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle(R.string.Push_success).setNegativeButton(getString(R.string.back_to_main), new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int id) {
                EventBus.getDefault().post(new SwitchFrag());

                dialog.dismiss();
                finish();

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

    /**
     * Clears all per-push upload state so the next push counts from zero.
     */
    private void resetBeforStatus() {
        mBuffer.delete(0, mBuffer.length());
        mScreenType.delete(0, mScreenType.length());
        mUploadingPosition = 0;
        index = 0;
        mCount = 0;
        mInt = 0;
    }
    /**
     * One known network-error text from the presenter is swapped for the localized ERROR string;
     * any other message is shown as it is.
     */
    @Override
    public void onErro(String error) {
        if ("网络异常".equals(error)) {
            error = getString(R.string.ERROR);
        }

        ToastUtils.toastShort(error);
    }

 

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Runs even when the activity is finishing, so the EventBus holds no reference to this
        // activity after it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    /**
     * mGroupModel must exist before the group list returns, because getEquipmentGroupListSuccess
     * inserts it at index 0. The two requests run independently; only the full device list needs
     * mCompanyId.
     */
    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel model) {
        mCompanyId = model.getCompanyId();
        mGroupModel = new EquipmentGroupModel();
        mGroupModel.setGroupName(getString(R.string.all_equipment));
        mGroupModel.setGroupId("0");
        mPresenter.getEquipmentGroupList();
        mPresenter.getEquipmentListAllData(mCompanyId);
    }

    /**
     * Changes the passed list by inserting the made-up group, then copies it into mParentList; the
     * adapter gets the same list instance. Update and delete events call this again, so the
     * adapter is rebuilt each time and one detail request goes out for each real group.
     */
    @Override
    public void getEquipmentGroupListSuccess(List<EquipmentGroupModel> groupModels) {
        groupModels.add(0, mGroupModel);
        mParentList.clear();
        mParentList.addAll(groupModels);
        mExtendableAdapter = new MyExtendableListViewAdapter(this, groupModels);
        mEquipmentGroup.setAdapter(mExtendableAdapter);
        for (EquipmentGroupModel item : mParentList) {
            if (!"0".equals(item.getGroupId())) {
                mPresenter.getEquipmentGroupDetailList(item.getGroupId());
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The listeners are set again on each resume. Returning false lets the list expand or
        // collapse the group as usual after the cached devices are handed over.
        mEquipmentGroup.setOnGroupClickListener((parent, v, groupPosition, id) -> {

            List<EquipmentModel> models = mListMap.get(String.valueOf(id));
            mExtendableAdapter.flashData(models);
            return false;
        });

        mEquipmentGroup.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> false);

        // Keeps only one group open by collapsing every other group; an adapter is built over
        // mParentList just to read its group count.
        mEquipmentGroup.setOnGroupExpandListener(groupPosition -> {
            //全部屏幕的model
            MyExtendableListViewAdapter adapter = new MyExtendableListViewAdapter(this, mParentList);
            int groupCount = adapter.getGroupCount();
            for (int i = 0; i < groupCount; i++) {
                if (i != groupPosition) {
                    mEquipmentGroup.collapseGroup(i);
                }

            }


        });
    }

    /**
     * When the user has no company, CompanyActivity opens on top of this screen without finishing
     * it.
     */
    @Override
    public void notUserCompanyInfoSuccess() {
        startFrom(ZiMuPushMangeActivity.this, CompanyActivity.class, null);
    }

    @Override
    public void getEquipmentListAllDataSuccess(List<EquipmentModel> models) {
        // The key "0" matches the id of the made-up "all equipment" group.
        mListMap.put("0", models);
    }

    /**
     * updateId is the id of the group that was asked for, and a newer response replaces the older
     * one.
     */
    @Override
    public void getEquipmentGroupDetailListSuccess(List<EquipmentModel> models, String updateId) {
        mListMap.put(updateId, models);
    }


    /**
     * Both events reload the group list only on success; MAIN thread mode is needed because the
     * reload rebuilds the adapter and the list view.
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
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any other request or result, including a cancel, keeps the previous plugs value.
        if (requestCode == 101 && resultCode == 102) {
            plugs = CustomActivity.plugsFrom(data, mMMoveView);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Restores the saved fields before super.onCreate so they are set before the base class
        // setup runs.
        if (__prototype_z_enable_save_state && savedInstanceState != null) {
            ZiMuPushMangeActivityAutoSaveState.onRestoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the fields before super so they go into the same Bundle the system saves.
        ZiMuPushMangeActivityAutoSaveState.onSaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }


    private PushMoveView mMMoveView;
    /**
     * mUploadingPosition, mBuffer, index and mScreenType are cleared together by resetBeforStatus.
     */
    private int mUploadingPosition = 0;
    private StringBuffer mBuffer = new StringBuffer();
    private int index = 0;
    private StringBuilder mScreenType = new StringBuilder();
    private String mCompanyId;
    /**
     * mCount is the number of files in an upload and mInt the number finished; both are saved, so
     * progress survives recreation.
     */
    @AutoRestore
    public int mCount = 0;
    @AutoRestore
    public int mInt = 0;

}
