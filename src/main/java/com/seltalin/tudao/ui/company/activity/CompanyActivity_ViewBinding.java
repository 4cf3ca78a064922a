/*
 * Connects CompanyActivity's view fields and click handlers to a view tree, and clears them again
 * in unbind. The constructor looks up each field by id and routes the three clickable views to
 * target.onClick. It keeps those three views so that unbind can remove their listeners. unbind
 * nulls every field and listener, so this object no longer links the activity and its views.
 */
package com.seltalin.tudao.ui.company.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class CompanyActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the bindings have already been
   * cleared.
   */
  private CompanyActivity target;

  /**
   * These views are kept only so unbind can detach their click listeners.
   */
  private View lyDealView;
  private View tvInventCodeJoinView;
  private View tvScanCodeJoinView;

  @UiThread
  public CompanyActivity_ViewBinding(CompanyActivity target) {
    // This form searches the activity's whole window decor view, so the layout must already be set
    // when it runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CompanyActivity_ViewBinding(final CompanyActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an error if the id is missing or the view has another type; the
    // string only names the field or method in that message.
    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rv_company, "field 'mRecyclerView'", RecyclerView.class);
    target.mLyNoCompany = Utils.findRequiredViewAsType(source, R.id.ly_no_company, "field 'mLyNoCompany'", LinearLayout.class);
    target.mLyHaveCompany = Utils.findRequiredViewAsType(source, R.id.ly_have_company, "field 'mLyHaveCompany'", LinearLayout.class);
    target.mLyApply = Utils.findRequiredViewAsType(source, R.id.ly_apply, "field 'mLyApply'", LinearLayout.class);
    // ly_deal is both a field and a click target, so it is found once, cast for the field, and
    // then given a listener.
    view = Utils.findRequiredView(source, R.id.ly_deal, "field 'mLyDeal' and method 'onClick'");
    target.mLyDeal = Utils.castView(view, R.id.ly_deal, "field 'mLyDeal'", LinearLayout.class);
    lyDealView = view;
    // DebouncingOnClickListener filters rapid repeat clicks before forwarding the click to
    // target.onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.mFyBottom = Utils.findRequiredViewAsType(source, R.id.fy_bottom, "field 'mFyBottom'", FrameLayout.class);
    target.mTvNeedDeal = Utils.findRequiredViewAsType(source, R.id.tv_need_deal, "field 'mTvNeedDeal'", TextView.class);
    target.mIvNeedDeal = Utils.findRequiredViewAsType(source, R.id.iv_need_deal, "field 'mIvNeedDeal'", ImageView.class);
    // The two join buttons have no fields; only their click listeners are bound.
    view = Utils.findRequiredView(source, R.id.tv_invent_code_join, "method 'onClick'");
    tvInventCodeJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_scan_code_join, "method 'onClick'");
    tvScanCodeJoinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CompanyActivity target = this.target;
    // A second unbind throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mLyNoCompany = null;
    target.mLyHaveCompany = null;
    target.mLyApply = null;
    target.mLyDeal = null;
    target.mFyBottom = null;
    target.mTvNeedDeal = null;
    target.mIvNeedDeal = null;

    // Listeners are removed before the references are dropped, so the views no longer call into
    // the activity.
    lyDealView.setOnClickListener(null);
    lyDealView = null;
    tvInventCodeJoinView.setOnClickListener(null);
    tvInventCodeJoinView = null;
    tvScanCodeJoinView.setOnClickListener(null);
    tvScanCodeJoinView = null;
  }
}
