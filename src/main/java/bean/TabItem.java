/*
 * Holder of two drawable ids and a title. All fields are public and are set only by the
 * constructor.
 */
package bean;

/**
 * One tool of EditFragment's gallery: its icon when selected, its icon otherwise and its title.
 */
public class TabItem {
    public int selectedIcon;
    public int normalIcon;
    public String title;

    public TabItem(int selectedIcon, int normalIcon, String title) {
        this.selectedIcon = selectedIcon;
        this.normalIcon = normalIcon;
        this.title = title;
    }
}
