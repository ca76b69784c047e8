/*
 * View callback that receives a TableDetailsBean to show.
 */
package app.community;

import com.syvato.toc.community.bean.TableDetailsBean;

import app.base.IBaseView;

public interface TableDetailsView extends IBaseView {

    void showTableDetails(TableDetailsBean tableDetailsBean);
}
