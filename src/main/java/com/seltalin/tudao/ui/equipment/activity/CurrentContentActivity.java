/*
 * Shows one content record: when it started playing and its images. initData reads the "statusId"
 * extra, which defaults to 0 when absent, and asks the presenter for that record. The success
 * callback writes the formatted creation time followed by the start-playing text, and lists the
 * record's image URLs in a three-column grid. The button only closes the screen.
 */
package com.seltalin.tudao.ui.equipment.activity;

import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.model.CurrentContentModel;
import com.seltalin.tudao.ui.equipment.contract.CurrentContentContract;
import com.seltalin.tudao.ui.equipment.presenter.CurrentContentPresenter;
import com.seltalin.tudao.ui.mine.adapter.PushContentImageAdapter;
import com.seltalin.tudao.util.CommonUtil;

public class CurrentContentActivity extends BaseActivity<CurrentContentContract.View, CurrentContentPresenter>
        implements CurrentContentContract.View {


    @BindView(R.id.tv_current)
    TextView mTextView;
    @BindView(R.id.rv_current)
    RecyclerView mRecyclerView;
    @BindView(R.id.btn_current)
    Button mButton;
    private PushContentImageAdapter mAdapter;
    private int mStatusId;

    @Override
    protected int setLayoutId() {
        return R.layout.activity_current_content;
    }

    @Override
    protected CurrentContentPresenter bindPresenter() {
        return new CurrentContentPresenter();
    }

    @Override
    protected void initView() {
        mButton.setOnClickListener(v -> finish());
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected void initData() {
        mStatusId = getIntent().getIntExtra("statusId", 0);
        mPresenter.getCurrentContent(mStatusId);
    }

    @Override
    public void getCurrentContentSuccess(CurrentContentModel model) {
        mTextView.setText(CommonUtil.formatTime(model.getCreateTime()) + getString(R.string.Start_playing));
        // Each successful load builds a new adapter and a new grid layout manager, replacing
        // whatever the list showed before.
        mAdapter = new PushContentImageAdapter(this, R.layout.item_push_content, model.getUrls());
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        mRecyclerView.setAdapter(mAdapter);
    }

    @Override
    public void onErro(String error) {

    }


}
