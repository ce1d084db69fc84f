/*
 * Chooses between keeping the image's own scale and fitting it to the view.
 */
package zoom;

/**
 * How ImageViewTouch fits its image into the view: NONE keeps the image's own size,
 * FIT_TO_SCREEN scales it to fit the view.
 */
public enum DisplayType {
    NONE, FIT_TO_SCREEN
}
