package vehicle.account;

import com.syvato.toc.common.bean.TodoInfo;

public final class TodoInfoMapper implements io.reactivex.functions.Function {
    public static final TodoInfoMapper INSTANCE = new TodoInfoMapper();

    @Override
    public final Object apply(Object obj) {
        return (TodoInfo) obj;
    }
}
