/*
 * Shows the user's company screen in one of three states chosen by the presenter: no company, an
 * application under review, or a member with an employee list. Each refresh, whether pulled or
 * started with autoRefresh, asks the presenter for company data. The callback that answers toggles
 * the three layouts and rebinds the header's right button, so that button's action follows the
 * last state shown. Employee actions arrive from the adapter through EmployeeOperatingListener and
 * go to the presenter, whose success callbacks start another refresh. Users join by entering an
 * invite code or scanning a QR code, and EventBus events from other screens also force a refresh.
 */
package com.seltalin.tudao.ui.company.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.CompanyCreateEvent;
import com.seltalin.tudao.event.CreateAreaEvent;
import com.seltalin.tudao.event.DeleteEmployeeEvent;
import com.seltalin.tudao.model.CompanyApplyModel;
import com.seltalin.tudao.model.EmployeesModel;
import com.seltalin.tudao.ui.company.adapter.EmployeesAdapter;
import com.seltalin.tudao.ui.company.adapter.EmployeesMultiItem;
import com.seltalin.tudao.ui.company.contract.CompanyContract;
import com.seltalin.tudao.ui.company.listener.EmployeeOperatingListener;
import com.seltalin.tudao.ui.company.presenter.CompanyPresenter;
import com.seltalin.tudao.ui.resource.activity.ScanningActivity;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.CompanyInviteCodeDialog;
import com.seltalin.tudao.widget.EquipmentDialog;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CompanyActivity extends BaseActivity<CompanyContract.View, CompanyPresenter> implements CompanyContract.View, OnRefreshListener, EmployeeOperatingListener {
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rv_company)
    RecyclerView mRecyclerView;
    @BindView(R.id.ly_no_company)
    LinearLayout mLyNoCompany;
    @BindView(R.id.ly_have_company)
    LinearLayout mLyHaveCompany;
    @BindView(R.id.ly_apply)
    LinearLayout mLyApply;
    @BindView(R.id.ly_deal)
    LinearLayout mLyDeal;
    @BindView(R.id.fy_bottom)
    FrameLayout mFyBottom;
    @BindView(R.id.tv_need_deal)
    TextView mTvNeedDeal;
    @BindView(R.id.iv_need_deal)
    ImageView mIvNeedDeal;
    private boolean isExi = true;
    /**
     * Created once in initRecyclerView with an empty list; each employee response is handed to it
     * through dataConversion rather than by replacing the adapter.
     */
    private EmployeesAdapter mAdapter;
    /**
     * Request code passed to ScanningActivity; onActivityResult only acts on results carrying this
     * code.
     */
    public static final int COMPANY_REQUEST_CODE = 1024;
    private String mCompanyId;

    /**
     * The right-button action set here opens CreateAreaActivity, but its text starts hidden, and
     * every state callback later either hides it again or replaces this listener.
     */
    @Override
    protected void initView() {
        mHeadView.setTitle(R.string.my_company);
        mHeadView.setRightTxtVisibility(false);
        mHeadView.setOnRightClickListener(view -> {
            Intent intent = new Intent();
            intent.putExtra("createArea", true);
            BaseActivity.startFrom(this, CreateAreaActivity.class, intent);
        });
        initRecyclerView();
    }


    @Override
    protected CompanyPresenter bindPresenter() {
        return new CompanyPresenter();
    }

    @Override
    protected void initData() {
    }


    /**
     * Shared error callback for presenter requests; it ends any running refresh so the spinner
     * does not stay up. One fixed network message is swapped for the localized R.string.ERROR, and
     * any other text is shown as received.
     */
    @Override
    public void onErro(String msg) {
        ToastUtils.toastShort("网络异常".equals(msg) ? getString(R.string.ERROR) : msg);
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the @Subscribe methods below only
        // receive events while this activity exists.
        EventBus.getDefault().register(this);
    }


    @Override
    protected int setLayoutId() {

        return R.layout.activity_my_company;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }

    /**
     * Handles the pending-applications bar and both join buttons; a view whose id is not listed in
     * the annotation never reaches this method.
     */
    @OnClick({R.id.ly_deal, R.id.tv_scan_code_join, R.id.tv_invent_code_join})
    public void onClick(View view) {
        if (view.getId() == R.id.ly_deal) {
            BaseActivity.startFrom(this, CompanyApplyActivity.class, null);
        } else if (view.getId() == R.id.tv_scan_code_join) {
            // Runtime camera permission only exists from Android M; older versions grant it at
            // install, so scanning starts directly. Otherwise a missing grant is requested with
            // code 1000, which onRequestPermissionsResult answers.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                if (ContextCompat.checkSelfPermission(this,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                    ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1000);
                } else {
                    startScanning();
                }
            } else {
                startScanning();
            }
        } else if (view.getId() == R.id.tv_invent_code_join) {
            // The invite-code path hands the entered code to the presenter exactly like a scanned
            // code, and joinCompanySuccess then refreshes the screen.
            CompanyInviteCodeDialog.newInstance(string -> {
                //加入公司
                mPresenter.joinCompany(string);
            }).show(getSupportFragmentManager(), "");
        }
    }

    private void startScanning() {
        startForResult(this, ScanningActivity.class, COMPANY_REQUEST_CODE, null);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        switch (requestCode) {
            case 1000:
                // An empty grantResults array means the request was cancelled, so it is treated
                // like a denial and only the toast appears.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    startScanning();
                } else {
                    Toast.makeText(this, R.string.permission_camera, Toast.LENGTH_SHORT).show();
                }
                break;
            default:
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // data is null when the scanner returns without an intent, for example after pressing
        // back; in that case nothing happens.
        if (requestCode == COMPANY_REQUEST_CODE && data != null) {
            Bundle bundle = data.getExtras();
            if (bundle == null) {
                return;
            }
            // result_type 2 means the scan failed, and 1 means the decoded text is in
            // result_string. Any other value, including a missing key, which getInt reads as 0, is
            // ignored.
            if (bundle.getInt("result_type") == 2) {
                Toast.makeText(this, R.string.scanning_failed, Toast.LENGTH_LONG).show();
            } else if (bundle.getInt("result_type") == 1) {
                // An empty or missing decoded string is never sent to the presenter.
                if (!TextUtils.isEmpty(bundle.getString("result_string"))) {
                    mPresenter.joinCompany(bundle.getString("result_string"));
                }
            }
        }
    }

    private void initRecyclerView() {
        // autoRefresh starts the first load; onRefresh, registered as the listener just below, is
        // what asks the presenter for the company data.
        mSmartRefreshLayout.autoRefresh();
        // Content ignores touches while a refresh runs, and load-more is off, so pull-to-refresh
        // is the only way to fetch.
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setEnableLoadMore(false);
        mAdapter = new EmployeesAdapter(this, new ArrayList<>(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mAdapter);
    }

    /**
     * State when the user has no company: only the no-company panel shows, and the right button
     * becomes create company, sending is_create=true and create=0 to CompanyCreateActivity.
     */
    @Override
    public void notUserCompanyInfoSuccess() {
        mSmartRefreshLayout.finishRefresh();
        mLyNoCompany.setVisibility(View.VISIBLE);
        mLyApply.setVisibility(View.GONE);
        mLyHaveCompany.setVisibility(View.GONE);
        mHeadView.setRightTxt(getString(R.string.found_company));
        mHeadView.setRightTxtVisibility(true);
        mHeadView.setOnRightClickListener(view -> {
            Intent intent2 = new Intent();
            intent2.putExtra("is_create", true);
            intent2.putExtra("create", 0);
            BaseActivity.startFrom(this, CompanyCreateActivity.class, intent2);

        });
//      未加入公司
    }

    @Override
    public void getEmployeeListDataSuccess(EmployeesModel employeesModel) {
        // User types 1 and 5 get a create-group button that sends create=1 to
        // CompanyCreateActivity. Every other type gets a quit button, which asks for confirmation
        // before calling mPresenter.quite().
        if (employeesModel.getUserType() == 1 || employeesModel.getUserType() == 5) {
            mHeadView.setRightTxtVisibility(true);
            mHeadView.setRightTxt(R.string.create_group);
            mHeadView.setOnRightClickListener(view -> {
                Intent intent2 = new Intent();
                intent2.putExtra("is_create", true);
                intent2.putExtra("create", 1);
                BaseActivity.startFrom(this, CompanyCreateActivity.class, intent2);
            });
        } else {
            mHeadView.setRightTxtVisibility(true);
            mHeadView.setRightTxt(R.string.quit_company);
            mHeadView.setOnRightClickListener(view -> {
                EquipmentDialog.newInstance(getString(R.string.whether_need), new EquipmentDialog.OnComfirmClickListener() {
                    @Override
                    public void onComfirmClickListener() {
                        mPresenter.quite();
                    }
                }).show(getSupportFragmentManager(), "");
            });

        }
        // The panels are only switched when the have-company panel is not already visible, so
        // repeated refreshes in this state leave them alone.
        if (mLyHaveCompany.getVisibility() != View.VISIBLE) {
            mLyNoCompany.setVisibility(View.GONE);
            mLyApply.setVisibility(View.GONE);
            mLyHaveCompany.setVisibility(View.VISIBLE);
        }
        // Chains a second request: the pending-application count arrives later in
        // getApplyListDataSuccess and fills the bottom bar.
        mPresenter.getApplyListData();
        mSmartRefreshLayout.finishRefresh();
        mAdapter.dataConversion(employeesModel);
    }

    /**
     * Review state: only the application panel shows and the right button is hidden; the msg text
     * is not displayed anywhere.
     */
    @Override
    public void setBackgroundReview(String msg) {
        mSmartRefreshLayout.finishRefresh();
        mLyNoCompany.setVisibility(View.GONE);
        mLyApply.setVisibility(View.VISIBLE);
        mLyHaveCompany.setVisibility(View.GONE);
        mHeadView.setRightTxtVisibility(false);
    }

    /**
     * This and the admin callbacks below re-run the full refresh so the list shows the server's
     * new state instead of patching adapter items locally.
     */
    @Override
    public void deleteEmployeeSuccess() {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void setEmployeeAdminSuccess() {
        ToastUtils.toastShort(R.string.Set_administrator_successfully);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void setEmployeeEaraAdminSuccess() {
        ToastUtils.toastShort(R.string.Set_administrator_successfully);
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void cancelEmployeeAdminSuccess() {
        ToastUtils.toastShort(R.string.Cancel_permission_successfully);
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * Counts only applications whose type is 0. For example, types [0, 1, 0] give 2, which shows
     * the bar with "2" followed by the waiting_process text. A count of 0, including an empty
     * list, hides the bar.
     */
    @Override
    public void getApplyListDataSuccess(List<CompanyApplyModel> data) {
        int number = 0;
        for (CompanyApplyModel na : data
        ) {
            if (na.getType() == 0) {
                number++;
            }

        }
        if (number <= 0) {
            mFyBottom.setVisibility(View.GONE);
        } else {
            mFyBottom.setVisibility(View.VISIBLE);
            mTvNeedDeal.setText(number + getString(R.string.waiting_process));
        }
    }


    @Override
    public void joinCompanySuccess() {
        mSmartRefreshLayout.autoRefresh();
    }


    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
//        获取用户公司信息
        mPresenter.getEmployeesData();
    }


    /**
     * Adapter callbacks: each converts the item's employee id to a string for the presenter call,
     * and the result returns through the matching *Success method above.
     */
    @Override
    public void cancelEmployeeAdmin(EmployeesMultiItem item) {
        mPresenter.cancelEmployeeAdmin(String.valueOf(item.getEmployeeId()));
    }

    @Override
    public void cancelEmployeeEaraAdmin(EmployeesMultiItem item) {
        mPresenter.cancelEmployeeAdmin(String.valueOf(item.getEmployeeId()));
    }

    @Override
    public void setEmployeeAdmin(EmployeesMultiItem item) {
        mPresenter.setEmployeeAdmin(String.valueOf(item.getEmployeeId()));
    }

    @Override
    public void setEmployeeEaraAdmin(EmployeesMultiItem item) {
        mPresenter.setEmployeeEaraAdmin(String.valueOf(item.getEmployeeId()));
    }


    /**
     * Deletion first asks for confirmation in a dialog whose text is the delete_not string
     * followed by the employee's name.
     */
    @Override
    public void employeeDelete(EmployeesMultiItem item) {
        EquipmentDialog.newInstance(getString(R.string.delete_not) + item.getName(), new EquipmentDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmClickListener() {
                mPresenter.deleteEmployee(String.valueOf(item.getEmployeeId()));
            }
        }).show(getSupportFragmentManager(), "");

    }

    @Override
    public void employeeEdit(EmployeesMultiItem item) {

    }

    /**
     * Group deletion uses the item's group id and, unlike employee deletion, shows no confirmation
     * dialog.
     */
    @Override
    public void employeeGroupDelete(EmployeesMultiItem item) {
        mPresenter.deleteEmployeeGroup(item.getGroupId());
    }


    /**
     * Main-thread subscribers reload this screen when a company is created or changed, or when an
     * area is created elsewhere; CompanyApplyActivity posts CompanyCreateEvent after approving or
     * refusing applications.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataCompanyListEventBus(CompanyCreateEvent companyCreateEvent) {
        mSmartRefreshLayout.autoRefresh();
    }

    /**
     * A failed deletion reported by another screen only shows a toast and keeps the current list.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void DeleteEmployeeEvent(DeleteEmployeeEvent employeeEvent) {
        if (employeeEvent.isSuccess()) {
            mSmartRefreshLayout.autoRefresh();
        } else {
            ToastUtils.toastShort(R.string.fail_to_delete);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void CreateAreaEvent(CreateAreaEvent companyCreateEvent) {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }


}
