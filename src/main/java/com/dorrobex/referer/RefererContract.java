package com.dorrobex.referer;

import com.dorrobex.referer.runtime.RefererCore;

/**
 * android 上engine对外公开接口
 *
 */
public interface RefererContract extends RefererCore {

}
