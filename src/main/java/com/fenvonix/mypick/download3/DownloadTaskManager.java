/*
 * Keeps a single process-wide manager that holds the task list, a listener list for each task, and
 * a JSON copy of the task list in SharedPreferences. Callers register listeners for a task and
 * then start it. startDownload moves the task to the end of the list, takes over its listeners and
 * streams the URL into the file on a new thread. Every state change rewrites the whole stored
 * list, and load rebuilds the list once, when the manager is created.
 */
package com.fenvonix.mypick.download3;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Downloads each task on its own background thread and reports to the task's listeners, in the
 * order they were registered, on that thread. The tasks and their states are kept in
 * SharedPreferences, so finished downloads are still listed after a restart.
 */
public class DownloadTaskManager {
	private static final String PREFS_NAME = "download3_tasks";
	private static final String KEY_TASKS = "tasks";

	private static DownloadTaskManager sInstance;

	private final SharedPreferences mPrefs;
	private final List<DownloadTask> mTasks = new ArrayList<DownloadTask>();
	/**
	 * Keyed by DownloadTask equality, so a new task object with the same url, directory and file
	 * name finds listeners that were registered through an equal object.
	 */
	private final Map<DownloadTask, List<DownloadListener>> mListeners = new HashMap<DownloadTask, List<DownloadListener>>();

	private DownloadTaskManager(Context context) {
		mPrefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
		load();
	}

	public static synchronized DownloadTaskManager getInstance(Context context) {
		if (sInstance == null) {
			// The application context is kept, so the single instance does not hold on to the
			// caller's activity.
			sInstance = new DownloadTaskManager(context.getApplicationContext());
		}
		return sInstance;
	}

	/** Listeners registered for a task are used by its next startDownload. */
	public synchronized void registerListener(DownloadTask task, DownloadListener listener) {
		List<DownloadListener> listeners = mListeners.get(task);
		if (listeners == null) {
			listeners = new ArrayList<DownloadListener>();
			mListeners.put(task, listeners);
		}
		listeners.add(listener);
	}

	/** Static, as most callers call it on the class after getInstance has made the manager. */
	public static void startDownload(final DownloadTask task) {
		// getInstance must have run before this, or manager is null and the synchronized block
		// throws.
		final DownloadTaskManager manager = sInstance;
		final List<DownloadListener> listeners;
		synchronized (manager) {
			// Removing the task before adding it keeps one entry per equal task and moves a
			// restarted task to the end of the list.
			manager.mTasks.remove(task);
			manager.mTasks.add(task);
			// The listeners are taken out of the map, so each registration serves only one
			// download; a restart needs fresh registrations.
			listeners = manager.mListeners.remove(task);
		}
		new Thread(new Runnable() {
			@Override
			public void run() {
				manager.download(task, listeners != null ? listeners : new ArrayList<DownloadListener>());
			}
		}).start();
	}

	private void download(DownloadTask task, List<DownloadListener> listeners) {
		setState(task, DownloadState.DOWNLOADING);
		for (DownloadListener listener : listeners) {
			listener.onDownloadStart();
		}
		File file = new File(task.getFilePath(), task.getFileName());
		HttpURLConnection connection = null;
		try {
			connection = (HttpURLConnection) new URL(task.getUrl()).openConnection();
			int totalSize = connection.getContentLength();
			InputStream in = connection.getInputStream();
			OutputStream out = new FileOutputStream(file);
			try {
				byte[] buffer = new byte[8192];
				int current = 0;
				int lastProgress = -1;
				int count;
				while ((count = in.read(buffer)) != -1) {
					out.write(buffer, 0, count);
					current += count;
					// Multiplying by 100L keeps the product in long; for example, 30,000,000 of
					// 60,000,000 bytes gives 50 without int overflow. When the length is unknown
					// (-1), progress stays 0.
					int progress = totalSize > 0 ? (int) (current * 100L / totalSize) : 0;
					// Listeners are called only when the whole percentage changes, so there are
					// about 101 calls per download instead of one for each 8 KB buffer.
					if (progress != lastProgress) {
						lastProgress = progress;
						for (DownloadListener listener : listeners) {
							listener.onDownloadProgress(current, totalSize, progress);
						}
					}
				}
			} finally {
				// Closing in finally releases the file and the stream even when a read or write
				// throws, and that IOException still reaches the catch below.
				out.close();
				in.close();
			}
		} catch (IOException e) {
			e.printStackTrace();
			// On failure the state becomes FAILED, and the early return skips the FINISHED step;
			// the partly written file is left on disk.
			setState(task, DownloadState.FAILED);
			for (DownloadListener listener : listeners) {
				listener.onDownloadFail();
			}
			return;
		} finally {
			if (connection != null) {
				connection.disconnect();
			}
		}
		setState(task, DownloadState.FINISHED);
		for (DownloadListener listener : listeners) {
			listener.onDownloadFinish(file.getAbsolutePath());
		}
	}

	private synchronized void setState(DownloadTask task, DownloadState state) {
		task.setState(state);
		save();
	}

	/** A new list each call; the caller may change it freely. */
	public synchronized List<DownloadTask> getFinishedDownloadTask() {
		List<DownloadTask> finished = new ArrayList<DownloadTask>();
		for (DownloadTask task : mTasks) {
			if (task.getState() == DownloadState.FINISHED) {
				finished.add(task);
			}
		}
		return finished;
	}

	/** Forgets the task; its file stays. */
	public synchronized void deleteDownloadTask(DownloadTask task) {
		mTasks.remove(task);
		save();
	}

	public void deleteDownloadTaskFile(DownloadTask task) {
		// Deletes only the file, and the task stays listed until deleteDownloadTask is called; the
		// boolean result of delete is not checked.
		new File(task.getFilePath(), task.getFileName()).delete();
	}

	private void load() {
		try {
			JSONArray array = new JSONArray(mPrefs.getString(KEY_TASKS, "[]"));
			for (int i = 0; i < array.length(); i++) {
				JSONObject o = array.getJSONObject(i);
				DownloadTask task = new DownloadTask(o.getString("url"), o.getString("filePath"),
						o.getString("fileName"), o.optString("title", null), o.optString("thumbnail", null));
				task.setState(DownloadState.valueOf(o.getString("state")));
				mTasks.add(task);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
	}

	private void save() {
		JSONArray array = new JSONArray();
		try {
			for (DownloadTask task : mTasks) {
				JSONObject o = new JSONObject();
				o.put("url", task.getUrl());
				o.put("filePath", task.getFilePath());
				o.put("fileName", task.getFileName());
				o.put("title", task.getTitle());
				o.put("thumbnail", task.getThumbnail());
				o.put("state", task.getState().name());
				array.put(o);
			}
		} catch (JSONException e) {
			e.printStackTrace();
		}
		// apply updates memory at once and writes to disk in the background, so the download
		// thread does not wait on storage.
		mPrefs.edit().putString(KEY_TASKS, array.toString()).apply();
	}
}
