/*
 * Shows the user's avatar and nickname, both read from stored preferences, and opens a separate
 * editor screen for each one. Both editors are started with request code 4. When they return,
 * result code 401 reloads the avatar and 402 reloads the nickname, each from preferences. A
 * successful login reported through BaseActivity also reloads the avatar.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.ui.mine.activity.UpdateNickNameActivity;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.TitleUtil;

/**
 * <p>Description  : 基本资料.</p>
 *
 */
public class BasicDocumentActivity extends BaseActivity implements View.OnClickListener {

    private ImageView ivTitleBack;              // 标题栏返回按钮
    private RelativeLayout rlHeadPortrait;      // 头像布局
    private ImageView ivHeadPortrait;           // 头像
    private RelativeLayout rlNickname;          // 昵称布局
    private TextView tvNickname;                // 昵称

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_basic_document);
        init();
    }

    /**
     * 初始化
     */
    private void init() {
        titleUtil = new TitleUtil(this);
        titleUtil.initForNormal(R.string.basic_document);
        ivTitleBack = (ImageView) findViewById(R.id.iv_title_back);
        rlHeadPortrait = (RelativeLayout) findViewById(R.id.rl_head_portrait);
        ivHeadPortrait = (ImageView) findViewById(R.id.iv_head_portrait);
        rlNickname = (RelativeLayout) findViewById(R.id.rl_nickname);
        tvNickname = (TextView) findViewById(R.id.tv_nickname);

        // Glide loads the stored "headImage" URL asynchronously; the setImageResource call below
        // puts the default picture on the view straight away, before that load has finished.
        setHeadPortrait(PreferenceUtil.getString("headImage"));
        tvNickname.setText(PreferenceUtil.getString("name"));

        ivHeadPortrait.setImageResource(R.drawable.personal_center_personal_head);

        ivTitleBack.setOnClickListener(this);
        rlHeadPortrait.setOnClickListener(this);
        rlNickname.setOnClickListener(this);
    }


    /**
     * 设置头像
     * @param headImageUrl 头像地址
     */
    private void setHeadPortrait(String headImageUrl) {
        // The default head drawable is used both while loading and when the load fails, and
        // dontAnimate swaps the image in without a fade.
        Glide.with(this).load(headImageUrl)
                .placeholder(R.drawable.personal_center_personal_head)
                .error(R.drawable.personal_center_personal_head)
                .dontAnimate()
                .into(ivHeadPortrait);
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_title_back:
                finish();
                break;
            case R.id.rl_head_portrait:
                // Both editors share request code 4 and are sent an empty Intent with no flags, so
                // onActivityResult tells them apart only by the result code.
                BaseActivity.startForResult(BasicDocumentActivity.this, PersonalImageActivity.class, 4, new Intent(), new int[0]);
                break;
            case R.id.rl_nickname:
                BaseActivity.startForResult(BasicDocumentActivity.this, UpdateNickNameActivity.class, 4, new Intent(), new int[0]);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onLoginSuccess() {
        setHeadPortrait(PreferenceUtil.getString("headImage"));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Result 401 refreshes the avatar and 402 refreshes the nickname; any other request code
        // or result code leaves the screen unchanged.
        if (4 == requestCode) {
            if (401 == resultCode) {
                // 重新获取并展示头像
                setHeadPortrait(PreferenceUtil.getString("headImage"));
            } else if (402 == resultCode) {
                tvNickname.setText(PreferenceUtil.getString("name"));
            }
        }
    }
}
