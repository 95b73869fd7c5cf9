/*
 * Connects the profile screen to a presenter that uploads a head image for a user id. The
 * presenter reports photo-bean download progress, success or an ApiException to the view.
 */
package com.cn.teltero.contract;

import com.cn.teltero.base.IBasePresenter;
import com.cn.teltero.model.bean.SelectPhotoBean;
import com.cn.teltero.utils.rx.ApiException;

public interface UserInfoContract {
    interface Presenter extends IBasePresenter<View> {
        void uploadHeadImg(long id,String imgUrl);

    }

    interface View {
        //下载对象相关
        void onSatrtDownloadBean(SelectPhotoBean bean);

        void onCurrentDownloadBean(SelectPhotoBean bean);

        void error(ApiException e);

        void uploadHeadSuccess();
    }

}
