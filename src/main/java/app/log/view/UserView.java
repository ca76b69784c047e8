/*
 * Callbacks for the user screen: loading state, app version with a notice flag, upload progress,
 * upload success and URL, and emergency contact details. LogUploader calls setUploadSuccess when
 * an upload ends.
 */
package app.log.view;

import app.base.IBaseView;

import com.syvato.toc.common.bean.AppVersionBean;
import com.syvato.toc.common.bean.EmergencyContactBean;

public interface UserView extends IBaseView {

    void setLoading(boolean isLoading);

    void showAppVersion(AppVersionBean.ObjectBean.AndroidBean androidBean, boolean isNotice);

    void showUploadResult(String progress, boolean isFinished);

    void setUploadSuccess(boolean result);

    void showUploadUrl(String url);

    void showEmergencyContact(EmergencyContactBean bean);
}
