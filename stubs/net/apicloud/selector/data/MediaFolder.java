/* Stand-in for the media selector library's album: a MediaStore bucket, its newest media and its count. */
package net.apicloud.selector.data;

public class MediaFolder {
    private final Media firstMedia;
    int count;

    MediaFolder(Media firstMedia) {
        this.firstMedia = firstMedia;
    }

    public long getBucketId() {
        return firstMedia.bucketId;
    }

    public String getBucketName() {
        return firstMedia.bucketName;
    }

    public Media getFirstMedia() {
        return firstMedia;
    }

    public int getCount() {
        return count;
    }
}
