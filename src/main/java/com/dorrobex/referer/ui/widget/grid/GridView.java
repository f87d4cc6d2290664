/*
 * A container that lays items out with a StaggeredGridLayoutManager (a GridAdapter) and offsets
 * them with a GridLayoutManager decoration, keeping span count and orientation equal in both. The
 * column count is either fixed by setColumnCount or, when only a column width is given, derived
 * from the view width minus the decoration's spacing size. Once a count is fixed, later
 * column-width calls are ignored. The derivation runs when setColumnWidth changes the width and
 * once after attach, and does nothing while the view is narrower than one column.
 */
package com.dorrobex.referer.ui.widget.grid;

import android.graphics.RectF;

import com.dorrobex.c.a.a.StaggeredGridLayoutManager;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.util.ModuleHelper;
import com.dorrobex.referer.ui.widget.container.ContainerView;
import com.dorrobex.referer.ui.widget.container.LayoutHelper;
import com.dorrobex.referer.ui.widget.container.StretchMode;

public class GridView extends ContainerView {
    /**
     * Integer.MIN_VALUE means "not set" for these three fields.
     */
    private int columnWidth=Integer.MIN_VALUE;
    private int fixedColumnCount=Integer.MIN_VALUE;
    private float aspectRatio=Integer.MIN_VALUE;
    StretchMode stretchMode=StretchMode.NONE;
    private GridLayoutManager decoration;
    private StaggeredGridLayoutManager layoutManager;

    public GridView(RefererContract context) {
        super(context);
    }
    
    private void refreshColumns() {
        int spacingSize=decoration.getSpacingSize();
        // Example: width 1000, spacing size 40, column width 240 gives 960 / 240 = 4 columns.
        int containerWidth=getWidth()-spacingSize;

        // don't know the container size yet
        int columns=columnWidth>0 ? containerWidth/columnWidth : 0;
        // Zero or less when the view is not measured yet, is narrower than one column, or has no
        // positive column width; the current span count then stays.
        if ( columns<=0 ) {
            return;
        }
        applyColumnCount( columns );
    }
    
    private int getSpanCount() {
        return layoutManager.getSpanCount();
    }
    
    private void applyColumnCount( int columnCount ) {
        // An unchanged count returns early, so no relayout is requested.
        if ( columnCount ==getSpanCount() ) {
            return;
        }
        // Decoration and layout manager are updated together so the offsets are computed for the
        // span count the layout uses.
        decoration.setColumnCount( columnCount );
        layoutManager.setSpanCount( columnCount );
        getContainerView().requestLayout();
    }
    
    private void applyOrientation( int orientation ) {
        decoration.setOrientation( orientation );
        layoutManager.setOrientation( orientation );
    }
    
    @Override
    public float getAspectRatio() {
        return aspectRatio;
    }
    
    public void setAspectRatio( float aspectRatio ) {
        this.aspectRatio=aspectRatio;
    }
    
    public final void setColumnCount( int columnCount ) {
        // Recording the fixed count disables column-width derivation from now on.
        fixedColumnCount=columnCount;
        applyColumnCount( columnCount );
    }
    
    @Override
    protected void setSize( int w, int h ) {
        layoutManager.setSize( w,h );
    }
    
    public void setInset( RectF inset ) {
        decoration.setInset( inset );
    }
    
    @Override
    protected void initialize( RefererContract context ) {
        super.initialize( context );
        // The layout manager and the decoration are created before the spacing and orientation
        // setters below, which delegate to them.
        layoutManager=new GridAdapter();
        setLayoutManager( layoutManager );
        decoration=new GridLayoutManager();
        setItemDecoration( decoration );
        int defaultSpacing=ModuleHelper.dp( 10 );
        setVerticalSpacing( defaultSpacing );
        setHorizontalSpacing( defaultSpacing );
        // 1 is vertical, matching isVertical in the decoration.
        applyOrientation( 1 );
        setLayoutHelper( new LayoutHelper( getHost(),this ));
    }
    
    public void setStretchMode( StretchMode stretchMode ) {
        this.stretchMode=stretchMode;
    }
    
    @Override
    public int getColumnWidth() {
        return columnWidth;
    }
    
    public void setColumnWidth( int columnWidth ) {
        if ( fixedColumnCount!=Integer.MIN_VALUE ) {
            return;
        }
        if ( this.columnWidth!=columnWidth ) {
            this.columnWidth=columnWidth;
            refreshColumns();
        }
    }
    
    public void setVerticalSpacing( int spacing ) {
        decoration.setVerticalSpacing( spacing );
    }
    
    public void setHorizontalSpacing( int spacing ) {
        decoration.setHorizontalSpacing( spacing );
    }
    
    @Override
    protected final int[] createStartBounds() {
        // The array is sized to the span count, at least 1, because the layout manager fills one
        // position per span.
        int count=getSpanCount();
        if ( count<=0 ) {
            count=1;
        }
        int[] bounds=new int[count];
        layoutManager.findFirstVisibleItemPositions( bounds );
        return bounds;
    }
    
    @Override
    protected final int[] createEndBounds() {
        int count=getSpanCount();
        if ( count<=0 ) {
            count=1;
        }
        int[] bounds=new int[count];
        layoutManager.findLastVisibleItemPositions( bounds );
        return bounds;
    }
    
    @Override
    public void applyMode( int mode ) {
        // Mode 0 selects orientation 0; any other mode selects 1.
        applyOrientation( mode==0 ? 0 : 1 );
    }
    
    @Override
    protected boolean supportsRecycling() {
        return true;
    }
    
    @Override
    protected final int getColumnCount() {
        return getSpanCount();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if ( columnWidth!=Integer.MIN_VALUE ) {
            // Deferred with post so refreshColumns reads the width on a later pass of the UI
            // thread, not at the moment of attach.
            post( new Runnable() {
                @Override
                public void run() {
                    refreshColumns();
                }
            } );
        }
    }
}
