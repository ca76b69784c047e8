package app.network.client;

import app.common.CommonUtils;
import app.network.ApiCallback;
import app.network.service.CommunityService;

import framework.http.param.RequestParams;

import i.g.c.n_2;

/**
 * 请求管理
 */
public class MainClient extends BaseClient {

    public final CommunityService communityService;
    public final CommunityService adminService;

    public MainClient(RequestParams config) {
        super(config);
        communityService = createHttpClient().
                create(CommonUtils.hostUrl, CommunityService.class);
        adminService = createHttpClient().
                create(CommonUtils.apiHost, CommunityService.class);
    }

    /**
     * cancelEnjoy  取消点赞
     */
    public void cancelEnjoy(String enjoyId, String fromId, int type, ApiCallback<n_2> callback) {
        execute(communityService.cancelEnjoy(enjoyId, fromId, type), callback);
    }

    /**
     * addEnjoy 点赞
     */
    public void addEnjoy(String fromId, int type, ApiCallback<n_2> callback) {
        execute(communityService.addEnjoy(fromId, type), callback);
    }

}
