// Stand-in for the photo-movie module's movie filter types (com.stark.pmu.bean).
package com.stark.pmu.bean;

/** Each movie filter, as the ffmpeg video filter that renders it (null: none). */
public enum FilterType {
    NONE(null),
    GRAY("hue=s=0"),
    SNOW("eq=brightness=0.1:saturation=0.7,noise=c0s=60:c0f=t+u"),
    KUWAHARA("smartblur=lr=5:ls=1"),
    LUT1("colorchannelmixer=.393:.769:.189:0:.349:.686:.168:0:.272:.534:.131"),
    LUT2("eq=contrast=1.6:saturation=0.5"),
    CAMEO("hue=s=0,convolution=-2 -1 0 -1 1 1 0 1 2:-2 -1 0 -1 1 1 0 1 2:-2 -1 0 -1 1 1 0 1 2:-2 -1 0 -1 1 1 0 1 2"),
    LUT3("eq=contrast=1.3:saturation=1.8"),
    LUT4("lutyuv=y='bitand(val,224)':u='bitand(val,224)':v='bitand(val,224)'"),
    LUT5("eq=contrast=0.85:brightness=0.06:saturation=0.6");

    public final String ffmpegFilter;

    FilterType(String ffmpegFilter) {
        this.ffmpegFilter = ffmpegFilter;
    }
}
