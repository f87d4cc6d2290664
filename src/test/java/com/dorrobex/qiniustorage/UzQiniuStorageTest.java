/*
 * Tests the UzQiniuStorage module against a UZWebView whose onResult records each result's context
 * and a copy of its JSON. Private fields such as mUploadOptions and mUploadManager are read by
 * reflection to check configuration and to reach the SDK's progress handler and cancellation
 * signal. configUploader must come before start, and addEventListener sets the context that
 * results go to: start sends nothing without both. The tests cover option and zone parsing,
 * invalid-token and empty-file errors, progress events, and cancellation.
 */
package com.dorrobex.qiniustorage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.util.Base64;

import com.qiniu.android.common.FixedZone;
import com.qiniu.android.common.Zone;
import com.qiniu.android.storage.Configuration;
import com.qiniu.android.storage.UpCancellationSignal;
import com.qiniu.android.storage.UpProgressHandler;
import com.uzmap.pkg.uzcore.UZWebView;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.RandomAccessFile;
import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class UzQiniuStorageTest {
    // a well formed upload token: access key, signature, base64 of the policy
    static final String TOKEN = "ak:sig:" + Base64.encodeToString("{\"scope\":\"b\",\"deadline\":9}".getBytes(), Base64.URL_SAFE | Base64.NO_WRAP);
    /**
     * The activity supplies the context the web view is built with.
     */
    final Activity act = Robolectric.buildActivity(Activity.class).setup().get();
    final List<UZModuleContext> to = new ArrayList<>();
    final List<JSONObject> got = new ArrayList<>();
    final UZWebView web = new UZWebView(act) {
        @Override
        public void onResult(UZModuleContext c, JSONObject ret, JSONObject err, boolean delete) {
            to.add(c);
            try {
                // Copies ret through its JSON text, so a later change to the module's object
                // cannot alter what was recorded. A null ret fails the test here.
                got.add(new JSONObject(ret.toString()));
            } catch (Exception e) {
                throw new RuntimeException(e);
            }
        }
    };
    final UzQiniuStorage m = new UzQiniuStorage(web);

    UZModuleContext ctx(String json) throws Exception {
        return new UZModuleContext(web, json);
    }

    /**
     * getDeclaredField sees only fields declared on o's own class, not inherited ones.
     */
    static Object get(Object o, String name) throws Exception {
        Field f = o.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(o);
    }

    @Test
    public void configUploader() throws Exception {
        m.jsmethod_configUploader(ctx("{params:{'x:a':'1'},mimeType:'image/png',checkCrc:true}"));
        Object o = get(m, "mUploadOptions");
        assertEquals("1", ((Map<?, ?>) get(o, "params")).get("x:a"));
        assertEquals("image/png", get(o, "mimeType"));
        assertEquals(true, get(o, "checkCrc"));
        // Each short zone name maps to its FixedZone. The unknown "x" falls back to zone0.
        String[] zones = {"z0", "z1", "z2", "na0", "as0", "x"};
        Zone[] fixed = {FixedZone.zone0, FixedZone.zone1, FixedZone.zone2, FixedZone.zoneNa0, FixedZone.zoneAs0, FixedZone.zone0};
        for (int i = 0; i < zones.length; i++) {
            m.jsmethod_configUploader(ctx("{zone:'" + zones[i] + "'}"));
            assertSame(fixed[i], ((Configuration) get(get(m, "mUploadManager"), "config")).zone);
        }
    }

    @Test
    public void eventsGoToLastListener() throws Exception {
        UZModuleContext last = ctx("{}");
        m.jsmethod_configUploader(ctx("{}"));
        // Two listeners are registered, and both start results reach only the later one.
        m.jsmethod_addEventListener(ctx("{}"));
        m.jsmethod_addEventListener(last);
        m.jsmethod_start(ctx("{token:'bad'}"));
        m.jsmethod_start(ctx("{token:'bad'}"));
        assertEquals(List.of(last, last), to);
    }

    @Test
    public void startAnswers() throws Exception {
        m.jsmethod_addEventListener(ctx("{}"));
        // Without configUploader, start answers nothing, even with a listener set.
        m.jsmethod_start(ctx("{token:'bad'}"));
        assertTrue(got.isEmpty());
        m.jsmethod_configUploader(ctx("{}"));
        // A malformed token gives a "complete" event with status -5 and every outcome flag false.
        m.jsmethod_start(ctx("{key:'k',token:'bad'}"));
        // A missing file with an empty key fails with -6, zero size, and the event then has no
        // "key".
        m.jsmethod_start(ctx("{path:'fs://none',key:'',token:'" + TOKEN + "'}"));
        // the SDK's progress callback, as the module handed it over
        ((UpProgressHandler) get(get(m, "mUploadOptions"), "progressHandler")).progress("k", 0.5);
        JSONObject r = got.get(0);
        assertEquals("complete", r.get("eventType"));
        assertEquals("k", r.get("key"));
        assertEquals(-5, r.getInt("statusCode"));
        assertEquals("{\"code\":-5,\"domain\":\"invalid token\"}", r.get("error").toString());
        assertFalse(r.getBoolean("ok") || r.getBoolean("canceled") || r.getBoolean("broken") || r.getBoolean("notQiniu"));
        r = got.get(1);
        assertFalse(r.has("key"));
        assertEquals(-6, r.getInt("statusCode"));
        assertEquals("file or data size is zero", r.getJSONObject("error").get("domain"));
        r = got.get(2);
        assertEquals("uploading", r.get("eventType"));
        assertEquals("k", r.get("key"));
        assertEquals(0.5, r.getDouble("percent"), 0);
        // A configured module with no listener produces no result, so the count stays at the three
        // above.
        UzQiniuStorage quiet = new UzQiniuStorage(web);
        quiet.jsmethod_configUploader(ctx("{}"));
        quiet.jsmethod_start(ctx("{token:'bad'}"));
        assertEquals(3, got.size());
    }

    @Test
    public void cancelEndsUploadCancelled() throws Exception {
        // past the 4 MB form upload threshold: the SDK's resumable upload, run from the main looper
        new RandomAccessFile(new File(act.getFilesDir(), "big"), "rw").setLength((4 << 20) + 1);
        m.jsmethod_configUploader(ctx("{}"));
        m.jsmethod_addEventListener(ctx("{}"));
        m.jsmethod_start(ctx("{path:'fs://big',key:'k',token:'" + TOKEN + "'}"));
        // The signal is the one the module put into its upload options.
        UpCancellationSignal s = (UpCancellationSignal) get(get(m, "mUploadOptions"), "cancellationSignal");
        assertFalse(s.isCancelled());
        // cancel flips the signal at once, but the cancelled result arrives only after the main
        // looper runs the upload.
        m.jsmethod_cancel(ctx("{}"));
        assertTrue(s.isCancelled());
        assertTrue(got.isEmpty());
        shadowOf(Looper.getMainLooper()).idle();
        JSONObject r = got.get(0);
        assertEquals("k", r.get("key"));
        // The SDK reports the cancelled upload as status -2 with the canceled flag set.
        assertEquals(-2, r.getInt("statusCode"));
        assertEquals("cancelled by user", r.getJSONObject("error").get("domain"));
        assertTrue(r.getBoolean("canceled"));
    }
}
