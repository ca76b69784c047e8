/*
 * Callback contract that delivers one dealer store and a list of recommendation beans to the
 * dealer screen.
 */
package app.car.callback;

import com.syvato.toc.car.bean.RecommendBean;
import com.syvato.toc.common.bean.DealerStore;

import java.util.List;

import app.base.IBaseView;

public interface DealerView extends IBaseView {
    void showDealerStore(DealerStore dealerStore);

    void showRecommend(List<RecommendBean> list);
}
