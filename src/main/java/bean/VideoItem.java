/*
 * Field-only holder. SelVideoActivity sets selected in place and reads path when the user
 * confirms.
 */
package bean;

/**
 * A video of the device, as the video picker lists it. duration is in milliseconds.
 */
public class VideoItem {
    public String path;
    public long duration;
    public boolean selected;
}
