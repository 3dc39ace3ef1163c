/*
 * Outcomes of a thumbnail load, stored through ErrorHandler.setLastError.
 */
package com.dalrevio.common;

public enum ErrorCodes {
	NO_ERROR,
	SERVER_NOT_REACHED,
	ANSWER_NOT_UNDERSTOOD
}
