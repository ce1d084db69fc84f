/*
 * Holder for one drawable id. selected starts false because the constructor does not set it.
 */
package bean;

/**
 * A photo filter choice, shown by its thumbnail drawable.
 */
public class FilterItem2 {
    public int drawableRes;
    public boolean selected;

    public FilterItem2(int drawableRes) {
        this.drawableRes = drawableRes;
    }
}
