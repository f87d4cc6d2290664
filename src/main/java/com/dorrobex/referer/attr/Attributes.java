package com.dorrobex.referer.attr;

import java.util.HashMap;

/**
 * 元素的属性（id, name），随事件一起发出
 */
public class Attributes extends HashMap<String, Object> {
}
