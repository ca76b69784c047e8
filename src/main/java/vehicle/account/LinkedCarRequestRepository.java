/*
 * Inherits both CarRequestRepository requests unchanged; listing BindingApi again adds no
 * behavior.
 */
package vehicle.account;

import app.vehicle.api.BindingApi;

public class LinkedCarRequestRepository extends CarRequestRepository implements BindingApi {
}
