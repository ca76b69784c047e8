package app.base;

/**
 * base view interface for Activity and Fragment
 */
public interface IBaseView {

    /**
     * show error msg
     * @param errorMsg error msg info
     */
    void showError(String errorMsg);

    /**
     * hide loading progressbar
     */
    void hideLoading();

    /**
     * show loading progressbar
     * @param msg loding progrssbar top msg
     */
    void showLoading(String msg);

}
