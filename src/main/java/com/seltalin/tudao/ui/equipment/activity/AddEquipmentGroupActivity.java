/*
 * Screen for creating a device group or editing an existing one by checking devices in a
 * refreshable list. On start the list refreshes automatically. If no company id is cached yet, the
 * presenter fetches it first and then loads that company's devices; in edit mode it also fetches
 * the group's current devices so the adapter can mark them. The head view's right button joins the
 * checked ids into a comma-separated string and calls addEquipmentGroup or modifyEquipmentGroup.
 * After a successful save the screen closes and posts an UpdataEquipmentGroupEvent on EventBus.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.UpdataEquipmentGroupEvent;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentListModel;
import com.seltalin.tudao.model.EquipmentStatusModel;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentAdapter;
import com.seltalin.tudao.ui.equipment.contract.AddEquipmentGroupContract;
import com.seltalin.tudao.ui.equipment.presenter.AddEquipmentGroupPresenter;
import com.seltalin.tudao.ui.push.view.LevelGroup;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class AddEquipmentGroupActivity extends BaseActivity<AddEquipmentGroupContract.View, AddEquipmentGroupPresenter> implements AddEquipmentGroupContract.View, OnRefreshListener {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rlv_equip)
    RecyclerView mRecyclerView;
    private EquipmentAdapter mEquipmentAdapter;
    private LevelGroup mLevelGroup;
    @BindView(R.id.equipment_group_ll)
    LinearLayout mLayout;
    @BindView(R.id.equipment_group_name)
    EditText mEditText;
    private String mName;
    /**
     * Holds the name field's hint, which initData fills from the group name. Edit mode uses it
     * when the name field is left empty.
     */
    private String mHintName;
    /**
     * Set from the "modifyGroup" intent extra. False means a new group is being created.
     */
    private boolean mIsModifyGroup;
    private String mGroupId;
    /**
     * Null until getUserCompanyIdSuccess stores it. onRefresh checks it so later pulls skip the
     * company lookup.
     */
    private String mCompanyId;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_equiment_group;
    }

    @Override
    protected AddEquipmentGroupPresenter bindPresenter() {
        return new AddEquipmentGroupPresenter();
    }

    @Override
    protected void initView() {
        mHeadView.setOnRightClickListener(v -> {
            mName = mEditText.getText().toString();
            mHintName = mEditText.getHint().toString();
            // Example: checked ids [3, 7, 12] join to "3,7,12", with no trailing comma because the
            // last element is appended without one; a single id 5 gives "5". An empty list sends
            // no request and only shows a toast.
            List<Integer> list = mEquipmentAdapter.getCheckedEquipmentIds();
            String reString = "";
            //修改分组
            if (mIsModifyGroup) {
                // When editing, an empty field keeps the old name, since the hint holds it. When
                // creating, a typed name is required.
                if (TextUtils.isEmpty(mName)) {
                    mName = mHintName;
                }
                if (list.size() == 0) ToastUtils.toastShort(R.string.not_selected_devices);
                else {
                    for (int i = 0; i < list.size(); i++) {
                        if (i == list.size() - 1) reString = reString + list.get(i);
                        else reString = reString + list.get(i) + ",";
                    }
                    // The group id comes from mLevelGroup, so edit mode depends on the "data"
                    // extra having been supplied.
                    mPresenter.modifyEquipmentGroup(mLevelGroup.getGroupId(), mName, reString);
                }
                //添加新分组
            } else {
                if (TextUtils.isEmpty(mName)) {
                    ToastUtils.toastShort(R.string.not_group_name);
                } else {
                    if (list.size() == 0) ToastUtils.toastShort(R.string.not_selected_devices);
                    else {
                        LogUtil.e("lengs" + list.size());
                        for (int i = 0; i < list.size(); i++) {
                            if (i == list.size() - 1) reString = reString + list.get(i);
                            else reString = reString + list.get(i) + ",";
                        }
                        mPresenter.addEquipmentGroup(reString, mName);

                    }
                }
            }
        });

        initRecyclerView();

    }


    @Override
    protected void initData() {
        // "data" carries the group being edited. When present, it supplies the title, the hint
        // used as the fallback name, and mGroupId for the member lookup.
        mLevelGroup = getIntent().getParcelableExtra("data");
        mIsModifyGroup = getIntent().getBooleanExtra("modifyGroup", false);
        if (mLevelGroup != null) {
            mHeadView.setTitle(mLevelGroup.getGroupName());
            mEditText.setHint(mLevelGroup.getGroupName());
            mGroupId = mLevelGroup.getGroupId();
        }
    }

    private void initRecyclerView() {
        // autoRefresh starts the refresh that leads to onRefresh and the first load. While a
        // refresh runs, the content is disabled so checks are not changed mid-load.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mEquipmentAdapter = new EquipmentAdapter(new ArrayList<>(), true, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(AddEquipmentGroupActivity.this));
        mRecyclerView.setAdapter(mEquipmentAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // An empty or null company id means it has not been fetched yet, so the lookup runs first
        // and getUserCompanyIdSuccess continues the chain.
        if (TextUtils.isEmpty(mCompanyId))
            mPresenter.getUserCompanyId();
        else
            mPresenter.getEquipmentListData(mCompanyId);//根据公司id获取设备
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }


    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel model) {
        mCompanyId = model.getCompanyId();
        mPresenter.getEquipmentListData(model.getCompanyId());//根据公司id获取设备

    }

    @Override
    public void getEquipmentListDataSuccess(EquipmentStatusModel model) {
        // In edit mode the group's current members are requested once the full list has arrived.
        // getCustomEquipmentGroupDataSuccess then marks them through showSelected.
        if (mIsModifyGroup)
            mPresenter.getCustomEquipmentGroupDetailList(mGroupId, null);//获取自定义分组中的车辆返回其对比Id
        mSmartRefreshLayout.finishRefresh();
        mEquipmentAdapter.dataConversion(model.getList());
        // The name field area is made visible once a device list has loaded.
        mLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void addEquipmentGroupSuccess() {
        ToastUtils.toastShort(R.string.New_equipment_successful);
        finish();
        // Posting the event lets subscribers elsewhere reload their group lists after this screen
        // closes. The same event is sent after a modify in modifyEquipmentGroupSuccess.
        EventBus.getDefault().post(new UpdataEquipmentGroupEvent(true));
    }

    @Override
    public void notUserCompanyInfoSuccess() {
        // A user with no company is sent to CompanyActivity. The refresh indicator is stopped
        // first so it is not left running behind the new screen.
        mSmartRefreshLayout.finishRefresh();
        BaseActivity.startFrom(AddEquipmentGroupActivity.this, CompanyActivity.class, null);
    }

    @Override
    public void modifyEquipmentGroupSuccess() {

        finish();
        EventBus.getDefault().post(new UpdataEquipmentGroupEvent(true));

    }

    @Override
    public void getCustomEquipmentGroupDataSuccess(List<EquipmentListModel> list, Object o) {
        mSmartRefreshLayout.finishRefresh();
        mEquipmentAdapter.showSelected(list);
    }

    @Override
    public void onErro(String error) {
        mSmartRefreshLayout.finishRefresh();
        // The fixed text "网络异常", which the presenters send for errors that are not request errors,
        // is replaced with the localized R.string.ERROR. Any other message is shown as received.
        ToastUtils.toastShort("网络异常".equals(error) ? getString(R.string.ERROR) : error);
    }
}
