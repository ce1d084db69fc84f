// Stand-in for the app maker's framework (not served): stark.common.basic.media.MediaMetadataInfo.
package stark.common.basic.media;

/**
 * What MediaUtil reads of a video: its size in pixels, bitrate in bits per second and duration in
 * milliseconds.
 */
public class MediaMetadataInfo {
    private final int width;
    private final int height;
    private final int bitrate;
    private final long duration;

    public MediaMetadataInfo(int width, int height, int bitrate, long duration) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.duration = duration;
    }

    public int getWidth() {
        return width;
    }

    public int getHeight() {
        return height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public long getDuration() {
        return duration;
    }
}
