/*
 * Shows one promotion article at a time, chosen by index from a list of page ids passed in the
 * intent, and lets the user step through that list: pull-down loads the previous id and pull-up
 * the next. Each presenter reply arrives in getPromotePageDetailSuccess, which ends any pending
 * gesture, scrolls to the top and loads the article HTML into the WebView. Only when that page
 * finishes loading are the title, time, read count, template grid and image buttons filled from
 * the same model. Some images load another promotion page in place, while the grid and one image
 * open TemplateDetailActivity.
 */
package com.seltalin.tudao.ui.main.activity;

import android.content.Intent;
import android.os.Build;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.model.PromotePageDetailModel;
import com.seltalin.tudao.ui.main.adapter.WebAdapter;
import com.seltalin.tudao.ui.main.contract.WebContract;
import com.seltalin.tudao.ui.main.presenter.WebPresenter;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class WebAcivity extends BaseActivity<WebContract.View, WebPresenter> implements WebContract.View, OnRefreshListener, OnLoadMoreListener {
    private WebAdapter mAdapter;
    @BindView(R.id.head_view)
    HeadView mHeadView;
    @BindView(R.id.web_refreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.web_scrollView)
    NestedScrollView mScrollView;
    @BindView(R.id.webView)
    WebView mWebView;
    @BindView(R.id.web_ll)
    LinearLayout web_ll;
    @BindView(R.id.web_recycleView)
    RecyclerView mRecyclerView;
    @BindView(R.id.web_text_title)
    TextView mTextTitle;
    @BindView(R.id.web_pager_time)
    TextView mTextTime;
    @BindView(R.id.web_pager_read_times)
    TextView mTextRead;
    /**
     * Date and time are separated by two spaces, and the output uses the device's default time
     * zone.
     */
    private SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd  HH:mm");
    /**
     * Replaced by the intent's "idLists" in initData; its index range bounds the paging in
     * onRefresh and onLoadMore.
     */
    private List<String> mPageIdLists = new ArrayList<>();
    /**
     * Position in mPageIdLists of the page last requested by paging; image links that load other
     * pages leave it unchanged.
     */
    private int mPageIndex;

    @Override
    protected WebPresenter bindPresenter() {
        return new WebPresenter();
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    protected void initView() {
        mRefreshLayout.setEnableRefresh(true);
        mRefreshLayout.setEnableLoadMore(true);
        mRefreshLayout.setDisableContentWhenRefresh(true);//下拉刷新时禁止其他操作

        mRefreshLayout.setDisableContentWhenLoading(true);//加载时禁止其他操作

        // Load-more runs only when the user pulls up, not when the content simply reaches its end.
        mRefreshLayout.setEnableAutoLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setOnLoadMoreListener(this);
    }

    @Override
    protected void initData() {
        // The index defaults to 0 when the extra is absent, and the page at that index is
        // requested at once.
        mPageIndex = getIntent().getIntExtra("index", 0);
        mPageIdLists = getIntent().getStringArrayListExtra("idLists");
        mPresenter.getPromotePageDetail(mPageIdLists.get(mPageIndex));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected int setStatusBarColor() {
        return getCompatColor(R.color.white);
    }

    @Override
    public void getPromotePageDetailSuccess(PromotePageDetailModel model) {
        mRefreshLayout.finishRefresh();
        mRefreshLayout.finishLoadMore();
        // Scrolls back to the top so a newly loaded article starts at its beginning.
        mScrollView.smoothScrollTo(0, 0);
        showLoadWebContent(model);
    }

    private void showLoadWebContent(final PromotePageDetailModel data) {
        //支持javascript
        mWebView.getSettings().setJavaScriptEnabled(true);
        // 设置可以支持缩放
        mWebView.getSettings().setBuiltInZoomControls(true);

        // 隐藏webview缩放按钮
        mWebView.getSettings().setDisplayZoomControls(false);

        // 自适应屏幕
        mWebView.getSettings().setLoadWithOverviewMode(true);
        mWebView.setScrollBarStyle(View.SCROLLBARS_INSIDE_OVERLAY);

        mWebView.setWebChromeClient(new WebChromeClient());
        // The client is replaced on every load, so onPageFinished works with the model from the
        // latest reply.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                // The text, grid and buttons wait until the HTML has loaded, so they change
                // together with the article.
                showTextContent(data);
                showAdapterContent(data);
                showButton(data);
            }
        });
        mWebView.getSettings().setDefaultTextEncodingName("UTF-8");
        mWebView.getSettings().setBlockNetworkImage(false);
        // setMixedContentMode exists only from API level 21, so older devices skip this setting.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        // With a null base URL the HTML has no server origin, so relative links inside the content
        // have nothing to resolve against.
        mWebView.loadDataWithBaseURL(null, data.getContent(), "text/html", "UTF-8", null);
    }

    private void showButton(final PromotePageDetailModel data) {
        // Clears the previous article's images; without this, each load would append another set
        // below the old one.
        web_ll.removeAllViews();
        // One params object is shared by all images: full width, with the height taken from the
        // loaded image.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT);
        // Each image is added only when its URL is non-empty, always in the order guide, do,
        // drainage, detonate, fission; the guide image has no click action.
        if (!StringUtils.isEmpty(data.getGuideImageUrl())) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            web_ll.addView(imageView);
            Glide.with(this).load(data.getGuideImageUrl()).into(imageView);
        }
        if (!StringUtils.isEmpty(data.getDoImageUrl())) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            web_ll.addView(imageView);
            Glide.with(this).load(data.getDoImageUrl()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Intent intent=new Intent();
                    // The value from getDoTemplateIds is passed as the single templateId extra.
                    intent.putExtra("templateId",data.getDoTemplateIds());
                    intent.putExtra("templateType",0);
                    // isWeb is added only when the do-template list is non-empty and a fission
                    // promotion id exists; it then carries the first template's type id.
                    if (data.getTAppTemplatesDo()!=null&&data.getTAppTemplatesDo().size()>0&&!StringUtils.isEmpty(data.getFissionPromotionId())){
                        intent.putExtra("isWeb",data.getTAppTemplatesDo().get(0).getTemplateTypeId());
                    }
                    startFrom(WebAcivity.this, TemplateDetailActivity.class,intent);
                }
            });
        }
        if (!StringUtils.isEmpty(data.getDrainageImageUrl())) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            web_ll.addView(imageView);
            Glide.with(this).load(data.getDrainageImageUrl()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The click is gated on the drainage id that gets loaded.
                    if (!StringUtils.isEmpty(data.getDrainagePromotionId())){
                        mPresenter.getPromotePageDetail(data.getDrainagePromotionId());
                    }
                }
            });
        }
        if (!StringUtils.isEmpty(data.getDetonateImageUrl())) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            web_ll.addView(imageView);
            Glide.with(this).load(data.getDetonateImageUrl()).into(imageView);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Like the drainage image, this loads the linked page in place without moving
                    // mPageIndex, so later paging continues from the list position.
                    if (!StringUtils.isEmpty(data.getDetonatePromotionId())){
                        mPresenter.getPromotePageDetail(data.getDetonatePromotionId());
                    }
                }
            });
        }
        if (!StringUtils.isEmpty(data.getFissionImageUrl())) {
            ImageView imageView = new ImageView(this);
            imageView.setLayoutParams(params);
            web_ll.addView(imageView);
            Glide.with(this).load(data.getFissionImageUrl()).into(imageView);
            imageView.setOnClickListener((view) ->{
                // The same in-place load, here for the fission link.
                if (!StringUtils.isEmpty(data.getFissionPromotionId())){
                    mPresenter.getPromotePageDetail(data.getFissionPromotionId());
                }
            });
        }

    }

    private void showTextContent(PromotePageDetailModel model) {
        mHeadView.setTitle(model.getTitle());
        // The heading above the grid is a fixed string; the article title goes to the header view
        // instead.
        mTextTitle.setText(getString(R.string.recommended_template));
        mTextTime.setText(formatTime(model.getCreateTime()));
        // The read count is appended directly after the localized label.
        mTextRead.setText(getString(R.string.reading_quantity) + model.getReadCount());
    }

    private void showAdapterContent(PromotePageDetailModel model) {
        // A new adapter is built for each article from that article's template list.
        mAdapter = new WebAdapter(R.layout.web_recycle_item, model.getTAppTemplates(), this);
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
        // Asks the grid's parent not to intercept touch events.
        mRecyclerView.getParent().requestDisallowInterceptTouchEvent(true);
        // A child click indexes the same model's template list by adapter position and opens
        // TemplateDetailActivity with id, type 0 and thumbnail URL.
        mAdapter.setOnItemChildClickListener((adapter, view, position) -> {
            Intent intent=new Intent();
            intent.putExtra("templateId",model.getTAppTemplates().get(position).getTemplateId());
            intent.putExtra("templateType",0);
            intent.putExtra("thumbnailImgUrl",model.getTAppTemplates().get(position).getThumbnailsUrl());
            startFrom(this,TemplateDetailActivity.class,intent);
        });
    }

    /**
     * If formatting throws, the current time is formatted and shown instead.
     */
    private String formatTime(long createTime) {
        String time = "";
        try {
            time = dateFormat.format(new Date(createTime));
        } catch (Exception e) {
            e.printStackTrace();
            time = dateFormat.format(new Date());
        }
        return time;
    }

    @Override
    protected void onDestroy() {
        // Stops loading, clears history and cache, and detaches the client so onPageFinished no
        // longer fires. It then loads a blank page and destroys the view before super.onDestroy
        // runs, and nulls the field.
        if (mWebView != null) {
            mWebView.stopLoading();
            mWebView.clearHistory();
            mWebView.clearCache(true);
            mWebView.setWebViewClient(null);
            mWebView.loadUrl("about:blank");
            mWebView.freeMemory();
            mWebView.destroy();
            mWebView = null;
        }
        super.onDestroy();
    }

    @Override
    public void onErro(String erro) {

    }


    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // At the last index the gesture is ended with a toast saying this is the last article; for
        // example, with 3 ids and index 2, no request is made.
        if (mPageIndex == (mPageIdLists.size() - 1)) {
            mRefreshLayout.finishLoadMore();
            Toast.makeText(this, "已经最后一篇文章了", Toast.LENGTH_SHORT).show();
            return;
        }
        // Otherwise the index moves forward before the new id is requested, and the gesture ends
        // when the reply arrives.
        mPageIndex++;
        mPresenter.getPromotePageDetail(mPageIdLists.get(mPageIndex));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Mirrors onLoadMore: at index 0 the gesture ends with a toast saying this is the first
        // article.
        if (mPageIndex == 0) {
            mRefreshLayout.finishRefresh();
            Toast.makeText(this, "已经是第一篇文章了", Toast.LENGTH_SHORT).show();
            return;
        }
        mPageIndex--;
        mPresenter.getPromotePageDetail(mPageIdLists.get(mPageIndex));
    }
}
