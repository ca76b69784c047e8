/*
 * Holds no state; VehiclePresenter requires its instance to be non-null before each query.
 */
package app.map.model;

public class VehicleQueryModel {

    public VehicleQueryModel() {
    }
}
