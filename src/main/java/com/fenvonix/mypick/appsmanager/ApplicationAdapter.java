/*
 * Binds a list of ApplicationInfo records to rows that show each app's label, package name,
 * version, APK size and icon. getView reuses recycled rows and looks up the version, label and
 * icon through the PackageManager of the given context. The two static helpers turn a package into
 * its version text and a byte count into a short size string.
 */
package com.fenvonix.mypick.appsmanager;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;

import java.io.File;
import java.util.List;

public class ApplicationAdapter extends ArrayAdapter<ApplicationInfo> {
    /**
     * Holds the list being shown; getCount and getItem read it directly and treat null as an empty
     * list.
     */
    private List<ApplicationInfo> appsList = null;
    private Context context;
    private PackageManager packageManager;
    private boolean bool_alter = false;

    public ApplicationAdapter(Context context, int textViewResourceId,
                              List<ApplicationInfo> appsList) {
        super(context, textViewResourceId, appsList);
        this.context = context;
        this.appsList = appsList;
        packageManager = context.getPackageManager();
    }

    @Override
    public int getCount() {
        return ((null != appsList) ? appsList.size() : 0);
    }

    @Override
    public ApplicationInfo getItem(int position) {
        return ((null != appsList) ? appsList.get(position) : null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;


        // Inflates a new row only when no recycled view is offered; otherwise the old row is
        // filled in again.
        if (null == view) {
            LayoutInflater layoutInflater = (LayoutInflater) context
                    .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            view = layoutInflater.inflate(R.layout.allapps_list_row, null);
        }

        ApplicationInfo data = appsList.get(position);
        if (null != data) {

            // The typeface is loaded from assets on every bind; the app name keeps the layout's
            // own font.
            Typeface font = Typeface
                    .createFromAsset(view.getResources().getAssets(),
                            "fonts/Roboto-Light.ttf");

            TextView appName = (TextView) view.findViewById(R.id.app_name);

            TextView appVersion = (TextView) view.findViewById(R.id.app_version);
            TextView appSize = (TextView) view.findViewById(R.id.app_size);
            TextView apPackageName = (TextView) view.findViewById(R.id.app_paackage);
            ImageView iconview = (ImageView) view.findViewById(R.id.app_icon);

            appSize.setTypeface(font);
            appVersion.setTypeface(font);
            apPackageName.setTypeface(font);
            appName.setText(data.loadLabel(packageManager));
            apPackageName.setText(data.packageName);
            // Produces text such as "version: 1.2.3", or "version: unknown" when the lookup fails.
            appVersion.setText("version: " + getVersion(packageManager, data.packageName));
            long size = 0;
            try {
                // sourceDir is the APK path; File.length() returns 0 for a missing file, which is
                // shown as "0 B".
                File f = new File(data.sourceDir);
                size = f.length();
            } catch (Exception e) {
                SplashScreen.sendExceptionDetailData(e.toString(), getClass().getSimpleName(), "" + e.getStackTrace()[0].getLineNumber());
            }

            appSize.setText("Size: " + formatSize(size));
            iconview.setImageDrawable(data.loadIcon(packageManager));
        }
        return view;
    }

    /**
     * Returns the package's versionName, or "unknown" when no package of that name is installed.
     */
    public static CharSequence getVersion(PackageManager mPkgMgr, String pkgName) {
        CharSequence ver;
        try {
            ver = mPkgMgr.getPackageInfo(pkgName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            ver = "unknown";
            Log.w("TAG", "version not found: " + e);
        }
        return ver;
    }

    public static String formatSize(long v) {
        if (v < 1024) return v + " B";
        // z picks the power of 1024: for v = 1536 the top set bit is 10, so z = 1 and the result
        // is "1.5 KB"; for 5,000,000 the top bit is 22, so z = 2 and the result is "4.8 MB".
        int z = (63 - Long.numberOfLeadingZeros(v)) / 10;
        // Index 0 of the unit letters is never reached, because smaller values return earlier.
        // String.format uses the default locale, so the decimal mark can be a comma.
        return String.format("%.1f %sB", (double) v / (1L << (z * 10)), " KMGTPE".charAt(z));
    }


}
