package car.fragment.action;

import android.content.DialogInterface;

import com.syvato.toc.car.fragment.CarFragment;
import com.syvato.toc.common.bean.TodoInfo;

/**
 * 删除待办弹窗点击监听
 */
public final class DeleteTodoDialogListener implements DialogInterface.OnClickListener {
    public final CarFragment fragment;
    public final TodoInfo todo;

    public DeleteTodoDialogListener(CarFragment fragment, TodoInfo todo) {
        this.fragment = fragment;
        this.todo = todo;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        CarFragment f = fragment;
        TodoInfo todo = this.todo;
        f.editTodoInfo(todo.id);
    }
}
