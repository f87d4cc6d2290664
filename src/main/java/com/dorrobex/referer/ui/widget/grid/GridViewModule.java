/*
 * Applies grid-view properties to a GridView: applyProperty dispatches each name to one helper,
 * and names it does not know go to PropertyModule. Dimensions are converted with ModuleHelper.dp
 * and truncated to int pixels. Absent values are ignored, except stretch-mode, which is set from
 * whatever StretchMode.fromName returns. getProperty answers column-count with the span count in
 * use, which may have been derived from column-width.
 */
package com.dorrobex.referer.ui.widget.grid;

import android.graphics.RectF;

import com.dorrobex.referer.Props;
import com.dorrobex.referer.RefererContract;
import com.dorrobex.referer.util.ArrayParser;
import com.dorrobex.referer.util.ModuleHelper;
import com.dorrobex.referer.ui.widget.container.ContainerView;
import com.dorrobex.referer.ui.widget.container.PropertyModule;
import com.dorrobex.referer.ui.widget.container.StretchMode;

/** grid-view 的属性设置 */
public class GridViewModule extends PropertyModule {

    public GridViewModule( RefererContract context ) {
        super( context );
    }
    
    private Object getColumnCount( ContainerView view ) {
        return ( (GridView)view ).getColumnCount();
    }
    
    private void applyColumnCount( GridView view, Props props ) {
        Integer value=props.getInteger( "column-count" );
        // Zero or negative counts are ignored, so the grid keeps its current columns.
        if ( value!=null&&value>0 ) {
            view.setColumnCount( value );
        }
    }

    private void applyColumnWidth( GridView view, Props props ) {
        Float value=props.getFloat( "column-width" );
        if ( value!=null ) {
            // GridView ignores this once a column count has been fixed.
            view.setColumnWidth( ( int )ModuleHelper.dp( value.floatValue() ) );
        }
    }

    private void applyVerticalSpacing( GridView view, Props props ) {
        Float value=props.getFloat( "vertical-spacing" );
        if ( value!=null ) {
            view.setVerticalSpacing( ( int )ModuleHelper.dp( value.floatValue() ) );
        }
    }

    private void applyHorizontalSpacing( GridView view, Props props ) {
        Float value=props.getFloat( "horizontal-spacing" );
        if ( value!=null ) {
            view.setHorizontalSpacing( ( int )ModuleHelper.dp( value.floatValue() ) );
        }
    }

    private void applyStretchMode( GridView view, Props props ) {
        // Set without a presence check; the view gets whatever fromName returns for the string
        // read.
        StretchMode value=StretchMode.fromName( props.getString( "stretch-mode" ));
        view.setStretchMode( value );
    }

    private void applyAspectRatio( GridView view, Props props ) {
        Float value=props.getFloat( "aspect-ratio" );
        if ( value!=null ) {
            view.setAspectRatio( value );
        }
    }
    
    private void applyInset( GridView view, Props props ) {
        String[] value = ArrayParser.split(props.getString("inset"));
        // Nothing changes when split returns null.
        if ( value == null ) {
            return;
        }
        
        RectF inset = new RectF();
        // Shorthand in CSS order. Four values are top, right, bottom, left. Two values are
        // vertical then horizontal, so "8 16" sets top and bottom from 8 and left and right from
        // 16. One value sets all four sides.
        if(4 == value.length){
            inset.top = this.parseDimension(value[0]);
            inset.right = this.parseDimension(value[1]);
            inset.bottom = this.parseDimension(value[2]);
            inset.left = this.parseDimension(value[3]);
        }else if(2 == value.length){
            inset.top = inset.bottom = this.parseDimension(value[0]);
            inset.left = inset.right = this.parseDimension(value[1]);
        }else if(1 == value.length){
            float dimension = this.parseDimension(value[0]);
            inset.set(dimension, dimension, dimension, dimension);
        }else{
            // The remaining case reads three values as top, left-and-right, and bottom.
            inset.top = this.parseDimension(value[0]);
            inset.left = inset.right = this.parseDimension(value[1]);
            inset.bottom = this.parseDimension(value[2]);
        }
        
        // The decoration uses this inset both for edge offsets and for the spacing size that feeds
        // column derivation.
        view.setInset( inset );
    }
    
    @Override
    public Object getProperty(ContainerView view, String property) {
        switch(property){
            case "column-count":
                // Reports the layout manager's span count, not the last column-count value set.
                return getColumnCount(view);
            default:
                break;
        }
        return super.getProperty(view, property);
    }
    
    @Override
    protected void applyProperty( String name, Props props, ContainerView container ) {
        GridView view=(GridView)container;
        switch ( name ) {
            case "column-count":
                applyColumnCount( view, props );
                break;
            case "column-width":
                applyColumnWidth( view, props );
                break;
            case "vertical-spacing":
                applyVerticalSpacing( view, props );
                break;
            case "horizontal-spacing":
                applyHorizontalSpacing( view, props );
                break;
            case "stretch-mode":
                applyStretchMode( view, props );
                break;
            case "aspect-ratio":
                applyAspectRatio( view, props );
                break;
            case "inset":
                applyInset( view, props );
                break;
            default:{
                // Any other name is handled by PropertyModule.
                super.applyProperty( name, props, view );
            }
        }
    }

}
