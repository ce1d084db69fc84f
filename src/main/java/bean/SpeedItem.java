/*
 * speed is the factor as a float, kept apart from the label in name. selected marks the current
 * choice.
 */
package bean;

/**
 * A playback speed choice: its label and factor.
 */
public class SpeedItem {
    public String name;
    public float speed;
    public boolean selected;

    public SpeedItem(String name, float speed, boolean selected) {
        this.name = name;
        this.speed = speed;
        this.selected = selected;
    }
}
