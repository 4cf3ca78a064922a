/*
 * The MVP contract for the crop page, through which the presenter fetches server music for the
 * view.
 */
package com.seltalin.tudao.ui.push.contract;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.MusicBean;

/**
 * 裁剪页面联系器
 */
public interface PushEditContract {

    /**
     * setMusic receives one MusicBean per call.
     */
    interface view extends IBaseView {

        //显示网络音乐
        void setMusic(MusicBean musicModel);
    }

    interface Presenter extends IBasePresenter<view> {

        //获取服器音乐列表
        void getMusic();

    }

}
