package com.dorrobex.referer.ui.widget.grid;

import android.graphics.RectF;

import com.dorrobex.c.a.a.n;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.util.ModuleHelper;
import com.dorrobex.referer.ui.widget.container.ContainerView;
import com.dorrobex.referer.ui.widget.container.LayoutHelper;
import com.dorrobex.referer.ui.widget.container.StretchMode;

public class GridView extends ContainerView {
    private int columnCount=Integer.MIN_VALUE;
    private int fixedColumnCount=Integer.MIN_VALUE;
    private float aspectRatio=-2.1474836E09F;
    StretchMode stretchMode=StretchMode.NONE;
    private GridLayoutManager layoutParams;
    private n adapter;

    public GridView(RefererContract context) {
        super(context);
    }
    
    private void refreshColumns() {
        int spacingSize=layoutParams.getColumnSize();
        int containerWidth=getWidth()-spacingSize;

        // don't know the container size yet
        int columnWidth=columnCount>0 ? containerWidth/columnCount : 0;
        if ( columnWidth<=0 ) {
            return;
        }
        applyColumnCount( columnWidth );
    }
    
    private int getAdapterCount() {
        return adapter.g();
    }
    
    private void applyColumnCount( int columnCount ) {
        if ( columnCount ==adapter.g() ) {
            return;
        }
        layoutParams.setColumnCount( columnCount );
        adapter.b( columnCount );
        getContainerView().requestLayout();
    }
    
    private void applySpacing( int mode ) {
        layoutParams.setMode( mode );
        adapter.e( mode );
    }
    
    @Override
    public float getAspectRatio() {
        return aspectRatio;
    }
    
    public void setAspectRatio( float aspectRatio ) {
        this.aspectRatio=aspectRatio;
    }
    
    public final void setColumnCount( int columnCount ) {
        fixedColumnCount=columnCount;
        applyColumnCount( columnCount );
    }
    
    @Override
    protected void setSize( int w, int h ) {
        adapter.a( w,h );
    }
    
    public void setInset( RectF inset ) {
        layoutParams.setInset( inset );
    }
    
    @Override
    protected void initialize( RefererContract context ) {
        super.initialize( context );
        adapter=new GridAdapter();
        setAdapter( adapter );
        layoutParams=new GridLayoutManager();
        setLayoutManager( layoutParams );
        int defaultSpacing=ModuleHelper.dp( 10 );
        setVerticalSpacing( defaultSpacing );
        setHorizontalSpacing( defaultSpacing );
        applySpacing( 1 );
        setLayoutHelper( new LayoutHelper( getHost(),this ));
    }
    
    public void setStretchMode( StretchMode stretchMode ) {
        this.stretchMode=stretchMode;
    }
    
    @Override
    public int getColumnCount() {
        return columnCount;
    }
    
    public void setColumnWidth( int columnWidth ) {
        if ( fixedColumnCount!=Integer.MIN_VALUE ) {
            return;
        }
        if ( this.columnCount!=columnWidth ) {
            this.columnCount=columnWidth;
            refreshColumns();
        }
    }
    
    public void setVerticalSpacing( int spacing ) {
        layoutParams.setAspectRatio( spacing );
    }
    
    public void setHorizontalSpacing( int spacing ) {
        layoutParams.setSpacing( spacing );
    }
    
    @Override
    protected final int[] createStartBounds() {
        int count=getAdapterCount();
        if ( count<=0 ) {
            count=1;
        }
        int[] bounds=new int[count];
        adapter.a( bounds );
        return bounds;
    }
    
    @Override
    protected final int[] createEndBounds() {
        int count=getAdapterCount();
        if ( count<=0 ) {
            count=1;
        }
        int[] bounds=new int[count];
        adapter.b( bounds );
        return bounds;
    }
    
    @Override
    public void applyMode( int mode ) {
        applySpacing( mode==0 ? 0 : 1 );
    }
    
    @Override
    protected boolean supportsRecycling() {
        return true;
    }
    
    @Override
    protected final int getItemCount() {
        return getAdapterCount();
    }
    
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if ( columnCount!=Integer.MIN_VALUE ) {
            post( new Runnable() {
                @Override
                public void run() {
                    refreshColumns();
                }
            } );
        }
    }
}
