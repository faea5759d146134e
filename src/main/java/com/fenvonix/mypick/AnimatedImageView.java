package com.fenvonix.mypick;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.animation.AlphaAnimation;

import com.android.volley.toolbox.NetworkImageView;

/**
 * A NetworkImageView that fades a loaded image in. The image is set as a bitmap, so the drawable
 * stays a BitmapDrawable.
 */
public class AnimatedImageView extends NetworkImageView {

	public AnimatedImageView(Context context) {
		super(context);
	}

	public AnimatedImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	public void setImageBitmap(Bitmap bm) {
		super.setImageBitmap(bm);
		// A null bitmap (image cleared) gets no fade.
		if (bm != null) {
			AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
			// Goes from fully transparent to opaque over 300 ms.
			fadeIn.setDuration(300);
			startAnimation(fadeIn);
		}
	}
}
