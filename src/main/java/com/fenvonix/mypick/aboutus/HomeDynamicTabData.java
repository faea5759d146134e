/*
 * Fetches the list of home-screen tabs, then opens the tab host. The background step only builds a
 * Volley POST and adds it to the app's request queue, so the task ends at once and the real work
 * runs in the response callback. That callback writes each tab's name, id and position id into
 * parallel static arrays on SplashScreen, which later screens read by index. Four seconds later it
 * starts TabHostActivity if a network check passes.
 */
package com.fenvonix.mypick.aboutus;

import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Handler;
import android.widget.Toast;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.JsonObjectRequest;
import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.data.CategorySetter;
import com.fenvonix.mypick.in.AppController;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

 public  class HomeDynamicTabData extends AsyncTask<Void, Void, Void> {

	 /**
	  * Used both to start the next activity and to show toasts, so it has to stay usable until the
	  * delayed runnable fires.
	  */
	 Context  activity;

	JSONArray jArray;
	String url;
	public static ArrayList<CategorySetter> title_array;

	public HomeDynamicTabData(String url,Context activity ) {
		this.url=url;
		this.activity=activity;
	}

	@Override
	protected void onPreExecute() {
		super.onPreExecute();

	}



protected Void doInBackground(Void... params) {



	// Posts with no body. The listeners below run later, after doInBackground has already returned
	// null.
	JsonObjectRequest mReq = new JsonObjectRequest(Request.Method.POST,url, null , 
			new Response.Listener<JSONObject>() { 
		@Override 
		public void onResponse(JSONObject response) { 

			try {
				jArray 		= response.getJSONArray("data");

				// The arrays are sized to the server's entry count, so index i in each one refers
				// to the same tab. For example, three entries give four arrays of length three.
				SplashScreen.TITLES =new String[jArray.length()];
				SplashScreen.TabURL =new String[jArray.length()];
				SplashScreen.ID =new String[jArray.length()];
				SplashScreen.Position_ID =new String[jArray.length()];

				for (int i = 0; i < jArray.length(); i++) {      

					JSONObject jsonObject = jArray.getJSONObject(i);

					CategorySetter movie = new CategorySetter();

					movie.setName(jsonObject.getString("name"));
					// A non-numeric id or posid makes parseInt throw. Control then goes to the
					// catch below, which shows the error toast instead of opening the tab host.
					movie.setId(Integer.parseInt(jsonObject.getString("id")));
					movie.setCatID(Integer.parseInt(jsonObject.getString("posid")));


					String title =  jsonObject.getString("name");
					String id =  jsonObject.getString("id");
					String cat_ID =  jsonObject.getString("posid");
					SplashScreen.TITLES[i] =title ;
					SplashScreen.ID[i] =id;
					SplashScreen.Position_ID[i]=cat_ID;

					System.out.println("---Title-  HomeDynamicTabData-//"+SplashScreen.TITLES[i].toString()+" "+SplashScreen.ID[i].toString()+" "+SplashScreen.Position_ID[i].toString());

				}  

				// An empty data array leaves every array at length zero, which sends control to
				// the default-tab branch.
				if(SplashScreen.TITLES.length>0 && SplashScreen.ID.length>0){

					// The Handler binds to the looper of the thread running this callback. The
					// 4000 ms delay keeps the current screen up before moving on.
					new Handler().postDelayed(new Runnable() {
						public void run() {

							if(NetworkHelper.Check(activity)){

								Intent mainIntent = new Intent(activity,TabHostActivity.class);
								activity.startActivity(mainIntent);

							}else{
								Toast.makeText(activity,"Network Error", Toast.LENGTH_LONG).show();
							}

						}
					}, 4000);




				}else{

					// Fall back to the default tabs when the server returns none
					SplashScreen.TITLES = new String[] {"HOME","MUSIC","VIDEOS","NEWS","WALLPAPER","DESI INDIAN","FUNNY","APPS","GAMES"};
					SplashScreen.ID = new String[] {"0","1","2","3","4","5","6","7","8"};
					SplashScreen.Position_ID = new String[] {"0","1","2","3","4","5","6","7","8"};

					new Handler().postDelayed(new Runnable() {
						public void run() {

							if(NetworkHelper.Check(activity)){

								Intent mainIntent = new Intent(activity,TabHostActivity.class);
								activity.startActivity(mainIntent);

							}else{
								Toast.makeText(activity,"Network Error", Toast.LENGTH_LONG).show();
							}
						}
					}, 4000);



				}


			} catch  (Exception e) {
				// Any parsing failure ends here, including a missing key, and no activity is
				// started.
				Toast.makeText(activity, "Internet Error", Toast.LENGTH_SHORT).show();

				e.printStackTrace();

			}   

		} 
	}, new Response.ErrorListener() { 
		@Override 
		public void onErrorResponse(VolleyError error) { 
			Toast.makeText(activity, "Internet Problem !", Toast.LENGTH_SHORT).show();

		} 
	});   

	AppController.getInstance().addToRequestQueue(mReq);

	return null;
}

@Override
protected void onPostExecute(Void aVoid) {
	super.onPostExecute(aVoid);




}
}
