/*
 * Lets the user preview a custom push in a horizontal or a vertical screen layout, each held by
 * its own fragment in one shared frame. Both fragments are added hidden once, then a separate
 * transaction shows one of them, and the radio buttons switch between them through showFragment.
 * The stored preference fragmentType picks the starting layout and blocks switching away: with "2"
 * only the horizontal layout is allowed, with "1" only the vertical one, and with any other value,
 * including none, the vertical one is shown first and both are allowed.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.ui.push.fragment.HorizontalScreenFragment;
import com.seltalin.tudao.ui.push.fragment.VerticalScreenFragment;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.HeadView;

/**
 * 自定义推送
 */
public class CustomPushActivity extends BaseActivity implements View.OnClickListener {

    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.custom_push_horizontal)
    RadioButton mHorButton; // 横屏
    @BindView(R.id.custom_push_vertical)
    RadioButton mVerButton; // 竖屏
    private HorizontalScreenFragment mHorizontalFragment; // 横屏布局
    private VerticalScreenFragment mVerticalFragment; // 竖屏布局
    /**
     * Read once in initView; later changes to the preference are not seen while this activity
     * lives.
     */
    private String fragmentType;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_push;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    protected void initView() {
        fragmentType = PreferenceUtil.getString("fragmentType");
        mHorizontalFragment = new HorizontalScreenFragment();
        mVerticalFragment = new VerticalScreenFragment();
        // Adding and hiding both fragments in one commit keeps them from showing together before
        // showFragment's commit, which is queued after this one.
        getSupportFragmentManager().beginTransaction().add(R.id.custom_push_frameLayout, mVerticalFragment)
                .add(R.id.custom_push_frameLayout, mHorizontalFragment)
                .hide(mHorizontalFragment)
                .hide(mVerticalFragment)
                .commit();
        // Example: "2" hides the vertical fragment and shows the horizontal one, with the
        // horizontal button checked.
        if ("2".equals(fragmentType)) {
            showFragment(mVerticalFragment, mHorizontalFragment);
            mHorButton.setChecked(true);
        } else {
            showFragment(mHorizontalFragment, mVerticalFragment);
            mVerButton.setChecked(true);
        }
        mHorButton.setOnClickListener(this);
        mVerButton.setOnClickListener(this);
        mHeadView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Leaving this screen opens CustomActivity and finishes this one.
                startFrom(CustomPushActivity.this, CustomActivity.class, null);
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onErro(String s) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_push_horizontal:
                // With "1" the vertical layout is locked, so a toast is shown and the click is
                // undone; otherwise the code unchecks the other button itself.
                if ("1".equals(fragmentType)) {
                    ToastUtils.toastShort(getString(R.string.s));
                    mHorButton.setChecked(false);
                    return;
                } else {
                    mVerButton.setChecked(false);
                }
                showFragment(mVerticalFragment, mHorizontalFragment);
                break;
            case R.id.custom_push_vertical:
                if ("2".equals(fragmentType)) {
                    ToastUtils.toastShort(getString(R.string.h));
                    mVerButton.setChecked(false);
                    return;
                } else {
                    mHorButton.setChecked(false);
                }
                showFragment(mHorizontalFragment, mVerticalFragment);
                break;
        }
    }

    /**
     * The first argument is hidden and the second shown, so callers name the fragment to hide
     * first.
     */
    protected void showFragment(Fragment hide, Fragment show) {
        getSupportFragmentManager().beginTransaction().hide(hide).show(show).commit();
    }

}
