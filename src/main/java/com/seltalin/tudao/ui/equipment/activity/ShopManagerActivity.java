/*
 * Lists the shops of the user's company and routes to view, edit, create and delete actions. Every
 * resume starts a pull-to-refresh. onRefresh first asks the presenter for the company id if it is
 * not yet known, and getUserCompanyIdSuccess then loads the list, which the adapter receives in
 * getEquipmentListDataSuccess. Adapter callbacks arrive through
 * EquipmentListManagerOperatingListener. The EventBus registration, held from onCreate to
 * onDestroy, lets a successful edit in ShopEditActivity trigger another refresh.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Camera;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.UpdataEquipmentEvent;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.ShopAllBean;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerMultipleItem;
import com.seltalin.tudao.ui.equipment.adapter.ShopManagerAdapter;
import com.seltalin.tudao.ui.equipment.contract.ShopContract;
import com.seltalin.tudao.ui.equipment.listener.EquipmentListManagerOperatingListener;
import com.seltalin.tudao.ui.equipment.presenter.ShopPresenter;
import com.seltalin.tudao.ui.resource.activity.ScanningActivity;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.EquipmentDialog;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 门店管理界面
 */

public class ShopManagerActivity extends BaseActivity<ShopContract.View, ShopPresenter>
        implements ShopContract.View , OnRefreshListener, EquipmentListManagerOperatingListener {


    @BindView(R.id.rlv_equip)
    RecyclerView    mRecyclerView;
    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;
    private ShopManagerAdapter mEquipmentAdapter;
    /**
     * Empty until getUserCompanyIdSuccess runs. After that, refreshes skip the company lookup and
     * new-shop intents carry this value.
     */
    private String      mCompanyId;
    /**
     * Allows exactly one redirect to CompanyActivity; the next report of a missing company closes
     * this screen instead.
     */
    private boolean isGo = true;

    @Override
    protected ShopPresenter bindPresenter() { return new ShopPresenter(); }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so events arrive only while the activity
        // exists.
        EventBus.getDefault().register(this);

    }

    @Override
    protected void initView() {
        // The intent carries no "data" extra, so ShopEditActivity opens in create mode. If the
        // header is tapped before the company id has loaded, companyId is null.
        mHeadView.setOnRightClickListener((view) -> {
            //新增门店
            Intent intent = new Intent();
            intent.putExtra("companyId", mCompanyId);
            BaseActivity.startFrom(ShopManagerActivity.this, ShopEditActivity.class, intent);

        });
        initRecyclerView();
    }




    @Override protected void initData() {}


    @Override protected int setStatusBarColor() { return 0;  }

    @Override protected int setLayoutId() { return R.layout.fragment_shop;  }


    private void initRecyclerView() {
        // Pull-to-refresh only, with no paging. The content ignores touches while a refresh runs.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        // This activity is passed as the item-action listener, which is how the equipment*
        // callbacks below are reached.
        mEquipmentAdapter = new ShopManagerAdapter(new ArrayList<>(), this, false);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mEquipmentAdapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on the first display and on every return from an edit, create or company screen.
        // The resulting refresh goes through onRefresh.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onErro(String code) {
        // Only stops the spinner; the error code is not shown.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel data) {
        mCompanyId = data.getCompanyId();
        // Second step of the chain: the list request follows at once, and its result ends the
        // refresh.
        mPresenter.getEquipmentListData(data.getCompanyId());

    }

    @Override
    public void notUserCompanyInfoSuccess() {
        mSmartRefreshLayout.finishRefresh();
        // Example: with no company, the first report opens CompanyActivity and clears isGo. Coming
        // back triggers onResume and a new refresh; if there is still no company, the screen
        // finishes.
        if (isGo){
            BaseActivity.startFrom(getContext(), CompanyActivity.class, null);
            isGo = false;
        }else {
            finish();
        }
    }

    @Override
    public void getEquipmentListDataSuccess(ArrayList<ShopAllBean> data) {
        mSmartRefreshLayout.finishRefresh();
        // The adapter turns the raw ShopAllBean list into its own rows.
        mEquipmentAdapter.dataConversion(data);
    }

    @Override
    public void deleteEquipmentSuccess() {
        // Reloads the list directly, without showing the refresh spinner.
        mPresenter.getEquipmentListData(mCompanyId);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // The company id is looked up only once; later refreshes go straight to the list.
        if (TextUtils.isEmpty(mCompanyId)) {
            mPresenter.getUserCompanyId();
        } else {
            mPresenter.getEquipmentListData(mCompanyId);
        }
    }

    @Override
    public void equipmentSee(EquipmentManagerMultipleItem item) {
        Intent intent = new Intent();
        // Only the item's status id is passed on to CurrentContentActivity.
        intent.putExtra("statusId",item.getStatusId());
        BaseActivity.startFrom(ShopManagerActivity.this, CurrentContentActivity.class, intent);
    }

    @Override
    public void seekBar(EquipmentManagerMultipleItem item) { }

    @Override
    public void sleep(EquipmentManagerMultipleItem item) {
    }

    @Override
    public void dingwei(EquipmentManagerMultipleItem item) { }

    @Override
    public void equipmentDelete(EquipmentManagerMultipleItem item) {
        //弹起一个对话框询问用户是否需要删除设备
       EquipmentDialog.newInstance(getString(R.string.delete_it), new EquipmentDialog.OnComfirmClickListener() {
            @Override public void onComfirmClickListener() {
                mPresenter.deleteEquipment( item.getEquipmentId() + "");
            }
        }).show(getSupportFragmentManager(), "");
    }

    @Override
    public void equipmentEdit(EquipmentManagerMultipleItem item) {
        Intent intent = new Intent();
        // The item sent under "data" puts ShopEditActivity into edit mode.
        intent.putExtra("data",item);
        BaseActivity.startFrom(getContext(), ShopEditActivity.class, intent);
    }

    /**
     * Delivered on the main thread because it touches the refresh layout.
     */
    @Subscribe(threadMode = ThreadMode.MAIN) public void updataEquipmentListEventBus(UpdataEquipmentEvent event) {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 跳转到扫码页面
     */
    private void startToScanning() {
        // Scanning needs the company id, so it is refused with a toast until the id has loaded.
        if (!TextUtils.isEmpty(mCompanyId)) {
            Intent intent = new Intent();
            intent.putExtra("companyId", mCompanyId);
            intent.putExtra("data", "equipment");
            BaseActivity.startFrom(getContext(), ScanningActivity.class, intent);
        } else {
            ToastUtils.toastShort(R.string.Loading_company_data);
        }
    }


    /**
     * 请求相机的授权
     */
    private void requestCameraPermission() {
        // Before Android M, permission is granted at install, so the scanner opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(),
                    Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                //请求相机权限
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
            } else {
                // Even with the permission granted, the camera is test-opened, because it may
                // still be unusable.
                if (isCameraCanUse()) {
                    startToScanning();
                } else {
                    ToastUtils.toastShort(R.string.permission_camera);
                }
            }
        } else {
            startToScanning();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // 1000 matches the request code used in requestCameraPermission; other codes are only
        // passed to super.
        if (requestCode == 1000) {
            if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                startToScanning();
            } else {
                ToastUtils.toastShort(R.string.permission_camera);
            }
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    //判断摄像头能否打开使用
    public static boolean isCameraCanUse() {
        // Opens the default camera and writes its own parameters back to it; any exception counts
        // as unusable. Release sits outside the try, so a camera that opened but then failed on
        // setParameters is still released.
        boolean canUse = true;
        Camera mCamera = null;
        try {
            mCamera = Camera.open();
            Camera.Parameters mParameters = mCamera.getParameters();
            mCamera.setParameters(mParameters);
        } catch (Exception e) {
            canUse = false;
        }
        if (mCamera != null) {
            mCamera.release();
        }
        return canUse;
    }

    private Context getContext() {
        return this;
    }
}
