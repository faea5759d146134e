package com.fenvonix.mypick.data;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

/**
 * Pages of the first-run intro slider (home/Slider_SplashActivity): four image pages, one per dot;
 * the slider leaves when the last one (position 3) is reached.
 */
public class CustomAdapter extends PagerAdapter {

	private Context context;

	// one background colour per intro page
	private int[] pageColors = new int[] {
			Color.rgb(0xE6, 0x4A, 0x19),
			Color.rgb(0x19, 0x76, 0xD2),
			Color.rgb(0x38, 0x8E, 0x3C),
			Color.rgb(0x7B, 0x1F, 0xA2)
	};

	public CustomAdapter(Context context) {
		this.context = context;
	}

	@Override
	public int getCount() {
		// The page count follows the colour array: four pages, positions 0 to 3. A colour added
		// here adds a page.
		return pageColors.length;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// The page's view itself is the key object returned by instantiateItem.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		ImageView imageView = new ImageView(context);
		imageView.setScaleType(ImageView.ScaleType.FIT_XY);
		imageView.setBackgroundColor(pageColors[position]);
		// The view must be added to the container before it is returned. destroyItem removes it
		// again.
		container.addView(imageView);
		return imageView;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		container.removeView((View) object);
	}
}
