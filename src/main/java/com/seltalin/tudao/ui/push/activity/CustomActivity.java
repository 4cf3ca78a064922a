/*
 * Lets the user pick local photos or videos and target device groups or single devices, then sends
 * them to those devices now or at a chosen time. After the company id arrives, a synthetic "all
 * equipment" group with id "0" is built and the group list and per-group equipment lists are
 * fetched into mListMap, which feeds the expandable device list. A push click checks the
 * selections, shows the play-time dialog and records the screen types; push then joins each
 * selected item's urls with "@" and separates items with "," for the presenter. A second path
 * uploads the selected files to OSS one at a time, chaining each upload from getUrlPath and
 * tracking the position with mUploadingPosition and index. A floating button opens an editor whose
 * plugin result becomes the plugs sent with each push.
 */
package com.seltalin.tudao.ui.push.activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.seltalin.tudao.R;
import com.seltalin.tudao.base.BaseActivity;
import com.seltalin.tudao.event.DeleteEquipmentGroupEvent;
import com.seltalin.tudao.event.UpdataEquipmentGroupEvent;
import com.seltalin.tudao.model.CompanyInfoModel;
import com.seltalin.tudao.model.CustomModel;
import com.seltalin.tudao.model.EquipmentGroupModel;
import com.seltalin.tudao.model.EquipmentModel;
import com.seltalin.tudao.model.MusicLoadBean;
import com.seltalin.tudao.network.oss.OssConfig;
import com.seltalin.tudao.network.oss.OssEntity;
import com.seltalin.tudao.network.oss.OssHelper;
import com.seltalin.tudao.realm.CustomRealmUtils;
import com.seltalin.tudao.ui.company.activity.CompanyActivity;
import com.seltalin.tudao.ui.push.adapter.CustomAdapter;
import com.seltalin.tudao.ui.push.adapter.MyExtendableListViewAdapter;
import com.seltalin.tudao.ui.push.contract.CustomContract;
import com.seltalin.tudao.ui.push.presenter.CustomPresenter;
import com.seltalin.tudao.ui.push.view.PushMoveView;
import com.seltalin.tudao.util.FileUtil;
import com.seltalin.tudao.util.LogUtil;
import com.seltalin.tudao.util.PreferenceUtil;
import com.seltalin.tudao.util.StringUtils;
import com.seltalin.tudao.util.ToastUtils;
import com.seltalin.tudao.util.UiUtils;
import com.seltalin.tudao.widget.PushDialog;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import io.github.prototypez.savestate.core.annotation.AutoRestore;

import java.io.File;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CustomActivity extends BaseActivity<CustomContract.view, CustomPresenter>
        implements CustomContract.view, OssHelper.IUploadFileState {

    /**
     * Gates the restore step in onCreate; onSaveInstanceState does not check it.
     */
    private static boolean __prototype_z_enable_save_state = true;

    @BindView(R.id.custom_rv_push)
    RecyclerView mRecyclerView;

    @BindView(R.id.custom_tv_custom_group)
    TextView mTvCustomGroup;

    @BindView(R.id.custom_tv_push)
    TextView mTvPush;

    @BindView(R.id.custom_rv_equipmentGroup)
    ExpandableListView mEquipmentGroup;

    @BindView(R.id.main_rl)
    RelativeLayout main_rl;

    private CustomAdapter mAdapter;
    private OssHelper mOssHelper;
    private PushDialog mPushDialog;

    /**
     * Replaced in initData by the intent's list, which may be null.
     */
    private List<String> pathLists = new ArrayList<>();
    private int mUploadingPosition = 0;  //下标标记,用于oss上传
    /**
     * Collects the uploaded object URLs in the same "@" and "," layout that push builds from local
     * urls.
     */
    private StringBuffer mBuffer = new StringBuffer();
    private String mCompanyId;
    /**
     * Plugin JSON from the editor screen, or an empty string once a result with no plugins comes
     * back; it stays null until the first result.
     */
    String plugs;
    /**
     * Position inside the current selected item's urls during chained uploads; it returns to 0
     * each time mUploadingPosition moves to the next item.
     */
    private int index = 0;
    /**
     * Rebuilt on every push click and emptied by resetBeforStatus.
     */
    private StringBuilder mScreenType = new StringBuilder();

    private EquipmentGroupModel mGroupModel;
    private MyExtendableListViewAdapter mExtendableAdapter;
    private List<EquipmentGroupModel> mParentList = new ArrayList<>();
    /**
     * Equipment per group id; key "0" holds the full list from getEquipmentListAllData, and every
     * other key comes from getEquipmentGroupDetailList.
     */
    private Map<String, List<EquipmentModel>> mListMap = new HashMap<>();
    /**
     * 0 for play now, 1 for play at the picked time; passed to the presenter with mPlayTime.
     */
    private int flag;
    private PushMoveView mMMoveView;

    @Override
    protected int setStatusBarColor() {
        return 0;
    }

    @Override
    protected int setLayoutId() {
        return R.layout.activity_custom;
    }

    @Override
    protected CustomPresenter bindPresenter() {
        return new CustomPresenter();
    }

    @Override
    protected void initView() {
        EventBus.getDefault().register(this);
        // Choosing the gallery opens CustomPushActivity and finishes this screen, so the selection
        // here is not kept.
        mAdapter = new CustomAdapter(new ArrayList<>(), new CustomAdapter.OnToGalleryClickListener() {
            @Override
            public void toGalleryClickListener() {
                startActivity();
            }

            @Override
            public void deleteImage(CustomModel customModel) {
                // Removes both the file and its stored record, keyed by the same path.
                FileUtil.deleteFile(new File(customModel.getPath()), false);
                CustomRealmUtils.getInstance().deletePushImage(customModel.getPath());
            }

            @Override
            public void addLinked(CustomModel customModel) {

            }

            @Override
            public void removeLinked(CustomModel customModel) {

            }

            @Override
            public void onClick(CustomModel customModel) {
                Intent intents=new Intent(CustomActivity.this,PushPreviewActivity.class);
                intents.putExtra("path",customModel.getPath());
                intents.putExtra("type",customModel.getItemType());
                startActivity(intents);
            }
        });

        // Four media columns by default, two when the saved fragmentType preference is "2".
        int spanCount = 4;

        if (getIntent() != null && "2".equals(PreferenceUtil.getString("fragmentType"))) {
            spanCount = 2;
        }

        mRecyclerView.setLayoutManager(new GridLayoutManager(this, spanCount));
        mRecyclerView.setAdapter(mAdapter);

        // Everything about devices waits on this call; its success callback starts the group and
        // equipment requests.
        mPresenter.getUserCompanyId();
    }

    @Override
    protected void initData() {
        mAdapter.initLocalUseHistoryData();
        pathLists.clear();
        String type = getIntent().getStringExtra("type");
        // The selected paths and their type come from the launching intent; a missing extra leaves
        // pathLists null, which the check below allows.
        pathLists = getIntent().getStringArrayListExtra("pathLists");
         if(pathLists!=null&&pathLists.size()!=0)
           mAdapter.addDataToAdapter(pathLists,type);
    /**
    * 创建悬浮按钮
    */
        mMMoveView = new PushMoveView(this, view -> {
          Intent intents=new Intent(CustomActivity.this, PushEditActivity.class);
            intents.putExtra("isSign",true);
            startActivityForResult(intents,101);
        });
        // The floating button opens the plugin editor under request code 101, which
        // onActivityResult matches.
        addFloating(mMMoveView, main_rl);
    }

    /**
     * Gives the floating button its size and default icon and adds it to the screen's root; the
     * link and captions pushes add theirs the same way.
     */
    static void addFloating(PushMoveView mMMoveView, ViewGroup main_rl) {
        // A 50 dp square, scaled to the device density by dip2px.
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(UiUtils.dip2px(50), UiUtils.dip2px(50));
        mMMoveView.setLayoutParams(layoutParams);
        List<Integer> imageUrl = new ArrayList<Integer>();
        imageUrl.add(R.mipmap.bg_setting);
        mMMoveView.setBannerData(imageUrl);
        main_rl.addView(mMMoveView);
    }


    /**
     * Replaces this screen with the media picker rather than stacking it.
     */
    public void startActivity() {
        BaseActivity.startFrom(this, CustomPushActivity.class, null);
        finish();
    }


    @OnClick({R.id.custom_tv_custom_group, R.id.custom_tv_push})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.custom_tv_custom_group:
                BaseActivity.startFrom(this, CustomEquipmentGroupActivity.class, null);
                break;
            case R.id.custom_tv_push:
                // The device adapter exists only after the group list has loaded, so until then a
                // push click only shows the select-device message.
                if (mExtendableAdapter == null) {
                    ToastUtils.toastShort(R.string.select_device);
                    return;
                }
                // The selected group ids and the selected device codes are both strings; a push
                // needs at least one non-empty.
                mGroupIds = mExtendableAdapter.getSelectedGroup();
                mEquipmentCodes = mExtendableAdapter.getSelectedEquips();
                if (TextUtils.isEmpty(mGroupIds) && TextUtils.isEmpty(mEquipmentCodes)) {
                    ToastUtils.toastShort(R.string.select_device);
                    return;
                }

                if(mAdapter.getSelectedList().size() == 0) {
                    ToastUtils.toastShort(R.string.select_video_photo);
                    return;
                }
                // The dialog does not block, and its buttons act only after this method returns,
                // so getScreenTypes has filled mScreenType before push reads it.
                showPushDialog();
                getScreenTypes();
                break;
        }
    }

    private void getScreenTypes() {
        // Cleared first so a second click does not append to the previous list; the result keeps a
        // trailing comma, for example "1,2," for two items.
        mScreenType.setLength(0);
        for (CustomModel customModel : mAdapter.getSelectedList()) {
            mScreenType.append(customModel.getScreenType() + ",");
        }
    }

    private void showPushDialog() {
        mPushDialog = new PushDialog(this, new PushDialog.OnToClickListener() {
            /**
             * 现在播放
             */
            @Override
            public void clickNow() {
                // Play now uses the current time as the play time, with flag 0.
                mPlayTime = System.currentTimeMillis();
                mPushDialog.dismiss();
                flag = 0;
                push();
            }

            /**
             * 按时间播放
             */
            @Override
            public void clickLater() {
                // The picker offers year to minute with seconds turned off; choosing a time sets
                // flag 1 and pushes at once.
                TimePickerView view = new TimePickerBuilder(CustomActivity.this, new OnTimeSelectListener() {
                    @Override
                    public void onTimeSelect(Date date, View v) {
                        mPlayTime = date.getTime();
                        flag = 1;
                        push();
                    }
                }).setType(new boolean[]{true,true,true,true,true,false})// 分钟
                        .setTitleText(getString(R.string.select_play_time))
                        .setOutSideCancelable(false)
                        .setLabel(getString(R.string.year),
                                getString(R.string.month), getString(R.string.day),
                                getString(R.string.hour), getString(R.string.minute), null)
                        .build();
                view.show();
                // The push dialog closes as soon as the picker is shown, so the picker is the only
                // remaining way to push on this path.
                mPushDialog.dismiss();
            }

            @Override
            public void clickCancel() {
                mPushDialog.dismiss();
            }
        });
        // Only the buttons can close the dialog, so a push always ends in one of the three
        // callbacks.
        mPushDialog.setCanceledOnTouchOutside(false);
        mPushDialog.show();
    }

    /**
     * 获取ossToken的回调
     * @param ossEntity 里面包含各种需要用到的token
     */
    @Override
    public void getOssTokenSuccess(OssEntity ossEntity) {
        // The credentials are written to shared static config, so every OssHelper created after
        // this reads the new values.
        OssConfig.ACCESS_KEY_ID = ossEntity.getAccessKeyId();
        OssConfig.SECRET_KEY_ID = ossEntity.getAccessKeySecret();
        OssConfig.SECURITY_TOKEN = ossEntity.getSecurityToken();
        OssConfig.ENDPOINT = ossEntity.getEndpoint();
        OssConfig.BUCKET = ossEntity.getBucket();
        // The helper is created once and reused by later token callbacks.
        if (mOssHelper == null) {
            mOssHelper = new OssHelper(this, this);
        }
        List<CustomModel> mSelecteds = mAdapter.getSelectedList();
        // Starts only when no upload chain is in progress; it uploads the first non-null url of
        // the first item and stops, leaving getUrlPath to start each later upload.
        if(mUploadingPosition == 0){
            if(mSelecteds != null){
                for (int i = 0; i < mSelecteds.size(); i++) {
                    for (int j = 0; j < mSelecteds.get(i).getUrls().size(); j++) {
                        if(mSelecteds.get(i).getUrls().get(j) != null){
                            pushNoCompress(mSelecteds.get(i).getUrls().get(j));
                            LogUtil.e("mSelecteds.get(i).getUrls().get(j)"+mSelecteds.get(i).getUrls().get(j));
                            return;
                        }
                    }
                }
            }
        }
    }

    private void pushNoCompress(String compressPath) {
        // The object key uses the text after the last dot; for "/sd/a.mp4" the key becomes
        // "push/mp4/<random uuid>.mp4".
        String suffix = compressPath.substring(compressPath.lastIndexOf(".") + 1);
        LogUtil.d("compressFileSuccess",compressPath + "------" +suffix);
        // mName is kept because getUrlPath builds the public URL from the key of the upload that
        // just finished.
        mName = "push/" + suffix + "/" + UUID.randomUUID().toString() + "." + suffix;
        mOssHelper.uploadFile(mName, compressPath, this);
    }

    @Override
    public void compressFileSuccess(String compressPath) {
        pushNoCompress(compressPath);
    }

    @Override
    public void getUrlPath(String path) {
        List<CustomModel> list = mAdapter.getSelectedList();
        // With two items holding urls [a, b] and [c], the first callback appends a's URL with "@"
        // and moves index to 1, the second appends b's with "," and moves to item 1, and the third
        // appends c's with "," and reaches the end.
        if (index < list.get(mUploadingPosition).getUrls().size() - 1) {
            mBuffer.append("http://adsimg.example/" +  mName + "@");
            index ++;
        } else {
            mBuffer.append("http://adsimg.example/" +  mName + ",");
            index = 0;
            mUploadingPosition ++;
        }

        // Once every item is uploaded, the trailing separator is dropped, giving "a@b,c" in the
        // example above, and the push goes out with the uploaded URLs.
        if(mUploadingPosition == list.size()){
            //上传完最后一个
            mUploadingPosition = 0;
            String paths = mBuffer.substring(0, mBuffer.toString().length() - 1);
            mPresenter.pushImageToGroup(paths,
                    mPlayTime, mGroupIds, String.valueOf(mScreenType), mEquipmentCodes, plugs, flag );
            return;
        }
        // Finds the next upload at or after the current item, starting from index inside it; null
        // urls are passed over.
        for (int i = 0; i < list.size(); i++) {
            if(mUploadingPosition <= i){
                for (int j = index; j < list.get(i).getUrls().size(); j++) {
                    if(list.get(i).getUrls().get(j) != null){
                        // 上传原始图片
                        pushNoCompress(list.get(i).getUrls().get(j));

                        return;
                    }
                }
            }
        }
    }


    private void push() {
        // For items [p1, p2] and [p3] this builds "p1@p2,p3,", and the last character is cut
        // before sending; items with no url list add nothing.
        StringBuffer fileType = new StringBuffer();
        List<CustomModel> selectedList = mAdapter.getSelectedList();
         LogUtil.e("selectedList="+selectedList.size());
        for (CustomModel model : selectedList) {
            if(model.getUrls() == null) {
                continue;
            }
            for (int j = 0; j < model.getUrls().size(); j++) {
                if(j < model.getUrls().size() - 1){
                    fileType.append(model.getUrls().get(j) + "@");
                }else{
                    fileType.append(model.getUrls().get(j) + ",");
                }
            }
        }
        // Resets the upload position so a later token callback starts a fresh chain.
        mUploadingPosition = 0;
        // If no selected item had urls there is nothing to send, so the user is asked to select
        // media again.
        if (fileType.length() == 0) {
            ToastUtils.toastShort(R.string.select_video_photo);
            return;
        }
        String paths = fileType.substring(0, fileType.toString().length() - 1);
        mPresenter.pushImageToGroup(paths,
                mPlayTime, mGroupIds, String.valueOf(mScreenType), mEquipmentCodes, plugs, flag);
    }

    @Override
    public void getUrlPathFailed() {
        resetBeforStatus();
        ToastUtils.toastShort(R.string.UPLOAD_FAILED);
    }

    @Override
    public void getProgress(int progress) {
      // Each report of 100 counts one finished file in mInt and restarts progress at 0 for the
      // next.
      if(progress==100){
            mInt+=1;
            progress=0;
        }
        // Overall percent weighs finished files with the current one; with mCount 4, mInt 1 and
        // progress 50 it is (100 + 50) / 4 = 37, and with mCount 0 it is 0, avoiding a division by
        // zero.
        int a= mCount == 0 ? 0 : (mInt*100+progress)/mCount;
     }

    @Override
    public void pushImageToGroupSuccess() {
        resetBeforStatus();
        ToastUtils.toastShort(getString(R.string.operation_success));
    }

    private void resetBeforStatus() {
        // Clears everything one push builds up, so the next push starts from an empty URL buffer,
        // screen-type list and counters.
        mBuffer.delete(0, mBuffer.length());
        mScreenType.delete(0, mScreenType.length());
        mAdapter.resetNotify();

        mUploadingPosition = 0;
        index = 0;
        mCount = 0;
        mInt = 0;
    }

    @Override
    public void onErro(String erroOrfail) {

        // The presenter's network-failure text is replaced by the localized error string; any
        // other message is shown as it is.
        ToastUtils.toastShort("网络异常".equals(erroOrfail) ?
                getString(R.string.ERROR) : erroOrfail);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so the two group-change handlers stop receiving
        // events.
        EventBus.getDefault().unregister(this);
    }

    /**
     * 获取该用户的公司id
     * @param model
     */
    @Override
    public void getUserCompanyIdSuccess(CompanyInfoModel model) {
        // The company id is kept for the full-equipment request, which fills the "0" entry of
        // mListMap.
        mCompanyId = model.getCompanyId();
        mGroupModel = new EquipmentGroupModel();
        mGroupModel.setGroupName(getString(R.string.all_equipment));
        // Id "0" marks the all-equipment row; the group loop skips it and the map takes its list
        // from getEquipmentListAllData.
        mGroupModel.setGroupId("0");

        // The two requests run independently, so the group list may show before the equipment
        // lists arrive.
        mPresenter.getEquipmentGroupList();
        mPresenter.getEquipmentListAllData(mCompanyId);
    }

    /**
     * 获取设备组列表
     */
    @Override
    public void getEquipmentGroupListSuccess(List<EquipmentGroupModel> list) {
        // The all-equipment row is put first on every reload, including reloads after a group is
        // renamed or deleted.
        list.add(0, mGroupModel);
        mParentList.clear();
        mParentList.addAll(list);
        // A new adapter is built on each reload, so earlier device selections are dropped.
        mExtendableAdapter = new MyExtendableListViewAdapter(this, list);
        mEquipmentGroup.setAdapter(mExtendableAdapter);

        // Requests each real group's equipment; the answers fill mListMap by group id as they
        // arrive.
        for (int i = 0; i < mParentList.size(); i++) {
            if(!"0".equals(mParentList.get(i).getGroupId())) {
                mPresenter.getEquipmentGroupDetailList(mParentList.get(i).getGroupId());
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // On a group click the adapter gets the equipment stored under the clicked row's id;
        // returning false keeps the default expand and collapse.
        mEquipmentGroup.setOnGroupClickListener((parent, v, groupPosition, id) -> {
            mExtendableAdapter.flashData(mListMap.get(String.valueOf(id)));
            return false;
        });
        mEquipmentGroup.setOnChildClickListener((parent, v, groupPosition, childPosition, id) -> false);
        // Collapses every other group when one opens, so at most one group is expanded at a time.
        mEquipmentGroup.setOnGroupExpandListener(groupPosition -> {
            MyExtendableListViewAdapter extendableListViewAdapter = new MyExtendableListViewAdapter(this, mParentList);
            int count = extendableListViewAdapter.getGroupCount();
            for (int i = 0; i < count; i++) {
                if(i != groupPosition){
                    mEquipmentGroup.collapseGroup(i);
                }
            }
        });
    }

    @Override
    public void notUserCompanyInfoSuccess() {
        BaseActivity.startFrom(this, CompanyActivity.class, null);
    }

    @Override
    public void getEquipmentListAllDataSuccess(List<EquipmentModel> list) {
        // The full equipment list goes under "0", matching the synthetic all-equipment group.
        mListMap.put("0", list);
    }

    @Override
    public void getEquipmentGroupDetailListSuccess(List<EquipmentModel> list, String groupId) {
        // A later answer for the same group replaces the earlier list.
        mListMap.put(groupId, list);

    }

    /**
     * 更新组名后要更新该组信息
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void updataEquipmentGroupEvent(UpdataEquipmentGroupEvent event) {
        // Reloads the group list only when the event reports success.
        if(event.isSuccess()) {
            mPresenter.getEquipmentGroupList();
        }
    }

    /**
     * 删除组之后要刷新页面
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteEquipmentGroupEvent(DeleteEquipmentGroupEvent event) {
        if(event.isSuccess()) {
            mPresenter.getEquipmentGroupList();
        }

    }

    /**
     * These fields are written to the saved state and read back in onCreate, so a selection and
     * play time survive the activity being recreated.
     */
    @AutoRestore
    public String mGroupIds; // 设备组id
    @AutoRestore
    public String mEquipmentCodes;  //设备code
    @AutoRestore
    public String mName;
    /**
     * Total file count used as the divisor in getProgress; resetBeforStatus sets it back to 0.
     */
    @AutoRestore
    public int mCount=0;
    @AutoRestore
    public int mInt=0;
    @AutoRestore
    public long mPlayTime;
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a 102 result from the editor started by the floating button changes the plugs.
        if(requestCode==101&&resultCode==102) {
            plugs = plugsFrom(data, mMMoveView);
        }
    }

    /**
     * Takes PushEditActivity's plugins (result 102) into a push's plugs and shows their icons on the
     * floating view; the link and captions pushes take them the same way.
     */
    static String plugsFrom(Intent data, PushMoveView mMMoveView) {
            String plugs;
            List<Integer> imageUrl = new ArrayList<Integer>();
            // A missing intent or empty "data" extra clears the plugins and shows the default
            // setting icon.
            if(data!=null&&!StringUtils.isEmpty(data.getStringExtra("data"))){
                Gson gson=new Gson();
                Type type=new TypeToken<List<MusicLoadBean>>(){}.getType();
                List<MusicLoadBean> plugBeanList=gson.fromJson(data.getStringExtra("data"),type);
                 // The raw JSON string is kept as plugs; the parsed list is used only to choose
                 // one icon per plugin.
                 if(plugBeanList.size()>0) {
                     plugs=data.getStringExtra("data");
                     for (MusicLoadBean beans : plugBeanList) {
                         // Plugin type 3 shows the time icon, 2 the weather icon and any other
                         // type the music icon.
                         if (beans.getPlugType() == 3) {
                             imageUrl.add(R.mipmap.bg_time);
                         } else if (beans.getPlugType() == 2) {
                             imageUrl.add(R.mipmap.bg_weather);
                         } else {
                             imageUrl.add(R.mipmap.bg_music);
                         }
                     }
                 }else{
                     plugs="";
                     imageUrl.add( R.mipmap.bg_setting);
                 }
             }else{
                 plugs="";
                 imageUrl.add( R.mipmap.bg_setting);
             }
             // The floating view then cycles through the chosen icons, or the single setting icon.
             mMMoveView.setBannerData(imageUrl);
             return plugs;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // restore the @AutoRestore fields before the base class sets up the views
        if (__prototype_z_enable_save_state && savedInstanceState != null) {
            // Restores mGroupIds, mEquipmentCodes, mName, mCount, mInt and mPlayTime from the
            // bundle.
            CustomActivityAutoSaveState.onRestoreInstanceState(this, savedInstanceState);
        }
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Writes the same fields that onCreate restores, before the base class saves its own
        // state.
        CustomActivityAutoSaveState.onSaveInstanceState(this, outState);
        super.onSaveInstanceState(outState);
    }

}
