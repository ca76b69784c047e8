/*
 * Marker interface that adds nothing to IBaseView; ErrorReportView and MessageView extend it.
 */
package app.log.view;

import app.base.IBaseView;

public interface BaseView extends IBaseView {

}
