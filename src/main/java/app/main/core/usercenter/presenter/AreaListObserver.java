/*
 * Hands the province list from a profile request's answer to the profile screen's region wheels; a
 * null or empty list is turned into a failure, so the screen gets either a non-empty list or an
 * error.
 */
package app.main.core.usercenter.presenter;

import com.syvato.toc.common.bean.AreaBean;

import java.util.List;

import app.base.ResponseBean;
import app.base.ResultObserver;
import app.log.callback.UserInfoPresenter;

/**
 * The provinces with their cities, for the region wheels of the profile screen.
 */
public class AreaListObserver extends ResultObserver<ResponseBean<List<AreaBean>>> {

    public final UserInfoPresenter presenter;

    public AreaListObserver(UserInfoPresenter presenter) {
        this.presenter = presenter;
    }

    @Override
    public void onSuccess(ResponseBean<List<AreaBean>> result) {
        List<AreaBean> areaList = result.getData();
        if (areaList == null || areaList.isEmpty()) {
            // -101 marks the empty-list case, carrying whatever error text the response held.
            onFailure(-101, result.getError_msg());
            return;
        }
        presenter.getView2().setAreaList(areaList);
    }

    @Override
    public void onFailure(int code, String msg) {
        // Neither path checks getView2() for null, so the presenter's view must still be attached
        // when the answer arrives.
        presenter.getView2().showAreaError(code, msg);
    }
}
