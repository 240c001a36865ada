/*
 * Adapter for a Gallery of link icons: it shares the icon and link arrays from Assets, builds one
 * ImageView per position, and on a tap passes a record to the tracker and opens the link at that
 * position.
 */
package com.lanrotia.career;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.Gallery;
import android.widget.ImageView;

public class ImageGalleryAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {
    private Context context;
    private String[] titles;
    private Bitmap[] bitmaps;

    public ImageGalleryAdapter(Context c) {
        context = c;
        loadResources();
    }

    public void loadResources() {
        // Copies array references, so calling this again picks up arrays reassigned in Assets.
        titles = Assets.moreLinks;
        bitmaps = Assets.moreIcons;
    }

    @Override
    public int getCount() {
        // The count comes from Assets.moreCount, so both arrays must hold at least that many
        // entries; null links gives an empty gallery.
        return titles != null ? Assets.moreCount : 0;
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is not reused; a fresh view is built on every call.
        ImageView imageView = new ImageView(context);
        try {
            imageView.setImageBitmap(bitmaps[position]);
            imageView.setAdjustViewBounds(true);
            imageView.setLayoutParams(new Gallery.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return imageView;
    }

    @Override
    public void onItemClick(AdapterView parent, View view, int position, long id) {
        PaintActivity.instance.tracker
                .a(com.google.a.a.a.au
                        .a("ui_action", "Button_Click", "BUTTON_MORE_ICON_"
                                + position, null).a());
        Log.i("TTVD", "link shop:::::::::::" + titles[position]);
        AppActions.openLink(titles[position]);
    }

}
