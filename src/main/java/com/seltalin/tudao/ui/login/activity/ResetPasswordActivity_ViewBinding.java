/*
 * Connects ResetPasswordActivity's annotated fields and onClick handler to views in its layout,
 * and reverses that in unbind. The constructor finds each view by id, casts it to the field's type
 * and assigns it. The code button, Next, Confirm and the area label each get a debouncing click
 * listener that forwards to the activity's onClick. Those four views are also kept here, so unbind
 * can detach their listeners after clearing the activity's fields.
 */
package com.seltalin.tudao.ui.login.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;

public class ResetPasswordActivity_ViewBinding implements Unbinder {
  private ResetPasswordActivity target;

  private View viewTvVerificationCode;
  private View viewBtNextStep;
  private View viewBtConfirm;
  private View viewSelectArea;

  /**
   * Searches from the window's decor view, so the activity's content view must already be set when
   * this runs.
   */
  public ResetPasswordActivity_ViewBinding(ResetPasswordActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public ResetPasswordActivity_ViewBinding(final ResetPasswordActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws an exception naming the field if the id is missing or the view
    // has another type, so a broken layout fails here rather than later.
    target.mlyEditText = Utils.findRequiredViewAsType(source, R.id.ll_edit_text_bg, "field 'mlyEditText'", LinearLayout.class);
    target.mEtPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'mEtPhoneNumber'", EditText.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mEtVerificationCode = Utils.findRequiredViewAsType(source, R.id.et_verification_code, "field 'mEtVerificationCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification_code, "field 'mTvVerificationCode' and method 'onClick'");
    target.mTvVerificationCode = Utils.castView(view, R.id.tv_verification_code, "field 'mTvVerificationCode'", TextView.class);
    viewTvVerificationCode = view;
    // The debouncing listener ignores a repeat click that arrives before it re-enables itself, so
    // a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mBtNextStep' and method 'onClick'");
    target.mBtNextStep = Utils.castView(view, R.id.btn_next_step, "field 'mBtNextStep'", Button.class);
    viewBtNextStep = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_confirm, "field 'mBtConfirm' and method 'onClick'");
    target.mBtConfirm = Utils.castView(view, R.id.btn_confirm, "field 'mBtConfirm'", Button.class);
    viewBtConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // mLyPassword takes no clicks, so it is only assigned and no View reference is kept for it.
    target.mLyPassword = Utils.findRequiredViewAsType(source, R.id.ly_password, "field 'mLyPassword'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.select_area, "field 'select_area' and method 'onClick'");
    target.select_area = Utils.castView(view, R.id.select_area, "field 'select_area'", TextView.class);
    viewSelectArea = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ResetPasswordActivity target = this.target;
    // Calling unbind twice throws, since the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding views after unbinding.
    target.mlyEditText = null;
    target.mEtPhoneNumber = null;
    target.mEtPassword = null;
    target.mEtVerificationCode = null;
    target.mTvVerificationCode = null;
    target.mBtNextStep = null;
    target.mBtConfirm = null;
    target.mLyPassword = null;
    target.select_area = null;

    // Removing the listeners drops the views' reference to the activity through the forwarding
    // callbacks.
    viewTvVerificationCode.setOnClickListener(null);
    viewTvVerificationCode = null;
    viewBtNextStep.setOnClickListener(null);
    viewBtNextStep = null;
    viewBtConfirm.setOnClickListener(null);
    viewBtConfirm = null;
    viewSelectArea.setOnClickListener(null);
    viewSelectArea = null;
  }
}
