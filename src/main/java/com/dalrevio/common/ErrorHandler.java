/*
 * Static store for the outcome that ThumbnailHolder.loadPics records after every load, plus the
 * user message for each code.
 */
package com.dalrevio.common;

/**
 * Holds the outcome of the last load: NO_ERROR when it succeeded.
 */
public class ErrorHandler {
	private static ErrorCodes lastError = ErrorCodes.NO_ERROR;

	public static ErrorCodes getLastError() {
		return lastError;
	}

	public static void setLastError(ErrorCodes error) {
		lastError = error;
	}

	public static String getErrorString(ErrorCodes error) {
		switch (error) {
		case SERVER_NOT_REACHED:
			return "The content server could not be reached. Please try again later.";
		case ANSWER_NOT_UNDERSTOOD:
			return "The content server sent an answer that could not be read.";
		default:
			// NO_ERROR falls here and gives an empty message; a null argument throws
			// NullPointerException at the switch.
			return "";
		}
	}
}
