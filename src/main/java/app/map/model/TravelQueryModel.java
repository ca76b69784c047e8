/*
 * Holds no state; TravelPresenter requires its instance to be non-null before each request.
 */
package app.map.model;

public class TravelQueryModel {

    public TravelQueryModel() {
    }
}
