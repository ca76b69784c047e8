/*
 * BaseView with two error callbacks, each given a code and message.
 */
package app.log.view;

public interface ErrorReportView extends BaseView{

    void showCodeError(int code, String msg);

    void showDetailError(int code, String msg);
}
