/*
 * Connects MeFragment to its layout. The constructor looks up each needed view in the given root,
 * stores six of them in the fragment's fields, and gives twelve views a click listener that
 * forwards to onViewClicked. Each clickable view is also kept in a field of its own so that unbind
 * can detach its listener. unbind must run at most once per binding; it clears the fragment's
 * fields and every listener, after which the fragment no longer refers to any bound view.
 */
package com.seltalin.tudao.ui.mine.fragment;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.makeramen.roundedimageview.RoundedImageView;

public class MeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value afterwards marks the binding as spent.
   */
  private MeFragment target;

  /**
   * Each of these twelve fields holds one clicked view between binding and unbind, so the listener
   * can be removed from the exact view it was set on.
   */
  private View view7f090453;

  private View view7f09045d;

  private View view7f0901ed;

  private View view7f090359;

  private View view7f090349;

  private View view7f09034a;

  private View view7f090341;

  private View view7f090348;

  private View view7f090356;

  private View view7f090353;

  private View view7f090355;

  private View view7f09033c;

  public MeFragment_ViewBinding(final MeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails with a message built from the description string when the id is
    // absent, so every view listed here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.tv_login_or_register, "field 'mTvLoginOrRegister' and method 'onViewClicked'");
    // castView then checks that the found view is a TextView. Four views use this two-step form
    // because they need both a field and a click listener.
    target.mTvLoginOrRegister = Utils.castView(view, R.id.tv_login_or_register, "field 'mTvLoginOrRegister'", TextView.class);
    view7f090453 = view;
    // DebouncingOnClickListener ignores further clicks until it re-enables itself on the main
    // thread after the first, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // These two views only receive text, so they are bound to fields without a listener.
    target.tv_company_name = Utils.findRequiredViewAsType(source, R.id.tv_company_name, "field 'tv_company_name'", TextView.class);
    target.tv_job = Utils.findRequiredViewAsType(source, R.id.tv_job, "field 'tv_job'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_name, "field 'mTvName' and method 'onViewClicked'");
    target.mTvName = Utils.castView(view, R.id.tv_name, "field 'mTvName'", TextView.class);
    view7f09045d = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_personal_head, "field 'mIvPersonalHead' and method 'onViewClicked'");
    target.mIvPersonalHead = Utils.castView(view, R.id.iv_personal_head, "field 'mIvPersonalHead'", RoundedImageView.class);
    view7f0901ed = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_user, "field 'rl_user' and method 'onViewClicked'");
    target.rl_user = Utils.castView(view, R.id.rl_user, "field 'rl_user'", RelativeLayout.class);
    view7f090359 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // From here on the views only get a click listener. The fragment has no field for them, so
    // onViewClicked tells them apart by view id.
    view = Utils.findRequiredView(source, R.id.rl_my_company, "method 'onViewClicked'");
    view7f090349 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_my_device, "method 'onViewClicked'");
    view7f09034a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_equipment, "method 'onViewClicked'");
    view7f090341 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_mine_push, "method 'onViewClicked'");
    view7f090348 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_suggest, "method 'onViewClicked'");
    view7f090356 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_push_check, "method 'onViewClicked'");
    view7f090353 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_setting, "method 'onViewClicked'");
    view7f090355 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // rl_about is still bound here, even though MeFragment sets it GONE in initView.
    view = Utils.findRequiredView(source, R.id.rl_about, "method 'onViewClicked'");
    view7f09033c = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MeFragment target = this.target;
    // A second unbind throws, because the first one has already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the fragment's view fields are null, so its code must not touch them until a new
    // binding sets them again.
    target.mTvLoginOrRegister = null;
    target.tv_company_name = null;
    target.tv_job = null;
    target.mTvName = null;
    target.mIvPersonalHead = null;
    target.rl_user = null;

    // Each listener is removed before its field is nulled; nulling first would lose the only
    // reference needed to detach it.
    view7f090453.setOnClickListener(null);
    view7f090453 = null;
    view7f09045d.setOnClickListener(null);
    view7f09045d = null;
    view7f0901ed.setOnClickListener(null);
    view7f0901ed = null;
    view7f090359.setOnClickListener(null);
    view7f090359 = null;
    view7f090349.setOnClickListener(null);
    view7f090349 = null;
    view7f09034a.setOnClickListener(null);
    view7f09034a = null;
    view7f090341.setOnClickListener(null);
    view7f090341 = null;
    view7f090348.setOnClickListener(null);
    view7f090348 = null;
    view7f090356.setOnClickListener(null);
    view7f090356 = null;
    view7f090353.setOnClickListener(null);
    view7f090353 = null;
    view7f090355.setOnClickListener(null);
    view7f090355 = null;
    view7f09033c.setOnClickListener(null);
    view7f09033c = null;
  }
}
