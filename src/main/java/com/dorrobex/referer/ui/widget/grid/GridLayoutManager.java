/*
 * An ItemDecoration, not a layout manager, that computes per-item offsets for a staggered grid:
 * spacing between spans, spacing between rows, and the content inset at the outer edges. GridView
 * creates it next to its StaggeredGridLayoutManager and sets orientation and column count on both
 * to keep them in step. getItemOffsets reads the span index and position from each item's layout
 * params and the header and item counts from the layout manager. getSpacingSize tells GridView how
 * much cross-axis space spacing and inset take, so a column count can be derived.
 */
package com.dorrobex.referer.ui.widget.grid;

import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;

import com.dorrobex.c.a.a.RecyclerView;
import com.dorrobex.c.a.a.StaggeredGridLayoutManager;
import com.dorrobex.referer.ui.widget.container.ContentSizeProvider;

class GridLayoutManager extends RecyclerView.ItemDecoration {
    private float horizontalSpacing;
    private float verticalSpacing;
    private RectF inset;
    private int orientation;
    private int columnCount=1;

    GridLayoutManager() {
        // Integer.MIN_VALUE marks spacing as unset; GridView assigns its default spacing right
        // after creating this object.
        verticalSpacing=Integer.MIN_VALUE;
        horizontalSpacing=Integer.MIN_VALUE;
        columnCount=1;
    }

    private boolean isFirstInRow(int position,int headerCount,int columnCount){
        // True for the first columnCount positions after the headers; with 1 header and 3 columns,
        // positions 1 to 3 form the first row.
        return position-headerCount< columnCount;
    }
    
    private boolean isVertical() {
        return orientation==1;
    }
    
    private boolean isLastInRow( int index, int columnCount, int itemCount ) {
        // Rounds the index down to its row start, adds one row and compares with itemCount: index
        // 7, 3 columns and 9 items give 6 + 3 = 9, so that row is last.
        return index-index%columnCount+columnCount>=itemCount;
    }
    
    /** 内容偏移的尺寸*/
    private float getInsetSize() {
        float insetSize=0F;
        if ( inset==null ) {
            return insetSize;
        }
        // Only the inset across the span axis counts: left plus right when vertical, top plus
        // bottom otherwise.
        if ( isVertical() ) {
            insetSize=inset.left+inset.right;
        }else {
            insetSize=inset.top+inset.bottom;
        }
        return insetSize;
    }

    private static int roundValue( float floatValue ) {
        return Math.round( floatValue );
    }
    
    /** 间距尺寸*/
    int getSpacingSize() {
        // Example: inset 10 on the left and right, 3 columns, spacing 8 gives 20 + 2 * 8 = 36
        // pixels.
        return roundValue((getInsetSize()+(columnCount-1)*horizontalSpacing));
    }
    
    /** 更新垂直间距*/
    void setVerticalSpacing( float spacing ) {
        this.verticalSpacing=spacing;
    }
    
    void setColumnCount( int columnCount ) {
        this.columnCount=columnCount;
    }
    
    @Override
    public void getItemOffsets( Rect outRect, View view, RecyclerView parent, RecyclerView.State state ) {
        StaggeredGridLayoutManager.LayoutParams lp=(StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams();
        // Items being removed get no offset.
        if ( lp.isItemRemoved() ) {
            outRect.setEmpty();
            return;
        }
        int position=lp.getViewLayoutPosition();
        // The layout manager must implement ContentSizeProvider, or these casts throw.
        int headerCount=( ( ContentSizeProvider )parent.getLayoutManager() ).getHeaderCount();
        int itemCount= ( ( ContentSizeProvider )parent.getLayoutManager() ).getItemCount();
        int spanIndex=lp.getSpanIndex();

        int paddingBottom=(int)( inset!=null ? inset.bottom : 0 );
        int paddingLeft=(int)( inset!=null ? inset.left : 0 );
        int paddingRight=(int)( inset!=null ? inset.right : 0 );
        int paddingTop=(int)( inset!=null ? inset.top : 0 );
        int columnCount=this.columnCount;
        // Spacing is truncated to int, so the span split below uses integer division.
        int horizontalSpacing=(int)this.horizontalSpacing;
        int verticalSpacing=(int)this.verticalSpacing;
        
        if ( isVertical() ) {
            // With spacing 30 and 3 columns and padded edges, spans 0 to 2 get left 30, 20, 10 and
            // right 10, 20, 30. Unpadded, they get left 0, 10, 20 and right 20, 10, 0. Every item
            // then takes 40 or 20 in total, and the outer edges get 30 or 0.
            if ( paddingLeft>0 || paddingRight>0 ) {
                outRect.left=horizontalSpacing-spanIndex*horizontalSpacing/columnCount;
                outRect.right=( spanIndex+1 )*horizontalSpacing/columnCount;
            }else {
                outRect.left=( spanIndex )*horizontalSpacing/columnCount;
                outRect.right=horizontalSpacing-( spanIndex+1 )*horizontalSpacing/columnCount;
            }
            if ( isFirstInRow( position, headerCount,columnCount ) ) {//第一行的顶部边距
                // Only the first row gets a top offset, equal to the top inset, with negative
                // insets clamped to 0.
                outRect.top=roundValue( Math.max( paddingTop, 0 ) );
            }
            outRect.bottom=roundValue( verticalSpacing );
            // Every row is followed by the vertical spacing except the last, which takes the
            // bottom inset instead.
            if ( isLastInRow( position-headerCount, columnCount, itemCount ) ) {//最后一行的底部边距
                outRect.bottom=roundValue( Math.max( paddingBottom, 0 ) );
            }
        }else {
            // Horizontal grids mirror the vertical rules with the axes swapped: the split uses
            // vertical spacing, the first column takes the left inset and the last column takes
            // the right inset.
            if ( paddingTop>0 || paddingBottom>0 ) {
                outRect.top=verticalSpacing-spanIndex*verticalSpacing/columnCount;
                outRect.bottom=( spanIndex+1 )*verticalSpacing/columnCount;
            }else {
                outRect.top=( spanIndex )*verticalSpacing/columnCount;
                outRect.bottom=verticalSpacing-( spanIndex+1 )*verticalSpacing/columnCount;
            }
            if ( isFirstInRow( position, headerCount,columnCount ) ) {//第一列的左边距
                outRect.left=roundValue( Math.max( paddingLeft, 0 ) );
            }
            outRect.right=roundValue( horizontalSpacing );
            if ( isLastInRow( position-headerCount, columnCount, itemCount ) ) {//最后一列的右边距
                outRect.right=roundValue( Math.max( paddingRight, 0 ) );
            }
        }
    }
    
    /** 更新内容偏移量*/
    void setInset( RectF inset ) {
        this.inset=inset;
    }
    
    /** 更新水平间距*/
    void setHorizontalSpacing( float spacing ) {
        this.horizontalSpacing=spacing;
    }
    
    /** 更新水平 或者 垂直状态*/
    void setOrientation( int orientation ) {
        this.orientation=orientation;
    }
}
