package app.update2;

import app.http.api.HttpManager;
import io.reactivex.Observable;
import okhttp3.ResponseBody;

/**
 * The profile requests that go with the user's access token (sent as "Bearer" authorization):
 * the nickname check and the profile edit, where a null field is left as it is.
 */
public class TokenApi {

    public Observable<ResponseBody> updateUserInfo(String accessToken, String userId, String headIcon, String nickname,
                                                   String birthday, String province, String city, String sex) {
        // The eighth field is always sent as null, so this edit never changes it.
        return HttpManager.createApiService().editUserInfoWithAuth("Bearer " + accessToken, userId, headIcon, nickname,
                birthday, province, city, null, sex);
    }

    public Observable<ResponseBody> checkNickName(String accessToken, String nickname) {
        // Callers pass the bare token; the "Bearer " prefix is added here.
        return HttpManager.createApiService().checkNickName("Bearer " + accessToken, nickname);
    }
}
