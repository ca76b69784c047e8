/*
 * Presenter type that binds BasePresenter to the generic IBaseView and adds no members of its own.
 */
package app.task;

import app.base.BasePresenter;
import app.base.IBaseView;

public class ObjectTask extends BasePresenter<IBaseView>
{
}
