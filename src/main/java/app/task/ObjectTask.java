package app.task;

import app.base.BasePresenter;

/**
 * Presenter typed with Object and no members of its own.
 */
public class ObjectTask extends BasePresenter<Object>
{
}
