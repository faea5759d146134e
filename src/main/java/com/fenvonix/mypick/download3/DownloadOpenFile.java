package com.fenvonix.mypick.download3;

import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Builds the intent that opens a downloaded file.
 */
public class DownloadOpenFile {

	/** A VIEW intent typed by the file's extension, or null when the file is gone. */
	public static Intent openFile(String path) {
		File file = new File(path);
		if (!file.exists()) {
			return null;
		}
		String name = file.getName();
		// Lower-cased, so "Song.MP3" looks up "mp3". With no dot, lastIndexOf gives -1 and the
		// whole name is used.
		String extension = name.substring(name.lastIndexOf('.') + 1).toLowerCase();
		String type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(extension);
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(file), type != null ? type : "*/*");
		return intent;
	}
}
