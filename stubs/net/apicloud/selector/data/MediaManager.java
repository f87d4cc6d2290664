/*
 * Stand-in for the media selector library's MediaStore loader: images and videos
 * are read from their MediaStore tables, merged, sorted by the time taken and paged.
 */
package net.apicloud.selector.data;

import android.app.Activity;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;

public class MediaManager {

    /** The albums holding media of the type, the one with the newest media first. */
    public static void loadFolder(Activity activity, MediaType type, MediaCallback callback) {
        LinkedHashMap<Long, MediaFolder> folders = new LinkedHashMap<>();
        for (Media media : query(activity, type, null, null, true)) {
            MediaFolder folder = folders.get(media.bucketId);
            if (folder == null) {
                folders.put(media.bucketId, folder = new MediaFolder(media));
            }
            folder.count++;
        }
        callback.mediaFolderCallback(new ArrayList<>(folders.values()));
    }

    /** Page page (from 0) of pageSize media of the type in the album bucketId. */
    public static void loadMedia(Activity activity, long bucketId, int page, int pageSize, MediaType type, boolean desc, MediaCallback callback) {
        List<Media> all = query(activity, type, "bucket_id=?", new String[]{String.valueOf(bucketId)}, desc);
        int from = Math.min(all.size(), page * pageSize);
        callback.mediasCallback(bucketId, all.size(), all.subList(from, Math.min(all.size(), from + pageSize)));
    }

    private static List<Media> query(Context context, MediaType type, String selection, String[] args, boolean desc) {
        List<Media> list = new ArrayList<>();
        if (type != MediaType.VIDEO) {
            read(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, selection, args, list);
        }
        if (type != MediaType.IMAGE) {
            read(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, selection, args, list);
        }
        Comparator<Media> byTime = (a, b) -> Long.compare(a.getDateTaken(), b.getDateTaken());
        Collections.sort(list, desc ? Collections.reverseOrder(byTime) : byTime);
        return list;
    }

    private static void read(Context context, Uri uri, String selection, String[] args, List<Media> list) {
        try (Cursor c = context.getContentResolver().query(uri, null, selection, args, null)) {
            while (c != null && c.moveToNext()) {
                String mime = c.getString(c.getColumnIndexOrThrow("mime_type"));
                list.add(new Media(ContentUris.withAppendedId(uri, num(c, "_id")).toString(),
                        c.getString(c.getColumnIndexOrThrow("_data")), mime, num(c, "_size"),
                        MediaType.isVideo(mime) ? num(c, "duration") : 0, num(c, "datetaken"),
                        num(c, "bucket_id"), c.getString(c.getColumnIndexOrThrow("bucket_display_name"))));
            }
        }
    }

    private static long num(Cursor c, String column) {
        return c.getLong(c.getColumnIndexOrThrow(column));
    }
}
