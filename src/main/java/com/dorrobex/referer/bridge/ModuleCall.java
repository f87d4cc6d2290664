package com.dorrobex.referer.bridge;

/**
 * 脚本对元素方法的一次调用
 */
public interface ModuleCall {
}
