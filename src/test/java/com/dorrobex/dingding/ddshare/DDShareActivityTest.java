/*
 * Launches DDShareActivity with a share SDK response in its intent and checks the broadcast it
 * sends on. The broadcast carries the response type, error code and message under plain extra
 * names, and it carries the auth code only when the error code is 0. The activity finishes after
 * relaying.
 */
package com.dorrobex.dingding.ddshare;

import static com.android.dingtalk.share.ddsharemodule.IDDShareApi.*;
import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class DDShareActivityTest {

    /**
     * setup() drives the activity through create, start and resume, so the intent is handled
     * before this returns.
     */
    private Activity start(Intent in) {
        return Robolectric.buildActivity(DDShareActivity.class, in).setup().get();
    }

    private List<Intent> sent() {
        return shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
    }

    /**
     * Puts the extras under the SDK's key constants. The error string is always "m", so the tests
     * can check that it is copied to "msg".
     */
    private Intent resp(int type, int err, String code) {
        return new Intent().putExtra(TYPE, type).putExtra(ERR_CODE, err).putExtra(ERR_STR, "m").putExtra(CODE, code);
    }

    @Test
    public void responseIsBroadcast() {
        Activity a = start(resp(1, -1, null));
        Intent b = sent().get(0);
        assertEquals("com.dorrobex.ddshare", b.getAction());
        assertEquals("com.dorrobex", b.getPackage());
        assertEquals(-1, b.getIntExtra("errCode", 0));
        assertEquals(1, b.getIntExtra("type", 0));
        assertEquals("m", b.getStringExtra("msg"));
        // A null code in the response leaves no "code" extra at all.
        assertFalse(b.hasExtra("code"));
        assertTrue(a.isFinishing());
    }

    @Test
    public void authCodeOnlyWhenOk() {
        // Both responses use type 100 and both carry a code, but only the one with error 0 passes
        // the code on.
        start(resp(100, 0, "c1"));
        start(resp(100, -2, "c2"));
        List<Intent> b = sent();
        assertEquals("c1", b.get(0).getStringExtra("code"));
        assertEquals(100, b.get(1).getIntExtra("type", 0));
        assertFalse(b.get(1).hasExtra("code"));
    }
}
