/*
 * Something that can be submitted and reset.
 */
package com.dorrobex.referer.dom.widget.input;

public interface Submittable {

	void submit();

	void reset();
}
