package vehicle.account;

/**
 * Model of the relatives edit screen; CarListPresenter2 holds one but its requests go through
 * HttpManager.
 */
public class RelativesModel {
}
