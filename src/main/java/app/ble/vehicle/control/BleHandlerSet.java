package app.ble.vehicle.control;

/**
 * Holds one authentication, command and navigation handler side by side.
 */
public class BleHandlerSet {
    public BleAuthHandler auth;
    public VehicleCommandHandler commandQueue;
    public NavigationSender navigation;
}
