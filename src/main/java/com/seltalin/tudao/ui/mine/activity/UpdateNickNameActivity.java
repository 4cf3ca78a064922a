/*
 * Lets the user edit their nickname. The field is hinted with the stored "name" preference, and
 * the header's right action checks the trimmed text before passing it to the presenter. Empty
 * input, a format rejected by CommonUtil.checkStrContent, or a name equal to the stored one each
 * shows a toast and stops there. On success the presenter calls back saveNickNameSuccess, which
 * writes the preference, posts UpdateMineEvent, returns result 402 and closes the screen. A clear
 * icon shows while the field has text, and tapping its row empties the field.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.UpdateMineEvent;
import com.seltalin.tudao.ui.mine.contract.UpdateNickContract;
import com.seltalin.tudao.ui.mine.presenter.UpdateNickNamePresenter;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.widget.HeadView;

import org.greenrobot.eventbus.EventBus;

public class UpdateNickNameActivity extends BaseActivity<UpdateNickContract.View,UpdateNickNamePresenter> implements UpdateNickContract.View{
    @BindView(R.id.et_nick_name)
    EditText mEtNickName;
    @BindView(R.id.rl_empty)
    RelativeLayout mRlEmpty;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.iv_empty)
    ImageView ivEmpty;

    /**
     * Holds the trimmed nickname most recently sent to the presenter, so saveNickNameSuccess
     * stores the value that was submitted rather than rereading the field.
     */
    private String mNickName;
    @Override
    protected int setLayoutId() {
        return R.layout.activity_set_nickname;
    }

    @Override
    protected UpdateNickNamePresenter bindPresenter() {
        return new UpdateNickNamePresenter();
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initView() {
        mEtNickName.setHint(PreferenceUtil.getString("name"));
        mHeadView.setOnRightClickListener(view -> {
            // Because of the trim, input made only of spaces counts as empty and gets the hint
            // toast.
            mNickName = mEtNickName.getText().toString().trim();
            if(!TextUtils.isEmpty(mNickName)){
                if(!CommonUtil.checkStrContent(mNickName,true)){
                    ToastUtils.toastShort(R.string.error_format_nickname);
                }else if(TextUtils.equals(PreferenceUtil.getString("name"),mNickName)){
                    ToastUtils.toastShort(R.string.cannot_nickname);
                }else{
                    // Only input that passes all three checks hides the keyboard and reaches the
                    // presenter.
                    hindEdit(view);
                    mPresenter.saveNickName(mNickName);
                }
            }else{
                ToastUtils.toastShort(R.string.nickname_hint);
            }
        });
        mEtNickName.requestFocus();
        mEtNickName.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // The icon is visible exactly when at least one character, spaces included, is
                // present; INVISIBLE keeps its space in the layout.
                ivEmpty.setVisibility(mEtNickName.getText().length()>0 ?View.VISIBLE : View.INVISIBLE);
            }
        });

    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.colorWhite);
    }


    @OnClick({R.id.rl_empty})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.rl_empty:
                // Setting empty text fires afterTextChanged, which hides the clear icon again.
                mEtNickName.setText("");
                break;
        }
    }

    @Override
    public void saveNickNameSuccess() {
        ToastUtils.toastShort(R.string.modify_successfully);
        // The name is saved only after the presenter reports success, so a failed request leaves
        // the stored name and the hint unchanged.
        PreferenceUtil.saveString("name",mNickName);
        EventBus.getDefault().post(new UpdateMineEvent());
        // BasicDocumentActivity and UserActivity reread the nickname on result 402.
        setResult(402);
        finish();
    }

    private void hindEdit(View view){
        InputMethodManager inputMethodManager = (InputMethodManager) this.getSystemService(INPUT_METHOD_SERVICE);
        inputMethodManager.hideSoftInputFromWindow(view.getWindowToken(),
                InputMethodManager.HIDE_NOT_ALWAYS);
    }

    @Override
    protected void onDestroy() {
        InputMethodManager imm = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        // Hides the keyboard through the field's window token before the views are torn down.
        imm.hideSoftInputFromWindow (mEtNickName.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        super.onDestroy();
    }

    @Override
    public void onErro(String error) {
        // When the error equals the one fixed message checked here, the localized R.string.ERROR
        // text is shown instead; any other error text is shown as given.
        ToastUtils.toastShort("网络异常".equals(error)?getString(R.string.ERROR):error);
    }
}
