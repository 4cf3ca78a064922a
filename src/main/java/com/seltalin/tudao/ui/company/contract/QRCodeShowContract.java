/*
 * Declares the QR-code screen's contract. The presenter loads QR-code info for a company id and
 * user id and saves a Bitmap, reporting through getQRCodeInfoSuccess and saveBitmapSuccess.
 */
package com.seltalin.tudao.ui.company.contract;

import android.graphics.Bitmap;

import com.seltalin.tudao.base.IBasePresenter;
import com.seltalin.tudao.base.IBaseView;
import com.seltalin.tudao.model.QRCodeInfoModel;

public interface QRCodeShowContract {

    interface View extends IBaseView {

        void getQRCodeInfoSuccess(QRCodeInfoModel info);

        void saveBitmapSuccess();
    }

    interface Presenter extends IBasePresenter<View> {
        /**
         * 获取二维码信息
         * @param company_id
         * @param user_id
         */
        void getQRCodeInfo(String company_id,String user_id);

        void saveBitmap(Bitmap bitmap);
    }
}
