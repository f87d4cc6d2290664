package com.dorrobex.referer.dom.event;

import java.util.LinkedHashMap;

/**
 * 表单字段的名称到值
 */
public class ValueMap extends LinkedHashMap<String, Object> {
}
