/*
 * Fetches a content list, downloads each thumbnail of one type into a static list and records the
 * outcome in ErrorHandler; loadPics only appends, so callers clear the list themselves.
 */
package com.dalrevio.imageloader;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.dalrevio.common.CommonApplicationData;
import com.dalrevio.common.ErrorCodes;
import com.dalrevio.common.ErrorHandler;

/**
 * Holds the thumbnails of the content list last loaded from the content server.
 */
public class ThumbnailHolder {
	public static String selectedURL;
	public static final ArrayList<Bitmap> thumbnails = new ArrayList<Bitmap>();

	public static void clearThumbnailHolder() {
		thumbnails.clear();
	}

	public static boolean loadVideoPics(String url) {
		return loadPics(url, "video");
	}

	/**
	 * Asks the content server for the list named url, a line "type thumbnail" an item, and adds
	 * the thumbnails of the items of the given type. Records the outcome in ErrorHandler and
	 * answers whether it got any.
	 */
	public static boolean loadPics(String url, String type) {
		ErrorCodes error = ErrorCodes.NO_ERROR;
		int held = thumbnails.size();
		try {
			BufferedReader list = new BufferedReader(new InputStreamReader(new URL(CommonApplicationData.contentServer + url).openStream()));
			// The loop stops at the first bad line or image; thumbnails added before that point
			// remain in the list.
			for (String line = list.readLine(); line != null && error == ErrorCodes.NO_ERROR; line = list.readLine()) {
				String[] item = line.split(" ");
				// Exactly two space-separated fields are required, so a four-field catalogue line
				// fails here.
				if (item.length != 2)
					error = ErrorCodes.ANSWER_NOT_UNDERSTOOD;
				else if (item[0].equals(type)) {
					InputStream in = new URL(CommonApplicationData.contentServer + item[1]).openStream();
					Bitmap thumbnail = BitmapFactory.decodeStream(in);
					in.close();
					// decodeStream gives null for bytes it cannot read as an image.
					if (thumbnail == null)
						error = ErrorCodes.ANSWER_NOT_UNDERSTOOD;
					else
						thumbnails.add(thumbnail);
				}
			}
			list.close();
		} catch (IOException e) {
			// Any IOException counts as unreachable, whether it comes while connecting or while
			// reading the list or a thumbnail.
			error = ErrorCodes.SERVER_NOT_REACHED;
		}
		ErrorHandler.setLastError(error);
		// With 2 held and one match loaded, 3 > 2 gives true; a clean list with no match gives
		// false, yet the error stays NO_ERROR.
		return error == ErrorCodes.NO_ERROR && thumbnails.size() > held;
	}
}
