package com.fenvonix.mypick.in;

import android.app.Application;
import android.graphics.Bitmap;
import android.support.v4.util.LruCache;

import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.toolbox.ImageLoader;
import com.android.volley.toolbox.Volley;

/**
 * The application: holds the one Volley request queue and the image loader, whose bitmaps are
 * cached in memory.
 */
public class AppController extends Application {

	private static AppController mInstance;
	private static ImageLoader mImageLoader;
	private RequestQueue mRequestQueue;

	@Override
	public void onCreate() {
		super.onCreate();
		// Application.onCreate runs before any activity, so getInstance is set for every activity
		// and fragment.
		mInstance = this;
	}

	public static AppController getInstance() {
		return mInstance;
	}

	// Requests are also added from background threads, so the queue is created under a lock.
	private synchronized RequestQueue getRequestQueue() {
		if (mRequestQueue == null) {
			mRequestQueue = Volley.newRequestQueue(getApplicationContext());
		}
		return mRequestQueue;
	}

	public static synchronized ImageLoader getImageLoader() {
		if (mImageLoader == null) {
			// Created on first use on top of the app's one request queue, so image loads and data
			// requests share that queue.
			mImageLoader = new ImageLoader(mInstance.getRequestQueue(), new BitmapCache());
		}
		return mImageLoader;
	}

	public <T> void addToRequestQueue(Request<T> req) {
		getRequestQueue().add(req);
	}

	/** In-memory bitmap cache of the image loader, bounded to an eighth of the heap (in KB). */
	private static class BitmapCache extends LruCache<String, Bitmap> implements ImageLoader.ImageCache {

		BitmapCache() {
			// The capacity is in KB. For a 256 MB heap: 262144 KB / 8 = 32768 KB.
			super((int) (Runtime.getRuntime().maxMemory() / 1024 / 8));
		}

		@Override
		protected int sizeOf(String key, Bitmap bitmap) {
			// Counted in KB to match the capacity, so a bitmap under 1 KB counts as 0.
			return bitmap.getByteCount() / 1024;
		}

		@Override
		public Bitmap getBitmap(String url) {
			return get(url);
		}

		@Override
		public void putBitmap(String url, Bitmap bitmap) {
			put(url, bitmap);
		}
	}
}
