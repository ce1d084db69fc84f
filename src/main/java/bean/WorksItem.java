/*
 * Field-only holder. Every field is a String, so time, size and duration arrive already formatted
 * for the row.
 */
package bean;

/**
 * A saved work in the MyWorks folder, with the texts its row shows.
 */
public class WorksItem {
    public String filePath;
    public String fileName;
    public String fileTime;
    public String fileSize;
    public String fileDuration;
}
