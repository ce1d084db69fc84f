// Stand-in for the media picker library's media entry (com.stark.picselect.entity).
package com.stark.picselect.entity;

/** One picture or video on the device: its file path and, for a video, its length in ms. */
public class SelectMediaEntity {
    private final String path;
    private final long duration;

    public SelectMediaEntity(String path, long duration) {
        this.path = path;
        this.duration = duration;
    }

    public String getPath() {
        return path;
    }

    public long getDuration() {
        return duration;
    }
}
