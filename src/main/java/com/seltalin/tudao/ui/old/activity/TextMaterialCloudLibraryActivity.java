/*
 * Shows a row of text-material labels above a swipeable pager, with one pull-to-refresh list page
 * per label. Label taps and page swipes both go through setItemSelected, which keeps the label
 * highlight, the pager position and currentVH in step. Requests and load-more act on currentVH.
 * Picking an item, or a result coming back from SearchActivity, returns the text with result code
 * 702 and closes the activity. init must run before initData, because initData notifies the
 * adapters that init creates.
 */
package com.seltalin.tudao.ui.old.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import com.aspsine.swipetoloadlayout.OnLoadMoreListener;
import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.seltalin.tudao.R;
import com.seltalin.tudao.model.LabelModel;
import com.seltalin.tudao.model.TextMaterialModel;
import com.seltalin.tudao.network.HttpUtil;
import com.seltalin.tudao.ui.old.adapter.LabelAdapter;
import com.seltalin.tudao.ui.old.adapter.TextMaterialCloudLibraryAdapter;
import com.seltalin.tudao.ui.old.adapter.TextMaterialCloudLibraryViewPagerAdapter;
import com.seltalin.tudao.util.CommonUtil;
import com.seltalin.tudao.util.MDHttpResponseHandler;
import com.seltalin.tudao.util.TitleUtil;
import com.loopj.android.http.RequestParams;

import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

import org.apache.http.Header;
import org.json.JSONObject;

public class TextMaterialCloudLibraryActivity extends BaseActivity implements View.OnClickListener, ViewPager.OnPageChangeListener, LabelAdapter.OnItemSelectListener {
    private RecyclerView rvLabel;
    private ViewPager vpPicture;
    private List<LabelModel> labelModelList = new ArrayList<>();
    private LabelAdapter labelAdapter;
    private TextMaterialCloudLibraryViewPagerAdapter pagerAdapter;
    /**
     * One ViewHolder per label, in the same order, so a label position is also a page index and an
     * index into this list; the pager adapter is built on this list.
     */
    private List<ViewHolder> viewHolderList = new ArrayList<>();
    /**
     * The page that requests and load-more write into; it is null until initData selects page 0.
     */
    private ViewHolder currentVH;
    /**
     * Filler text for placeholder items; each item's text is its number put in front of this
     * string.
     */
    private String tempStr = "如果你讨厌微商，你可以试一下屏蔽所有的微商删除掉所有朋友圈做营销的人和创业的人之......你会发现整个朋友圈几乎都是负能量：闲的，失恋的，感慨的，抱怨的，伤感的，斗地主的，喝酒的，要红包的，求点赞的，求转发的......其实正因为我们的存在，才让你的朋友圈更有活力！";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_text_material_cloud_library);
        init();
        initData();
        // Runs after initData so currentVH is already page 0 when getData reads it.
        getData(true);
    }

    private void init() {
        titleUtil = new TitleUtil(this);
        titleUtil.initForPictureCloudLibrary(getString(R.string.text_material), true, this);
        rvLabel = findViewById(R.id.rv_label);
        vpPicture = findViewById(R.id.vp_picture);
        rvLabel.setNestedScrollingEnabled(true);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        // Horizontal, so the labels scroll as a single row above the pager.
        linearLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        rvLabel.setLayoutManager(linearLayoutManager);
        // The adapter holds labelModelList itself, so later adds or selection changes need
        // notifyDataSetChanged to show.
        labelAdapter = new LabelAdapter(this, labelModelList, this);
        rvLabel.setAdapter(labelAdapter);
        pagerAdapter = new TextMaterialCloudLibraryViewPagerAdapter(viewHolderList);
        vpPicture.setAdapter(pagerAdapter);
        // Swipes come back through onPageSelected, which updates the labels without moving the
        // pager again.
        vpPicture.addOnPageChangeListener(this);
    }

    private void initData() {
        // Only the first label starts selected, which matches page 0 chosen by setCurrentVH below.
        labelModelList.add(new LabelModel("推荐", true));
        labelModelList.add(new LabelModel("正能量", false));
        labelModelList.add(new LabelModel("生活百科", false));
        labelModelList.add(new LabelModel("分类1", false));
        labelModelList.add(new LabelModel("分类2", false));
        labelModelList.add(new LabelModel("分类3", false));
        // Pages are built after the labels so both lists have the same count; page i belongs to
        // label i.
        for (int i = 0; i < labelModelList.size(); i++) {
            ViewHolder viewHolder = new ViewHolder(i);
            viewHolderList.add(viewHolder);
        }
        labelAdapter.notifyDataSetChanged();
        pagerAdapter.notifyDataSetChanged();
        setCurrentVH(0);
    }

    private void getData(final boolean isRefresh) {
        // A refresh always asks for page 0; otherwise the next page after the target's
        // currentPage, so currentPage 2 asks for page 3.
        final int pageNum = isRefresh ? 0 : currentVH.currentPage + 1;
        final ViewHolder targetVH = currentVH;
        TreeMap<String, Object> params = new TreeMap<>();
        params.put("pageNum", pageNum);
        // 30 is also the full-page threshold checked when the response arrives.
        params.put("pageSize", 30);
        RequestParams entity = CommonUtil.createRequestParams(params, true);
        HttpUtil.getInstances(this);
        // The callbacks use the page that was current when the request was sent, so the result
        // lands on that page even if another page is selected meanwhile.
        HttpUtil.post(this, "/template/saveupList", entity, new MDHttpResponseHandler(this, true) {
            @Override
            public void onSuccess(int statusCode, Header[] headers, JSONObject response) {
                try {
                    // The response body is not parsed; placeholder items are shown instead
                    List<TextMaterialModel> textMaterialList = new ArrayList<>();
                    for (int i = 0; i < 3; i++) {
                        // Only the first item (i == 0) is created with the flag set.
                        TextMaterialModel textMaterialModel = new TextMaterialModel(i + tempStr, i == 0);
                        textMaterialList.add(textMaterialModel);
                    }
                    // A refresh replaces the page's items instead of adding to them.
                    if (isRefresh) {
                        targetVH.textMaterialList.clear();
                        targetVH.currentPage = 0;
                    }
                    targetVH.textMaterialList.addAll(textMaterialList);
                    targetVH.textMaterialCloudLibraryAdapter.notifyDataSetChanged();
                    // Fewer items than pageSize means no more pages; three items is under 30, so
                    // isLastPage becomes true and currentPage is not advanced.
                    targetVH.isLastPage = textMaterialList.size() < 30;
                    if (!targetVH.isLastPage)
                        targetVH.currentPage++;
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // In finally so the spinner stops and load-more is switched on or off even
                    // when building the list throws.
                    targetVH.initStatus();
                }
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, String responseString, Throwable throwable) {
                super.onFailure(statusCode, headers, responseString, throwable);
                // A failure leaves the items as they are but still stops the refresh or load-more
                // spinner.
                targetVH.initStatus();
            }

            @Override
            public void onFailure(int statusCode, Header[] headers, Throwable throwable, JSONObject errorResponse) {
                super.onFailure(statusCode, headers, throwable, errorResponse);
                targetVH.initStatus();
            }
        });
    }

    @Override
    public void OnItemSelected(int position) {
        setItemSelected(position, true);
    }

    /**
     * Label taps pass isChangePage true; page swipes pass false because the pager is already on
     * that page.
     */
    public void setItemSelected(int position, boolean isChangePage) {
        rvLabel.scrollToPosition(position);
        // Every label is cleared before one is marked, so only a single label stays highlighted.
        labelAdapter.clearSelection();
        labelModelList.get(position).setSelected(true);
        labelAdapter.notifyDataSetChanged();
        if (isChangePage) {
            vpPicture.setCurrentItem(position);
        }
        // Runs on both paths so later refresh and load-more calls reach the visible page.
        setCurrentVH(position);

    }

    private void setCurrentVH(int position) {
        currentVH = viewHolderList.get(position);
    }


    /**
     * A single pager page: an inflated list wrapped in a swipe-to-load layout, its own items, its
     * paging state and its item callbacks. index is its label position.
     */
    public class ViewHolder implements OnRefreshListener, OnLoadMoreListener, TextMaterialCloudLibraryAdapter.OperationItemListener {
        public View rootView;
        SwipeToLoadLayout swipeToLoadLayout;
        ListView swipeTarget;
        TextMaterialCloudLibraryAdapter textMaterialCloudLibraryAdapter;
        int index;
        int currentPage = 0;
        boolean isLastPage = false;
        List<TextMaterialModel> textMaterialList = new ArrayList<>();

        ViewHolder(int index) {
            this.index = index;
            // Inflated without a parent; rootView is the view the page contributes.
            rootView = getLayoutInflater().inflate(R.layout.item_text_material_cloud_library, null);
            swipeToLoadLayout = rootView.findViewById(R.id.swipe_to_load_layout);
            swipeTarget = rootView.findViewById(R.id.swipe_target);
            swipeTarget.setItemsCanFocus(true);
            swipeTarget.setSelector(new ColorDrawable(Color.TRANSPARENT));
            textMaterialCloudLibraryAdapter = new TextMaterialCloudLibraryAdapter(TextMaterialCloudLibraryActivity.this, textMaterialList, this);
            swipeTarget.setAdapter(textMaterialCloudLibraryAdapter);
            swipeToLoadLayout.setRefreshEnabled(true);
            swipeToLoadLayout.setLoadMoreEnabled(true);
            swipeToLoadLayout.setOnRefreshListener(this);
            swipeToLoadLayout.setOnLoadMoreListener(this);
        }

        /**
         * Stops any refresh or load-more animation, then allows load-more only while isLastPage is
         * false.
         */
        private void initStatus() {
            if (swipeToLoadLayout.isRefreshing()) {
                swipeToLoadLayout.setRefreshing(false);
            }
            if (swipeToLoadLayout.isLoadingMore()) {
                swipeToLoadLayout.setLoadingMore(false);
            }
            swipeToLoadLayout.setLoadMoreEnabled(!isLastPage);
        }

        @Override
        public void onLoadMore() {
            // Adds three placeholder items locally, without a request, to currentVH, the selected
            // page. They are numbered from the current size, so a list of 3 gets items 3, 4 and 5;
            // the flag is set only when the list was empty.
            List<TextMaterialModel> newList = new ArrayList<>();
            int originIndex = currentVH.textMaterialList.size();
            for (int i = originIndex; i < originIndex + 3; i++) {
                TextMaterialModel textMaterialModel = new TextMaterialModel(i + tempStr, i == 0);
                newList.add(textMaterialModel);
            }
            currentVH.textMaterialList.addAll(newList);
            // Three new items is under 30, so load-more is switched off by the initStatus call
            // below.
            currentVH.isLastPage = newList.size() < 30;
            currentVH.initStatus();
            currentVH.textMaterialCloudLibraryAdapter.notifyDataSetChanged();
        }

        @Override
        public void onRefresh() {
            // getData sends its request for currentVH, the selected page.
            getData(true);
        }

        @Override
        public void onCheckedChange(int position, boolean isChecked) {
            // position indexes this page's own list, which is the list its adapter shows.
            textMaterialList.get(position).setCollection(isChecked);
            textMaterialCloudLibraryAdapter.notifyDataSetChanged();
            if (isChecked) {
                Toast.makeText(TextMaterialCloudLibraryActivity.this, R.string.collection_success, Toast.LENGTH_SHORT).show();
            }
        }

        @Override
        public void onClickUse(String text) {
            Intent intent = new Intent();
            intent.putExtra("text_material", text);
            // Code 702 is the same result code that onActivityResult forwards for search picks.
            setResult(702, intent);
            finish();
        }

    }


    @Override
    public void onClick(View v) {
        // Only the title search icon is handled; onActivityResult checks request code 7 again.
        if (v.getId() == R.id.iv_title_search) {
            Intent intent = new Intent(TextMaterialCloudLibraryActivity.this, SearchActivity.class);
            intent.putExtra("type", 1);
            startActivityForResult(intent, 7);
        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // false, because the pager already shows this page and only the labels and currentVH need
        // updating.
        setItemSelected(i, false);
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A search pick is passed on under the same extra key; the activity closes with code 702
        // even when no data came back.
        if (requestCode == 7 && resultCode == 702) {
            if (data != null && data.getExtras() != null) {
                Intent intent = new Intent();
                intent.putExtra("text_material", data.getExtras().getString("text_material"));
                setResult(702, intent);
            }
            finish();
        }

    }
}
