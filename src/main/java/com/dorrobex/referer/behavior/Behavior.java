package com.dorrobex.referer.behavior;

/**
 * 元素的行为：应用到视图上的属性
 */
public interface Behavior {
}
