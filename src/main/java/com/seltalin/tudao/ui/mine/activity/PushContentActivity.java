/*
 * Shows one push's details and lets the user edit it again. initView reads the id and asks the
 * presenter for details, and getPushDetailsSuccess fills an image grid, a device-group list and
 * the reviewer fields. The edit-again button then copies the content to intent extras or local
 * Realm storage in one of three ways chosen by the adapter, and opens MainActivity plus the
 * matching editor. Until the details arrive, mAdapter is null and edit-again does nothing.
 */
package com.seltalin.tudao.ui.mine.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.ToPushEvent;
import com.seltalin.tudao.model.PhotoMultipleItem;
import com.seltalin.tudao.model.PushContentModel;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.main.activity.MainActivity;
import com.seltalin.tudao.ui.mine.adapter.PushContentImageAdapter1;
import com.seltalin.tudao.ui.mine.adapter.PushContentTextAdapter;
import com.seltalin.tudao.ui.mine.contract.PushContentContract;
import com.seltalin.tudao.ui.mine.presenter.PushContentPresenter;
import com.seltalin.tudao.ui.push.activity.CustomActivity;
import com.seltalin.tudao.ui.push.activity.CustomSingActivity;
import com.seltalin.tudao.util.APPUtils;

import io.realm.RealmList;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * @描述 推送内容详情 Activity
 */
public class PushContentActivity extends BaseActivity<PushContentContract.View, PushContentPresenter> implements PushContentContract.View, View.OnClickListener {
    @BindView(R.id.push_content_content)
    RecyclerView mRecyclerView;
    @BindView(R.id.push_content_group)
    RecyclerView mGroupRecyclerView;
    @BindView(R.id.push_content_auditor)
    TextView mAuditorView;
    @BindView(R.id.push_content_time)
    TextView mTimeView;
    @BindView(R.id.push_content_back)
    Button mButton;
    @BindView(R.id.push_content_again)
    Button mButton1;

    private PushContentImageAdapter1 mAdapter;
    private PushContentTextAdapter mTextAdapter;
    /**
     * Push id from the "pushSeeId" extra; 0 when missing.
     */
    private int mId;

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_push_content;
    }

    @Override
    protected PushContentPresenter bindPresenter() {
        return new PushContentPresenter();
    }

    @Override
    protected void initView() {
        mId = getIntent().getIntExtra("pushSeeId", 0);
        // The result arrives asynchronously in getPushDetailsSuccess or onErro, but the buttons
        // are usable before then, which is why again() checks for a null adapter.
        mPresenter.getPushDetails(mId);
        mButton.setOnClickListener(this);
        mButton1.setOnClickListener(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void getPushDetailsSuccess(PushContentModel pushContentModel) {
        mAdapter = new PushContentImageAdapter1(PushContentActivity.this, R.layout.item_push_content_text1,
                pushContentModel.getPushConds());
        // Content cards in two columns; the group list below is a single vertical column.
        mRecyclerView.setLayoutManager(new GridLayoutManager(PushContentActivity.this, 2));
        mRecyclerView.setAdapter(mAdapter);
        mTextAdapter = new PushContentTextAdapter(R.layout.item_push_content_text,pushContentModel.getEquipments());
        mGroupRecyclerView.setLayoutManager(new LinearLayoutManager(PushContentActivity.this));
        mGroupRecyclerView.setAdapter(mTextAdapter);
        // A null or empty reviewer name shows the Don_approval text, and an empty review time
        // shows the empty string resource.
        mAuditorView.setText(TextUtils.isEmpty(pushContentModel.getSysUserName()) ? getString(R.string.Don_approval) : pushContentModel.getSysUserName());
        mTimeView.setText(TextUtils.isEmpty(pushContentModel.getExamineTime()) ? getString(R.string.empty) : pushContentModel.getExamineTime());
    }

    @Override
    public void onErro(String erro) {
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.push_content_again:
                again();
                break;
            case R.id.push_content_back:
                finish();
                break;
        }
    }

    /**
     * 再次编辑
     */
    private void again() {
        if (mAdapter == null) {
            return;
        }
        // Three paths: a signed custom push goes to CustomSingActivity through intent extras, a
        // custom push is stored in Realm as rendered images for CustomActivity, and anything else
        // is stored as plain photo items and announced with ToPushEvent.
        if (mAdapter.isSignCustom()) {
            Intent custom = new Intent();
            // Only the first content item is used for the signed case.
            PushContentModel.PushCondsBean item = mAdapter.getData().get(0);
            StringBuffer stringBuffer = new StringBuffer();
            // Joins the URLs with "@" and no trailing separator: [a, b, c] gives "a@b@c", and an
            // empty list gives "".
            for (int i = 0; i < item.getUrls().size(); i++) {
                if (i == item.getUrls().size() - 1) {
                    stringBuffer.append((item.getUrls().get(i)));
                } else {
                    stringBuffer.append((item.getUrls().get(i)) + "@");
                }
            }
            custom.putExtra("pathLists", stringBuffer.toString());
            // Type and long time are packed into one extra with "@"; for example, type 3 and time
            // 15 give "3@15".
            custom.putExtra("type", item.getType() + "@" + item.getLongTime());
            // MainActivity is started first so the editor opens on top of it.
            startFrom(PushContentActivity.this, MainActivity.class, null);
            startFrom(PushContentActivity.this, CustomSingActivity.class, custom);
        } else if (mAdapter.isCustom()) {
            // Clears earlier custom records so only this push's items remain.
            CustomRealmUtils.getInstance().deleteAllCustom();
            List<PushContentModel.PushCondsBean> items = mAdapter.getData();
            List<String> paths = new ArrayList<>();
            for (int i = 0; i < items.size(); i++) {
                // Each card's ll_main view is rendered to a bitmap file, and the file is stored
                // with the item's type as text and a copy of its URLs.
                View view = mAdapter.getViewByPosition(mRecyclerView, i, R.id.ll_main);
                if (view == null) {
                    // A row out of sight has no view, so one is bound off screen at a shown row's size.
                    BaseViewHolder holder = mAdapter.createViewHolder(mRecyclerView, mAdapter.getItemViewType(i));
                    mAdapter.bindViewHolder(holder, i);
                    // The first attached child supplies the exact width and height used for every
                    // card that is not on screen.
                    View shown = mRecyclerView.getChildAt(0);
                    holder.itemView.measure(View.MeasureSpec.makeMeasureSpec(shown.getWidth(), View.MeasureSpec.EXACTLY),
                            View.MeasureSpec.makeMeasureSpec(shown.getHeight(), View.MeasureSpec.EXACTLY));
                    holder.itemView.layout(0, 0, shown.getWidth(), shown.getHeight());
                    view = holder.getView(R.id.ll_main);
                }
                // The returned path is what the stored record points to.
                String path = APPUtils.saveBitmapFile(view);
                RealmList<String> urls = new RealmList<>();
                urls.addAll(items.get(i).getUrls());
                CustomRealmUtils.getInstance().addPushImage(path, items.get(i).getType() + "", urls);
            }
            startFrom(PushContentActivity.this, MainActivity.class, null);
            startFrom(PushContentActivity.this, CustomActivity.class, null);
        } else {
            // Clears earlier stored items before adding; each item keeps only its first URL,
            // wrapped as a PhotoMultipleItem of type 2.
            CustomRealmUtils.getInstance().deleteAll();
            List<PhotoMultipleItem> tools = new ArrayList<>();
            for (PushContentModel.PushCondsBean item : mAdapter.getData()) {
                PhotoMultipleItem photoMultipleItem = new PhotoMultipleItem(2);
                photoMultipleItem.setFileUrl(item.getUrls().get(0));
                tools.add(photoMultipleItem);
            }
            CustomRealmUtils.getInstance().addPushImage(tools);
            ToPushEvent toPushEvent = new ToPushEvent();
            // Posted before MainActivity is started, so only subscribers already registered
            // receive it.
            EventBus.getDefault().post(toPushEvent);
            startFrom(PushContentActivity.this, MainActivity.class, null);
        }
    }
}
