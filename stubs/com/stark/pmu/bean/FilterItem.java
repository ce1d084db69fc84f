// Stand-in for the photo-movie module's filter list entry (com.stark.pmu.bean).
package com.stark.pmu.bean;

public class FilterItem {
    private final int imgRes;
    private final String name;
    private final FilterType type;
    private boolean selected;

    public FilterItem(int imgRes, String name, FilterType type) {
        this.imgRes = imgRes;
        this.name = name;
        this.type = type;
    }

    public int getImgRes() {
        return imgRes;
    }

    public String getName() {
        return name;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /** The movie filter for GLMovieRenderer.setMovieFilter: an ffmpeg video filter, null for none. */
    public String initFilter() {
        return type.ffmpegFilter;
    }
}
