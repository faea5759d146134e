/*
 * Lists finished downloads that come from DownloadTaskManager, in a ListView backed by
 * DownloadedAdapter. A tap opens the file through an intent built by DownloadOpenFile. A long
 * press offers to delete the task record, or the record and its file. The Clear button opens
 * MyDialogFragment, which deletes every listed task. The context, list and adapter live in static
 * fields so that the static nested dialog can reach them, which means onCreateView must have run
 * before that dialog is used. Advertising follows SplashScreen.mode, as in DisclaimerActivity, but
 * with a footer banner only.
 */
package com.fenvonix.mypick.aboutus;

import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.TimeoutError;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.JsonArrayRequest;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.download3.DownloadOpenFile;
import com.fenvonix.mypick.download3.DownloadOperator;
import com.fenvonix.mypick.download3.DownloadTask;
import com.fenvonix.mypick.download3.DownloadTaskManager;
import com.fenvonix.mypick.download3.DownloadedAdapter;
import com.fenvonix.mypick.download3.Res;
import com.fenvonix.mypick.home.HomeActivity;
import com.fenvonix.mypick.in.AppController;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DownloadedFragment extends Fragment {
    private static final String TAG = DownloadedFragment.class.getSimpleName();
    /**
     * Set to the host activity in both onCreate and onCreateView; the static MyDialogFragment and
     * the long-press dialog use it to reach DownloadTaskManager.
     */
    private static Context mContext;
    static Button clear_Button;
    TextView _tv_downloaded;
    LayoutInflater layoutInflater;
    private ListView mDownloadedListView;
    /**
     * Static, so they hold the list and adapter of the most recently created view, which is what
     * MyDialogFragment operates on.
     */
    static List<DownloadTask> mDownloadedlist;
    static DownloadedAdapter mDownloadedAdapter;
    View view;
    //Admob Ad Object
    AdView adView;
    RelativeLayout admob_layout_footer;
    // admob interstitial
    private static InterstitialAd interstitial;
    private Request.Priority priority = Request.Priority.NORMAL;
    boolean isLoading = false;
    public static ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    AnimatedImageView bottomBanner;
    /**
     * Per instance here, unlike the static CategorySetter in DisclaimerActivity, so two fragments
     * do not overwrite each other's banner data.
     */
    CategorySetter movie = new CategorySetter();
    /**
     * Null until bannerData succeeds, so a banner tap before then passes null to
     * HomeActivity.DownApk.
     */
    String footer_download_apk;
    View foter;

    /**
     * Fragments need a public no-argument constructor so the framework can recreate them; this one
     * only logs.
     */
    public DownloadedFragment() {
        Log.v(TAG, "DownloadedFragment");
    }

    @Override
    public View onCreateView(final LayoutInflater inflater, ViewGroup container, final Bundle savedInstanceState) {
        View rView = inflater.inflate(R.layout.downloaded_list, container, false);
        mContext = getActivity();

        layoutInflater = (LayoutInflater) mContext.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        view = layoutInflater.inflate(R.layout.downloaded_list, null);

        _tv_downloaded = (TextView)rView.findViewById(R.id.tv_downloaded);

        clear_Button = (Button) rView.findViewById(R.id.clearButton);
        mDownloadedListView = (ListView) rView.findViewById(R.id.downloadedListView);
        // The adapter is built on this same list object, so the removals made in the long-press
        // handler show up after notifyDataSetChanged.
        mDownloadedlist = DownloadTaskManager.getInstance(mContext).getFinishedDownloadTask();
        mDownloadedAdapter = new DownloadedAdapter(getActivity(), 0, mDownloadedlist);

        adView = new AdView(getActivity());
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdUnitId("ca-app-pub-0000000000000000/0000000002");
        // admob interstitial
        interstitial = new InterstitialAd(getActivity());
        interstitial.setAdUnitId("ca-app-pub-0000000000000000/0000000003");

        foter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);
        admob_layout_footer = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);

        mDownloadedListView.setAdapter(mDownloadedAdapter);
        // A blank selectable footer view follows the list rows, with null as its data object.
        mDownloadedListView.addFooterView(new View(getActivity()), null, true);

        mDownloadedAdapter.notifyDataSetChanged();

        // The same mode switch as DisclaimerActivity, reduced to the footer: "banner" shows the
        // image footer and fetches its data, "admob" loads a footer AdView and an interstitial,
        // and "no" hides both footer views.
        if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("banner")) {
            bottomBanner.setVisibility(View.VISIBLE);
            bannerData();
        } else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("admob")) {
            admob_layout_footer.setVisibility(View.VISIBLE);
            admob_layout_footer.addView(adView);
            AdRequest adRequest = new AdRequest.Builder().build();
            adView.loadAd(adRequest);
            AdRequest adRequest2 = new AdRequest.Builder().build();
            interstitial.loadAd(adRequest2);
            interstitial.setAdListener(new AdListener() {
                @Override
                public void onAdLoaded() {
                    displayInterstitial();
                }
            });
        } else if (!SplashScreen.mode.equals(null) && SplashScreen.mode.equals("no")) {
            bottomBanner.setVisibility(View.GONE);
            admob_layout_footer.setVisibility(View.GONE);

        }

        clear_Button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // An empty adapter gets a toast instead of the confirmation dialog, so the dialog
                // never opens on an empty list.
                if (mDownloadedAdapter.isEmpty()) {

                    Toast.makeText(getActivity(), "No Item for delete !", Toast.LENGTH_SHORT).show();
                } else {
                    FragmentManager fm = getFragmentManager();
                    MyDialogFragment dialogFragment = new MyDialogFragment();
                    dialogFragment.show(fm, "Sample Fragment");
                }

            }
        });

        bottomBanner.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                HomeActivity.DownApk(footer_download_apk);

            }
        });


        mDownloadedListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> arg0, View arg1, int arg2, long arg3) {
                // arg2 is the row position and is used directly as an index into mDownloadedlist.
                Log.v(TAG, "arg2" + arg2 +  " \nmDownloadedlist" + mDownloadedlist.size()
                        + "\nmDownloadedlist.get(arg2)=" + String.valueOf(mDownloadedlist.get(arg2)));


                onDownloadFinishedClick(mDownloadedlist.get(arg2));

            }
        });

        mDownloadedListView.setOnItemLongClickListener(new AdapterView.OnItemLongClickListener() {

            @Override
            public boolean onItemLongClick(AdapterView<?> arg0, View arg1, final int arg2,
                                           long arg3) {
                // The dialog offers two items, whose labels are looked up by resource name through
                // Res. Choice 0 deletes only the task record, and choice 1 also deletes the
                // downloaded file. Both fetch the task at arg2 before removing that row, so the
                // removal has to come last or the index would point at the next task.
                new AlertDialog.Builder(mContext)
                        .setItems(
                                new String[]{mContext.getString(Res.getInstance(mContext)
                                        .getString("download_delete_task")),
                                        mContext.getString(Res.getInstance(mContext).getString(
                                                "download_delete_task_file"))},
                                new DialogInterface.OnClickListener() {
                                    @Override
                                    public void onClick(DialogInterface dialog,
                                                        int which) {

                                        if (which == 0) {
                                            Toast.makeText(
                                                    mContext,
                                                    Res.getInstance(mContext).getString(
                                                            "download_deleted_task_ok"),
                                                    Toast.LENGTH_LONG).show();
                                            DownloadTaskManager.getInstance(mContext)
                                                    .deleteDownloadTask(mDownloadedlist.get(arg2));
                                            // remove from list
                                            mDownloadedlist.remove(arg2);
                                            // notify data set changed
                                            mDownloadedAdapter.notifyDataSetChanged();
                                        } else if (which == 1) {

                                            Toast.makeText(
                                                    mContext,
                                                    Res.getInstance(mContext).getString(
                                                            "download_deleted_task_file_ok"),
                                                    Toast.LENGTH_LONG).show();
                                            // delete download task
                                            DownloadTaskManager.getInstance(mContext)
                                                    .deleteDownloadTask(mDownloadedlist.get(arg2));
                                            // delete download task file
                                            DownloadTaskManager.getInstance(mContext)
                                                    .deleteDownloadTaskFile(mDownloadedlist.get(arg2));
                                            // remove from list
                                            mDownloadedlist.remove(arg2);
                                            // notify data set changed
                                            mDownloadedAdapter.notifyDataSetChanged();
                                        }
                                    }
                                }).create().show();

                // Consumed, so the normal click does not also open the file.
                return true;
            }
        });
        try {
            getActivity().runOnUiThread(new Runnable() {
                @Override
                public void run() {

                }
            });
        } catch (Exception e) {
            e.printStackTrace();
            // Send exception details
            SplashScreen.sendExceptionDetailData(e.toString(), this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
        }
        DownloadOperator.check(mContext);
        return rView;
    }


    /**
     * Static, so the framework can recreate it without an enclosing fragment instance; it reaches
     * the list, adapter and context through the outer class's static fields.
     */
    public static class MyDialogFragment extends DialogFragment {
        Button ok, cancel;

        @Override
        public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
            View rootView = inflater.inflate(R.layout.fragment_clear_dialog, container, false);
            // The title feature is requested on the dialog here, before the dialog receives its
            // content view.
            getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
            // Only the OK or Cancel button closes the dialog, not a touch outside it.
            getDialog().setCanceledOnTouchOutside(false);
            ok = (Button) rootView.findViewById(R.id.okButton);
            cancel = (Button) rootView.findViewById(R.id.dismissButton);
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Each task is removed from DownloadTaskManager first; the adapter is then
                    // cleared so the list view empties in one step.
                    for (int i = mDownloadedlist.size() - 1; i >= 0; i--) {
                        DownloadTaskManager.getInstance(mContext).deleteDownloadTask(
                                mDownloadedlist.get(i));
                    }
                    mDownloadedAdapter.clear();
                    mDownloadedAdapter.notifyDataSetChanged();
                    dismiss();
                }
            });
            cancel.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                }
            });
            return rootView;
        }

    }


    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // mContext is stored before super.onCreate; getActivity is already available because the
        // fragment is attached by this point.
        mContext = getActivity();
        super.onCreate(savedInstanceState);
    }




    public void displayInterstitial() {
        // Guards against calling show() before the interstitial has finished loading.
        if (interstitial.isLoaded()) {
            interstitial.show();

        }
    }

    /**
     * Like DisclaimerActivity.bannerData but reads only the bottom fields, and the request runs at
     * NORMAL priority. The last entry in each "data" array wins, the footer image is set once per
     * outer element, and a JSONException skips the rest of that element and is reported with its
     * top stack-frame line.
     */
    protected void bannerData() {

        // Creating volley request obj
        JsonArrayRequest movieReq = new JsonArrayRequest(URL.BANNER_IMAGE_URL+ "&imei="+ TabHostActivity.imei_Number,
                new Response.Listener<JSONArray>() {
                    @Override
                    public void onResponse(JSONArray response) {

                        for (int i = 0; i < response.length(); i++) {
                            try {

                                JSONArray genreArry = response.getJSONObject(i).getJSONArray("data");
                                for (int j = 0; j < genreArry.length(); j++) {
                                    JSONObject jObj = genreArry.getJSONObject(j);

                                    movie.setBottomBanner(jObj.getString("bottom_banner"));
                                    movie.setBottomdownload(jObj.getString("bottom_link"));


                                }

                                bottomBanner.setImageUrl(movie.getBottomBanner(), imageLoader);
                                footer_download_apk = movie.getBottomdownloadlink();


                            } catch (JSONException e) {
                                e.printStackTrace();
                                // Send exception details
                                SplashScreen.sendExceptionDetailData(e.toString(), DownloadedFragment.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
                            }
                        }
                        // true when the response text contains ":[],", an empty array followed by
                        // another field; otherwise false.
                        if (response.toString().contains(":[],")) {
                            isLoading = true;
                        } else {
                            isLoading = false;
                        }
                    }
                }, new Response.ErrorListener() {

            @Override
            public void onErrorResponse(VolleyError error) {

                // On an error only the flag is reset; the footer keeps its previous image and
                // link.
                isLoading = false;

                if (error.networkResponse == null) {
                    if (error.getClass().equals(TimeoutError.class)) {

                    }
                }
            }
        }) {
            @Override
            public Request.Priority getPriority() {
                return priority;
            }
        };
        AppController.getInstance().addToRequestQueue(movieReq);

    }

    /**
     * Joins the task's directory and file name with "/", for example "/sdcard/d" and "a.apk" give
     * "/sdcard/d/a.apk". A null intent from DownloadOpenFile shows the file-not-exist toast. If no
     * app can handle the intent, the ActivityNotFoundException is reported through SplashScreen
     * and no toast appears.
     */
    public void onDownloadFinishedClick(DownloadTask task) {
        try {
            Intent intent = DownloadOpenFile.openFile(task.getFilePath()
                    + "/" + task.getFileName()); // dir path + "/" + file name
            if (intent == null) {
                Toast.makeText(mContext, R.string.download_file_not_exist,
                        Toast.LENGTH_LONG).show();
            } else {
                mContext.startActivity(intent);
            }
        } catch (ActivityNotFoundException e) {
            // Send exception details
            SplashScreen.sendExceptionDetailData(e.toString(), this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
        }
    }


}
