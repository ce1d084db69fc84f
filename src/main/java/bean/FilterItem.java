/*
 * Holder whose fields are all public, so a list can change selected in place after the constructor
 * has set every field.
 */
package bean;

/**
 * A video filter choice: the ffmpeg filter expression, its name and the colour of its tile.
 */
public class FilterItem {
    public String filter;
    public String name;
    public String color;
    public boolean selected;

    public FilterItem(String filter, String name, String color, boolean selected) {
        this.filter = filter;
        this.name = name;
        this.color = color;
        this.selected = selected;
    }
}
