/*
 * A four-column GridView that shows one album's media, loaded through MediaManager.loadMedia and
 * drawn by Glide into ImageViews whose height equals the column width. The constructor sets up the
 * adapter and click listener before it calls changeFolder, so the first result lands in a ready
 * adapter. Each tap answers the UZModuleContext with the item's path and passes delete as false.
 */
package com.dorrobex.wxphotopicker.widgetUtil;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dorrobex.glide.Glide;
import com.dorrobex.wxphotopicker.Utils.MouleUtil;
import com.uzmap.pkg.uzcore.uzmodule.UZModuleContext;

import java.util.HashMap;
import java.util.List;

import net.apicloud.selector.data.Media;
import net.apicloud.selector.data.MediaCallback;
import net.apicloud.selector.data.MediaFolder;
import net.apicloud.selector.data.MediaManager;
import net.apicloud.selector.data.MediaType;

/** A grid of one album's media, newest first; a tap answers the openGroup call with the media's path. */
public class GroupView extends GridView {
    private final ArrayAdapter<Media> adapter;

    public GroupView(Context context, AttributeSet attrs, String groupId, final UZModuleContext moduleContext) {
        super(context, attrs);
        setNumColumns(4);
        adapter = new ArrayAdapter<Media>(context, 0) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // Recycled views are reused as ImageViews; resource id 0 is never inflated because
                // getView is overridden.
                ImageView v = convertView != null ? (ImageView) convertView : new ImageView(getContext());
                // Setting the height to the column width makes the cells square. The params are
                // set again on every bind.
                v.setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, getColumnWidth()));
                v.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(getItem(position).getUri()).into(v);
                return v;
            }
        };
        setAdapter(adapter);
        setOnItemClickListener((parent, view, position, id) -> {
            HashMap<String, Object> ret = new HashMap<>();
            ret.put("path", adapter.getItem(position).getPath());
            MouleUtil.succes(moduleContext, ret, false);
        });
        changeFolder(groupId);
    }

    /** Shows the media of the album groupId (a groupId of scanGroups). */
    public void changeFolder(String groupId) {
        // getContext must be an Activity, and groupId must parse as a long, or Long.parseLong
        // throws NumberFormatException.
        MediaManager.loadMedia((Activity) getContext(), Long.parseLong(groupId), 0, Integer.MAX_VALUE, MediaType.ALL, true, new MediaCallback() {
            @Override
            public void mediasCallback(long id, int total, List<Media> list) {
                // Clearing before addAll replaces the previous album instead of adding to it.
                adapter.clear();
                adapter.addAll(list);
            }

            @Override
            public void mediaFolderCallback(List<MediaFolder> folders) {
            }
        });
    }
}
