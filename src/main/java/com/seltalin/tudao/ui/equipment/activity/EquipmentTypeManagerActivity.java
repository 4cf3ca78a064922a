/*
 * Shows the equipment types of the user's company in a pull-to-refresh list and lets the user add,
 * edit, view or delete entries. A refresh runs on every resume and on each UpdataEquipmentEvent.
 * It first asks the presenter for the company id when none is cached, then loads the list. Results
 * come back through the contract's View callbacks, which end the refresh. When the user has no
 * company, the first callback opens CompanyActivity and a later one closes this screen. A delete
 * is confirmed in a dialog, then posts an event and reloads the list.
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
import android.widget.LinearLayout;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.UpdataEquipmentEvent;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentTypeBean;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerMultipleItem;
import com.seltalin.tudao.ui.equipment.adapter.RquipmentTypeManagerAdapter;
import com.seltalin.tudao.ui.equipment.contract.EquipmentTypeContract;
import com.seltalin.tudao.ui.equipment.listener.EquipmentListManagerOperatingListener;
import com.seltalin.tudao.ui.equipment.presenter.EquipmentTypePresenter;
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

public class EquipmentTypeManagerActivity
        extends BaseActivity<EquipmentTypeContract.View, EquipmentTypePresenter> implements
        EquipmentTypeContract.View, OnRefreshListener, EquipmentListManagerOperatingListener {
  @BindView(R.id.smartLayout)
  SmartRefreshLayout                   mSmartRefreshLayout;
  @BindView(R.id.rlv_equip)
  RecyclerView                         mRecyclerView;
  @BindView(R.id.head_view)
  HeadView                             mHeadView;
  @BindView(R.id.ll_main)
  LinearLayout                             ll_main;
  private RquipmentTypeManagerAdapter mEquipmentAdapter;
  private String                       mCompanyId;
  /**
   * After the first no-company result opens CompanyActivity, this turns false. If the user comes
   * back still without a company, the next refresh finishes this activity.
   */
  private boolean                      isGo = true;
  /**
   * Id of the item being deleted. It is set when the dialog is confirmed and read in
   * deleteEquipmentSuccess for the event.
   */
  String delectid;

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    //注册event事件
    EventBus.getDefault().register(this);
  }

  @Override
  protected EquipmentTypePresenter bindPresenter() {
    return new EquipmentTypePresenter();
  }

  @Override
  protected void initView() {
    // The right header button opens the editor without a "data" extra, so the editor creates a new
    // entry.
    mHeadView.setOnRightClickListener(view -> {
      Intent intent = new Intent();
      intent.putExtra("companyId", mCompanyId);
      startFrom(this, EquipmentTypeEditActivity.class, intent);
    });

    initRecyclerView();
  }

  private void initRecyclerView() {
    // Load more is off because each refresh reloads the whole list. Content is disabled during a
    // refresh so rows can't be used while data is reloading.
    mSmartRefreshLayout.setEnableLoadMore(false);
    mSmartRefreshLayout.setOnRefreshListener(this);
    mSmartRefreshLayout.setDisableContentWhenRefresh(true);
    // Starts empty and gets its rows through dataConversion. The activity itself receives the row
    // actions as the operating listener.
    this.mEquipmentAdapter = new RquipmentTypeManagerAdapter(
            new ArrayList<>(), this, false);

    mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
    mRecyclerView.setAdapter(mEquipmentAdapter);
  }

  @Override
  protected void initData() {
  }

  @Override
  protected int setStatusBarColor() {
    return 0;
  }

  @Override
  protected int setLayoutId() {
    return R.layout.activity_equ_type;
  }

  @Override
  public void onResume() {
    super.onResume();
    // autoRefresh shows the header and calls onRefresh, so the list reloads each time the activity
    // returns to the front, for example after the editor closes.
    mSmartRefreshLayout.autoRefresh();
  }

  @Override
  public void onErro(String msg) {
    // On error only the refresh ends, and the list already shown stays.
    mSmartRefreshLayout.finishRefresh();
  }

  @Override
  public void getUserCompanyIdSuccess(CompanyInfoModel model) {
    // Cached so later refreshes skip the company lookup.
    mCompanyId = model.getCompanyId();
    mPresenter.getEquipmentListData(model.getCompanyId());
  }

  @Override
  public void notUserCompanyInfoSuccess() {
    mSmartRefreshLayout.finishRefresh();
    if (isGo) {
      startFrom(getContext(), CompanyActivity.class, null);
      isGo = false;
    } else {
      finish();
    }
  }

  @Override
  public void getEquipmentListDataSuccess(EquipmentTypeBean equipmentBean) {
    mSmartRefreshLayout.finishRefresh();
    mEquipmentAdapter.dataConversion(equipmentBean);

  }

  @Override
  public void deleteEquipmentSuccess() {
    // This activity is subscribed too, so the event also reaches updataEquipmentListEventBus and
    // starts an autoRefresh, on top of the direct reload below.
    EventBus.getDefault().post(new UpdataEquipmentEvent(
      delectid));
    mPresenter.getEquipmentListData(mCompanyId);
  }

  @Override
  public void onRefresh(RefreshLayout refreshLayout) {
    // With no cached id, the refresh first looks up the company. getUserCompanyIdSuccess then
    // loads the list.
    if (TextUtils.isEmpty(mCompanyId)) {
      mPresenter.getUserCompanyId();
    } else {
      mPresenter.getEquipmentListData(mCompanyId);
    }
  }

  @Override
  public void equipmentSee(EquipmentManagerMultipleItem equipment) {
    Intent intent = new Intent();
    // Only the status id is passed to CurrentContentActivity.
    intent.putExtra("statusId", equipment.getStatusId());
    startFrom(this, CurrentContentActivity.class, intent);
  }

  @Override
  public void equipmentDelete(EquipmentManagerMultipleItem equipment) {
    EquipmentDialog.newInstance(getString(R.string.delete_it), new EquipmentDialog.OnComfirmClickListener() {
      @Override
      public void onComfirmClickListener() {
        // Stored before the request so deleteEquipmentSuccess can report which id was removed. The
        // concatenation turns the id into a String.
        delectid=""+equipment.getId();
        mPresenter.deleteEquipment("" + equipment.getId());
      }
    }).show(getSupportFragmentManager(), "");
  }

  @Override
  public void equipmentEdit(EquipmentManagerMultipleItem equipment) {
    Intent intent = new Intent();
    // Passing the item as "data" puts the editor into update mode. The editor reads it with
    // getParcelableExtra.
    intent.putExtra("data", equipment);
    startFrom(getContext(), EquipmentTypeEditActivity.class, intent);
  }

  @Subscribe(threadMode = ThreadMode.MAIN)
  public void updataEquipmentListEventBus(UpdataEquipmentEvent updataEquipmentEvent) {
    // Any equipment update, whether from the editor or from this screen's delete, reloads the
    // list.
    mSmartRefreshLayout.autoRefresh();
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    //注销event事件
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void dingwei(EquipmentManagerMultipleItem equipment) {

  }

  @Override
  public void sleep(EquipmentManagerMultipleItem equipment) {

  }

  @Override
  public void seekBar(EquipmentManagerMultipleItem equipment) {

  }

  /**
   * Scanning needs a company id. Until the company data has loaded, only a toast is shown.
   */
  private void startToScanning() {
    if (!TextUtils.isEmpty(mCompanyId)) {
      Intent intent = new Intent();
      intent.putExtra("companyId", mCompanyId);
      intent.putExtra("data", "equipment");
      startFrom(getContext(), ScanningActivity.class, intent);
    } else {
      ToastUtils.toastShort(R.string.Loading_company_data);
    }
  }

  /**
   * Below API 23 permissions are granted at install, so scanning starts at once. Otherwise a
   * missing permission is requested with code 1000, handled in onRequestPermissionsResult, and a
   * granted one is checked by probing the camera first.
   */
  private void requestCameraPermission() {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
      if (ContextCompat.checkSelfPermission(getContext(),
              Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
        requestPermissions(
                new String[] { Manifest.permission.CAMERA }, 1000);
      } else {
        if (isCameraCanUse()) {
          startToScanning();
        } else {
          ToastUtils.toastShort(R.string.permission_camera);
        }
      }
    } else
      startToScanning();
  }

  @Override
  public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                         int[] grantResults) {
    if (requestCode == 1000) {
      // An empty grantResults array, which comes from an interrupted request, counts as a denial.
      if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
        startToScanning();
      } else {
        ToastUtils.toastShort(R.string.permission_camera);
      }
    }
    super.onRequestPermissionsResult(requestCode, permissions, grantResults);
  }

  /**
   * Any exception from open, getParameters or setParameters makes the result false.
   */
  public static boolean isCameraCanUse() {
    boolean canUse = true;
    Camera   mCamera = null;
    try {
      mCamera = Camera.open();
      // opening and configuring the camera probes whether it is usable
      Camera.Parameters mParameters = mCamera.getParameters();
      mCamera.setParameters(mParameters);
    } catch (Exception e) {
      canUse = false;
    }
    // Done outside the try so the camera is released even when configuring fails. If open failed,
    // mCamera stays null and there is nothing to release.
    if (mCamera != null) {
      mCamera.release();
    }
    return canUse;
  }

  /**
   * Returns the activity itself, so callbacks and lambdas can get a Context without writing this.
   */
  private Context getContext() {
    return this;
  }
}
