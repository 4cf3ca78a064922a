/*
 * Collects feedback text and a contact number and passes both to FeedbackPresenter, which answers
 * through onErro or saveFeedbackSuccess. The submit click trims both fields and sends nothing
 * while the content is empty, and the screen closes only after a success.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.text.TextUtils;
import android.widget.EditText;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.ui.mine.contract.FeedbackContract;
import com.seltalin.tudao.ui.mine.presenter.FeedbackPresenter;
import com.seltalin.tudao.util.ToastUtils;

/**
 * Sends the user's feedback text and contact number.
 */
public class FeedbackActivity extends BaseActivity<FeedbackContract.View, FeedbackPresenter> implements FeedbackContract.View {
    /**
     * Read afresh on each submit click, so edits made after a failed send go out on the next try.
     */
    private EditText mContent;
    private EditText mMobile;

    @Override
    protected FeedbackPresenter bindPresenter() {
        return new FeedbackPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.white);
    }

    @Override
    protected void initView() {
        mContent = findViewById(R.id.feedback_content);
        mMobile = findViewById(R.id.feedback_mobile);
        // The check runs on each click, so blank or whitespace-only content trims to an empty
        // string, shows a toast and sends nothing.
        findViewById(R.id.feedback_submit).setOnClickListener(v -> {
            String content = mContent.getText().toString().trim();
            if (TextUtils.isEmpty(content)) {
                ToastUtils.toastShort("请输入反馈内容");
                return;
            }
            // The contact number is passed trimmed and may be empty; no check applies to it here.
            mPresenter.saveFeedback(content, mMobile.getText().toString().trim());
        });
    }

    @Override
    protected void initData() {
    }

    @Override
    public void onErro(String erro) {
        // One fixed message from the presenter is replaced by the localized R.string.ERROR text,
        // and any other message is shown as received.
        ToastUtils.toastShort("网络异常".equals(erro) ? getString(R.string.ERROR) : erro);
    }

    @Override
    public void saveFeedbackSuccess() {
        // Called only once the server has taken the feedback; no toast here.
        finish();
    }
}
