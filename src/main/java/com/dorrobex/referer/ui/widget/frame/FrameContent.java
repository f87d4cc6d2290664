/*
 * Setters a frame view implements so props can be pushed onto it one property at a time;
 * FrameViewSet calls applyName and applyUrl. Each takes an already-parsed value: a boolean, a
 * string, or a ValueObject for events, shadow and border.
 */
package com.dorrobex.referer.ui.widget.frame;

import com.dorrobex.core.value.ValueObject;

/**
 * 页面中的一个窗口（frame）
 */
public interface FrameContent {

	void applyHidden(boolean hidden);

	void applyLock(boolean user);

	void applyFocus(boolean keyboard);

	void applyClip(boolean clip);

	void applyMode(String mode);

	void applyLoop(boolean loop);

	void applyUrl(String url);

	void applyEnabledState(boolean enabled);

	void applyLabel(String label);

	void applyEvents(ValueObject events);

	void applyRipple(boolean ripple);

	void applyScroll(boolean scroll);

	void applyTag(String tag);

	void applyShadow(ValueObject shadow);

	void applyBorder(ValueObject borderColor);

	void applyName(String name);
}
