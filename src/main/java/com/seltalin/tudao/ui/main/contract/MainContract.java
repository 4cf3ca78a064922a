/*
 * Pairs the main screen view with its presenter. The presenter checks for a new version, downloads
 * it and fetches font list data. The view receives the check result, the download start, progress
 * against a total, the saved path and font list completion.
 */
package com.seltalin.tudao.ui.main.contract;

import android.content.Context;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.CheckVersionModel;

public interface MainContract {

    interface View extends IBaseView {
        void checkVersionSuccess(CheckVersionModel checkVersionModel);

        void onProgress(long progress, long total);

        void downloadSuccess(String path);

        void onStartDownload();

        void downloadFontListDataSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        void checkVersion();

        void downNewVersion(String url);

        void downloadFontListData(Context context);
    }
}
