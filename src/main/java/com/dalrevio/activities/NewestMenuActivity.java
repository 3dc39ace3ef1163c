/*
 * Behaves as MostPopularMenuActivity but names the newly added content list for the server to
 * return.
 */
package com.dalrevio.activities;

/**
 * The Videos/Photos menu of the newest content.
 */
public class NewestMenuActivity extends MostPopularMenuActivity {
	@Override
	String contentList() {
		return "get_newly_added_content";
	}
}
