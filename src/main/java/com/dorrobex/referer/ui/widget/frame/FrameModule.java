/*
 * Registers the "frame" element. createView asks the contract's frame registry for a frame
 * matching the props and falls back to an empty FrameView. No script methods are handled, one
 * FrameViewSet created in the constructor is the view factory for every frame, and the defaults
 * make a frame fill its parent.
 */
package com.dorrobex.referer.ui.widget.frame;

import android.view.View;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.bridge.ModuleCall;
import com.dorrobex.referer.module.ViewFactory;
import com.dorrobex.referer.ui.BaseComponent;

public class FrameModule extends BaseComponent {
    private final FrameViewSet<View> frameViews;
    
    public FrameModule(RefererContract context) {
        super(context);
        frameViews = new FrameViewSet<View>(context);
    }

    @Override
    public Object invokeMethod(View view, String name, Props params, ModuleCall callback) {
        // The switch has no cases, so every method name returns null.
        switch(name){
        }
        return null;
    }

    @Override
    public String getName() {
        return "frame";
    }

    @Override
    public View createView(Props param) {
        FrameContent frame = getContract().getFrames().find(param);
        // A found frame is cast to View, so FrameContent results from the registry must be views.
        return frame == null ? new FrameView(getContract().getContext()) : (View)frame;
    }

    @Override
    public ViewFactory getViewFactory(Object target) {
        return getFrameViews((View)target);
    }

    @Override
    public Props getDefaults() {
        Props defaults = new Props();
        defaults.put("height", "100%");
        defaults.put("width", "100%");
        return defaults;
    }

    public FrameViewSet<View> getFrameViews(View view) {
        return frameViews;
    }
    
    @Override
    public void bindView( View view ) {
        super.bindView( view );
    }
    
}
