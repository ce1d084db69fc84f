/*
 * A colour string plus whether it is chosen, both public and mutable.
 */
package model;

/**
 * A text colour choice (#RRGGBB).
 */
public class ColorItem {
    public String color;
    public boolean select;

    public ColorItem(String color, boolean select) {
        this.color = color;
        this.select = select;
    }
}
