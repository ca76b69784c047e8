package vehicle.account;

/**
 * Model of the traffic query screen; FlowPresenter holds one but sends its requests through
 * HttpManager.
 */
public class FlowRepository {
}
