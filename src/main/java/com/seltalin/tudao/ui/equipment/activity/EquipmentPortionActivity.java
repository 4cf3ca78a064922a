/*
 * Lets the user check several equipment rows and pick one employee, then sends the assignment
 * through the presenter. The list loads as follows: onRefresh looks the company up first while its
 * id is unknown, and then fetches the list. The search button instead asks for a list filtered by
 * the query text. The employee comes from a dialog built from the fetched employee list, and after
 * a successful assignment the screen refreshes.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.model.CompanyEmployeeModel;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentStatusModel;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentPortionAdapter;
import com.seltalin.tudao.ui.equipment.contract.EquipmentPortionContract;
import com.seltalin.tudao.ui.equipment.presenter.EquipmentPortionPresenter;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.EmployeeDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

public class EquipmentPortionActivity extends BaseActivity<EquipmentPortionContract.View, EquipmentPortionPresenter> implements EquipmentPortionContract.View, OnRefreshListener {

    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rlv_equip)
    RecyclerView mRecyclerView;
    @BindView(R.id.search_view)
    SearchView mSearchView;
    @BindView(R.id.search)
    TextView mTextView;
    @BindView(R.id.iv_show)
    ImageView mIvShow;
    @BindView(R.id.tv_employee)
    TextView mTvEmployee;
    @BindView(R.id.tv_portion)
    TextView mTvPortion;


    private EquipmentPortionAdapter mEquipmentAdapter;
    /**
     * Null until the company lookup succeeds; later refreshes and searches reuse it.
     */
    private String mCompanyId;
    /**
     * Set only from the employee dialog, as a string; the portion button will not send while it is
     * empty.
     */
    private String mEmployeeId;

    @Override
    protected EquipmentPortionPresenter bindPresenter() {
        return new EquipmentPortionPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_equiment_portion;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    @Override
    protected void initView() {
        initRecyclerView();
        mSearchView.setIconifiedByDefault(false);
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Starts the first load; this screen has no onResume reload, so later loads come from a
        // pull or from a successful assignment.
        mSmartRefreshLayout.autoRefresh();
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        // The adapter keeps the check state that the portion button reads back through
        // getCheckedEquipmentIds.
        mEquipmentAdapter = new EquipmentPortionAdapter(new ArrayList<>(), true, true);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mEquipmentAdapter);

    }

    @Override
    protected void initData() {
    }

    @OnClick({R.id.search, R.id.iv_show, R.id.tv_portion})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.search:
                // Clears focus from the search field, then asks for the filtered list; its result
                // only replaces the rows.
                mSearchView.clearFocus();
                mPresenter.getEquipmentListDataByQuery(mCompanyId, mSearchView.getQuery().toString());
                break;
            case R.id.iv_show:
                // The employee dialog opens only once this list arrives, in
                // getCompanyEmployeeListSuccess.
                mPresenter.getCompanyEmployeeListData();
                break;
            case R.id.tv_portion:
                List<Integer> checkedEquipmentIds = mEquipmentAdapter.getCheckedEquipmentIds();
                // Both an employee and at least one checked row are required; otherwise only a
                // toast is shown and nothing is sent.
                if (TextUtils.isEmpty(mEmployeeId) || checkedEquipmentIds.size() == 0) {
                    ToastUtils.toastShort(R.string.not_selected_device);
                } else {
                    mPresenter.portionEquipment(mEmployeeId, listToString(checkedEquipmentIds));
                }
                break;
        }
    }

    @Override
    public void onErro(String msg) {
        mSmartRefreshLayout.finishRefresh();
        // One fixed message is replaced by the R.string.ERROR text; any other message is shown as
        // received.
        ToastUtils.toastShort("网络异常".equals(msg) ? getString(R.string.ERROR) : msg);
    }

    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel companyModel) {
        mCompanyId = companyModel.getCompanyId();
        mPresenter.getEquipmentListData(companyModel.getCompanyId());
    }

    @Override
    public void notUserCompanyInfoSuccess() {
        mSmartRefreshLayout.finishRefresh();
        startFrom(this, CompanyActivity.class, null);
    }

    @Override
    public void getEquipmentListDataSuccess(EquipmentStatusModel equipmentModel) {
        mSmartRefreshLayout.finishRefresh();
        mEquipmentAdapter.dataConversion(equipmentModel.getList());
    }

    @Override
    public void getEquipmentListDataByQuerySuccess(EquipmentStatusModel equipmentModel) {
        mEquipmentAdapter.dataConversion(equipmentModel.getList());
    }

    @Override
    public void getCompanyEmployeeListSuccess(ArrayList<CompanyEmployeeModel> list) {
        EmployeeDialog newInstance = EmployeeDialog.newInstance(list, new EmployeeDialog.OnEmployeeItemClickListener() {
            @Override
            public void onItemClickListener(CompanyEmployeeModel type) {
                // Stores the id as a string and shows the group name and the employee name joined
                // by a space, e.g. group "G" and name "N" give "G N".
                mEmployeeId = String.valueOf(type.getEmployeeId());
                mTvEmployee.setText(type.getGroupName() + " " + type.getName());
            }
        });
        newInstance.show(getSupportFragmentManager(), "");
    }

    @Override
    public void portionEquipmentSuccess() {
        ToastUtils.toastShort(getString(R.string.operation_success));
        // Shows a success toast, then autoRefresh clears the search and reloads the full list.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Clears the search text without submitting it, so every refresh shows the unfiltered
        // list.
        mSearchView.setQuery(null, false);
        if (TextUtils.isEmpty(mCompanyId)) {
            mPresenter.getUserCompanyId();
        } else {
            mPresenter.getEquipmentListData(mCompanyId);
        }
    }

    /**
     * Joins the ids with commas and no trailing comma, e.g. [3, 7, 12] becomes "3,7,12"; an empty
     * list gives an empty string, but the portion button never sends one.
     */
    private String listToString(List<Integer> list) {
        StringBuffer sb = new StringBuffer();
        for (int i = 0; i < list.size(); i++) {
            if (i == list.size() - 1) {
                sb.append("" + String.valueOf(list.get(i)));
            } else {
                sb.append(String.valueOf(list.get(i)) + ",");
            }
        }
        return sb.toString();
    }
}
