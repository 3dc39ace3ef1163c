/*
 * Loads thumbnails on creation, copies those from the start index on, and shows them in a
 * three-column grid of ImageViews; Back goes to the menu.
 */
package com.dalrevio.activities;

import java.util.ArrayList;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.dalrevio.common.CommonApplicationData;
import com.dalrevio.imageloader.ThumbnailHolder;

/**
 * The image grid: the thumbnails of CommonApplicationData.selectedType in the list
 * ThumbnailHolder.selectedURL, from categoryStartIndex on.
 */
public class CategoryImagesActivity extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// loadPics appends to the shared list, so thumbnails held before stay ahead, and the start
		// index counts over them too.
		ThumbnailHolder.loadPics(ThumbnailHolder.selectedURL, CommonApplicationData.selectedType);
		int count = ThumbnailHolder.thumbnails.size();
		// Math.min keeps subList in range: a start of 5 with 3 thumbnails gives an empty grid, not
		// an exception.
		ArrayList<Bitmap> shown = new ArrayList<Bitmap>(ThumbnailHolder.thumbnails.subList(Math.min(CommonApplicationData.categoryStartIndex, count), count));
		GridView grid = new GridView(this);
		grid.setNumColumns(3);
		grid.setAdapter(new ArrayAdapter<Bitmap>(this, 0, shown) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// Each cell gets a fresh ImageView and convertView is ignored; the resource id 0
				// is never used because getView is overridden.
				ImageView image = new ImageView(getContext());
				image.setImageBitmap(getItem(position));
				return image;
			}
		});
		setContentView(grid);
	}

	@Override
	public void onBackPressed() {
		startActivity(new Intent(this, MenuActivity.class));
		finish();
	}
}
