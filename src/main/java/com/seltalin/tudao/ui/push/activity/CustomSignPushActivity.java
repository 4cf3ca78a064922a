/*
 * Hosts a horizontal-screen and a vertical-screen sign fragment in one container and switches
 * between them with two radio buttons. initView reuses fragments the fragment manager already
 * holds under the tags "sign_horizontal" and "sign_vertical", or adds new ones hidden, then shows
 * the horizontal one and checks its button. Each button click hides the other fragment and shows
 * its own. No presenter is bound, and the data and error hooks do nothing.
 */
package com.seltalin.tudao.ui.push.activity;

import android.view.View;
import android.widget.RadioButton;

import androidx.fragment.app.Fragment;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.ui.push.fragment.SignHorizontalScreenFragment;
import com.seltalin.tudao.ui.push.fragment.SignVerticalScreenFragment;
import com.seltalin.tudao.widget.HeadView;

/**
 * desc :自定义标识推送界面
 */

public class CustomSignPushActivity extends BaseActivity implements View.OnClickListener {
    private SignHorizontalScreenFragment mHorizontalFragment;
    private SignVerticalScreenFragment mVerticalFragment;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.custom_push_horizontal)
    RadioButton mHorButton;
    @BindView(R.id.custom_push_vertical)
    RadioButton mVerButton;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_push;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected void initView() {
        // After a recreation the fragment manager restores fragments under these tags, so looking
        // them up first keeps a second pair from being stacked in the container.
        mHorizontalFragment = (SignHorizontalScreenFragment) getSupportFragmentManager().findFragmentByTag("sign_horizontal");
        mVerticalFragment = (SignVerticalScreenFragment) getSupportFragmentManager().findFragmentByTag("sign_vertical");
        // If either lookup misses, both are created anew; they are added hidden so that the
        // showFragment call below decides which one is visible.
        if (mHorizontalFragment == null || mVerticalFragment == null) {
            mHorizontalFragment = new SignHorizontalScreenFragment();
            mVerticalFragment = new SignVerticalScreenFragment();
            getSupportFragmentManager().beginTransaction()
                    .add(R.id.custom_push_frameLayout, mVerticalFragment, "sign_vertical")
                    .add(R.id.custom_push_frameLayout, mHorizontalFragment, "sign_horizontal")
                    .hide(mHorizontalFragment)
                    .hide(mVerticalFragment)
                    .commit();
        }
        showFragment(mVerticalFragment, mHorizontalFragment);

        // The checked button matches the horizontal fragment shown just above.
        mHorButton.setChecked(true);
        mHorButton.setOnClickListener(this);
        mVerButton.setOnClickListener(this);

        mHeadView.getLeftView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    @Override
    public void onErro(String error) {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.custom_push_horizontal:
                // The other button is unchecked by hand, so only the clicked one stays checked.
                mVerButton.setChecked(false);
                showFragment(mVerticalFragment, mHorizontalFragment);
                break;
            case R.id.custom_push_vertical:
                mHorButton.setChecked(false);
                showFragment(mHorizontalFragment, mVerticalFragment);
                break;
            default:
                break;
        }
    }

    /**
     * Hide and show share one transaction, so the container never shows both fragments, or
     * neither, between the two steps.
     */
    protected void showFragment(Fragment toHide, Fragment toShow) {
        getSupportFragmentManager().beginTransaction().hide(toHide).show(toShow).commit();
    }
}
