/*
 * Registers the "grid-view" container and creates a GridView for each element; one GridViewModule
 * built in the constructor is both view factory and property module for every grid.
 */
package com.dorrobex.referer.ui.widget.grid;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.ui.widget.container.ContainerModule;
import com.dorrobex.referer.ui.widget.container.ContainerView;
import com.dorrobex.referer.ui.widget.container.PropertyModule;

public class GridViewContainerModule extends ContainerModule {
    private final  GridViewModule viewFactory;

    /**-- 构造函数 --**/
    public GridViewContainerModule( RefererContract context ) {
        super( context );
        this.viewFactory=new GridViewModule( context );
    }

    @Override
    public String getName() {
        return "grid-view";
    }
    
    @Override
    public ContainerView createView( Props props ) {
        return new GridView( getContract() );
    }

    @Override
    public GridViewModule getViewFactory(ContainerView view) {
        return this.viewFactory;
    }

    @Override
    public PropertyModule getPropertyModule(ContainerView view) {
        // Returning the view factory means grid properties go through
        // GridViewModule.applyProperty.
        return getViewFactory(view);
    }
}
