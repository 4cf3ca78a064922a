/*
 * Shows the personal center: a login entry or the signed-in header with avatar and name, plus rows
 * that open map records, templates, works, contact service and profile screens. Whether the user
 * counts as signed in depends only on whether the stored token preference is empty. The header is
 * refreshed from preferences each time the fragment resumes while visible or is shown again. Views
 * are looked up once in init after inflation, and their clicks all go to the single onClick
 * switch.
 */
package com.seltalin.tudao.ui.old.fragment;

import android.app.Fragment;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.login.activity.LoginActivity;
import com.seltalin.tudao.ui.old.activity.BasicDocumentActivity;
import com.seltalin.tudao.ui.old.activity.ContactServiceActivity;
import com.seltalin.tudao.ui.old.activity.MapRecordingActivity;
import com.seltalin.tudao.ui.old.activity.MyTemplateActivity;
import com.seltalin.tudao.ui.old.activity.MyWorksActivity;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.widget.SelectableRoundedImageView;

/**
 * 个人中心
 */
public class PersonalCenterFragment extends Fragment implements View.OnClickListener {
    private View view;
    private RelativeLayout rlPersonalHead;
    private SelectableRoundedImageView ivPersonalHead;
    private TextView tvLoginOrRegister;
    private RelativeLayout rlAlreadyLogin;
    private TextView tvName;
    private ImageView ivVip;
    private TextView tvNameNoVip;
    private ImageView ivAlreadyLoginJumpArrow;
    private RelativeLayout rlMapRecording;
    private RelativeLayout rlMyTemplate;
    private TextView tvMyTemplateCount;
    private RelativeLayout layoutMyWorks;
    private RelativeLayout rlContactService;
    private RelativeLayout rlPersonalSettings;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Inflated against the container without attaching it; the view must be assigned before
        // init looks up children in it.
        view = inflater.inflate(R.layout.fragment_personal_center, container, false);
        init();
        return view;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Skips the refresh while hidden; onHiddenChanged covers the moment the fragment is shown
        // again, so coming back from login updates the header either way.
        if (!isHidden()) {
            setControlVisibility();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            setControlVisibility();
        }
    }

    private void init() {
        rlPersonalHead = (RelativeLayout) view.findViewById(R.id.rl_personal_head);
        ivPersonalHead = (SelectableRoundedImageView) view.findViewById(R.id
                .iv_personal_head);
        tvLoginOrRegister = (TextView) view.findViewById(R.id.tv_login_or_register);
        rlAlreadyLogin = (RelativeLayout) view.findViewById(R.id.rl_already_login);
        tvName = (TextView) view.findViewById(R.id.tv_name);
        ivVip = (ImageView) view.findViewById(R.id.iv_vip);
        tvNameNoVip = (TextView) view.findViewById(R.id.tv_name_no_vip);
        ivAlreadyLoginJumpArrow = (ImageView) view.findViewById(R.id.iv_already_login_jump_arrow);
        rlMapRecording = (RelativeLayout) view.findViewById(R.id.rl_map_recording);
        rlMyTemplate = (RelativeLayout) view.findViewById(R.id.rl_my_template);
        layoutMyWorks = (RelativeLayout) view.findViewById(R.id.layout_my_works);
        tvMyTemplateCount = (TextView) view.findViewById(R.id.tv_my_template_count);
        rlContactService = (RelativeLayout) view.findViewById(R.id.rl_contact_service);
        rlPersonalSettings = (RelativeLayout) view.findViewById(R.id.rl_personal_settings);

        tvLoginOrRegister.setOnClickListener(this);
        rlAlreadyLogin.setOnClickListener(this);
        rlMapRecording.setOnClickListener(this);
        rlMyTemplate.setOnClickListener(this);
        layoutMyWorks.setOnClickListener(this);
        rlContactService.setOnClickListener(this);
        rlPersonalSettings.setOnClickListener(this);
    }

    private void setControlVisibility() {
        // An empty or missing token counts as signed out: the login entry shows and the signed-in
        // row, name and arrow are hidden. A non-empty token gives the reverse.
        if (TextUtils.isEmpty(PreferenceUtil.getString("token"))) {
            tvLoginOrRegister.setVisibility(View.VISIBLE);
            rlAlreadyLogin.setVisibility(View.GONE);
            tvNameNoVip.setVisibility(View.GONE);
            ivAlreadyLoginJumpArrow.setVisibility(View.GONE);
        } else {
            tvLoginOrRegister.setVisibility(View.GONE);
            rlAlreadyLogin.setVisibility(View.VISIBLE);
            tvNameNoVip.setVisibility(View.VISIBLE);
            ivAlreadyLoginJumpArrow.setVisibility(View.VISIBLE);
        }

        // Avatar and name are set in both states from the headImage and name preferences. The
        // placeholder drawable shows while loading and the error drawable if loading fails.
        Glide.with(this).load(PreferenceUtil.getString("headImage"))
                .placeholder(R.drawable.personal_center_personal_head)
                .error(R.drawable.personal_center_personal_head).dontAnimate()
                .into(ivPersonalHead);

        tvNameNoVip.setText(PreferenceUtil.getString("name"));
    }

    @Override
    public void onClick(View v) {
        // Map records, my templates and my works check the token at click time and send a
        // signed-out user to login instead. Login, profile and contact service open directly, and
        // clicks on ids without a case do nothing.
        switch (v.getId()) {
            case R.id.tv_login_or_register:
                //跳转到登录界面
                startActivity(new Intent(getActivity(), LoginActivity.class));
                break;
            case R.id.rl_already_login:
                //跳转到基本资料界面
                startActivity(new Intent(getActivity(), BasicDocumentActivity.class));
                break;
            case R.id.rl_map_recording:
                //地图纪录
                if (TextUtils.isEmpty(PreferenceUtil.getString("token"))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MapRecordingActivity.class));
                }
                break;
            case R.id.rl_my_template:
                //加载我的模板
                if (TextUtils.isEmpty(PreferenceUtil.getString("token"))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyTemplateActivity.class));
                }
                break;
            case R.id.layout_my_works:
                //我的作品
                if (TextUtils.isEmpty(PreferenceUtil.getString("token"))) {
                    startActivity(new Intent(getActivity(), LoginActivity.class));
                } else {
                    startActivity(new Intent(getActivity(), MyWorksActivity.class));
                }
                break;
            case R.id.rl_contact_service:
                //联系客服
                startActivity(new Intent(getActivity(), ContactServiceActivity.class));
                break;
        }
    }
}
