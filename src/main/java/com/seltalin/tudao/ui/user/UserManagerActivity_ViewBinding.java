/*
 * Fills the five @BindView fields of UserManagerActivity with views found by id, and sets them
 * back to null on unbind. The one-argument constructor searches the window's decor view.
 * findRequiredViewAsType fails when a view is absent or has another type, and its message names
 * the field.
 */
package com.seltalin.tudao.ui.user;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SearchView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class UserManagerActivity_ViewBinding implements Unbinder {
    private UserManagerActivity target;

    public UserManagerActivity_ViewBinding(UserManagerActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    public UserManagerActivity_ViewBinding(UserManagerActivity target, View source) {
        this.target = target;

        target.mSmartRefreshLayout = Utils.findRequiredViewAsType(source, R.id.smartLayout, "field 'mSmartRefreshLayout'", SmartRefreshLayout.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.rlv_equip, "field 'mRecyclerView'", RecyclerView.class);
        target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
        target.mSearchView = Utils.findRequiredViewAsType(source, R.id.search_view, "field 'mSearchView'", SearchView.class);
        target.mTextView = Utils.findRequiredViewAsType(source, R.id.search, "field 'mTextView'", TextView.class);
    }

    @Override
    public void unbind() {
        UserManagerActivity target = this.target;
        // target is set to null just below, so calling unbind a second time reaches this throw.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mSmartRefreshLayout = null;
        target.mRecyclerView = null;
        target.mHeadView = null;
        target.mSearchView = null;
        target.mTextView = null;
    }
}
