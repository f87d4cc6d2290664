/*
 * Tests the photo picker module against Store, a fake MediaStore provider registered under the
 * authority "media" that serves four rows: two images and a video in bucket a, and a video in
 * bucket b. The module answers through an overridden UZWebView.onResult, which stores the call's
 * context, result and error in fields. Each test reads these fields right after the call that set
 * them. list, col and js flatten the JSON into single-quoted strings for comparison.
 */
package com.dorrobex.wxphotopicker;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Locale;

import net.apicloud.selector.SelectorActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;

@RunWith(RobolectricTestRunner.class)
public class WXPhotoPickerModuleTest {
    // _id, _data, mime_type, _size, date_added, datetaken, duration, bucket_id, bucket_display_name
    static final Object[][] ROWS = {{1, "/s/a/1.jpg", "image/jpeg", 100, 10, 1000, 0, 1, "a"},
            {2, "/s/a/2.gif", "image/gif", 200, 30, 3000, 0, 1, "a"},
            {3, "/s/b/3.mp4", "video/mp4", 300, 20, 2000, 5000, 2, "b"},
            {4, "/s/a/4.mp4", "video/mp4", 400, 40, 4000, 7000, 1, "a"}};

    /** MediaStore: images or videos by the uri, a row by its id, "bucket_id=?" by its arg. */
    public static class Store extends ContentProvider {
        /**
         * The projection, selection string and sort order are ignored, so the cursor always has
         * all nine columns, with rows in ROWS order; any sorting seen in results is done by the
         * module. Only the first selection argument is compared.
         */
        public Cursor query(Uri u, String[] p, String s, String[] a, String o) {
            MatrixCursor c = new MatrixCursor(new String[]{"_id", "_data", "mime_type", "_size", "date_added",
                    "datetaken", "duration", "bucket_id", "bucket_display_name"});
            String id = u.getLastPathSegment();
            for (Object[] r : ROWS) {
                // A row matches when three things hold. The uri path contains the first five
                // characters of its mime type ("image" or "video"). The last path segment is
                // "media" or the row's id. Any selection argument equals its bucket_id. For
                // example, a path ending in video/media with argument "1" yields only row 4.
                if (u.getPath().contains(((String) r[2]).substring(0, 5)) && (id.equals("media") || id.equals(r[0] + ""))
                        && (a == null || a[0].equals(r[7] + ""))) c.addRow(r);
            }
            return c;
        }

        public boolean onCreate() { return true; }
        public String getType(Uri u) { return null; }
        public Uri insert(Uri u, ContentValues v) { return null; }
        public int delete(Uri u, String s, String[] a) { return 0; }
        public int update(Uri u, ContentValues v, String s, String[] a) { return 0; }
    }

    Activity act;
    UZWebView web;
    WXPhotoPickerModule m;
    UZModuleContext at;
    JSONObject ret, err;

    @Before
    public void setUp() {
        // The provider is registered before the activity and module exist, so the module's first
        // query reaches Store.
        Robolectric.setupContentProvider(Store.class, "media");
        act = Robolectric.buildActivity(Activity.class).setup().get();
        // Every callback overwrites at, ret and err, so an error from one call stays in err until
        // a later error replaces it.
        web = new UZWebView(act) {
            @Override
            public void onResult(UZModuleContext c, JSONObject r, JSONObject e, boolean d) {
                at = c;
                ret = r;
                err = e;
            }
        };
        m = new WXPhotoPickerModule(web);
    }

    UZModuleContext c(String json) throws Exception {
        return new UZModuleContext(web, json);
    }

    String list() throws Exception {
        return js(ret.getJSONArray("list"));
    }

    static String js(Object o) {
        // Double quotes become single quotes, and org.json's escaped "\/" becomes "/", so the
        // expected strings can be written inline.
        return o.toString().replace("\"", "'").replace("\\/", "/");
    }

    String col(String key) throws Exception {
        JSONArray l = ret.getJSONArray("list");
        String s = "";
        // Joins one key's string value from every list entry, separated by spaces.
        for (int i = 0; i < l.length(); i++) s += l.getJSONObject(i).getString(key) + " ";
        return s.trim();
    }

    @Test
    public void scanAnswersAllMediaNewestFirst() throws Exception {
        m.jsmethod_scan(c("{}"));
        assertEquals(4, ret.getInt("total"));
        // Newest first: 4, 2, 3, 1 is descending by both date_added and datetaken in these rows.
        // The 'time' of 40 shows scan reports date_added, and a video's thumbPath is its own path.
        assertEquals("/s/a/4.mp4 /s/a/2.gif /s/b/3.mp4 /s/a/1.jpg", col("path"));
        assertEquals("{'path':'/s/a/4.mp4','thumbPath':'/s/a/4.mp4','size':400,'time':40,'duration':7000,"
                + "'isVideo':true,'isGif':false}", js(ret.getJSONArray("list").get(0)));
        assertEquals("false true false false", col("isGif"));
    }

    @Test
    public void scanKeepsTypeAndAscOrder() throws Exception {
        m.jsmethod_scan(c("{type:'video',sort:{order:'asc'}}"));
        // Only the two videos are kept, in ascending order: 3 (date_added 20) before 4 (40).
        assertEquals("/s/b/3.mp4 /s/a/4.mp4", col("path"));
    }

    @Test
    public void scanGroupsAnswersAlbums() throws Exception {
        m.jsmethod_scanGroups(c("{}"));
        assertEquals(2, ret.getInt("total"));
        // Bucket 1 has three items, and its firstMediaPath is its newest, 4.mp4. With type image,
        // bucket 1 counts only its two images and leads with 2.gif, while bucket 2 has no images
        // and is left out.
        assertEquals("[{'groupId':'1','firstMediaPath':'/s/a/4.mp4','groupName':'a','imgCount':3},"
                + "{'groupId':'2','firstMediaPath':'/s/b/3.mp4','groupName':'b','imgCount':1}]", list());
        m.jsmethod_scanGroups(c("{type:'image'}"));
        assertEquals("[{'groupId':'1','firstMediaPath':'/s/a/2.gif','groupName':'a','imgCount':2}]", list());
    }

    @Test
    public void scanByGroupIdPagesKeyedByType() throws Exception {
        m.jsmethod_scanByGroupId(c("{groupId:'1',pageSize:2}"));
        // The path's key depends on the type: videoPath for a video, gifImagePath for a gif, and
        // path for other images. Here time is datetaken as a string. Page 0 with pageSize 2 gives
        // the two newest items, and page 1 gives the third.
        assertEquals("[{'videoPath':'/s/a/4.mp4','size':400,'duration':7000,'time':'4000'},"
                + "{'gifImagePath':'/s/a/2.gif','size':200,'duration':0,'time':'3000'}]", list());
        m.jsmethod_scanByGroupId(c("{groupId:'1',page:1,pageSize:2}"));
        assertEquals("[{'path':'/s/a/1.jpg','size':100,'duration':0,'time':'1000'}]", list());
        m.jsmethod_scanByGroupId(c("{groupId:'1',type:'image',sort:{order:'asc'}}"));
        assertTrue(list().startsWith("[{'path':'/s/a/1.jpg'"));
    }

    @Test
    public void openAnswersPickedPaths() throws Exception {
        // With max 1 and type image, open starts SelectorActivity for a result. The test then
        // builds that activity from the captured intent.
        UZModuleContext open = c("{max:1,type:'image',styles:{bottomTabBar:{sendText:'OK'}}}");
        m.jsmethod_open(open);
        ShadowActivity.IntentForResult r = shadowOf(act).getNextStartedActivityForResult();
        Activity s = Robolectric.buildActivity(SelectorActivity.class, r.intent).setup().get();
        // The selector's root holds the grid at index 0 and a bar at index 1, whose second child
        // is the send button labelled by sendText.
        ViewGroup root = (ViewGroup) ((ViewGroup) s.findViewById(android.R.id.content)).getChildAt(0);
        GridView g = (GridView) root.getChildAt(0);
        TextView send = (TextView) ((ViewGroup) root.getChildAt(1)).getChildAt(1);
        assertEquals(2, g.getCount());
        assertEquals("OK", send.getText().toString());
        // Position 1 is 1.jpg, because the grid lists 2.gif first, newest first. The result goes
        // back through onActivityResult to the original open context.
        g.performItemClick(null, 1, 1);
        send.performClick();
        m.onActivityResult(r.requestCode, shadowOf(s).getResultCode(), shadowOf(s).getResultIntent());
        assertSame(open, at);
        assertEquals("[{'path':'/s/a/1.jpg'}]", list());
    }

    @Test
    public void openGroupShowsChangesCloses() throws Exception {
        // openGroup adds a GridView to the web view's window, placed by rect as margins and size.
        m.jsmethod_openGroup(c("{groupId:'1',rect:{x:5,y:6,w:100,h:200}}"));
        GridView g = (GridView) web.getWindow().getChildAt(0);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) g.getLayoutParams();
        assertEquals("5 6 100 200", lp.leftMargin + " " + lp.topMargin + " " + lp.width + " " + lp.height);
        assertEquals(3, g.getCount());
        g.performItemClick(null, 0, 0);
        // Tapping position 0 answers the newest item in bucket 1.
        assertEquals("/s/a/4.mp4", ret.getString("path"));
        // changeGroup reloads the same grid with bucket 2's single item, and closeGroup removes it
        // from the window.
        m.jsmethod_changeGroup(c("{groupId:'2'}"));
        assertEquals(1, g.getCount());
        m.jsmethod_closeGroup(c("{}"));
        assertEquals(0, web.getWindow().getChildCount());
    }

    @Test
    public void groupCallsErrOutOfTurn() throws Exception {
        // Each call that is out of turn answers its own message through err.
        m.jsmethod_changeGroup(c("{groupId:'1'}"));
        assertEquals("no openGroup", err.getString("msg"));
        m.jsmethod_closeGroup(c("{}"));
        assertEquals("no openGroup", err.getString("msg"));
        m.jsmethod_openGroup(c("{groupId:'1'}"));
        m.jsmethod_openGroup(c("{groupId:'2'}"));
        assertEquals("openGroup already", err.getString("msg"));
        m.jsmethod_changeGroup(c("{}"));
        assertEquals("need groupId", err.getString("msg"));
    }

    @Test
    public void getVideoDurationAnswersSeconds() throws Exception {
        ShadowMediaMetadataRetriever.addMetadata(act.getFilesDir() + "/v.mp4",
                MediaMetadataRetriever.METADATA_KEY_DURATION, "61500");
        m.jsmethod_getVideoDuration(c("{path:'fs://v.mp4'}"));
        assertEquals(61, ret.getInt("duration"));
        m.jsmethod_getVideoDuration(c("{path:'fs://none.mp4'}"));
        assertEquals("cannot read duration", err.getString("msg"));
    }

    @Test
    public void setLanguageSetsAppLocale() throws Exception {
        // zh-Hant gives TAIWAN, and an empty language leaves the locale unchanged. en gives
        // ENGLISH, and an unlisted language such as fr gives CHINA.
        m.jsmethod_setLanguage(c("{language:'zh-Hant'}"));
        assertEquals(Locale.TAIWAN, locale());
        m.jsmethod_setLanguage(c("{language:''}"));
        assertEquals(Locale.TAIWAN, locale());
        m.jsmethod_setLanguage(c("{language:'en'}"));
        assertEquals(Locale.ENGLISH, locale());
        m.jsmethod_setLanguage(c("{language:'fr'}"));
        assertEquals(Locale.CHINA, locale());
    }

    Locale locale() {
        // Reads the first locale of the activity's resources configuration, which is where
        // setLanguage's change shows up.
        return act.getResources().getConfiguration().getLocales().get(0);
    }
}
