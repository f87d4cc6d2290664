/*
 * A plain FrameLayout that implements FrameContent so it can stand in when no registered frame
 * matches the props.
 */
package com.dorrobex.referer.ui.widget.frame;

import android.content.Context;
import android.widget.FrameLayout;

import com.dorrobex.core.value.ValueObject;

public class FrameView extends FrameLayout implements FrameContent {
    
    public FrameView(Context context) {
        super(context);
    }
    /**
     * Every apply method is empty: hidden, lock, focus, url and the rest leave the layout
     * unchanged.
     */
    @Override
    public void applyHidden( boolean hidden ) {}
    @Override
    public void applyLock( boolean user ) {}
    @Override
    public void applyFocus( boolean keyboard ) {}
    @Override
    public void applyClip( boolean clip ) {}
    @Override
    public void applyMode( String mode ) {}
    @Override
    public void applyLoop( boolean loop ) {}
    @Override
    public void applyUrl( String url ) {}
    @Override
    public void applyEnabledState( boolean enabled ) {}
    @Override
    public void applyLabel( String label ) {
    }

    @Override
    public void applyEvents(ValueObject events) {
    }

    @Override
    public void applyRipple( boolean ripple ) {
    }

    @Override
    public void applyScroll( boolean scroll ) {
    }

    @Override
    public void applyTag( String tag ) {
    }

    @Override
    public void applyShadow( ValueObject shadow ) {
    }

    @Override
    public void applyBorder( ValueObject borderColor ) {
    }

    @Override
    public void applyName( String name ) {
    }
    
    
}
