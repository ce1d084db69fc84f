/*
 * Both fields are set by the constructor and stay public for later changes. Serializable covers
 * them both.
 */
package bean;

import java.io.Serializable;

/**
 * One choice of a recording setting. Serializable because the list travels in an Intent.
 */
public class OptionItem implements Serializable {
    public String text;
    public boolean selected;

    public OptionItem(String text, boolean selected) {
        this.text = text;
        this.selected = selected;
    }
}
