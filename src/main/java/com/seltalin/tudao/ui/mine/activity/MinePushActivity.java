/*
 * Hosts a two-level push screen in one frame: either the push list or the push-audit list, each
 * with a record view reached from the header's right text. initView adds all four fragments to the
 * same frame at once and switches between them only by hiding and showing, so a switch never
 * recreates a fragment. mFragmentId is read once from the intent and picks the pair.
 * isFirstFragment is flipped by the header listeners set in onResume and tells the back arrow
 * whether to return to the list or finish.
 */
package com.seltalin.tudao.ui.mine.activity;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.base.BasePresenter;
import com.seltalin.tudao.ui.mine.fragment.CheckRecordFragment;
import com.seltalin.tudao.ui.mine.fragment.MinePushFragment;
import com.seltalin.tudao.ui.mine.fragment.PushCheckFragment;
import com.seltalin.tudao.ui.mine.fragment.PushRecordFragment;
import com.seltalin.tudao.widget.HeadView;

/**
 * @描述 我的推送 Activity
 */
public class MinePushActivity extends BaseActivity {
    @BindView(R.id.mine_push_head_view)
    HeadView mHeadView;

    /**
     * Created in initFragment and stay attached to the frame for the activity's lifetime;
     * showFragment only changes their visibility.
     */
    private MinePushFragment mMinePushFragment;
    private PushRecordFragment mPushRecordFragment;
    private PushCheckFragment mPushCheckFragment;
    private CheckRecordFragment mCheckRecordFragment;
    /**
     * 标记Fragmentid  0：我的推送 1：推送审核
     */
    private int mFragmentId;
    /**
     * 标记当前Fragment是否为第一个fragment
     */
    private boolean isFirstFragment = true;

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_mine_push;
    }

    @Override
    protected BasePresenter bindPresenter() {
        return null;
    }

    protected void initFragment() {
        mMinePushFragment = new MinePushFragment();
        mPushRecordFragment = new PushRecordFragment();
        mPushCheckFragment = new PushCheckFragment();
        mCheckRecordFragment = new CheckRecordFragment();
    }

    @Override
    protected void initView() {
        initFragment();
        // Defaults to 0 when the extra is missing, so the plain push list is shown.
        mFragmentId = getIntent().getIntExtra("FragmentId", 0);
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // Fragments restored after the activity is recreated are already in the frame; removing
        // them in the same transaction keeps them from stacking under the new instances.
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment.getId() == R.id.mine_push_frameLayout) {
                transaction.remove(fragment);
            }
        }
        // The two record fragments start hidden, and showFragment below hides the list fragment
        // not chosen; for example, id 1 hides mMinePushFragment and leaves mPushCheckFragment
        // visible.
        transaction.add(R.id.mine_push_frameLayout, mMinePushFragment)
                .add(R.id.mine_push_frameLayout, mPushRecordFragment)
                .add(R.id.mine_push_frameLayout, mPushCheckFragment)
                .add(R.id.mine_push_frameLayout, mCheckRecordFragment)
                .hide(mPushRecordFragment).hide(mCheckRecordFragment)
                .commit();

        if (mFragmentId == 0) {
            mHeadView.setTitle(getString(R.string.My_push));
            mHeadView.setRightTxt(getString(R.string.push_record));
            showFragment(mPushCheckFragment, mMinePushFragment);
        } else if (mFragmentId == 1) {
            mHeadView.setTitle(getString(R.string.Push_audit));
            mHeadView.setRightTxt(R.string.audit_logging);
            showFragment(mMinePushFragment, mPushCheckFragment);
        }
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set on each resume; the right text is hidden while a record view is shown and comes back
        // through the left listener below.
        mHeadView.setOnRightClickListener(view -> {
            isFirstFragment = false;
            mHeadView.setRightTxtVisibility(false);
            if (mFragmentId == 0) {
                mHeadView.setTitle(getString(R.string.push_record));
                showFragment(mMinePushFragment, mPushRecordFragment);
            } else if (mFragmentId == 1) {
                mHeadView.setTitle(R.string.audit_logging);
                showFragment(mPushCheckFragment, mCheckRecordFragment);
            }
        });
        // setOnClickListener replaces the left view's previous listener, so repeated resumes leave
        // only one. From a record view it restores the list's title, right text and fragment; from
        // the list it finishes.
        mHeadView.getLeftView().setOnClickListener(view -> {
            if (isFirstFragment) {
                finish();
            } else {
                isFirstFragment = true;
                mHeadView.setRightTxtVisibility(true);
                if (mFragmentId == 0) {
                    mHeadView.setTitle(getString(R.string.My_push));
                    showFragment(mPushRecordFragment, mMinePushFragment);
                } else if (mFragmentId == 1) {
                    mHeadView.setTitle(getString(R.string.Push_audit));
                    showFragment(mCheckRecordFragment, mPushCheckFragment);
                }
            }
        });
    }

    /**
     * Each call commits its own transaction, and the hide and show go in the same one so both
     * happen together.
     */
    protected void showFragment(Fragment from, Fragment to) {
        getSupportFragmentManager().beginTransaction().hide(from).show(to).commit();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onErro(String erro) {
    }
}
