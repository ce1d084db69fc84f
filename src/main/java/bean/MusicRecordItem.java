/*
 * Field-only holder. isImg tells the two kinds of entry apart, and the other fields are
 * ready-to-show strings.
 */
package bean;

/**
 * A file in the MyMusicRecord folder: a filtered image or a photo movie.
 */
public class MusicRecordItem {
    public String name;
    public String path;
    public String duration;
    public String time;
    public String size;
    public boolean isImg;
}
