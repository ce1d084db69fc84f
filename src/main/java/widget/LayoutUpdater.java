/*
 * Single callback that a BackgroundTask invokes to lay a view out again.
 */
package widget;

/**
 * Re-applies the layout of a view, e.g. through requestLayout() or new LayoutParams. Posted to the
 * UI thread as a BackgroundTask of kind 5.
 */
public interface LayoutUpdater {
    void update();
}
