/*
 * Field-only holder. duration and date are stored as text that is already formatted for display.
 */
package bean;

/**
 * A screen recording in the MyScreenRecord folder.
 */
public class RecordItem {
    public String name;
    public String path;
    public String duration;
    public String date;
}
