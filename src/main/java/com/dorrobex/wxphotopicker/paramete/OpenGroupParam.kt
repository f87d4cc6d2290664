/*
 * Reads the groupId, an optional rect and the fixedOn and fixed settings for opening a group from
 * the module call's parameters.
 */
package com.dorrobex.wxphotopicker.paramete

import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext
import java.io.Serializable

class OpenGroupParam(uzModuleContext: UZModuleContext) : Serializable {
    var groupId = ""
    var x = 0
    var y = 0
    var w = -1
    var h = -1
    var fixedOn = ""
    var fixed = true

    init {
        groupId = uzModuleContext.optString("groupId")
        val rect = uzModuleContext.optJSONObject("rect")
        // Without a rect, x and y stay 0 and w and h stay -1; inside one, each missing key keeps
        // that default.
        if (rect != null) {
            x = rect.optInt("x", x)
            y = rect.optInt("y", y)
            w = rect.optInt("w", w)
            h = rect.optInt("h", h)
        }
        fixedOn = uzModuleContext.optString("fixedOn")
        // fixed is true when the key is absent.
        fixed = uzModuleContext.optBoolean("fixed", true)
    }
}
