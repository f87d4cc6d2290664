/*
 * An immutable record of one media item: file path, thumbnail path, size, time, duration and video
 * and gif flags, created only inside its package and read through getters.
 */
package com.dorrobex.wxphotopicker.loader;

/** One image or video of MediaStore. */
public class Image {
    private final String path, thumPath;
    /**
     * Units of size, time and duration are whatever the caller passes; nothing here converts them.
     */
    private final long size, time, duration;
    /**
     * video and gif are stored as given; the constructor does not check them against each other.
     */
    private final boolean video, gif;

    Image(String path, String thumPath, long size, long time, long duration, boolean video, boolean gif) {
        this.path = path;
        this.thumPath = thumPath;
        this.size = size;
        this.time = time;
        this.duration = duration;
        this.video = video;
        this.gif = gif;
    }

    public String getPath() {
        return path;
    }

    public String getThumpath() {
        return thumPath;
    }

    public long getSize() {
        return size;
    }

    public long getTime() {
        return time;
    }

    public long getDuration() {
        return duration;
    }

    public boolean isVideo() {
        return video;
    }

    public boolean isGif() {
        return gif;
    }
}
