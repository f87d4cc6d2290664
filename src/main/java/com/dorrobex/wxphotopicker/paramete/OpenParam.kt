/*
 * Gathers the options of a photo picker call into a serializable object. Each field starts with a
 * default value. The init block then overrides fields from top-level keys and from the nested
 * styles, mark, nav, bottomTabBar and alert objects. A key or object that is absent leaves the
 * default in place.
 */
package com.dorrobex.wxphotopicker.paramete

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import java.io.Serializable

class OpenParam(uzModuleContext: UZModuleContext) : Serializable {
    var max = 9
    var bg = "#313233"
    var textColor = "#ffffff"
    var checkedColor = "#32CD32"
    var checkedTextColor = "#FFFFFF"
    var navBg = "#343634"
    var bottomBg = "#343634"
    var submitText = "发送"
    var submitBgColor = "#00FA9A"
    var type = "all"
    var maxHint = "你最多只能选择*张照片"
    var isShowOriginal = true

    init {
        // The fallbacks repeat the initializer values, so an absent key gives the same result as
        // the declaration.
        max = uzModuleContext.optInt("max", 9)
        type = uzModuleContext.optString("type", "all")
        val styles = uzModuleContext.optJSONObject("styles")
        if (styles != null) {
            // Passing the current field as the fallback keeps its default when the key is missing.
            bg = styles.optString("bg", bg)
            textColor = styles.optString("textColor", textColor)
            val mark = styles.optJSONObject("mark")
            if (mark != null) {
                checkedColor = mark.optString("checked", checkedColor)
                checkedTextColor = mark.optString("checkedText", checkedTextColor)
            }

            val nav = styles.optJSONObject("nav")
            if (nav != null) {
                navBg = nav.optString("bg", navBg)
            }
            val bottomTabBar = styles.optJSONObject("bottomTabBar")
            if (bottomTabBar != null) {
                bottomBg = bottomTabBar.optString("bg", bottomBg)
                // The JSON keys sendText and sendBgColor fill the submit fields.
                submitText = bottomTabBar.optString("sendText", submitText)
                submitBgColor = bottomTabBar.optString("sendBgColor", submitBgColor)
            }
        }

        val alert = uzModuleContext.optJSONObject("alert")
        if (alert != null) {
            // The alert content replaces the default limit message.
            maxHint = alert.optString("content", maxHint)
        }
        // Showing the original is enabled unless the caller passes false.
        isShowOriginal = uzModuleContext.optBoolean("isShowOriginal", true)
    }
}
