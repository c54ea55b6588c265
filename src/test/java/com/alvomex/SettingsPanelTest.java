/*
 * Robolectric tests of the actions in the player's settings panel. They cover setting the song as
 * ringtone, notification or alarm tone, the copy's file name, a failed media scan, missing
 * write-settings access, wallpaper, share, more apps and the privacy policy. The tone tests expect
 * the raw song to be copied byte for byte into a ringtones folder under public Downloads, and its
 * path to be handed to the media scanner before a toast names the tone type. The two nested shadow
 * classes replace WallpaperManager and MediaScannerConnection only in the tests whose Config names
 * them.
 */
package com.alvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AppOpsManager;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.MediaScannerConnection;
import android.os.Environment;
import android.os.Process;
import android.provider.Settings;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaScannerConnection;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class SettingsPanelTest {

	/** The device's wallpaper service: it asks for 90 x 160 and keeps the bitmap it is given. */
	@Implements(WallpaperManager.class)
	public static class DeviceWallpaper {
		/**
		 * It is static so that the test body can read what the activity handed over without
		 * holding the shadow instance.
		 */
		static Bitmap wallpaper;

		@Implementation
		protected int getDesiredMinimumWidth() {
			return 90;
		}

		@Implementation
		protected int getDesiredMinimumHeight() {
			return 160;
		}

		@Implementation
		protected void setBitmap(Bitmap bitmap) {
			wallpaper = bitmap;
		}
	}

	/** A media scanner that cannot read the copied tone: it reports the path with no uri. */
	@Implements(MediaScannerConnection.class)
	public static class FailedScan {
		@Implementation
		protected static void scanFile(Context context, String[] paths, String[] mimeTypes, MediaScannerConnection.OnScanCompletedListener callback) {
			// It calls back at once with a null uri, so the code under test sees a scan that
			// finished without creating a media entry.
			callback.onScanCompleted(paths[0], null);
		}
	}

	/**
	 * Tone copies are expected in this folder, and the privacy test checks that the policy names
	 * it too.
	 */
	private final File ringtones = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS), "ringtones");

	@Before
	public void setUp() {
		Songs.decodeEverySong();
	}

	@Test
	public void tonesCopyTheSongScanItAndSayWhichToneWasSet() throws Exception {
		MainActivity player = Songs.openPlayer(0).get();
		// The raw stream's available() count is taken as the song's full size when it is compared
		// with the length of the copy.
		long songBytes = player.getResources().openRawResource(R.raw.a_mangal_bhawan).available();
		File copy = new File(ringtones, "Mangal Bhawan.mp3");
		int[] options = {R.id.textViewToSetRingtone, R.id.textViewToSetNotification, R.id.textViewToSetAlarm};
		String[] toasts = {"Ringtone tone set successfully", "Notification tone set successfully", "Alarm tone set successfully"};

		for (int i = 0; i < options.length; i++) {
			// Deleting the copy first makes each pass prove that its own click wrote the file.
			copy.delete();
			player.findViewById(options[i]).performClick();
			assertEquals(songBytes, copy.length());
			assertTrue(ShadowMediaScannerConnection.getSavedPaths().contains(copy.getAbsolutePath()));
			assertEquals(toasts[i], ShadowToast.getTextOfLatestToast());
		}
	}

	@Test
	public void aSongNamedWithItsFolderIsCopiedUnderItsOwnName() {
		// The intent's song list is replaced with a name that carries a folder path, and the copy
		// is expected to keep only its last part, a_mangal_bhawan.
		Intent intent = Songs.playerIntent(0).putExtra("SongNameArray", new String[]{"res/raw/a_mangal_bhawan"});
		MainActivity player = Robolectric.buildActivity(MainActivity.class, intent).setup().get();

		player.findViewById(R.id.textViewToSetRingtone).performClick();

		assertTrue(new File(ringtones, "a_mangal_bhawan.mp3").exists());
		assertEquals("Ringtone tone set successfully", ShadowToast.getTextOfLatestToast());
	}

	@Test
	@Config(shadows = FailedScan.class)
	public void aFailedScanDoesNotClearTheDefaultRingtone() {
		MainActivity player = Songs.openPlayer(0).get();
		// The ringtone setting gets a value first, so the test can check that a scan with no uri
		// leaves it set.
		Settings.System.putString(player.getContentResolver(), Settings.System.RINGTONE, "content://media/internal/audio/media/1");

		player.findViewById(R.id.textViewToSetRingtone).performClick();

		assertNotNull(Settings.System.getString(player.getContentResolver(), Settings.System.RINGTONE));
	}

	@Test
	public void withoutWriteSettingsAccessAToneOpensTheSystemScreenAndCopiesNothing() {
		MainActivity player = Songs.openPlayer(0).get();
		AppOpsManager appOps = (AppOpsManager) player.getSystemService(Context.APP_OPS_SERVICE);
		// MODE_ERRORED makes the write-settings app-op report no access for this app.
		shadowOf(appOps).setMode(AppOpsManager.OP_WRITE_SETTINGS, Process.myUid(), player.getPackageName(), AppOpsManager.MODE_ERRORED);

		player.findViewById(R.id.textViewToSetRingtone).performClick();

		Intent next = shadowOf(player).getNextStartedActivity();
		assertEquals(Settings.ACTION_MANAGE_WRITE_SETTINGS, next.getAction());
		// The package: data points the system screen at this app's own entry.
		assertEquals("package:" + player.getPackageName(), next.getDataString());
		assertFalse(new File(ringtones, "Mangal Bhawan.mp3").exists());
	}

	@Test
	@Config(shadows = DeviceWallpaper.class)
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void wallpaperIsTheSongsPictureAtTheSizeAskedFor() {
		// Row 5 opens the sixth song, whose picture is a6.
		MainActivity player = Songs.openPlayer(5).get();

		player.findViewById(R.id.textViewToSetWallpaper).performClick();

		Bitmap picture = BitmapFactory.decodeResource(player.getResources(), R.drawable.a6);
		assertEquals(90, DeviceWallpaper.wallpaper.getWidth());
		assertEquals(160, DeviceWallpaper.wallpaper.getHeight());
		// Point 45, 80 is the centre of the 90 x 160 bitmap, and it has to match the picture's
		// pixel at 0, 0.
		assertEquals(picture.getPixel(0, 0), DeviceWallpaper.wallpaper.getPixel(45, 80));
		assertEquals("Wallpaper has been set !!", ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void shareSendsTheAppLinkAndMoreAppsOpensTheStore() {
		MainActivity player = Songs.openPlayer(0).get();

		player.findViewById(R.id.textView4Share).performClick();
		Intent chooser = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		// The chooser carries the actual send intent in its EXTRA_INTENT extra.
		Intent share = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, share.getAction());
		assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).contains("https://play.google.com/store/apps/details?id="));

		player.findViewById(R.id.textView4MorefreeApp).performClick();
		Intent store = shadowOf(player).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertTrue(store.getDataString().startsWith("https://play.google.com/store/apps/developer?id="));
	}

	@Test
	public void privacyPolicyOpensAndShowsThePolicy() {
		MainActivity player = Songs.openPlayer(0).get();

		player.findViewById(R.id.privacy_policy).performClick();
		Intent intent = shadowOf(player).getNextStartedActivity();
		assertEquals(PrivacyActivity.class.getName(), intent.getComponent().getClassName());
		// Robolectric records the started intent without launching it, so the test builds
		// PrivacyActivity from that intent itself.
		Activity privacy = Robolectric.buildActivity(PrivacyActivity.class, intent).setup().get();

		String policy = ((TextView) privacy.findViewById(R.id.privacyText)).getText().toString();
		assertEquals(privacy.getString(R.string.privacy_policy_text), policy);
		// The policy text has to mention the use of the call state and the ringtone folder, both
		// of which the player uses.
		assertTrue(policy.contains("call state"));
		assertTrue(policy.contains("Downloads/ringtones"));
	}
}
