/*
 * Fills a grid with each Item's title and bitmap, and turns a tap on an item's image into a jump
 * to TabHostActivitySec. getView reuses recycled rows through RecordHolder, binds the item at the
 * given position, and attaches a click listener. The listener checks connectivity first. If
 * SplashScreen.TITLES is empty, it reloads the three stored SplashScreen lists. It then chooses a
 * keyword from the cell position and the tab string given to the constructor.
 * HomeActivity.getElementThatContains resolves that keyword against TITLES, and the result is sent
 * as the "tab" extra. Some branches also set the static HomeFunnyListAdapter.isTrue flag before
 * starting the activity.
 */
package com.fenvonix.mypick.home;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.fenvonix.mypick.NetworkHelper;
import com.fenvonix.mypick.R;
import com.fenvonix.mypick.aboutus.SplashScreen;
import com.fenvonix.mypick.aboutus.TabHostActivitySec;
import com.fenvonix.mypick.data.HomeFunnyListAdapter;

import java.util.ArrayList;

public class CustomGridViewAdapter extends  ArrayAdapter<Item> {
	/**
	 * An Activity rather than a plain Context, because getView uses its getLayoutInflater and the
	 * listener starts activities and shows toasts with it.
	 */
	Activity context;
	int layoutResourceId;
	/**
	 * The initializer is replaced by the constructor argument. The same list is handed to super,
	 * so get(position) here reads the list whose size the adapter reports.
	 */
	ArrayList<Item> data = new ArrayList<Item>();
	/**
	 * Overwritten on every getView call and used only for binding. The click listener relies on
	 * the captured position, not on this field.
	 */
	Item item;
	/**
	 * Selects the keyword mapping in the click listener. Matches use case-sensitive equals on this
	 * value, so a null tab would throw on the first tap.
	 */
	String tab;
	public CustomGridViewAdapter(Activity context, int layoutResourceId,
			ArrayList<Item> data,String tab) {
		super(context, layoutResourceId, data);
		this.layoutResourceId = layoutResourceId;
		this.context = context;
		this.data = data;
		this.tab=tab;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View row = convertView;
		RecordHolder holder = null;

		// A null convertView means there is no recycled row. The layout is inflated with
		// attachToRoot false because the grid attaches the returned view itself. The two child
		// views are looked up once and kept in the tag for later reuse.
		if (row == null) {
			LayoutInflater inflater = context.getLayoutInflater();
			row = inflater.inflate(layoutResourceId, parent, false);
			holder = new RecordHolder();
			holder.txtTitle = (TextView) row.findViewById(R.id.item_text);
			holder.imageItem = (ImageView) row.findViewById(R.id.item_image);
			row.setTag(holder);
		} else {
			holder = (RecordHolder) row.getTag();
		}

		// Binding runs for new and recycled rows alike, so a reused row always shows the item at
		// its current position.
		item = data.get(position);
		holder.txtTitle.setText(item.getTitle());
		holder.imageItem.setImageBitmap(item.getImage());
		
		// A new listener is set on every bind and replaces the old one. A recycled row's tap
		// therefore follows the position it now shows.
		holder.imageItem.setOnClickListener(new View.OnClickListener() {
			
			@Override
			public void onClick(View v) {
				if(NetworkHelper.Check(context)){
					// The title lookups below all read SplashScreen.TITLES, so an empty array is
					// refilled from stored preferences before any keyword is resolved.
					if(SplashScreen.TITLES.length<=0){
						SplashScreen.getSharedPreferencesStoredInformationHome(context);
						SplashScreen.getSharedPreferencesStoredInformationFunny(context);
						SplashScreen.getSharedPreferencesStoredInformationCat(context);
					}
				// Each position has its own tab-to-keyword table, and a position above 5 matches
				// no branch, so the tap does nothing. For example, position 0 with tab "Desi
				// Indian" resolves "FUNNY", while any tab other than "music" or "Desi Indian"
				// resolves "DESI INDIAN".
				if(position==0){
					if(tab.equals("music")){
					
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"DESI INDIAN"));
			    		context.startActivity(mainIntent);
			    	}
					else if(tab.equals("Desi Indian")){
						HomeFunnyListAdapter.isTrue=true;
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"FUNNY"));
	                	  
			    		context.startActivity(mainIntent);
			    	}
					else {
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"DESI INDIAN"));
	                	  
			    		context.startActivity(mainIntent);
			    	}
				}else if(position==1){
					if(tab.equals("music")){
						HomeFunnyListAdapter.isTrue=true;
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class);
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"FUNNY"));
	                	  
			    		context.startActivity(mainIntent);
			    	}
					else if(tab.equals("musicmore")){
						HomeFunnyListAdapter.isTrue=true;
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
			    		// When the video tab is flagged unavailable, a fallback keyword takes the
			    		// place of "VIDEOS". For "musicmore" at position 1, the target becomes
			    		// "FUNNY".
			    		if(SplashScreen.sVideoTabNotAvailable){
			    			 mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"FUNNY"));
			    		}else{
			    			 mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"VIDEOS"));
	                	  
			    		}
			    		context.startActivity(mainIntent);
			    	}
					else if(tab.equals("Regional")){
						HomeFunnyListAdapter.isTrue=true;
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class);
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"MUSIC"));
	                	  
			    		context.startActivity(mainIntent);
			    	}
					else if(tab.equals("morestory")){
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class);
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"MUSIC"));
	                	  
			    		context.startActivity(mainIntent);
			    	}
					else if(tab.equals("news")){
						HomeFunnyListAdapter.isTrue=true;
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class);
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"FUNNY"));
	                	  
			    		context.startActivity(mainIntent);
			    	}
					else if(tab.equals("Actress")){
						Intent mainIntent = new Intent(context,TabHostActivitySec.class );
						// Same fallback pattern, but here the replacement for "VIDEOS" is
						// "WALLPAPER".
						if(SplashScreen.sVideoTabNotAvailable){
							mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"WALLPAPER"));
						}else{
							mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"VIDEOS"));	
						}
		    			
						  	context.startActivity(mainIntent);

					    
					}
				
					else{
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class);
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"NEWS"));
	                	  
			    		context.startActivity(mainIntent);
			    	}
				}else if(position==2){
					
					// At position 2, only "appdownload" depends on the video flag, falling back to
					// "GAME". Every other tab, including "Actress", resolves "APPS".
					if(tab.equals("Actress")){
						Intent mainIntent = new Intent(context,TabHostActivitySec.class );
	    			    
						  mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"APPS"));
		                	  
				    	  context.startActivity(mainIntent);

					    
					}else if(tab.equals("appdownload")){
						Intent mainIntent = new Intent(context,TabHostActivitySec.class );
						if(SplashScreen.sVideoTabNotAvailable){
							 mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"GAME"));		
						}else{
							 mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"VIDEOS"));	
						}
						  	context.startActivity(mainIntent);

					    
					}
					else{
						Intent mainIntent = new Intent(context,TabHostActivitySec.class );
				    	  mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"APPS"));
		                	  
					    	context.startActivity(mainIntent);
					}
				}else if(position==3){
					// Matching is case-sensitive: "News" matches here, but the "news" tab used at
					// position 1 does not, and it reaches the final else, which gives "MUSIC".
					if(tab.equals("News")){
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
				        mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"MUSIC"));
		                	  
			    		context.startActivity(mainIntent);
			    	}
					else if(tab.equals("Regional")){
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
			    		mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"NEWS"));
		                	  
			    		context.startActivity(mainIntent);
			    	}
					else if(tab.equals("morestory")){
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class);
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"NEWS"));
	                	  
			    		context.startActivity(mainIntent);
			    	}
					
					else if(tab.equals("music")){
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class);
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"NEWS"));
	                	  
			    		context.startActivity(mainIntent);
			    	}
					else if(tab.equals("musicmore")){
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class);
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"NEWS"));
	                	  
			    		context.startActivity(mainIntent);
			    	}
					else{
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"MUSIC"));
	                	  
			    		context.startActivity(mainIntent);
			    	}
				}
				else if(position==4){
					// "Wallpaper" and "homefex" take the same path. Both set isTrue and pick
					// "VIDEOS", or "FUNNY" when the video tab is unavailable.
					if(tab.equals("Wallpaper")){
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
			    		HomeFunnyListAdapter.isTrue=true;
			    		if(SplashScreen.sVideoTabNotAvailable){
			    			 mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"FUNNY"));
			    		}else{
			    			 mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"VIDEOS"));
	                	  
			    		}
			    		context.startActivity(mainIntent);
			    	}else if(tab.equals("homefex")){
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
			    		HomeFunnyListAdapter.isTrue=true;
			    		if(SplashScreen.sVideoTabNotAvailable){
			    			 mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"FUNNY"));
			    		}else{
			    			 mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"VIDEOS"));
	                	  
			    		}
			    		context.startActivity(mainIntent);
			    	}else if(tab.equals("veg")){
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
			    		if(SplashScreen.sVideoTabNotAvailable){
			    			 mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"WALLPAPER"));
			    		}else{
			    			 mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"VIDEOS"));
	                	  
			    		}
			    		context.startActivity(mainIntent);
			    	}
					
					else if(tab.equals("Actress")){
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
				    	mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"NEWS"));
		                	  
					    context.startActivity(mainIntent);

						
					}
					else{
		    			Intent mainIntent = new Intent(context,TabHostActivitySec.class );
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"WALLPAPER"));
	                	  
			    		context.startActivity(mainIntent);
					}
				}else if(position==5){
					// At position 5, only "appdownload" resolves "FUNNY" and sets isTrue. All
					// other tabs resolve "GAMES".
					if(tab.equals("appdownload")){
			    		HomeFunnyListAdapter.isTrue=true;
			    		Intent mainIntent = new Intent(context,TabHostActivitySec.class );
			    		HomeFunnyListAdapter.isTrue=true;
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"FUNNY"));
	                	  
			    		context.startActivity(mainIntent);
			    	}else{
		    			Intent mainIntent = new Intent(context,TabHostActivitySec.class );
					    mainIntent.putExtra("tab",HomeActivity.getElementThatContains(SplashScreen.TITLES,"GAMES"));
	                	  
			    		context.startActivity(mainIntent);
					}
				}
			}
			else{
				// When the connectivity check fails, only this toast is shown; no titles are
				// reloaded and no activity starts.
				Toast.makeText(context, "Internet Problem...", Toast.LENGTH_LONG).show();
			}}
		});
		return row;

	}

	/**
	 * Caches the two child views in the row's tag, so recycled rows skip findViewById.
	 */
	static class RecordHolder {
		TextView txtTitle;
		ImageView imageItem;
	}
}
