/*
 * Pairs a presenter that lists the user's signboard pushes, changes one push's time by id or
 * deletes one by id, with a view that gets the list or a bare success callback for each change.
 */
package com.seltalin.tudao.ui.mine.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.MinePushModel;

import java.util.List;

public interface MinePushContract {
    public interface View extends IBaseView {
        void getMinePushListSuccess(List<MinePushModel> data);

        void modifyMinePushSuccess();

        void deleteMimePushSuccess();
    }

    public interface Presenter extends IBasePresenter<View> {
        void getMinePushList();//我的招牌列表

        void modifyMinePush(int id, long time);//修改我的推送招牌
        void deleteMimePush(int id);//删除我的推送招牌
    }
}
