/*
 * Binds a list of CommentSetter objects to list rows, each showing a title, date, comment body and
 * ID from the item at that position. The adapter holds the caller's list itself, not a copy, so
 * changes to that list appear the next time rows are drawn.
 */
package com.fenvonix.mypick.data;

import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.in.AppController;
import com.fenvonix.mypick.search.SearchActivity;

import java.util.Date;
import java.util.List;

public class CommentAdapter extends BaseAdapter {
    private static final String TAG = SearchActivity.class.getSimpleName();
    private Activity activity;
    private LayoutInflater inflater;
    private List<CommentSetter> movieItems;
    private Date date;
    ImageLoader imageLoader= AppController.getInstance().getImageLoader();

    public CommentAdapter(Activity activity, List<CommentSetter> movieItems) {
        this.activity = activity;
        this.movieItems = movieItems;
    }
    @Override
    public int getCount() {
        // Count and item come straight from the held list, and the item id is simply the position.
        return movieItems.size();
    }

    @Override
    public Object getItem(int location) {
        return movieItems.get(location);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
       // Rows are recycled when convertView is supplied, so every field below is written on each
       // call to overwrite the old row's values.
       if (inflater == null)
            inflater = (LayoutInflater) activity
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.json_list_row_comment, null);
        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        TextView title = (TextView) convertView.findViewById(R.id.title);
        TextView _date = (TextView) convertView.findViewById(R.id.tv_date);
        TextView _comment = (TextView) convertView.findViewById(R.id.tv_comment);
        TextView _ID = (TextView) convertView.findViewById(R.id.tv_id);
        CommentSetter m = movieItems.get(position);
        // A null title, an empty one, or the four-letter text "null" all blank the field. The else
        // branch is needed so a recycled row does not keep the previous item's title.
        if (m.getTitle() != null&&!m.getTitle().equals("null")&&!m.getTitle().equals("")){
            title.setText(m.getTitle());
        } else {
            title.setText("");
        }

        _date.setText(m.getCommentDate());
        // The comment is parsed as HTML, so markup in it renders as styled text instead of raw
        // tags.
        _comment.setText(Html.fromHtml(m.getComment()));
        _ID.setText(m.getID());
       return convertView;
    }

}
