/*
 * Field-only holder. SelPicActivity flips selected in place and copies path into its chosen list.
 */
package bean;

/**
 * An image of the device, as the picture picker lists it.
 */
public class ImageItem {
    public String path;
    public boolean selected;
}
