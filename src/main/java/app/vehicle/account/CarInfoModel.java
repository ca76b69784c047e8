package app.vehicle.account;

/**
 * Model of the emergency contact screen; CarInfoPresenter holds one but its requests go through
 * HttpManager.
 */
public class CarInfoModel {
}
