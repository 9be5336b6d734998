/*
 * Checks sharing and image saving: the dialog ad, the general share chooser with an optional
 * image, the Twitter share with its store fallback, and saving a screenshot to an album. Images
 * are real PNG files written by screenshot. Native graphics mode makes Bitmap encoding and
 * decoding produce real pixels, so the saved sizes can be checked.
 */
package com.galridex.gameengine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Environment;

import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShareTest extends GameTestBase {

	/**
	 * Writes a 64 by 32 PNG to the cache folder and returns its path, for use as the share or
	 * album image.
	 */
	String screenshot() throws Exception {
		File file = new File(activity.getCacheDir(), "screenshot.png");
		FileOutputStream out = new FileOutputStream(file);
		Bitmap.createBitmap(64, 32, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
		out.close();
		return file.getPath();
	}

	@Test
	public void dialogAdInstallOpensTheLink() {
		CommonFunction.showDialogAds("New game", "Try it", "Later", "Install", "example.com/game");
		AlertDialog ad = dialog();
		assertEquals("New game", shadowOf(ad).getTitle().toString());
		assertEquals("Try it", message(ad));
		assertEquals("Later", ad.getButton(DialogInterface.BUTTON_NEGATIVE).getText().toString());
		assertEquals("Install", ad.getButton(DialogInterface.BUTTON_POSITIVE).getText().toString());
		ad.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		idle();
		assertEquals("http://example.com/game", started().getDataString());
	}

	@Test
	public void shareSendsTextAndImage() throws Exception {
		CommonFunction.setGameShareInfo("Share", "I multiplied my money", "http://example.com", screenshot());
		CommonFunction.showGameShare();
		// Showing the share marks the game as shared until resetGameShared is called.
		assertTrue(CommonFunction.isGameShared());
		Intent chooser = started();
		// The send intent is wrapped in a chooser and carried in its EXTRA_INTENT.
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		// The text is the message and the link joined by a space.
		assertEquals("I multiplied my money http://example.com", send.getStringExtra(Intent.EXTRA_TEXT));
		File attached = new File(((Uri) send.getParcelableExtra(Intent.EXTRA_STREAM)).getPath());
		// The image is copied under external storage into a folder named after the package, and
		// attached from there.
		assertEquals(new File(Environment.getExternalStorageDirectory(), "com.galridex.moneymultiplier/screenshot.png"), attached);
		assertTrue(attached.length() > 0);
		CommonFunction.resetGameShared();
		assertFalse(CommonFunction.isGameShared());

		// A name that is neither a file nor an asset sends the text alone
		CommonFunction.setGameShareInfo("Share", "I multiplied my money", "http://example.com", new File(activity.getCacheDir(), "missing.png").getPath());
		CommonFunction.showGameShare();
		// No stream extra is attached for the missing file.
		assertNull(((Intent) started().getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM));
	}

	@Test
	public void twitterShareUsesTheClientOrItsStorePage() throws Exception {
		CommonFunction.setGameShareInfo("Share", "I multiplied my money", "http://example.com", "");
		CommonFunction.showGameShareTwitter();
		// With no app set to handle a plain-text send from the Twitter package, the client's store
		// page opens and nothing counts as shared.
		assertEquals("market://details?id=com.twitter.android", started().getDataString());
		assertFalse(CommonFunction.isGameShared());

		ResolveInfo client = new ResolveInfo();
		client.activityInfo = new ActivityInfo();
		client.activityInfo.packageName = "com.twitter.android";
		client.activityInfo.name = "com.twitter.android.composer.ComposerActivity";
		client.activityInfo.applicationInfo = activity.getApplicationInfo();
		client.activityInfo.applicationInfo.packageName = "com.twitter.android";
		// Registers the client as a handler of plain-text sends, which is how the share finds it.
		shadowOf(activity.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_SEND).setType("text/plain"), client);
		CommonFunction.showGameShareTwitter();
		Intent tweet = started();
		// The tweet goes straight to the client's composer, with no chooser.
		assertEquals("com.twitter.android.composer.ComposerActivity", tweet.getComponent().getClassName());
		assertEquals("I multiplied my money http://example.com", tweet.getStringExtra(Intent.EXTRA_TEXT));
		assertTrue(CommonFunction.isGameShared());
	}

	@Test
	public void screenshotIsSavedToTheAlbumNamedByTime() throws Exception {
		CommonFunction.saveImgToAlbum(screenshot(), "Album");
		File[] saved = new File(Environment.getExternalStorageDirectory(), "Album").listFiles();
		// Exactly one file is saved into the Album folder.
		assertEquals(1, saved.length);
		// The file name is 14 digits followed by .png.
		assertTrue(saved[0].getName().matches("\\d{14}\\.png"));
		// Scaled to 256 dp high, keeping the aspect ratio
		Bitmap album = BitmapFactory.decodeFile(saved[0].getPath());
		// The 64 by 32 source is 2:1, so scaling it to 256 high gives 512 wide.
		assertEquals(256, album.getHeight());
		assertEquals(512, album.getWidth());

		// A path with no image saves nothing
		CommonFunction.saveImgToAlbum(new File(activity.getCacheDir(), "missing.png").getPath(), "Album");
		// Still only one file in the folder.
		assertEquals(1, new File(Environment.getExternalStorageDirectory(), "Album").listFiles().length);
	}
}
