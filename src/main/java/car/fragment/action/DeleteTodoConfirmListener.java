package car.fragment.action;

import android.content.DialogInterface;

import app.main.core.car.CarFragmentUtils;
import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.bean.TodoInfo;

/**
 * 删除待办确认弹窗点击监听
 */
public final class DeleteTodoConfirmListener implements DialogInterface.OnClickListener {
    public final CarFragment fragment;
    public final TodoInfo todo;

    public DeleteTodoConfirmListener(CarFragment fragment, TodoInfo todo) {
        this.fragment = fragment;
        this.todo = todo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CarFragment f = fragment;
        TodoInfo todo = this.todo;
        // This runs before editTodoInfo, so the held subscription is handed off before the edit
        // call starts.
        CarFragmentUtils.disposeQuietly(f.todoDisposable);
        f.editTodoInfo(todo.id);
    }
}
