package app.update2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

/**
 * After the sensitive-word check: a text with a sensitive word goes on as the flag true; a clean
 * one is checked as a nickname with the user's token (free or taken).
 */
public final class AuthorizedRequest implements Function<Boolean, ObservableSource<?>> {

    public final TokenApi api;
    public final String accessToken;
    public final String nickname;

    public AuthorizedRequest(TokenApi api, String accessToken, String nickname) {
        this.api = api;
        this.accessToken = accessToken;
        this.nickname = nickname;
    }

    @Override
    public ObservableSource<?> apply(Boolean sensitive) {
        // A sensitive text never reaches the nickname check; downstream gets true instead of the
        // check's answer.
        if (sensitive) {
            return Observable.just(true);
        }
        // Emits whatever the check returns, so the two branches differ in type, hence
        // ObservableSource<?>.
        return api.checkNickName(accessToken, nickname);
    }
}
