package app.vehicle.account;

/**
 * Model handed to BindCarPresenter. The presenter sends the bind requests itself, so the model
 * holds no members.
 */
public class BindCarModel {
}
