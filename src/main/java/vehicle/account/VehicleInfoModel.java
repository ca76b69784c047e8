package vehicle.account;

/**
 * Model handed to VehicleInfoPresenter. The unbind request is sent by UnbindConfirmListener, so
 * the model holds no members.
 */
public class VehicleInfoModel {
}
