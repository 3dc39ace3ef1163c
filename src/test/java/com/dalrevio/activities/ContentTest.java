/*
 * Robolectric tests that drive the app's activities against ContentServer, served over HTTP from a
 * temporary catalogue folder on a free port. serve() writes the catalogue and PNG thumbnails and
 * points CommonApplicationData at the server; load() presses a menu button and waits for its
 * background answer. Screens share state through static fields, so tests set those first.
 */
package com.dalrevio.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.security.Permission;
import java.util.Arrays;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import android.app.Activity;
import android.graphics.Bitmap;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.GridView;

import com.dalrevio.R;
import com.dalrevio.common.CommonApplicationData;
import com.dalrevio.common.ErrorCodes;
import com.dalrevio.common.ErrorHandler;
import com.dalrevio.common.FullImageUtility;
import com.dalrevio.imageloader.ThumbnailHolder;
import com.sun.net.httpserver.HttpServer;

import contentserver.ContentServer;

/** The menu and the screens behind it, against the content server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class ContentTest {
	@Rule
	public TemporaryFolder folder = new TemporaryFolder();
	private HttpServer server;

	/** Serves catalogue lines "type thumbnail dateAdded timesViewed"; each thumbnail is timesViewed pixels wide. */
	private void serve(String... catalogue) throws IOException {
		Files.write(new File(folder.getRoot(), "catalogue.txt").toPath(), Arrays.asList(catalogue));
		for (String line : catalogue) {
			String[] item = line.split(" ");
			// The widths let assertions tell which item a bitmap came from; a timesViewed of 0
			// would make BufferedImage throw.
			ImageIO.write(new BufferedImage(Integer.parseInt(item[3]), 1, BufferedImage.TYPE_INT_RGB), "png", new File(folder.getRoot(), item[1]));
		}
		// Port 0 picks a free port, and contentServer is pointed at it so the app's loads reach
		// this server.
		server = ContentServer.start(folder.getRoot(), 0);
		CommonApplicationData.contentServer = "http://localhost:" + server.getAddress().getPort() + "/";
	}

	@After
	public void stop() {
		// server is null in tests that never call serve, such as the attachment test.
		if (server != null)
			server.stop(0);
	}

	private static void touch(Activity activity, int id, int action) {
		// Sends a single event at (0,0) straight to the view; the tests show that ACTION_UP alone
		// makes the menu buttons act.
		activity.findViewById(id).dispatchTouchEvent(MotionEvent.obtain(0, 0, action, 0, 0, 0));
	}

	private static String started(Activity activity) {
		// getNextStartedActivity gives null when nothing was started, so this then throws
		// NullPointerException.
		return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
	}

	/** Releases a loading button of the menu, waits for its thread's answer and handles it. */
	private static MenuActivity load(int id) throws InterruptedException {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		touch(menu, id, MotionEvent.ACTION_UP);
		// The load answers from another thread; polling until a message with what 0 is queued on
		// menu.handler waits for that answer.
		while (!menu.handler.hasMessages(0))
			Thread.sleep(10);
		// Idling the main looper then delivers the message, so the menu acts before the caller
		// asserts.
		shadowOf(Looper.getMainLooper()).idle();
		return menu;
	}

	@Test
	public void menuButtonsSwapArtAndOpenTheirScreens() throws IOException {
		serve();
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// Pressing shows the touched drawable, and releasing restores the normal one before the
		// screen opens.
		touch(menu, R.id.btnCategories, MotionEvent.ACTION_DOWN);
		assertEquals(R.drawable.categoriesbutton_touched, shadowOf(menu.btnShowCategories.getBackground()).getCreatedFromResId());
		touch(menu, R.id.btnCategories, MotionEvent.ACTION_UP);
		assertEquals(R.drawable.categoriesbutton_normal, shadowOf(menu.btnShowCategories.getBackground()).getCreatedFromResId());
		assertEquals(CategoriesActivity.class.getName(), started(menu));
		assertTrue(menu.isFinishing());

		// Set to a non-zero value first, so the check below proves that the favourites button
		// resets it.
		CommonApplicationData.favImagesStartIndex = 5;
		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		touch(menu, R.id.btnMyFavorites, MotionEvent.ACTION_UP);
		assertEquals(MyFavImagesActivity.class.getName(), started(menu));
		assertEquals(0, CommonApplicationData.favImagesStartIndex);

		menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		touch(menu, R.id.btnSettingHelp, MotionEvent.ACTION_UP);
		assertEquals(SettingsActivity.class.getName(), started(menu));
	}

	@Test
	public void newestAndMostPopularWithVideosOpenTheirVideosAndPhotosMenu() throws Exception {
		// The catalogue holds one video, so both list buttons open their Videos/Photos menu rather
		// than the grid.
		serve("video a.png 2026-01-01 3", "image b.png 2026-02-01 4");
		assertEquals(MostPopularMenuActivity.class.getName(), started(load(R.id.btnMostPopularAdded)));
		assertEquals(NewestMenuActivity.class.getName(), started(load(R.id.btnNewlyAdded)));

		Activity newest = Robolectric.buildActivity(NewestMenuActivity.class).setup().get();
		assertEquals(1, ThumbnailHolder.thumbnails.size());
		touch(newest, R.id.btnNewestPhotos, MotionEvent.ACTION_UP);
		assertEquals(CategoryImagesActivity.class.getName(), started(newest));
		assertEquals("get_newly_added_content", ThumbnailHolder.selectedURL);
		assertEquals("image", CommonApplicationData.selectedType);
	}

	@Test
	public void mostPopularWithoutVideosOpensTheImageGrid() throws Exception {
		// Without any video, the menu skips the Videos/Photos menu and opens the grid for images
		// directly.
		serve("image b.png 2026-02-01 4");
		// Non-zero first, to show that the load resets the start index.
		CommonApplicationData.categoryStartIndex = 3;
		MenuActivity menu = load(R.id.btnMostPopularAdded);
		assertEquals(CategoryImagesActivity.class.getName(), started(menu));
		assertEquals("get_most_popular_content", ThumbnailHolder.selectedURL);
		assertEquals("image", CommonApplicationData.selectedType);
		assertEquals(0, CommonApplicationData.categoryStartIndex);
	}

	@Test
	public void serverDownShowsTheAlertAndStays() throws Exception {
		serve();
		// Stopping right after start leaves the port closed, so connecting throws IOException and
		// the load records SERVER_NOT_REACHED.
		server.stop(0);
		MenuActivity menu = load(R.id.btnNewlyAdded);
		assertEquals(ErrorHandler.getErrorString(ErrorCodes.SERVER_NOT_REACHED), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage());
		assertNull(shadowOf(menu).getNextStartedActivity());
		assertFalse(menu.isFinishing());
	}

	@Test
	public void listNotInTheListFormatIsAnAnswerNotUnderstood() throws IOException {
		serve("video a.png 2026-01-01 3");
		// The raw catalogue has four fields per line, so the first line fails the two-field check,
		// giving false and ANSWER_NOT_UNDERSTOOD.
		assertFalse(ThumbnailHolder.loadVideoPics("catalogue.txt"));
		assertEquals(ErrorCodes.ANSWER_NOT_UNDERSTOOD, ErrorHandler.getLastError());
	}

	@Test
	public void videosButtonOpensTheGridAndBackOpensTheMenu() throws Exception {
		serve("video a.png 2026-01-01 3");
		load(R.id.btnMostPopularAdded);
		Activity popular = Robolectric.buildActivity(MostPopularMenuActivity.class).setup().get();
		Activity back = Robolectric.buildActivity(MostPopularMenuActivity.class).setup().get();
		touch(popular, R.id.btnNewestVideos, MotionEvent.ACTION_UP);
		assertEquals(CategoryImagesActivity.class.getName(), started(popular));
		assertEquals("video", CommonApplicationData.selectedType);

		back.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertEquals(MenuActivity.class.getName(), started(back));
	}

	@Test
	public void gridShowsThumbnailsOfItsTypeFromTheStartIndex() throws IOException {
		// Views per item are a 3, b 4, c 1 and d 2. The most popular list sorts them b, a, d, c;
		// keeping only videos leaves widths 3, 2, 1, and start index 1 drops the first, leaving 2
		// then 1.
		serve("video a.png 2026-01-01 3", "image b.png 2026-02-01 4", "video c.png 2026-03-01 1", "video d.png 2026-04-01 2");
		// loadPics appends, so clearing makes the index count from this load alone.
		ThumbnailHolder.clearThumbnailHolder();
		ThumbnailHolder.selectedURL = "get_most_popular_content";
		CommonApplicationData.selectedType = "video";
		CommonApplicationData.categoryStartIndex = 1;
		Activity grid = Robolectric.buildActivity(CategoryImagesActivity.class).setup().get();
		// setContentView was given the GridView itself, so it is the only child of the content
		// frame.
		Adapter thumbnails = ((GridView) ((ViewGroup) grid.findViewById(android.R.id.content)).getChildAt(0)).getAdapter();
		assertEquals(2, thumbnails.getCount());
		assertEquals(2, ((Bitmap) thumbnails.getItem(0)).getWidth());
		assertEquals(1, ((Bitmap) thumbnails.getItem(1)).getWidth());
	}

	@Test
	public void backOnScreensOpenedFromTheMenuReturnsToIt() throws IOException {
		serve();
		// serve() is needed because CategoryImagesActivity fetches on creation; a failed or empty
		// fetch only records an error, and the grid is still built.
		for (Class<? extends Activity> screen : Arrays.asList(CategoriesActivity.class, MyFavImagesActivity.class, SettingsActivity.class, CategoryImagesActivity.class)) {
			Activity activity = Robolectric.buildActivity(screen).setup().get();
			activity.onBackPressed();
			assertEquals(MenuActivity.class.getName(), started(activity));
		}
	}

	@Test
	public void backOnTheMenuDeletesTheAttachmentAndEndsTheProcess() throws IOException {
		MenuActivity menu = Robolectric.buildActivity(MenuActivity.class).setup().get();
		// An empty attachment file, so the final check shows that Back deleted it.
		menu.openFileOutput(FullImageUtility.ATTACHMENT, 0).close();
		// Permits everything but turns System.exit into a SecurityException carrying the status,
		// so exiting can be checked without stopping the JVM.
		System.setSecurityManager(new SecurityManager() {
			public void checkPermission(Permission permission) {
			}

			public void checkExit(int status) {
				throw new SecurityException("exit " + status);
			}
		});
		try {
			menu.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			fail();
		} catch (SecurityException e) {
			assertEquals("exit 0", e.getMessage());
		} finally {
			System.setSecurityManager(null);
		}
		// This is checked after exit threw, so the deletion must come before the System.exit call.
		assertFalse(new File(menu.getFilesDir(), FullImageUtility.ATTACHMENT).exists());
	}
}
