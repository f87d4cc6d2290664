/*
 * A named, initially empty list of Image entries; only its package can construct one.
 */
package com.dorrobex.wxphotopicker.loader;

import java.util.ArrayList;

/** The media of one directory. */
public class Folder {
    public final String name;
    public final ArrayList<Image> images = new ArrayList<>();

    Folder(String name) {
        this.name = name;
    }
}
