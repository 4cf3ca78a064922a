/*
 * Shows a company's equipment list with summary counters, keeps it current through the presenter
 * and sends each row action from the adapter to another screen, a dialog or a presenter call.
 * Every reload goes through onRefresh, whether it comes from onResume, a pull or an
 * UpdataEquipmentEvent. With no cached mCompanyId it first asks for the user's company, and that
 * success callback stores the id and then loads the list. Otherwise it loads the list directly.
 * The results come back through the EquipmentContract.View callbacks, which stop the refresh
 * indicator and fill the adapter and counters, while the header's right button opens a popup menu
 * whose add entry checks camera access before opening the scanner.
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
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.UpdataEquipmentEvent;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.EquipmentStatusModel;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerAdapter;
import com.seltalin.tudao.ui.equipment.adapter.EquipmentManagerMultipleItem;
import com.seltalin.tudao.ui.equipment.contract.EquipmentContract;
import com.seltalin.tudao.ui.equipment.listener.EquipmentListManagerOperatingListener;
import com.seltalin.tudao.ui.equipment.presenter.EquipmentPresenter;
import com.seltalin.tudao.ui.resource.activity.ScanningActivity;
import com.seltalin.tudao.util.APPUtils;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PopWindowUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.EquipmentDialog;
import com.seltalin.tudao.widget.HeadView;
import com.seltalin.tudao.widget.SeekbarDialog;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Serves as its own contract view, refresh listener and item-action listener, so the presenter,
 * the SmartRefreshLayout and the adapter all call back into this one instance.
 */
public class EquipmentManagerActivity extends BaseActivity<EquipmentContract.View, EquipmentPresenter> implements EquipmentContract.View, OnRefreshListener, EquipmentListManagerOperatingListener {

    @BindView(R.id.smartLayout)
    SmartRefreshLayout mSmartRefreshLayout;
    @BindView(R.id.rlv_equip)
    RecyclerView mRecyclerView;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.count)
    TextView mCount;
    @BindView(R.id.playing)
    TextView mPlaying;
    @BindView(R.id.notPlay)
    TextView mNotPlay;
    @BindView(R.id.outLine)
    TextView mOutLine;
    @BindView(R.id.ll_main)
    LinearLayout ll_main;

    /**
     * Popup returned by the latest show call, which each menu entry dismisses after acting; it
     * stays null until the header button is first tapped.
     */
    PopupWindow mPopupWindow;
    private EquipmentManagerAdapter mEquipmentAdapter;
    /**
     * Built lazily on the first header tap and kept, so the popup view is inflated and its
     * listeners are attached only once.
     */
    private PopWindowUtil mPopWindowUtil;
    /**
     * Company id cached by getUserCompanyIdSuccess; while it is empty, onRefresh looks the company
     * up first and startToScanning only shows a loading toast.
     */
    private String mCompanyId;
    /**
     * True until the company-creation screen has been opened once; after that, a "no company"
     * result finishes this activity instead of opening that screen again.
     */
    private boolean isGo = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with unregister in onDestroy, so updataEquipmentListEventBus
        // receives events only between these two callbacks.
        EventBus.getDefault().register(this);
    }

    @Override
    protected EquipmentPresenter bindPresenter() {
        return new EquipmentPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_equipment;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected void initView() {
        mHeadView.setOnRightClickListener(view -> {
            if (mPopWindowUtil == null) {
                final View popView = LayoutInflater.from(getContext()).inflate(R.layout.pop_equipment, null, false);
                popView.findViewById(R.id.pop_add).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The menu closes right after the permission flow starts, whatever its
                        // outcome; scanning itself begins in requestCameraPermission or in
                        // onRequestPermissionsResult.
                        requestCameraPermission();
                        if (mPopupWindow != null)
                            mPopupWindow.dismiss();

                    }
                });
                popView.findViewById(R.id.pop_config).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        startFrom(EquipmentManagerActivity.this, ShopManagerActivity.class, intent);
                        if (mPopupWindow != null)
                            mPopupWindow.dismiss();

                    }
                });
                popView.findViewById(R.id.pop_equ_config).setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        startFrom(EquipmentManagerActivity.this, EquipmentTypeManagerActivity.class, intent);
                        if (mPopupWindow != null)
                            mPopupWindow.dismiss();
                    }
                });
                mPopWindowUtil = PopWindowUtil.getInstance().makePopupWindow(this, mHeadView, popView, 0);

            }
            mPopupWindow = mPopWindowUtil.showLocationWithAnimation(this, mHeadView.getRightView(), 0, APPUtils.dip2px(-20), 0);
        });
        initRecyclerView();
    }

    /**
     * 初始化RecyclerView
     */
    private void initRecyclerView() {
        // Only pull-to-refresh is used and each refresh reloads the whole list, so load-more is
        // off and the content is blocked while a refresh runs.
        mSmartRefreshLayout.setEnableLoadMore(false);
        mSmartRefreshLayout.setOnRefreshListener(this);
        mSmartRefreshLayout.setDisableContentWhenRefresh(true);
        // Starts empty, and rows arrive later through dataConversion; this activity is passed
        // twice and is the EquipmentListManagerOperatingListener whose methods receive row
        // actions.
        mEquipmentAdapter = new EquipmentManagerAdapter(new ArrayList<>(), this, false, this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mEquipmentAdapter);
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onResume() {
        super.onResume();
        // Reloads each time the screen comes back to the foreground, including on return from any
        // screen started here.
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onErro(String msg) {
        // Only stops the refresh indicator; the message is not shown and the rows already loaded
        // stay.
        mSmartRefreshLayout.finishRefresh();
    }

    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel companyModel) {
        // Once the id is cached, later refreshes skip the company lookup and request the list
        // directly.
        mCompanyId = companyModel.getCompanyId();
        mPresenter.getEquipmentListData(companyModel.getCompanyId());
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
    public void getEquipmentListDataSuccess(EquipmentStatusModel equipmentModel) {
        mSmartRefreshLayout.finishRefresh();
        // Replaces the rows, then the four counters are filled from the same model as plain
        // numbers.
        mEquipmentAdapter.dataConversion(equipmentModel.getList());
        mCount.setText(String.valueOf(equipmentModel.getCount()));
        mPlaying.setText(String.valueOf(equipmentModel.getPlayNum()));
        mNotPlay.setText(String.valueOf(equipmentModel.getNotPlayNum()));
        mOutLine.setText(String.valueOf(equipmentModel.getOutLineNum()));
    }

    @Override
    public void deleteEquipmentSuccess() {
        // Posts an UpdataEquipmentEvent with value 1 for its subscribers, then reloads the list
        // using the cached company id.
        EventBus.getDefault().post(new UpdataEquipmentEvent(1));
        mPresenter.getEquipmentListData(mCompanyId);
    }

    @Override
    public void getVolumeSuccess(String equipment, int volume) {
        LogUtil.e(volume + "");
        // Opens a slider at the received volume; confirming sends the chosen progress as text for
        // the same equipment value, e.g. progress 35 is sent as "35".
        SeekbarDialog newInstance = SeekbarDialog.newInstance(volume, new SeekbarDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmClickListener(int progress) {
                mPresenter.setVolume(equipment, progress + "");
            }
        });
        newInstance.show(getSupportFragmentManager(), "");
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // An empty or null id means the company is not known yet; the lookup's success callback
        // then loads the list.
        if (TextUtils.isEmpty(mCompanyId)) {
            mPresenter.getUserCompanyId();
        } else {
            mPresenter.getEquipmentListData(mCompanyId);
        }
    }

    @Override
    public void equipmentSee(EquipmentManagerMultipleItem item) {
        Intent intent = new Intent();
        intent.putExtra("statusId", item.getStatusId());
        startFrom(this, CurrentContentActivity.class, intent);
    }

    @Override
    public void equipmentDelete(EquipmentManagerMultipleItem item) {
        // Deletion runs only after the dialog is confirmed; the id is sent as a string, and
        // deleteEquipmentSuccess then reloads the list.
        EquipmentDialog equipmentDialog = EquipmentDialog.newInstance(getString(R.string.delete_it), new EquipmentDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmClickListener() {
                mPresenter.deleteEquipment(String.valueOf(item.getEquipmentId()));
            }
        });
        equipmentDialog.show(getSupportFragmentManager(), "");

    }

    @Override
    public void equipmentEdit(EquipmentManagerMultipleItem item) {
        Intent intent = new Intent();
        // The whole row item travels under key data, which compiles only because its type is
        // Serializable or Parcelable.
        intent.putExtra("data", item);
        startFrom(getContext(), EquipmentEditActivity.class, intent);
    }

    @Override
    public void seekBar(EquipmentManagerMultipleItem item) {
        // Only fetches the current volume for the item's equipment code; the slider opens later in
        // getVolumeSuccess.
        mPresenter.getVolume(item.getEquipmentCode());
    }

    @Override
    public void sleep(EquipmentManagerMultipleItem item) {
        Intent intent = new Intent();
        // Passes the item's id and its current close time, open time and timer flag to
        // SleepActivity.
        intent.putExtra("equipmentIds", item.getEquipmentId());
        intent.putExtra("closeTime", item.getCloseTime());
        intent.putExtra("openTime", item.getOpenTime());
        intent.putExtra("isTimer", item.getIsTimer());
        startFrom(getContext(), SleepActivity.class, intent);
    }

    @Override
    public void dingwei(EquipmentManagerMultipleItem item) {
        // A zero longitude or zero dimension counts as no location; both must be non-zero, and
        // getDimension supplies the latitude extra while getEara supplies the title.
        if (item.getLongitude() !=0d&&item.getDimension() != 0d){
            LogUtil.e("latitude"+item.getDimension());
            LogUtil.e("latitude"+item.getLongitude());
            Intent intent = new Intent(getContext(), DaoHangActivity.class);
            intent.putExtra("latitude",item.getDimension());
            intent.putExtra("longitude",item.getLongitude());
            intent.putExtra("title",item.getEara());
            startActivity(intent);
        }else {
            ToastUtils.toastLong("暂未设置详细地址");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEquipmentListEventBus(UpdataEquipmentEvent data) {
        mSmartRefreshLayout.autoRefresh();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 进入查找设备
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
     * 请求相机权限
     */
    final void requestCameraPermission() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(getContext(), Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                requestPermissions(new String[]{Manifest.permission.CAMERA}, 1000);
            } else {
                //已经有权限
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
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Same code as the request; an empty result array counts as denied.
            case 1000:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许权限，扫描
                    startToScanning();
                } else {
                    //拒绝权限
                    ToastUtils.toastShort(R.string.permission_camera);
                }
                break;
        }

        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * 检测摄像头是否可用
     */
    public static boolean isCameraCanUse() {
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

    /**
     * Returns the activity itself for the getContext() calls in this class.
     */
    private Context getContext() {
        return this;
    }
}
