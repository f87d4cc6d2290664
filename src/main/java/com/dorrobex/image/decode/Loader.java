/*
 * Supplies a value on load; BitmapResultTask treats null as a failed load.
 */
package com.dorrobex.image.decode;

interface Loader<T> {
    public T load();
}
