/*
 * Holds no state; RoutePresenter requires its instance to be non-null before each query.
 */
package app.map.model;

public class RouteQueryModel {

    public RouteQueryModel() {
    }
}
