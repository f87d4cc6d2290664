package com.dorrobex.core.value;

import java.util.HashMap;

/**
 * 脚本交来的对象值
 */
public class ValueObject extends HashMap<String, Object> {
}
