/*
 * Adds nothing, so both CarRequestRepository request methods are inherited unchanged.
 */
package vehicle.account;

public class BaseCarRequestRepository extends CarRequestRepository {
}
