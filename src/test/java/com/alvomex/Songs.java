package com.alvomex;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.time.Duration;

/**
 * Opens the app as its launcher does, and stands in for the device's decoder: every song
 * lasts {@link #LENGTH} milliseconds, and the newest player is kept.
 */
final class Songs {

	static final int LENGTH = 200_000;
	static MediaPlayer player;
	static ShadowMediaPlayer playerShadow;

	static void decodeEverySong() {
		ShadowMediaPlayer.setMediaInfoProvider(source -> new ShadowMediaPlayer.MediaInfo(LENGTH, 0));
		ShadowMediaPlayer.setCreateListener((created, shadow) -> {
			player = created;
			playerShadow = shadow;
		});
	}

	static Home launchHome() {
		return Robolectric.buildActivity(Home.class).setup().get();
	}

	/** Taps row {@code position} of Home's list and returns the intent that the tap starts. */
	static Intent playerIntent(int position) {
		Home home = launchHome();
		shadowOf((ListView) home.findViewById(R.id.ListView)).performItemClick(position);
		return shadowOf(home).getNextStartedActivity();
	}

	/** Starts the player that a tap on row {@code position} asks for. */
	static ActivityController<MainActivity> openPlayer(int position) {
		return Robolectric.buildActivity(MainActivity.class, playerIntent(position)).setup();
	}

	static void play(long milliseconds) {
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(milliseconds));
	}

	static String title(MainActivity player) {
		return ((TextView) player.findViewById(R.id.textview4SongTitle)).getText().toString();
	}

	static int imageOf(ImageView view) {
		return shadowOf(view.getDrawable()).getCreatedFromResId();
	}
}
