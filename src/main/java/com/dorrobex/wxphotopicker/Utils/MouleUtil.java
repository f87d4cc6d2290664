package com.dorrobex.wxphotopicker.Utils;

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.Collections;
import java.util.HashMap;

import org.json.JSONObject;

public class MouleUtil {

    /** Answers the call with ret as its JSON result. */
    public static void succes(UZModuleContext moduleContext, HashMap<String, Object> ret, boolean delete) {
        moduleContext.success(new JSONObject(ret), delete);
    }

    /** Answers the call with the error {msg}. */
    public static void error(UZModuleContext moduleContext, String msg) {
        moduleContext.error(null, new JSONObject(Collections.singletonMap("msg", msg)), false);
    }
}
