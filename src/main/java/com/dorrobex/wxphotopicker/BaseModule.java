/*
 * Shared helpers for the photo-picker module that translate scan results into the JSON shapes
 * returned to JavaScript. setType writes the global select type read by ImageModel scans, and
 * parseMediaType maps the JS type string to a MediaType. The three converters turn Image,
 * MediaFolder and Media lists into "list" arrays; two of them deliver straight to the module
 * context together with the total count.
 */
package com.dorrobex.wxphotopicker;

import android.text.TextUtils;

import com.dorrobex.wxphotopicker.Utils.MouleUtil;
import com.dorrobex.wxphotopicker.loader.Image;
import com.dorrobex.wxphotopicker.loader.ImageModel;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModule;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.apicloud.selector.data.Media;
import net.apicloud.selector.data.MediaFolder;
import net.apicloud.selector.data.MediaType;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BaseModule extends UZModule {
    public BaseModule(UZWebView webView) {
        super(webView);
    }

    /**
     * The select type is static on ImageModel, so it persists for later scans until changed;
     * anything other than "image" or "video", including null, selects All.
     */
    void setType(String type) {
        if (TextUtils.equals(type, "image")) {
            ImageModel.setSelectType(ImageModel.SelectType.IMAGE);
        } else if (TextUtils.equals(type, "video")) {
            ImageModel.setSelectType(ImageModel.SelectType.VIDEO);
        } else {
            ImageModel.setSelectType(ImageModel.SelectType.All);
        }
    }

    void scanCallback(ArrayList<Image> images, UZModuleContext moduleContext) {
        // A null context or list ends the call without any callback.
        if (moduleContext == null || images == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (Image image : images) {
            JSONObject each = new JSONObject();
            try {
                each.put("path", image.getPath());
                each.put("thumbPath", image.getThumpath());
                each.put("size", image.getSize());
                each.put("time", image.getTime());
                each.put("duration", image.getDuration());
                each.put("isVideo", image.isVideo());
                each.put("isGif", image.isGif());

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A JSON failure on one field still adds the entry, holding only the fields put before
            // the failure.
            list.put(each);
        }
        HashMap<String, Object> success = new HashMap<>();
        success.put("total", images.size());
        success.put("list", list);
        MouleUtil.succes(moduleContext, success, false);
    }

    void groudScanCallback(List<MediaFolder> folders, UZModuleContext moduleContext) {
        if (moduleContext == null || folders == null) {
            return;
        }
        JSONArray list = new JSONArray();
        for (MediaFolder folder : folders) {
            JSONObject each = new JSONObject();
            try {
                // The bucket id is sent as a string, e.g. "123", which JavaScript can pass back as
                // groupId to scanByGroupId, where Long.parseLong reads it.
                each.put("groupId", String.valueOf(folder.getBucketId()));
                each.put("firstMediaPath", folder.getFirstMedia().getPath());
                each.put("groupName", folder.getBucketName());
                each.put("imgCount", folder.getCount());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            list.put(each);
        }

        HashMap<String, Object> success = new HashMap<>();
        success.put("total", folders.size());
        success.put("list", list);
        MouleUtil.succes(moduleContext, success, false);
    }

    /**
     * Only "image" and "video" override the fallback; e.g. "all" or null returns the passed type
     * unchanged.
     */
    MediaType parseMediaType(String scanTypeTemp, MediaType type) {
        MediaType scanType = type;
        if ("image".equals(scanTypeTemp)) {
            scanType = MediaType.IMAGE;
        } else if ("video".equals(scanTypeTemp)) {
            scanType = MediaType.VIDEO;
        }
        return scanType;
    }

    /**
     * Unlike the other converters, it only fills the caller's map under "list" and leaves the
     * total and the delivery to the caller.
     */
    void parAddList(HashMap<String, Object> param, List<Media> scaned) {
        JSONArray list = new JSONArray();
        for (Media media : scaned) {
            JSONObject each = new JSONObject();
            try {
                // The path key depends on the MIME type: videos use "videoPath", GIFs use
                // "gifImagePath", and every other type uses "path".
                if (MediaType.isVideo(media.getMimeType())) {
                    each.put("videoPath", media.getPath());
                } else if (MediaType.isGif(media.getMimeType())) {
                    each.put("gifImagePath", media.getPath());
                } else {
                    each.put("path", media.getPath());
                }
                each.put("size", media.getSize());
                each.put("duration", media.getDuration());
                each.put("time", String.valueOf(media.getDateTaken()));
                // Because this sits inside the try, an entry whose fields fail to convert is left
                // out rather than sent partly filled.
                list.put(each);
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        param.put("list", list);
    }
}
