package com.dorrobex.referer.runtime;

/**
 * 页面视图的选项
 */
public class ViewOptions {
}
