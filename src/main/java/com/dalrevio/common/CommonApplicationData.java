/*
 * Static fields that one screen sets before opening another.
 */
package com.dalrevio.common;

/**
 * Values that the screens hand on to each other, held statically for the whole process.
 */
public class CommonApplicationData {
	/** The content server's address, this machine's stand-in by default. */
	public static String contentServer = "http://localhost:8090/";
	/** "image" or "video": the type that the image grid shows. */
	public static String selectedType;
	/**
	 * First thumbnail index the grid shows; values past the end give an empty grid.
	 */
	public static int categoryStartIndex;
	/**
	 * ContentTest expects the favourites button to reset this to 0.
	 */
	public static int favImagesStartIndex;
}
