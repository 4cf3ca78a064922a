/*
 * Drives the profile tab. It shows login state, avatar and name from stored preferences, and it
 * asks the presenter for the employee's type. From the reply it fills in the company and job title
 * and decides which rows are visible. Each tapped row opens its matching screen. The type reply is
 * cached in mType and in preferences; mType gates the outdoor signboard row and is passed on to
 * settings. An UpdateMineEvent posted on EventBus redraws the stored profile fields, and the
 * fragment stays registered from onCreate until onDestroy.
 */
package com.seltalin.tudao.ui.mine.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BaseFragment;
import com.seltalin.tudao.event.UpdateMineEvent;
import com.seltalin.tudao.model.MeModel;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.equipment.activity.EquipmentManagerActivity;
import com.seltalin.tudao.ui.equipment.activity.EquipmentPortionActivity;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.mine.activity.AboutUsActivity;
import com.seltalin.tudao.ui.mine.activity.FeedbackActivity;
import com.seltalin.tudao.ui.mine.activity.MinePushActivity;
import com.seltalin.tudao.ui.mine.activity.SettingActivity;
import com.seltalin.tudao.ui.mine.activity.UserActivity;
import com.seltalin.tudao.ui.mine.contract.MeContract;
import com.seltalin.tudao.ui.mine.presenter.MePresenter;
import com.seltalin.tudao.ui.user.UserManagerActivity;
import com.seltalin.tudao.util.PreferenceUtil;
import com.lljjcoder.style.citylist.Toast.ToastUtils;
import com.makeramen.roundedimageview.RoundedImageView;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MeFragment extends BaseFragment<MeContract.View, MePresenter> implements MeContract.View {
    @BindView(R.id.tv_login_or_register)
    TextView mTvLoginOrRegister;//注册或登录
    @BindView(R.id.tv_company_name)
    TextView tv_company_name;
    @BindView(R.id.tv_job)
    TextView tv_job;
    @BindView(R.id.tv_name)
    TextView mTvName;
    @BindView(R.id.iv_personal_head)
    RoundedImageView mIvPersonalHead;
    @BindView(R.id.rl_user)
    RelativeLayout rl_user;//用户管理

    /**
     * Holds the Java default 0 until a type reply arrives; only getEmployeeTypesSuccess sets it.
     */
    private int mType;//员工类型

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Undone in onDestroy; without that pairing EventBus would keep a reference to this
        // fragment and keep calling updataMineEventBus.
        EventBus.getDefault().register(this);//注册
    }

    @Override
    protected MePresenter bindPresenter() {
        return new MePresenter();
    }

    @Override
    protected void initView(View view) {
        view.findViewById(R.id.rl_about).setVisibility(View.GONE);
        mPresenter.getEmployeeTypes();
        // Uses the flag cached from the last server reply, so the user row can show before the new
        // reply arrives. The reply hides it again if the user is no longer center.
        if (PreferenceUtil.getBoolean("isCenter")) {
            rl_user.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void initData() {
        setData();
    }

    private void setData() {
        // An empty token means not logged in, so the login/register prompt shows
        // (TextUtils.isEmpty also treats null as empty); any stored token hides the prompt.
        if (TextUtils.isEmpty(PreferenceUtil.getString("token"))) {
            mTvLoginOrRegister.setVisibility(View.VISIBLE);
        } else {
            mTvLoginOrRegister.setVisibility(View.GONE);
        }
        mIvPersonalHead.setOval(true);
        // The avatar comes from the stored headImage value. The launcher icon shows while it loads
        // and also if loading fails, and dontAnimate turns off Glide's transition animation on the
        // rounded view.
        Glide.with(this)
                .load(PreferenceUtil.getString("headImage"))
                .placeholder(R.mipmap.ic_launcher)
                .error(R.mipmap.ic_launcher)
                .dontAnimate()
                .into(mIvPersonalHead);
        // setData only reads preferences, so updataMineEventBus reruns it to pick up newer stored
        // values.
        mTvName.setText(PreferenceUtil.getString("name"));
    }

    @Override
    protected int setLayoutId() {
        return R.layout.fragment_me;
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    @OnClick({R.id.tv_login_or_register, R.id.tv_name, R.id.iv_personal_head, R.id.rl_user, R.id.rl_my_company, R.id.rl_my_device, R.id.rl_equipment, R.id.rl_mine_push, R.id.rl_push_check, R.id.rl_setting, R.id.rl_suggest, R.id.rl_about})
    public void onViewClicked(View view) {
        // The extras below are put on the hosting activity's own intent, not a fresh one, so keys
        // such as FragmentId and employeeTypes stay on it and travel with later launches that
        // reuse it.
        Intent intent = getActivity().getIntent();
        switch (view.getId()) {
            case R.id.tv_login_or_register://登录/注册
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.iv_personal_head://我的信息
            case R.id.tv_name://我的信息
                Intent intent1 = new Intent();
                // UserActivity gets the name currently on screen under "mTvName", from the avatar
                // and from the name alike.
                intent1.putExtra("mTvName", mTvName.getText().toString());
                BaseActivity.startFrom(getContext(), UserActivity.class, intent1);
                break;
            case R.id.rl_user:
                BaseActivity.startFrom(getContext(), UserManagerActivity.class, null);
                break;
            case R.id.rl_my_company://我的公司
                BaseActivity.startFrom(getContext(), CompanyActivity.class, null);
                break;
            case R.id.rl_my_device:
                BaseActivity.startFrom(getContext(), EquipmentManagerActivity.class, null);
                break;
            case R.id.rl_equipment://我的户外招牌
                // Until the type reply arrives, mType is 0; the type is requested again and the screen stays closed.
                if (mType == 0) {
                    mPresenter.getEmployeeTypes();
                } else if (mType == 2 || mType == 6) {//这两类员工没有权限
                    ToastUtils.showLongToast(getContext(), getString(R.string.not_quanxian));
                } else {
                    // Any other non-zero type reaches this screen; for example, type 4 opens
                    // EquipmentPortionActivity, while 2 or 6 only get the toast.
                    BaseActivity.startFrom(getContext(), EquipmentPortionActivity.class, null);
                }
                break;
            case R.id.rl_mine_push://我的推送
                // MinePushActivity receives FragmentId 0 here and 1 for push review, so the same
                // activity serves both rows.
                intent.putExtra("FragmentId", 0);
                BaseActivity.startFrom(getContext(), MinePushActivity.class, intent);
                break;
            case R.id.rl_push_check://推送审核
                intent.putExtra("FragmentId", 1);
                BaseActivity.startFrom(getContext(), MinePushActivity.class, intent);
                break;
            case R.id.rl_setting://设置
                // Settings gets mType as it is now, which is still 0 if the type reply has not
                // come back yet.
                intent.putExtra("employeeTypes", mType);
                BaseActivity.startFrom(getContext(), SettingActivity.class, intent);
                break;
            case R.id.rl_suggest://意见反馈
                BaseActivity.startFrom(getContext(), FeedbackActivity.class, null);
                break;
            case R.id.rl_about://关于我们
                BaseActivity.startFrom(getContext(), AboutUsActivity.class, null);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataMineEventBus(UpdateMineEvent updateMineEvent) {
        setData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);//取消注册
    }

    @Override
    public void getEmployeeTypesSuccess(MeModel data) {
        // The reply's getMe() value is the type code used in every check here, and it is also
        // stored in preferences under employeeTypes.
        mType = data.getMe();
        PreferenceUtil.saveInt("employeeTypes", mType);
        // The saved flag feeds initView's early display next time; the row itself is set from the
        // live value in both directions.
        PreferenceUtil.saveBoolean("isCenter", data.isCenter());
        if (data.isCenter()) {
            rl_user.setVisibility(View.VISIBLE);
        } else {
            rl_user.setVisibility(View.GONE);
        }
        tv_company_name.setText(data.getCompany());
        // This only hides the push review row, and nothing here shows it again. The lookup goes
        // through the activity's view tree, not this fragment's.
        if (mType == 2 || mType == 6) {//这两类员工不显示推送审核
            getActivity().findViewById(R.id.rl_push_check).setVisibility(View.GONE);
        }

        // Maps the type code to a job title; for example, 5 shows Super_administrator. Codes
        // outside 1, 2, 4, 5 and 6, such as 3, leave tv_job's text unchanged.
        switch (data.getMe()) {
            case 1:
                tv_job.setText(getString(R.string.Head_office_administrator));
                break;
            case 2:
                tv_job.setText(getString(R.string.Regional_staff));
                break;
            case 4:
                tv_job.setText(getString(R.string.Area_manager));
                break;
            case 5:
                tv_job.setText(getString(R.string.Super_administrator));
                break;
            case 6:
                tv_job.setText(getString(R.string.Headquarters_staff));
                break;
        }
    }

    @Override
    public void onErro(String msg) {

    }
}
