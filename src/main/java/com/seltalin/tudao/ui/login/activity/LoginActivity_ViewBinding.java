/*
 * Wires LoginActivity's layout to its fields. The constructor looks up each view by id in the
 * source view, casts it to the field's type and assigns it. For every clickable view it also keeps
 * the view in a private field and attaches a DebouncingOnClickListener that forwards to
 * target.onClick. unbind reverses this by clearing the target's fields and detaching each stored
 * listener, so it can succeed only once after construction.
 */
package com.seltalin.tudao.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here marks the bindings as cleared.
   */
  private LoginActivity target;

  /**
   * Kept only so unbind can remove the click listener from the verification-code link; the other
   * view fields below serve the same role for their views.
   */
  private View view7f090452;

  private View view7f090439;

  private View view7f09005f;

  private View view7f090206;

  private View view7f090207;

  private View view7f090208;

  private View view7f09039d;

  public LoginActivity_ViewBinding(LoginActivity target) {
    // Without an explicit source, views are looked up in the activity's decor view, so the content
    // layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field when the id is absent or the view has
    // another type, instead of leaving the field null.
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPwd = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPwd'", EditText.class);
    // The description names both the field and the onClick method, so a missing view is reported
    // against both uses.
    view = Utils.findRequiredView(source, R.id.tv_login_by_verification_code, "field 'mTvVerification' and method 'onClick'");
    target.mTvVerification = Utils.castView(view, R.id.tv_login_by_verification_code, "field 'mTvVerification'", TextView.class);
    view7f090452 = view;
    // The debouncing listener drops rapid repeat clicks, so one quick double tap on a button
    // reaches onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_forget_password, "field 'mTvForget' and method 'onClick'");
    target.mTvForget = Utils.castView(view, R.id.tv_forget_password, "field 'mTvForget'", TextView.class);
    view7f090439 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = Utils.castView(view, R.id.btn_login, "field 'mBtnLogin'", Button.class);
    view7f09005f = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third_platform_qq, "field 'mIvQQ' and method 'onClick'");
    target.mIvQQ = Utils.castView(view, R.id.iv_third_platform_qq, "field 'mIvQQ'", ImageView.class);
    view7f090206 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third_platform_wechat, "field 'mIvWechat' and method 'onClick'");
    target.mIvWechat = Utils.castView(view, R.id.iv_third_platform_wechat, "field 'mIvWechat'", ImageView.class);
    view7f090207 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_third_platform_weibo, "field 'mIvWeibo' and method 'onClick'");
    target.mIvWeibo = Utils.castView(view, R.id.iv_third_platform_weibo, "field 'mIvWeibo'", ImageView.class);
    view7f090208 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The header is bound without a click listener here; its right-click action is set in
    // LoginActivity.initView.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    view = Utils.findRequiredView(source, R.id.select_area, "field 'select_area' and method 'onClick'");
    target.select_area = Utils.castView(view, R.id.select_area, "field 'select_area'", TextView.class);
    view7f09039d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second call throws, because the first call already cleared the target reference.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPwd = null;
    target.mTvVerification = null;
    target.mTvForget = null;
    target.mBtnLogin = null;
    target.mIvQQ = null;
    target.mIvWechat = null;
    target.mIvWeibo = null;
    target.mHeadView = null;
    target.select_area = null;

    // Each listener is removed from its stored view so the views stop forwarding clicks to the
    // activity.
    view7f090452.setOnClickListener(null);
    view7f090452 = null;
    view7f090439.setOnClickListener(null);
    view7f090439 = null;
    view7f09005f.setOnClickListener(null);
    view7f09005f = null;
    view7f090206.setOnClickListener(null);
    view7f090206 = null;
    view7f090207.setOnClickListener(null);
    view7f090207 = null;
    view7f090208.setOnClickListener(null);
    view7f090208 = null;
    view7f09039d.setOnClickListener(null);
    view7f09039d = null;
  }
}
