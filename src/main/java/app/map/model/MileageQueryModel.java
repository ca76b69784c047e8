/*
 * Holds no state; MileagePresenter keeps the instance it receives in its constructor.
 */
package app.map.model;

public class MileageQueryModel {

    public MileageQueryModel() {
    }
}
