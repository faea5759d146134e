/*
 * Binds a list of CategorySetter entries to grid cells, each showing a thumbnail and four text
 * fields, and decides what a tap on the thumbnail does. getView reuses a recycled cell when one is
 * given and loads the thumbnail through the Volley ImageLoader shared from AppController. On a
 * tap, getAPKURL "yes" sends the URL either to an ACTION_VIEW intent or to HomeActivity.DownApk,
 * depending on getAdd_Url. "no" stores the id in the static catid, calls
 * TopFunFragment.sendPhoneData, then opens WebViewActivity with the id and URL.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.home.TopFunFragment;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.in.WebViewActivity;

import java.util.List;

public class FunGridAdapter extends BaseAdapter {
    private Activity activity;
    private LayoutInflater inflater;
    /**
     * Stored as passed in; getCount, getItem and getView all index straight into this list by
     * position.
     */
    private List<CategorySetter> movieItems;
    ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    /**
     * Static, so it is shared by every adapter instance and overwritten on each "no" tap.
     */
    public static String catid;
    public FunGridAdapter(Activity activity, List<CategorySetter> movieItems) {
        this.activity = activity;
        this.movieItems = movieItems;
    }
    @Override
    public int getCount() {
        return movieItems.size();
    }

    @Override
    public Object getItem(int location) {
        return movieItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The position itself serves as the id, so an item's id changes if the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The inflater is fetched on the first getView call and then kept for later cells.
        if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        if (convertView == null)
            convertView = inflater.inflate(R.layout.fragment_top_desi_banner_apps, null);

        if (imageLoader == null) imageLoader = AppController.getInstance().getImageLoader();
        AnimatedImageView thumbNail = (AnimatedImageView) convertView.findViewById(R.id.thumbnail);
        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView _url = (TextView) convertView.findViewById(2131428008);
        TextView year = (TextView) convertView.findViewById(2131428005);
        TextView id = (TextView) convertView.findViewById(2131428007);

        // getting movie data for the row
        final CategorySetter movie = movieItems.get(position);

        // thumbnail image
        thumbNail.setDefaultImageResId(R.drawable.ic_back_button_orange);
        thumbNail.setImageUrl(movie.getThumbnailUrl(), imageLoader);

        // title
        title.setText(movie.getTitle());
        _url.setText(movie.getUrl());
        // For example, a year of 12 is shown as "12 Apps".
        year.setText(String.valueOf(movie.getYear())+" Apps");
        id.setText(String.valueOf(movie.getId()));
        // A new listener is set on every bind, so a recycled cell always acts on the item at its
        // current position.
        thumbNail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A value other than "yes" or "no", in any letter case, leaves the tap with no
                // effect.
                if (movie.getAPKURL().equalsIgnoreCase("yes")){
                    // Unlike getAPKURL, this match is case-sensitive, and any other value does
                    // nothing.
                    if (movie.getAdd_Url().equals("play_store")){
                        try {
                            Intent i = new Intent(Intent.ACTION_VIEW).setData(Uri.parse(movie.getUrl()));
                            i.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET |  Intent.FLAG_ACTIVITY_NEW_TASK);
                            activity.startActivity(i);
                        } catch (ActivityNotFoundException er) {
                            // If no app can open the URL, the error is only logged.
                            er.printStackTrace();
                        }
                    }else if (movie.getAdd_Url().equals("apk_file")){
                        System.out.println("---------Play store---2--");
                       HomeActivity.DownApk(movie.getUrl());
                    }
                }
                else if (movie.getAPKURL().equalsIgnoreCase("no")){
                    Intent i = new Intent(activity, WebViewActivity.class);
                    // Concatenating with an empty string turns the id into its text form.
                    catid = "" + movie.getId();
                    i.putExtra("_ID", movie.getId());
                    i.putExtra("getURL", movie.getUrl());
                    i.putExtra("_GOOGLE_SCREEN", " ");
                    TopFunFragment.sendPhoneData();
                    activity.startActivity(i);
                }
            }
        });
        return convertView;
    }

}
