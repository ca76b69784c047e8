package vehicle.account;

import com.syvato.toc.common.bean.TodoInfo;

public final class TodoInfoMapper implements j.a.o.c {
    public static final TodoInfoMapper INSTANCE = new TodoInfoMapper();

    @Override
    public final Object a(Object obj) {
        return (TodoInfo) obj;
    }
}
