/*
 * Registers the "gesture" module. The listener it creates returns false from onTouch, so touches
 * are never consumed, and bindView hands its target to a setListener that stores nothing.
 */
package com.dorrobex.referer.ui.widget.gesture;

import android.view.MotionEvent;
import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.module.ViewModule;

/**-- 手势识别的js接口(无效果) --**/
public class GestureModule extends ViewModule {
    RefererContract context;
    
    public GestureModule( RefererContract context ) {
        this.context = context;
    }

    @Override
    public String getName() {
        return "gesture";
    }
    
    @Override
    public Object createListener( String domId, Props props ) {
        return createTouchListener( domId, props );
    }
    
    public  void setListener( GestureTouchListener listener ) {
    }
    
    public GestureTouchListener createTouchListener( String domId, Props props ) {
        return new GestureTouchListener() {

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning false leaves the event for the view's own handling.
                return false;
            }
        };
    }

    @Override
    public void bindView( Object target ) {
        // The target must be a GestureTouchListener or the cast throws ClassCastException.
        setListener( (GestureTouchListener)target );
    }
    
}
