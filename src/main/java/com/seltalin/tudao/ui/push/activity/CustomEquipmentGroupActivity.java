/*
 * Shows the user's custom equipment groups as an expandable list where each group expands to its
 * equipment, and lets groups be added, edited and deleted. Loading runs in two stages through the
 * presenter: the group list arrives first, then one detail request per group, and each reply is
 * merged into the adapter under the group it was requested for. Deleting remembers the chosen
 * group, asks for confirmation, and removes it from the adapter once the presenter reports
 * success. The activity listens on the default EventBus between initView and onDestroy and reloads
 * the list when a group update succeeds.
 */
package com.seltalin.tudao.ui.push.activity;

import android.content.Intent;
import android.os.Parcelable;
import android.util.Log;
import android.widget.Toast;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.DeleteEquipmentGroupEvent;
import com.seltalin.tudao.event.UpdataEquipmentGroupEvent;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentListModel;
import com.seltalin.tudao.ui.equipment.activity.AddEquipmentGroupActivity;
import com.seltalin.tudao.ui.push.adapter.ExpandableItemAdapter;
import com.seltalin.tudao.ui.push.contract.CustomEquipmentGroupContract;
import com.seltalin.tudao.ui.push.presenter.CustomEquipmentGroupPresenter;
import com.seltalin.tudao.ui.push.view.LevelGroup;
import com.seltalin.tudao.widget.EquipmentDialog;
import com.seltalin.tudao.widget.HeadView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 自定义设备组
 */
public class CustomEquipmentGroupActivity extends BaseActivity<CustomEquipmentGroupContract.view, CustomEquipmentGroupPresenter>
        implements CustomEquipmentGroupContract.view, OnRefreshListener, ExpandableItemAdapter.onOperationGroupListen {
    @BindView(R.id.custom_group_head_view)
    HeadView mHeadView;
    @BindView(R.id.custom_group_smartRefreshLayout)
    SmartRefreshLayout mRefreshLayout;
    @BindView(R.id.custom_group_recycleView)
    RecyclerView mRecyclerView;
    /**
     * Replaced by a new empty adapter every time the group list arrives.
     */
    private ExpandableItemAdapter mCustomEquipmentGroupAdapter;
    /**
     * The group awaiting deletion, set in delete and read by deleteEquipmentGroupSuccess.
     */
    private MultiItemEntity mLevelGroup;


    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom_equipment_group;
    }

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected CustomEquipmentGroupPresenter bindPresenter() {
        return new CustomEquipmentGroupPresenter();
    }

    @Override
    protected void initView() {
        // Must stay paired with the unregister in onDestroy, or the bus keeps a reference to a
        // finished activity.
        EventBus.getDefault().register(this);

        mHeadView.setOnRightClickListener(v -> {
            // A null intent opens the add screen in create mode; edit passes an intent with
            // modifyGroup set instead.
            startFrom(this, AddEquipmentGroupActivity.class, null);
        });
        // autoRefresh only plays the refresh animation; the data itself is requested by initData.
        mRefreshLayout.autoRefresh();
        mRefreshLayout.setEnableLoadMore(false);
        mRefreshLayout.setOnRefreshListener(this);
        mRefreshLayout.setDisableContentWhenRefresh(true);
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void initData() {
        mPresenter.getEquipmentGroupList();
    }

    private void initRecycleView() {
        mCustomEquipmentGroupAdapter = new ExpandableItemAdapter(new ArrayList<>(), this);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        mRecyclerView.setAdapter(mCustomEquipmentGroupAdapter);
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Pulling to refresh only ends the animation; reloads come from initData and from the
        // update event.
        mRefreshLayout.finishRefresh();
    }

    @Override
    public void onErro(String erro) {
        Toast.makeText(this, erro, Toast.LENGTH_SHORT).show();
    }

    @Override
    public void getEquipmentGroupListSuccess(List<EquipmentGroupModel> data) {
        // Rebuilding the adapter drops the groups shown before, so a reload starts empty; an empty
        // list leaves it empty and sends no detail requests.
        initRecycleView();
        for (EquipmentGroupModel item : data) {
            // The group is passed as the extra argument and comes back in
            // getCustomEquipmentGroupDataSuccess, which is how each reply finds its group.
            mPresenter.getCustomEquipmentGroupDetailList(item.getGroupId(), item);
            Log.e("dataConversionEquip", "dataConversionEquip");
        }
    }

    @Override
    public void getCustomEquipmentGroupDataSuccess(List<EquipmentListModel> data, Object other) {
        Log.e("dataConversionEquip", "dataConversionEquip1");
        // The cast needs other to be the EquipmentGroupModel that getEquipmentGroupListSuccess
        // passed along.
        mCustomEquipmentGroupAdapter.dataConversionEquip((EquipmentGroupModel) other, data);
    }

    @Override
    public void deleteEquipmentGroupSuccess() {
        int parentPosition = mCustomEquipmentGroupAdapter.getParentPosition(mLevelGroup);
        // Adapter positions count header views while getData does not, so with one header a group
        // at data index 2 is collapsed at position 3; collapsing first removes its child rows,
        // then the group itself is removed at its data index.
        mCustomEquipmentGroupAdapter.collapse(parentPosition + mCustomEquipmentGroupAdapter.getHeaderLayoutCount(), false);
        mCustomEquipmentGroupAdapter.getData().remove(parentPosition);
        mCustomEquipmentGroupAdapter.notifyDataSetChanged();
        // Tells other screens that a group was deleted.
        EventBus.getDefault().post(new DeleteEquipmentGroupEvent(true));
    }

    @Override
    public void edit(MultiItemEntity item) {
        Intent intent = new Intent();
        // The item must implement Parcelable or this cast throws ClassCastException.
        intent.putExtra("data", (Parcelable) item);
        intent.putExtra("modifyGroup", true);
        startFrom(this, AddEquipmentGroupActivity.class, intent);
    }

    @Override
    public void delete(MultiItemEntity item) {
        // Stored before the dialog opens because the success callback receives no group.
        mLevelGroup = item;
        EquipmentDialog.newInstance(getString(R.string.delete_not), new EquipmentDialog.OnComfirmClickListener() {
            @Override
            public void onComfirmClickListener() {
                // Only the confirm button sends the request; the item must be a LevelGroup for
                // this cast.
                mPresenter.deleteEquipmentGroup(((LevelGroup) item).getGroupId());
            }
        }).show(getSupportFragmentManager(), "");

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEquipmentGroupEvent(UpdataEquipmentGroupEvent event) {
        if (event.isSuccess()) {
            mPresenter.getEquipmentGroupList();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }
}
