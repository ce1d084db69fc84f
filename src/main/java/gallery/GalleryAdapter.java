/*
 * Feeds a platform Gallery an endless, wrapping run of tab titles and icons from tabList.
 */
package gallery;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.util.List;

import bean.TabItem;
import flc.ast.R;

/**
 * Endless adapter of EditFragment's tool gallery: position p shows tab p modulo the tab count.
 * Items are drawn unselected; EditFragment redraws the chosen one.
 */
public class GalleryAdapter extends BaseAdapter {
    /**
     * Both fields must be set before the Gallery asks for views: getView inflates through context,
     * and getItem reads tabList.
     */
    public Context context;
    public List<TabItem> tabList;

    @Override
    public int getCount() {
        return Integer.MAX_VALUE;
    }

    @Override
    public TabItem getItem(int position) {
        // tabList must hold at least one item, since the index is divided by its size; with three
        // tabs, position 7 shows tab 7 % 3 = 1.
        return tabList.get(position % tabList.size());
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled view is reused; a new one is inflated with attachToRoot false, leaving the
        // Gallery to add it.
        View view = convertView != null ? convertView : LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false);
        TextView tvTitle = view.findViewById(R.id.tvTitle);
        ImageView ivTitleImg = view.findViewById(R.id.ivTitleImg);
        TabItem item = getItem(position);
        tvTitle.setText(item.title);
        tvTitle.setTextColor(Color.parseColor("#5E6783"));
        ivTitleImg.setImageResource(item.normalIcon);
        return view;
    }
}
