/*
 * Holder pairing a raw resource id with its name. selected starts false and is changed by callers.
 */
package bean;

/**
 * A background music track of the photo movie: a raw resource and its name.
 */
public class MusicItem {
    public int resId;
    public String name;
    public boolean selected;

    public MusicItem(int resId, String name) {
        this.resId = resId;
        this.name = name;
    }
}
