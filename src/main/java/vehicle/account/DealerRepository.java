package vehicle.account;

/**
 * Model of the recommendation tab; DealerPresenter holds one but sends its requests through
 * HttpManager.
 */
public class DealerRepository {
}
