/* Stand-in for the media selector library's media kinds. */
package net.apicloud.selector.data;

public enum MediaType {
    ALL, IMAGE, VIDEO;

    public static boolean isVideo(String mimeType) {
        return mimeType != null && mimeType.startsWith("video/");
    }

    public static boolean isGif(String mimeType) {
        return "image/gif".equals(mimeType);
    }
}
