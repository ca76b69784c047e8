package app.core.base.image.align;

/**
 * Which side of the image keeps its rounded corners; with none set every corner is rounded.
 */
public enum ImageAlign {
    /**
     * TOP is the only side. A null align rounds every corner.
     */
    TOP
}
