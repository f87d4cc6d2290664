/*
 * Provides the JavaScript API of a photo picker built on the selector library and local scan
 * loaders. open styles and launches the selector activity for a result, and onActivityResult
 * answers through the static context saved by open. scan, scanGroups and scanByGroupId query local
 * media and answer through BaseModule's converters, while openGroup, changeGroup and closeGroup
 * manage at most one embedded GroupView. Styling and the image engine are set on static
 * SelectorHelper members, so every instance shares them.
 */
package com.dorrobex.wxphotopicker;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Build;
import android.os.LocaleList;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.util.Log;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.dorrobex.glide.Glide;
import com.dorrobex.wxphotopicker.Utils.MouleUtil;
import com.dorrobex.wxphotopicker.Utils.UriUtils;
import com.dorrobex.wxphotopicker.loader.Folder;
import com.dorrobex.wxphotopicker.loader.Image;
import com.dorrobex.wxphotopicker.loader.ImageModel;
import com.dorrobex.wxphotopicker.paramete.OpenGroupParam;
import com.dorrobex.wxphotopicker.paramete.OpenParam;
import com.dorrobex.wxphotopicker.widgetUtil.GroupView;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

import net.apicloud.selector.R;
import net.apicloud.selector.SelectorHelper;
import net.apicloud.selector.data.Media;
import net.apicloud.selector.data.MediaCallback;
import net.apicloud.selector.data.MediaFolder;
import net.apicloud.selector.data.MediaManager;
import net.apicloud.selector.data.MediaType;
import net.apicloud.selector.engines.ImageEngine;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class WXPhotoPickerModule extends BaseModule {

    public static final String TAG = WXPhotoPickerModule.class.getName();
    private static final int SELECRRESULT = 1001;
    private static final int TACKPHOTO = 1002;
    /**
     * Holds the context of the latest open call, because the selection result arrives later in
     * onActivityResult; a second open before the first returns sends the reply to the newer
     * caller.
     */
    public static UZModuleContext uzModuleContext;
    /**
     * Non-null exactly while a group view is on screen: openGroup sets it and closeGroup clears
     * it.
     */
    GroupView groupView;

    public WXPhotoPickerModule(UZWebView webView) {
        super(webView);
        // Each new module instance installs its own Glide-backed engine in the static
        // SelectorHelper, replacing the previous one.
        SelectorHelper.init(new MyImageEngine());
    }

    class MyImageEngine implements ImageEngine {

        @Override
        public void loadImage(ImageView v, Uri uri) {
            Glide.with(context().getApplicationContext()).load(uri)
                    .into(v);
        }


    }


    public void jsmethod_open(final UZModuleContext moduleContext) {
        uzModuleContext = moduleContext;
        OpenParam param = new OpenParam(moduleContext);
        setStyle(param);
        MediaType scanType = MediaType.ALL;
        // Any type other than "image" or "video" keeps ALL.
        scanType = parseMediaType(param.getType(),scanType);
        Log.d(TAG, "[jsmethod_open] scanType===" + scanType);
        int maxNum = param.getMax();
        Intent intent = new SelectorHelper.Builder()
                .setChooseSize(maxNum)
                .setMediaType(scanType)
                .setStyle(R.style.PS_Default)
                .build()
                .getIntent((Activity) context());
        // The request code ties the result to the SELECRRESULT check in onActivityResult; results
        // with other codes are ignored there.
        startActivityForResult(intent, SELECRRESULT);
    }

    private void setStyle(OpenParam param) {
       SelectorHelper.textEngine.setSubmitText(param.getSubmitText());
        SelectorHelper.textEngine.setMaxHint(param.getMaxHint());
        SelectorHelper.styleEngine.setBg(param.getBg());
        SelectorHelper.styleEngine.setTextColor(param.getTextColor());
        SelectorHelper.styleEngine.setSelectStyle(context(),param.getCheckedColor());
        SelectorHelper.styleEngine.setSelectTextColor(param.getCheckedTextColor());
        SelectorHelper.styleEngine.setSubmitBgStyle(param.getSubmitBgColor());
        SelectorHelper.styleEngine.setNavBgColor(param.getNavBg());
        SelectorHelper.styleEngine.setBottomBgColor(param.getBottomBg());
        SelectorHelper.styleEngine.isShowOriginal(param.isShowOriginal());
    }

    public void jsmethod_scan(final UZModuleContext moduleContext) {
        String type = moduleContext.optString("type", "all");
        JSONObject sort = moduleContext.optJSONObject("sort");
        String order = "desc";//默认排序方式为时间降序排列
        if (sort != null) {
            order = sort.optString("order", "desc");
        }
        Log.d(TAG, "jsmethod_scan type===" + type);
        setType(type);
        // Only the exact string "desc" sorts newest first here; "asc", "DESC" or any other order
        // value passes false.
        ImageModel.loadImageForSDCard(context(), TextUtils.equals("desc", order), new ImageModel.DataCallback() {
            @Override
            public void onSuccess(ArrayList<Folder> folders) {
                // Folder results are only logged; the JS callback receives the flat image list
                // from onImages.
                Log.d(TAG, "jsmethod_scan onSuccess");
            }

            @Override
            public void onImages(ArrayList<Image> images) {
                Log.d(TAG, "jsmethod_scan onImages");
                scanCallback(images, moduleContext);
            }
        });
    }

    public void jsmethod_scanGroups(final UZModuleContext moduleContext) {
        //便于处理type参数
        MediaType scanType = MediaType.ALL;
        String scanTypeTemp = moduleContext.optString("type", "all");
        scanType = parseMediaType(scanTypeTemp,scanType);
        // Only mediaFolderCallback answers JavaScript here; mediasCallback does nothing.
        MediaManager.loadFolder((Activity) context(), scanType, new MediaCallback() {

            @Override
            public void mediasCallback(long id, int page, List<Media> list) {

            }

            @Override
            public void mediaFolderCallback(List<MediaFolder> folders) {
                groudScanCallback(folders, moduleContext);
            }
        });
    }

    public void jsmethod_scanByGroupId(final UZModuleContext moduleContext) {
        String groudId = moduleContext.optString("groupId");
        String type = moduleContext.optString("type", "all");
        // When page or pageSize is absent, the call reads page 0 with up to 100 items.
        int page = moduleContext.optInt("page", 0);
        int pageSize = moduleContext.optInt("pageSize", 100);
        MediaType scanType = parseMediaType(type,MediaType.ALL);
        JSONObject sort = moduleContext.optJSONObject("sort");
        String order = "desc";//默认排序方式为时间降序排列
        if (sort != null) {
            order = sort.optString("order", "desc");
        }
        // Here only "asc" sorts oldest first; any other value, including "DESC", keeps newest
        // first, whereas jsmethod_scan tests for "desc" instead.
        boolean sortTimeDesc = !TextUtils.equals("asc", order);
        // A missing or non-numeric groupId makes Long.parseLong throw NumberFormatException before
        // any loading starts.
        MediaManager.loadMedia((Activity) context(), Long.parseLong(groudId),
                page, pageSize, scanType, sortTimeDesc,
                new MediaCallback() {
                    /**
                     * 扫描完返回的图片集合
                     *
                     * @param id    相册ID
                     * @param total 结果集数量
                     * @param list  结果
                     */
                    @Override
                    public void mediasCallback(long id, int total, List<Media> list) {

                        HashMap<String, Object> param = new HashMap<>();
                        // total is the size of the delivered list, i.e. the count on this page,
                        // e.g. 100 for a full page of the default size.
                        param.put("total", list.size());
                        parAddList(param, list);
                        MouleUtil.succes(moduleContext, param, false);
                    }

                    @Override
                    public void mediaFolderCallback(List<MediaFolder> list) {

                    }
                });
    }

    public void jsmethod_openGroup(final UZModuleContext moduleContext) {
        // Only one group view may exist; a second openGroup gets an error until closeGroup runs.
        if (groupView != null) {
            MouleUtil.error(moduleContext, "openGroup already");
            return;
        }
        OpenGroupParam param = new OpenGroupParam(moduleContext);
        groupView = new GroupView(context(), null, param.getGroupId(), moduleContext);
        RelativeLayout.LayoutParams rLp = new RelativeLayout.LayoutParams(param.getW(), param.getH());
        rLp.leftMargin = param.getX();
        rLp.topMargin = param.getY();

        // The view goes into the named frame only when fixedOn is set and fixed is false;
        // otherwise it is added to the current window.
        if (!TextUtils.isEmpty(param.getFixedOn()) && !param.getFixed()) {
            insertViewToCurWindow(groupView, rLp, param.getFixedOn(), param.getFixed());
        } else {
            insertViewToCurWindow(groupView, rLp);
        }
    }

    public void jsmethod_changeGroup(final UZModuleContext moduleContext) {
        if (groupView == null) {
            MouleUtil.error(moduleContext, "no openGroup");
            return;
        }
        String groudId = moduleContext.optString("groupId");
        if (TextUtils.isEmpty(groudId)) {
            MouleUtil.error(moduleContext, "need groupId");
            return;
        }
        groupView.changeFolder(groudId);
    }

    public void jsmethod_closeGroup(final UZModuleContext moduleContext) {
        if (groupView == null) {
            MouleUtil.error(moduleContext, "no openGroup");
            return;
        }
        removeViewFromCurWindow(groupView);
        // Clearing the field lets openGroup create a new view afterwards.
        groupView = null;
    }

    /**
     * 获取视频时长
     *
     * @param moduleContext
     */
    public void jsmethod_getVideoDuration(final UZModuleContext moduleContext) {
        String path = moduleContext.optString("path");
        int duration = 0;
        MediaMetadataRetriever mediaMetadataRetriever = new MediaMetadataRetriever();
        try {
            String realPath = makeRealPath(path);
            Log.i("jordan", "path === " + realPath);
            mediaMetadataRetriever.setDataSource(realPath);
            // METADATA_KEY_DURATION is in milliseconds, and integer division truncates to whole
            // seconds, e.g. 5999 ms gives 5; a missing value makes parseInt throw, which leads to
            // the error reply below.
            duration = Integer.parseInt(mediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)) / 1000;
        } catch (Exception e) {
            e.printStackTrace();
            MouleUtil.error(moduleContext, "cannot read duration");
            return;
        } finally {
            try {
                mediaMetadataRetriever.release();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        Log.i("jordan", "duration === " + duration);
        JSONObject ret = new JSONObject();
        try {
            ret.put("duration", duration);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        moduleContext.success(ret, false);

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful selector result with data replies; a cancelled selection sends nothing
        // back to JavaScript.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == SELECRRESULT) {
                if (data != null) {
                    List<Media> mediaDataFromIntent = SelectorHelper.getMediaDataFromIntent(data);
                    SelectorHelper.getMediaIsOriginalImage(data);
                    String url;
                    JSONArray list = new JSONArray();
                    if (mediaDataFromIntent != null && mediaDataFromIntent.size() > 0) {
                        for (Media media : mediaDataFromIntent) {
                            // Each selected media Uri is converted to a file path; an empty
                            // selection still replies with an empty list.
                            url = UriUtils.getPathForUri(context(),media.getUri());
                            Log.i("jordan","getMedia url - " + url);
                            list.put(new JSONObject(Collections.singletonMap("path", url)));
                        }
                    }
                    HashMap<String, Object> ret = new HashMap<>();
                    ret.put("list", list);
                    // The reply goes to the context stored by jsmethod_open, not to anything
                    // passed to this callback.
                    MouleUtil.succes(uzModuleContext, ret, false);

                }

            }
        }
    }

    /**
     * set language for public event
     *
     * @param uzModuleContext
     */
    public void jsmethod_setLanguage(UZModuleContext uzModuleContext) {

        String language = uzModuleContext.optString("language");


        // An absent or empty language leaves the current locale unchanged.
        if (TextUtils.isEmpty(language)) {
            return;
        }

        Locale locale;
        String langCode, countryCode;
        // "en" maps to en_US, "zh-Hant" maps to zh_TW, and every other value, e.g. "fr", maps to
        // zh_CN.
        switch (language) {
            case "en":
                langCode = "en";
                countryCode = "US";
                break;
            case "zh-Hant":
                langCode = "zh";
                countryCode = "TW";

                break;
            default:
                langCode = "zh";
                countryCode = "CN";
        }

        locale = new Locale(langCode, countryCode);


        changeAppLanguage(context(), locale);


    }

    /**
     * Alters the configuration of the given context's resources in place and applies it with
     * updateConfiguration, choosing the locale API by SDK level.
     */
    public static void changeAppLanguage(Context context, Locale locale) {

        Resources resources = context.getResources();

        DisplayMetrics metrics = resources.getDisplayMetrics();

        Configuration configuration = resources.getConfiguration();

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {

            // On API 24 and later, English requests apply Locale.ENGLISH, so the "US" country
            // passed in is not used there.
            if (locale.getLanguage().equals("en")) {

                configuration.setLocale(Locale.getDefault()); //重置为本地语言

                configuration.setLocale(Locale.ENGLISH);

            } else {

                configuration.setLocale(locale);

                // Other languages also replace the whole locale list with a single entry, e.g.
                // zh_TW.
                configuration.setLocales(new LocaleList(locale));

            }

            context.createConfigurationContext(configuration);

        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {

            configuration.setLocale(locale);

        } else {

            // Before API 17, the public locale field is assigned directly.
            configuration.locale = locale;

        }

        resources.updateConfiguration(configuration, metrics);

    }

    public void jsmethod_test(UZModuleContext uzModuleContext) {
    }
}
