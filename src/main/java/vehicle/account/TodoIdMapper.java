package vehicle.account;

import com.syvato.toc.common.bean.TodoInfo;

import java.util.Objects;

import app.http.api.HttpManager;

public final class TodoIdMapper implements io.reactivex.functions.Function {
    public final RelativesRepository repository;
    public final String hotfixVersion;

    @Override
    public final Object apply(Object obj) {
        RelativesRepository repository = this.repository;
        String hotfixVersion = this.hotfixVersion;
        // A null repository makes apply throw NullPointerException before any request is built.
        Objects.requireNonNull(repository);
        // String.valueOf renders the id as text, so an id of 42 is sent as "42".
        String todoId = String.valueOf(((TodoInfo) obj).id);
        return HttpManager.createApiService().editTodoInfo(hotfixVersion, todoId, "1");
    }

    public TodoIdMapper(RelativesRepository repository, String hotfixVersion) {
        this.repository = repository;
        this.hotfixVersion = hotfixVersion;
    }
}
