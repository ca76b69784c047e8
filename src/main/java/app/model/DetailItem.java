/*
 * Marker subclass of ItemInfo that adds no fields; RecordAdapter and SwitchAdapter cast their
 * items to this type.
 */
package app.model;

public class DetailItem extends ItemInfo {
}
