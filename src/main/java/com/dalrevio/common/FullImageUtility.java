/*
 * Names the app-private attachment file and deletes it; an absent file just makes deleteFile
 * return false.
 */
package com.dalrevio.common;

import android.content.Context;

public class FullImageUtility {
	/** The full image kept in the app's storage to share. */
	public static final String ATTACHMENT = "attachment.jpg";

	public static void deleteAttachment(Context context) {
		context.deleteFile(ATTACHMENT);
	}
}
