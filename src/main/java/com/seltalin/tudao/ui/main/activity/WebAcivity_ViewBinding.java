/*
 * Finds nine views of WebAcivity by id in a root view and stores each in its matching field: the
 * header, refresh layout, scroll view, WebView, image container, recycler view and three text
 * views. unbind clears those fields and may be called only once. No listeners are attached here,
 * so unbind has none to remove. Each lookup throws with the field name in its message if the view
 * is absent or has the wrong type.
 */
package com.seltalin.tudao.ui.main.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.seltalin.tudao.R;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class WebAcivity_ViewBinding implements Unbinder {
  private WebAcivity target;

  @UiThread
  public WebAcivity_ViewBinding(WebAcivity acivity) {
    // With no root given, the activity's decor view is searched, so this must run after the layout
    // is set.
    this(acivity, acivity.getWindow().getDecorView());
  }

  @UiThread
  public WebAcivity_ViewBinding(WebAcivity target, View source) {
    this.target = target;

    target.mHeadView = Utils.findRequiredViewAsType(source, R.id.head_view, "field 'mHeadView'", HeadView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.web_refreshLayout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.web_scrollView, "field 'mScrollView'", NestedScrollView.class);
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'mWebView'", WebView.class);
    target.web_ll = Utils.findRequiredViewAsType(source, R.id.web_ll, "field 'web_ll'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.web_recycleView, "field 'mRecyclerView'", RecyclerView.class);
    target.mTextTitle = Utils.findRequiredViewAsType(source, R.id.web_text_title, "field 'mTextTitle'", TextView.class);
    target.mTextTime = Utils.findRequiredViewAsType(source, R.id.web_pager_time, "field 'mTextTime'", TextView.class);
    target.mTextRead = Utils.findRequiredViewAsType(source, R.id.web_pager_read_times, "field 'mTextRead'", TextView.class);
  }

  @Override
  public void unbind() {
    WebAcivity target = this.target;
    // A second unbind throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mHeadView = null;
    target.mRefreshLayout = null;
    target.mScrollView = null;
    // WebAcivity.onDestroy checks this field for null, so its WebView teardown runs only while the
    // field is still set.
    target.mWebView = null;
    target.web_ll = null;
    target.mRecyclerView = null;
    target.mTextTitle = null;
    target.mTextTime = null;
    target.mTextRead = null;
  }
}
