/*
 * Declares an empty interface that gives implementers no methods to provide.
 */
package ble.protocol.api;

public interface ProtocolListener {
}
