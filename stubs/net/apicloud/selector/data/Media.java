/* Stand-in for the media selector library's media item: one MediaStore image or video. */
package net.apicloud.selector.data;

import android.net.Uri;

import java.io.Serializable;

public class Media implements Serializable {
    private final String uri, path, mimeType;
    private final long size, duration, dateTaken;
    final long bucketId;
    final String bucketName;

    Media(String uri, String path, String mimeType, long size, long duration, long dateTaken, long bucketId, String bucketName) {
        this.uri = uri;
        this.path = path;
        this.mimeType = mimeType;
        this.size = size;
        this.duration = duration;
        this.dateTaken = dateTaken;
        this.bucketId = bucketId;
        this.bucketName = bucketName;
    }

    public Uri getUri() {
        return Uri.parse(uri);
    }

    public String getPath() {
        return path;
    }

    public String getMimeType() {
        return mimeType;
    }

    public long getSize() {
        return size;
    }

    public long getDuration() {
        return duration;
    }

    public long getDateTaken() {
        return dateTaken;
    }
}
