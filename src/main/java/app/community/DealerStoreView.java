/*
 * View callbacks for a store screen: a list of cities and a DealerStoresBean result.
 */
package app.community;

import com.syvato.toc.common.bean.DealerStoresBean;
import com.syvato.toc.community.bean.CityBean;

import app.base.IBaseView;

import java.util.List;

public interface DealerStoreView extends IBaseView {

    void showCities(List<CityBean> cityList);

    void showDealerStores(DealerStoresBean dealerStoresBean);
}
