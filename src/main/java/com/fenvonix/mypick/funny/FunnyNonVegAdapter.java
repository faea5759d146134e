/*
 * Binds a list of FunnySetter entries to joke rows. Each row shows a title and a joke rendered
 * from HTML, plus like, comment and share counts. The adapter keeps the caller's list reference,
 * so counts and items always come from that list. Tapping a row's share area opens a QuickAction
 * popup with two icons. Picking one sends the joke text and SplashScreen.sharingUrl as plain text
 * to the matching messaging app.
 */
package com.fenvonix.mypick.funny;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

public class FunnyNonVegAdapter extends BaseAdapter {

    ImageLoader imageLoader;
    /**
     * Replaced with a new popup on each share tap; all rows share this field.
     */
    QuickAction qa;
    public static String catid;
    private Activity activity;
    /**
     * Caller-owned list; changes show only after the caller calls notifyDataSetChanged.
     */
    private List<FunnySetter> funnyImageData;
    private LayoutInflater inflater;

    public FunnyNonVegAdapter(Activity activity, List<FunnySetter> feed) {
        imageLoader = AppController.getInstance().getImageLoader();
        this.activity = activity;
        this.funnyImageData = feed;
    }

    @Override
    public int getCount() {
        return funnyImageData.size();
    }

    @Override
    public Object getItem(int location) {
        return funnyImageData.get(location);
    }

    @Override
    public long getItemId(int position) {
        // The id is simply the position, so ids shift when items are inserted or removed.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        if (inflater == null)
            inflater = (LayoutInflater) activity.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        if (convertView == null)
            convertView = inflater.inflate(R.layout.funny_nonveg_adapter_xml, null);

        if (imageLoader == null)
            imageLoader = AppController.getInstance().getImageLoader();

        LinearLayout linear_funny_image_share;

        final TextView fImg_Title, funnyJoke, fImg_LikeText, fImg_CommentText, fImg_ShareText;
        linear_funny_image_share = (LinearLayout) convertView.findViewById(R.id.nonvegShare);
        fImg_Title = (TextView) convertView.findViewById(R.id.funNonVegtTitle);
        funnyJoke = (TextView) convertView.findViewById(R.id.funNonVegtJoke);
        fImg_LikeText = (TextView) convertView.findViewById(R.id.likeText);
        fImg_CommentText = (TextView) convertView.findViewById(R.id.msgText);
        fImg_ShareText = (TextView) convertView.findViewById(R.id.sharen0nvegText);


        final FunnySetter funnySetter = funnyImageData.get(position);

        // Title and joke pass through Html.fromHtml, so markup renders and entities decode instead
        // of showing as raw tags.
        fImg_Title.setText(Html.fromHtml(funnySetter.getfImg_Title()));

        fImg_LikeText.setText(funnySetter.getfImg_like_count());
        fImg_CommentText.setText(funnySetter.getFunny_commentcount());
        fImg_ShareText.setText(funnySetter.getfImg_share_count());
        funnyJoke.setText(Html.fromHtml(funnySetter.getFunny_joke()));

        linear_funny_image_share.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The order in which items are added sets the popup index: 0 is WhatsApp, 1 is
                // Messenger.
                qa = new QuickAction(activity);

                ActionItem shareWhatsapp = new ActionItem();
                shareWhatsapp.setIcon(activity.getResources().getDrawable(R.drawable.whatsapp));
                qa.addActionItem(shareWhatsapp);

                ActionItem shareMessanger = new ActionItem();
                shareMessanger.setIcon(activity.getResources().getDrawable(R.drawable.messenger));
                qa.addActionItem(shareMessanger);


                qa.setOnActionItemClickListener(new QuickAction.OnActionItemClickListener() {
                    @Override
                    public void onItemClick(QuickAction source, int pos, int actionId) {
                        if (pos == 0) //Whatsapp
                        {
                            Intent shareIntent = new Intent();
                            shareIntent.setAction(Intent.ACTION_SEND);
                            shareIntent.setPackage("com.whatsapp");
                            // The shared text is what the TextView displays, which is the rendered
                            // joke without markup. It is followed by a space and the sharing URL.
                            shareIntent.putExtra(Intent.EXTRA_TEXT, funnyJoke.getText().toString() + " " + SplashScreen.sharingUrl);
                            shareIntent.setType("text/plain");
                            // setPackage limits the send to that one app; the chooser has an empty
                            // title.
                            activity.startActivity(Intent.createChooser(shareIntent, ""));
                        } else if (pos == 1) { //Messenger
                            Intent intent = new Intent();
                            intent.setAction(Intent.ACTION_SEND);
                            intent.putExtra(Intent.EXTRA_TEXT, funnyJoke.getText().toString() + " " + SplashScreen.sharingUrl);
                            intent.setPackage("com.facebook.orca");
                            intent.setType("text/plain");

                            activity.startActivity(Intent.createChooser(intent, ""));
                        }
                    }
                });

                // The popup is anchored to the tapped share area.
                qa.show(v);
            }
        });


        return convertView;
    }
}
