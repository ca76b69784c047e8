/*
 * Holds the frame-type byte that ReceivedFrame and RequestFrame both set when they are
 * constructed.
 */
package ble.protocol.frame;

public class BaseFrame
{
    public byte frameType;
}
