/*
 * Wraps the community endpoints: each public method starts the matching CommunityService call and
 * routes its outcome to the caller's ApiCallback through subscribe.
 */
package app.network.client;

import app.common.CommonUtils;
import app.data.model.EnjoyResult;
import app.network.ApiCallback;
import app.network.service.CommunityService;

import app.store.ValueStore;

/**
 * 请求管理
 */
public class MainClient extends BaseClient {

    public final CommunityService communityService;
    public final CommunityService adminService;

    public MainClient(ValueStore config) {
        super(config);
        communityService = createHttpClient().
                createService(CommonUtils.hostUrl, CommunityService.class);
        // This is a second, separate HTTP setup and service for the same interface, against
        // CommonUtils.apiHost; the like methods below use only communityService, which targets
        // CommonUtils.hostUrl.
        adminService = createHttpClient().
                createService(CommonUtils.apiHost, CommunityService.class);
    }

    /**
     * cancelEnjoy  取消点赞
     */
    public void cancelEnjoy(String enjoyId, String fromId, int type, ApiCallback<EnjoyResult> callback) {
        // Sent as the form fields enjoyId, fromId and type.
        subscribe(communityService.cancelEnjoy(enjoyId, fromId, type), callback);
    }

    /**
     * addEnjoy 点赞
     */
    public void addEnjoy(String fromId, int type, ApiCallback<EnjoyResult> callback) {
        subscribe(communityService.addEnjoy(fromId, type), callback);
    }

}
