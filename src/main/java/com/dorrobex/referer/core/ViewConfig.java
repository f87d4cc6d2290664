package com.dorrobex.referer.core;

/**
 * 页面视图的配置
 */
public class ViewConfig {
}
