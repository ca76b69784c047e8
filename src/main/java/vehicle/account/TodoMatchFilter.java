package vehicle.account;

import android.text.TextUtils;

import com.syvato.toc.common.bean.TodoInfo;

public final class TodoMatchFilter implements io.reactivex.functions.Predicate {
    public final String details;
    public final String title;

    @Override
    public final boolean test(Object obj) {
        String title = this.title;
        String details = this.details;
        TodoInfo todoInfo = (TodoInfo) obj;
        return TextUtils.equals(todoInfo.title, title) && TextUtils.equals(todoInfo.details, details);
    }

    public TodoMatchFilter(String title, String details) {
        this.title = title;
        this.details = details;
    }
}
