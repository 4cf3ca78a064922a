/*
 * Connects an EquipmentPortionActivity's views to its fields through ButterKnife's Utils lookups
 * and sends clicks on three of them to the activity's single onClick. The constructor finds each
 * view by id under the source view and casts it to the field's type. The three clickable views are
 * also kept in this class, so unbind can remove their listeners. unbind is meant to run once: it
 * clears the target first, and a second call throws.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class EquipmentPortionActivity_ViewBinding implements Unbinder {
  private EquipmentPortionActivity target;

  /**
   * Holds the tv_portion view only so unbind can remove its click listener. The two fields below
   * do the same for iv_show and search.
   */
  private View view7f0802ed;

  private View view7f080429;

  private View view7f0801e9;

  /**
   * Uses the window's decor view as the root, so ids are searched across the whole activity
   * layout.
   */
  public EquipmentPortionActivity_ViewBinding(EquipmentPortionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  public EquipmentPortionActivity_ViewBinding(final EquipmentPortionActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws, with the quoted field name in its message, when the id is missing
    // from the layout or the view has another type.
    target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_equip, "field 'mRecyclerView'", RecyclerView.class);
    target.mTvEmployee = Utils.findRequiredViewAsType(source, R.id.tv_employee, "field 'mTvEmployee'", TextView.class);
    // One lookup serves both the field and the click listener, which is why the description names
    // both.
    view = Utils.findRequiredView(source, R.id.tv_portion, "field 'mTvPortion' and method 'onClick'");
    target.mTvPortion = Utils.castView(view, R.id.tv_portion, "field 'mTvPortion'", TextView.class);
    view7f0802ed = view;
    // DebouncingOnClickListener filters quick repeat clicks before calling doClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All three clickable views share target.onClick, so the activity must tell them apart by
        // view id.
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_show, "field 'mIvShow' and method 'onClick'");
    target.mIvShow = Utils.castView(view, R.id.iv_show, "field 'mIvShow'", ImageView.class);
    view7f080429 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
    view = Utils.findRequiredView(source, R.id.search, "field 'mTextView' and method 'onClick'");
    target.mTextView = Utils.castView(view, R.id.search, "field 'mTextView'", TextView.class);
    view7f0801e9 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // A null target means unbind has already run. The target is copied to a local before
    // this.target is cleared so its fields can still be nulled.
    EquipmentPortionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSmartRefreshLayout = null;
    target.mRecyclerView = null;
    target.mTvEmployee = null;
    target.mTvPortion = null;
    target.mIvShow = null;
    target.mSearchView = null;
    target.mTextView = null;

    // Removing the listeners drops the anonymous classes that keep a reference to the activity.
    view7f0802ed.setOnClickListener(null);
    view7f0802ed = null;
    view7f080429.setOnClickListener(null);
    view7f080429 = null;
    view7f0801e9.setOnClickListener(null);
    view7f0801e9 = null;
  }
}
