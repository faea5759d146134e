/*
 * Lists installed non-system apps and lets the user tap a row to open the system uninstall prompt,
 * then drops the row once its package is gone. onCreateView starts a background task that filters
 * the PackageManager results and builds an ApplicationAdapter, which is attached to the list when
 * the task finishes. The tap handler passes the row position as the request code, and
 * onActivityResult uses it to check whether that package still exists. A self-reposting Runnable
 * keeps the music button in step with SongDetails' player. Lifecycle callbacks send analytics
 * screen views through a tracker obtained in onActivityCreated.
 */
package com.fenvonix.mypick.appsmanager;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.volley.toolbox.ImageLoader;
import com.google.analytics.tracking.android.EasyTracker;
import com.google.analytics.tracking.android.Fields;
import com.google.analytics.tracking.android.MapBuilder;
import com.google.analytics.tracking.android.Tracker;
import com.fenvonix.mypick.AnimatedImageView;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.home.SongDetails;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;
import java.util.List;

public class AllAppsFragment extends Fragment {
    /**
     * Static, so it points at the button of the most recently created view; runMusic updates it on
     * every tick.
     */
    public static FloatingActionButton allapps_FloatingButton;
    private static final String TAG = AllAppsFragment.class.getSimpleName();
    public static ImageLoader imageLoader = AppController.getInstance().getImageLoader();
    private ListView _listview;
    private ProgressBar _progress;
    /**
     * Stays null until LoadApplications.doInBackground succeeds; the click handler and
     * onActivityResult both call methods on it.
     */
    private ApplicationAdapter listadaptor = null;
    /**
     * Assigned in onCreateView before the loading task starts, because the task reads it on its
     * background thread.
     */
    private PackageManager packageManager = null;
    private Context mContext;
    AnimatedImageView bottomBanner;
    View foter;
    RelativeLayout admob_layout_footer;
    private Tracker mTracker;
    /**
     * Screen name sent in onStart and onStop; onCreate prefixes it with the caller's screen name.
     */
    private String GOOGLE_SCREEN = "UNINSTALL_APPS ";


    public AllAppsFragment() {
        Log.v(TAG, "AllAppsFragment");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = getActivity();
        Intent in = getActivity().getIntent();
        // If the launching intent has no "_GOOGLE_SCREEN" extra, string concatenation turns the
        // missing value into "null", giving "null -> UNINSTALL_APPS ".
        GOOGLE_SCREEN = in.getStringExtra("_GOOGLE_SCREEN") + " -> " + GOOGLE_SCREEN;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View rView = inflater.inflate(R.layout.allapps_activity, container, false);
        allapps_FloatingButton = (FloatingActionButton) rView.findViewById(R.id.fab_music);
        // Starts the polling loop, which keeps re-posting itself until onDestroyView removes the
        // callback.
        musicHandler.post(runMusic);
        allapps_FloatingButton.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // Opens the player screen with the current SongDetails URL and a "musicStop" extra
                // whose value is empty.
                Intent songIntenet = new Intent(getActivity(),
                        SongDetails.class);
                songIntenet.putExtra("musicStop", "");
                songIntenet.putExtra("getURL", SongDetails.url);
                startActivity(songIntenet);
            }
        });

        _listview = (ListView) rView.findViewById(R.id.list);
        _listview.setOnItemClickListener(new OnItemClickListenerListViewItem());
        _progress = (ProgressBar) rView.findViewById(R.id.progressbar);
        packageManager = getActivity().getPackageManager();
        foter = LayoutInflater.from(getActivity()).inflate(R.layout.footer_layout, null);
        admob_layout_footer = (RelativeLayout) foter.findViewById(R.id.rl_adMob_footer);
        bottomBanner = (AnimatedImageView) foter.findViewById(R.id.iv_footer);
        // Querying and filtering every installed package runs off the main thread; the progress
        // bar covers the wait.
        new LoadApplications().execute();
        return rView;
    }

    public Handler musicHandler = new Handler();
    // Polls the player state and keeps the music button in sync with it
    public Runnable runMusic = new Runnable() {

        @Override
        public void run() {
            // Reads the shared static player each tick: the button is shown with the pause icon
            // only while music plays, and is hidden otherwise.
            if (SongDetails.mPlayer.isPlaying()) {
                allapps_FloatingButton.setVisibility(View.VISIBLE);
                allapps_FloatingButton.setImageResource(R.drawable.pause);

            } else {
                allapps_FloatingButton.setVisibility(View.GONE);
                allapps_FloatingButton.setImageResource(R.drawable.play);
            }
            // Re-posts itself, so this runs about ten times a second for as long as the callback
            // stays queued.
            musicHandler.postDelayed(runMusic, 100);
        }
    };

    /**
     * Keeps only apps whose FLAG_SYSTEM bit is clear and whose package name differs from one
     * hard-coded name. An exception on one entry is reported, only that entry is dropped, and the
     * loop goes on.
     */
    private List<ApplicationInfo> checkForLaunchIntent(List<ApplicationInfo> list) {
        ArrayList<ApplicationInfo> applist = new ArrayList<ApplicationInfo>();
        for (ApplicationInfo info : list) {
            try {
                if (packageManager.getInstalledApplications(PackageManager.GET_UNINSTALLED_PACKAGES) != null && !isSystemPackage(info) && !info.packageName.equals("com.fenvonix.mypick")) {
                    applist.add(info);
                }
            } catch (Exception e) {
                e.printStackTrace();
                SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
            }
        }

        return applist;
    }

    private boolean isSystemPackage(ApplicationInfo pkg) {
        // Any app with the FLAG_SYSTEM bit set, preinstalled apps included, counts as a system app
        // and is hidden from the list.
        return (pkg.flags & ApplicationInfo.FLAG_SYSTEM) != 0;
    }

    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        // Stops the polling loop before the view is torn down, since runMusic writes to the
        // button.
        musicHandler.removeCallbacks(runMusic);
        super.onDestroyView();
    }

    public void onPause() {
        Log.v(TAG, "AllAppsFragment.OnPause()");
        super.onPause();
    }

    public void onResume() {
        super.onResume();
        Log.v(TAG, "AllAppsFragment.OnResume()");
        // Uses mTracker, which onActivityCreated assigns earlier in the lifecycle; here the screen
        // name is the class name rather than GOOGLE_SCREEN.
        mTracker.set(Fields.SCREEN_NAME, getClass().getSimpleName());
        // Send a screen view.
        mTracker.send(MapBuilder.createAppView().build());
    }

    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Log.v(TAG, "AllAppsFragment.OnActivityCreated()");
        // Must run before onStart and onResume, which both use mTracker; the fragment lifecycle
        // calls them in that order.
        mTracker = EasyTracker.getInstance(getActivity());
    }


    public void onStart() {
        super.onStart();
        Log.v(TAG, "AllAppsFragment.OnStart()");
        mTracker.set(Fields.SCREEN_NAME, GOOGLE_SCREEN);

        // Send a screen view.
        mTracker.send(MapBuilder.createAppView().build());

    }

    public void onStop() {
        super.onStop();
        Log.v(TAG, "AllAppsFragment.OnStop()");
        // A screen view is also sent on stop, under the same combined screen name.
        mTracker.set(Fields.SCREEN_NAME, GOOGLE_SCREEN);
        mTracker.send(MapBuilder.createAppView().build());
    }


    private class LoadApplications extends AsyncTask<Void, Void, Void> {

        @Override
        protected void onPreExecute() {
            _progress.setVisibility(View.VISIBLE);
            super.onPreExecute();
        }

        @Override
        protected void onPostExecute(Void result) {
            // If doInBackground failed, listadaptor is still null and the list is left without an
            // adapter.
            _listview.setAdapter(listadaptor);
            _progress.setVisibility(View.GONE);
            super.onPostExecute(result);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
        }

        @Override
        protected void onCancelled() {
            super.onCancelled();
            this.cancel(true);
        }

        @Override
        protected Void doInBackground(Void... params) {
            try {
                // GET_META_DATA also fetches each app's meta-data bundle; the result is then
                // narrowed by checkForLaunchIntent.
                List<ApplicationInfo> applist = checkForLaunchIntent(packageManager.getInstalledApplications(PackageManager.GET_META_DATA));
                // Built on the background thread, but attached to the ListView only in
                // onPostExecute on the main thread.
                listadaptor = new ApplicationAdapter(getActivity(), R.layout.allapps_list_row, applist);
            } catch (Exception e) {
                e.printStackTrace();
                // Reports the exception together with the line number of its top stack frame.
                SplashScreen.sendExceptionDetailData(e.toString(), AllAppsFragment.this.getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
            }
            return null;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        Log.v(TAG, "result");
        // requestCode is the tapped row's position; the row goes once its app is no longer installed
        try {
            // Throws NameNotFoundException once the package is uninstalled; if it is still
            // installed, nothing changes. The result code is not read.
            packageManager.getApplicationInfo(listadaptor.getItem(requestCode).packageName, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // ArrayAdapter.remove also notifies the ListView, so the row disappears right away.
            listadaptor.remove(listadaptor.getItem(requestCode));
        }
    }

    public class OnItemClickListenerListViewItem implements AdapterView.OnItemClickListener {

        @Override
        public void onItemClick(AdapterView<?> parentView, View v, int pos, long arg3) {
            // The package name is read from the row's TextView, which ApplicationAdapter.getView
            // fills with data.packageName.
            CharSequence temp_pkgName = ((TextView) v.findViewById(R.id.app_paackage)).getText();
            // For example, "com.example.app" becomes "package:com.example.app", the URI form that
            // ACTION_DELETE expects.
            Uri packageURI = Uri.parse("package:" + temp_pkgName);
            Intent uninstallIntent = new Intent(Intent.ACTION_DELETE, packageURI);
            // pos is used as the request code so onActivityResult can find the same row later.
            startActivityForResult(uninstallIntent, pos);
            listadaptor.notifyDataSetInvalidated();
        }
    }
}
