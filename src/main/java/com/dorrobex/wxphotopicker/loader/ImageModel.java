/*
 * Collects local images and videos from MediaStore and groups them by the directory that holds
 * them. The static selectType, shared by all callers until changed, decides which of the two
 * content URIs are queried. Both are read into one list, sorted by date added, then grouped into
 * folders in that order. Both callbacks run synchronously on the calling thread, folders first.
 */
package com.dorrobex.wxphotopicker.loader;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import java.io.File;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;

public class ImageModel {

    public enum SelectType {IMAGE, VIDEO, All}

    /**
     * Static, so a type set for one load stays in force for the next.
     */
    private static SelectType selectType = SelectType.All;

    public interface DataCallback {
        void onSuccess(ArrayList<Folder> folders);

        void onImages(ArrayList<Image> images);
    }

    public static void setSelectType(SelectType type) {
        selectType = type;
    }

    /**
     * Reads the images and/or videos (by the select type) of MediaStore, sorted by the
     * time they were added, and hands them over with the folders that hold them.
     */
    public static void loadImageForSDCard(Context context, boolean desc, DataCallback callback) {
        ArrayList<Image> images = new ArrayList<>();
        if (selectType != SelectType.VIDEO) {
            read(context, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, false, images);
        }
        if (selectType != SelectType.IMAGE) {
            read(context, MediaStore.Video.Media.EXTERNAL_CONTENT_URI, true, images);
        }
        Comparator<Image> byTime = (a, b) -> Long.compare(a.getTime(), b.getTime());
        // reverseOrder gives newest first when desc is true. Collections.sort is stable, so items
        // with equal times keep query order, images before videos.
        Collections.sort(images, desc ? Collections.reverseOrder(byTime) : byTime);
        LinkedHashMap<String, Folder> folders = new LinkedHashMap<>();
        for (Image image : images) {
            File dir = new File(image.getPath()).getParentFile();
            Folder folder = folders.get(dir.getPath());
            if (folder == null) {
                // Folders are keyed by full directory path but named by the last path segment, so
                // two directories with the same name stay separate folders that share a name.
                folders.put(dir.getPath(), folder = new Folder(dir.getName()));
            }
            folder.images.add(image);
        }
        callback.onSuccess(new ArrayList<>(folders.values()));
        callback.onImages(images);
    }

    private static void read(Context context, Uri uri, boolean video, ArrayList<Image> images) {
        // A null projection returns every column. The named columns must exist, or
        // getColumnIndexOrThrow throws.
        try (Cursor c = context.getContentResolver().query(uri, null, null, null, null)) {
            while (c != null && c.moveToNext()) {
                String path = c.getString(c.getColumnIndexOrThrow("_data"));
                // The path fills both of Image's first two arguments. Only image/gif, read from
                // mime_type, sets the last flag.
                images.add(new Image(path, path, c.getLong(c.getColumnIndexOrThrow("_size")),
                        c.getLong(c.getColumnIndexOrThrow("date_added")),
                        video ? c.getLong(c.getColumnIndexOrThrow("duration")) : 0, video,
                        "image/gif".equals(c.getString(c.getColumnIndexOrThrow("mime_type")))));
            }
        }
    }
}
