package com.dorrobex.referer.ui.widget.grid;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.dorrobex.c.a.a.j;
import com.dorrobex.c.a.a.n;
import com.dorrobex.referer.ui.widget.container.ContentSizeProvider;

class GridLayoutManager extends j.g {
    private float spacing;
    private float aspectRatio;
    private RectF inset;
    private int mode;
    private int columnCount=1;

    GridLayoutManager() {
        aspectRatio=-2.1474836E09F;
        spacing=-2.1474836E09F;
        columnCount=1;
    }

    private boolean isFirstInRow(int current,int max,int columnCount){
        return current-max< columnCount;
    }
    
    private boolean isVertical() {
        return mode==1;
    }
    
    private boolean isLastInRow( int currentInRow, int columnCount, int maxInRow ) {
        return currentInRow-currentInRow%columnCount+columnCount>=maxInRow;
    }
    
    /** 内容偏移的尺寸*/
    private float getInsetSize() {
        float insetSize=0F;
        if ( inset==null ) {
            return insetSize;
        }
        if ( isVertical() ) {
            insetSize=inset.left+inset.right;
        }else {
            insetSize=inset.top+inset.bottom;
        }
        return insetSize;
    }

    private static int roundValue( float floatValue ) {
        return (int)Math.round( floatValue );
    }
    
    /** 间距尺寸*/
    int getColumnSize() {
        return roundValue((getInsetSize()+(columnCount-1)*spacing));
    }
    
    /** 更新垂直间距*/
    void setAspectRatio( float ratio ) {
        this.aspectRatio=ratio;
    }
    
    void setColumnCount( int columnCount ) {
        this.columnCount=columnCount;
    }
    
    @Override
    public void a( Rect outRect, View view, j parent, j.t state ) {
        n.b lp=(n.b)view.getLayoutParams();
        if ( lp.f() ) {
            outRect.setEmpty();
            return;
        }
        int position=lp.e();
        int itemCount=( ( ContentSizeProvider )parent.c() ).getContentWidth();
        int totalItems= ( ( ContentSizeProvider )parent.c() ).getContentHeight();
        int cursor=lp.g();

        int paddingBottom=(int)( inset!=null ? inset.bottom : 0 );
        int paddingLeft=(int)( inset!=null ? inset.left : 0 );
        int paddingRight=(int)( inset!=null ? inset.right : 0 );
        int paddingTop=(int)( inset!=null ? inset.top : 0 );
        int columnCount=this.columnCount;
        int spacing=(int)this.spacing;
        int aspectRatio=(int)this.aspectRatio;
        
        if ( isVertical() ) {
            if ( paddingLeft>0 || paddingRight>0 ) {
                outRect.left=spacing-cursor*spacing/columnCount;
                outRect.right=( cursor+1 )*spacing/columnCount;
            }else {
                outRect.left=( cursor )*spacing/columnCount;
                outRect.right=spacing-( cursor+1 )*spacing/columnCount;
            }
            if ( isFirstInRow( position, itemCount,columnCount ) ) {//第一行的顶部边距
                outRect.top=roundValue( Math.max( paddingTop, 0 ) );
            }
            outRect.bottom=roundValue( aspectRatio );
            if ( isLastInRow( position-itemCount, columnCount, totalItems ) ) {//最后一行的底部边距
                outRect.bottom=roundValue( Math.max( paddingBottom, 0 ) );
            }
        }else {
            if ( paddingTop>0 || paddingBottom>0 ) {
                outRect.top=aspectRatio-cursor*aspectRatio/columnCount;
                outRect.bottom=( cursor+1 )*aspectRatio/columnCount;
            }else {
                outRect.top=( cursor )*aspectRatio/columnCount;
                outRect.bottom=aspectRatio-( cursor+1 )*aspectRatio/columnCount;
            }
            if ( isFirstInRow( position, itemCount,columnCount ) ) {//第一列的左边距
                outRect.left=roundValue( Math.max( paddingLeft, 0 ) );
            }
            outRect.right=roundValue( spacing );
            if ( isLastInRow( position-itemCount, columnCount, totalItems ) ) {//最后一列的右边距
                outRect.right=roundValue( Math.max( paddingRight, 0 ) );
            }
        }
    }
    
    /** 更新内容偏移量*/
    void setInset( RectF inset ) {
        this.inset=inset;
    }
    
    /** 更新水平间距*/
    void setSpacing( float spacing ) {
        this.spacing=spacing;
    }
    
    /** 更新水平 或者 垂直状态*/
    void setMode( int mode ) {
        this.mode=mode;
    }
}
