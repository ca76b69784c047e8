package app.log.callback;

import app.base.BasePresenter;
import app.log.view.CarView;

/**
 * Presenter of the Me tab: the car and unread-count requests run through it and report to the tab.
 */
public class HomePresenter extends BasePresenter<CarView> {
}
