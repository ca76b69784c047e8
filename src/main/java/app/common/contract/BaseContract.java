/*
 * Empty interface with no methods, so implementing it adds no obligations.
 */
package app.common.contract;

public interface BaseContract {
}
