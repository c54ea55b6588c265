/*
 * Robolectric tests of MainActivity's playback. They cover the play button, next and previous with
 * wrap-around, moving on when a song ends, the settings panel, pausing on focus loss, on leaving
 * or on a ringing call, and the time labels and seek bar. Each test opens the player through a tap
 * on Home's list by way of Songs. setUp makes every song last Songs.LENGTH, 200000 ms. Tests
 * advance time by idling the main looper with Songs.play, and they follow song changes through
 * Songs.player, which each new MediaPlayer replaces.
 */
package com.alvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.SeekBar;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

@RunWith(RobolectricTestRunner.class)
public class PlayerTest {

	@Before
	public void setUp() {
		Songs.decodeEverySong();
	}

	/** The player plays, or not, and btnPlay offers the other state. */
	private static void assertPlaying(boolean playing, MainActivity player) {
		assertEquals(playing, Songs.player.isPlaying());
		assertEquals(playing ? R.drawable.btn_pause : R.drawable.btn_play, Songs.imageOf(player.findViewById(R.id.btnPlay)));
	}

	@Test
	public void playButtonPausesAndResumes() {
		MainActivity player = Songs.openPlayer(0).get();
		ImageButton play = player.findViewById(R.id.btnPlay);

		// The player is already playing when it opens, so the first click pauses it.
		play.performClick();
		assertPlaying(false, player);

		play.performClick();
		assertPlaying(true, player);
	}

	@Test
	public void nextAndPreviousStepThroughTheSongsAndWrap() {
		// Row 13 is the last of the fourteen songs, so next has to wrap around to the first.
		MainActivity player = Songs.openPlayer(13).get();
		ShadowMediaPlayer last = Songs.playerShadow;

		player.findViewById(R.id.btnNext).performClick();
		// The earlier player reaches END, so it was released, and a new player was created for the
		// next song.
		assertEquals(ShadowMediaPlayer.State.END, last.getState());
		assertEquals(R.raw.a_mangal_bhawan, Songs.playerShadow.getSourceResId());
		assertEquals("Mangal Bhawan", Songs.title(player));

		player.findViewById(R.id.btnPrevious).performClick();
		assertEquals(R.raw.n_aarti_ram_ji_ki, Songs.playerShadow.getSourceResId());

		// From the first song, one previous step wraps to the last song, with the n_ prefix, and a
		// second step goes to the m_ song.
		player.findViewById(R.id.btnPrevious).performClick();
		assertEquals(R.raw.m_duniya_chale_na_shri, Songs.playerShadow.getSourceResId());
		assertEquals("Duniya Chale Na Shri Ram", Songs.title(player));
		assertTrue(Songs.player.isPlaying());
	}

	@Test
	public void theNextSongPlaysWhenOneEndsAndPlaybackStopsAfterTheLast() {
		// Starting at row 12 means one completion moves to the last song, and the second
		// completion finds no song after it.
		MainActivity player = Songs.openPlayer(12).get();

		// Idling the looper for one full song length lets the player reach its end and fire
		// completion.
		Songs.play(Songs.LENGTH);
		assertEquals(R.raw.n_aarti_ram_ji_ki, Songs.playerShadow.getSourceResId());
		assertEquals("Aarti Ram Chandra Ji Ki", Songs.title(player));
		assertTrue(Songs.player.isPlaying());

		Songs.play(Songs.LENGTH);
		assertEquals(R.raw.n_aarti_ram_ji_ki, Songs.playerShadow.getSourceResId());
		// When the last song ends, the source stays on the n_ song and playback stops, while
		// btnNext would wrap.
		assertPlaying(false, player);
	}

	@Test
	public void settingButtonOpensThePanelAndCancelClosesIt() {
		MainActivity player = Songs.openPlayer(0).get();
		View button = player.findViewById(R.id.settingButton);
		View panel = player.findViewById(R.id.settingLayout);

		button.performClick();
		assertEquals(View.VISIBLE, panel.getVisibility());
		assertEquals(R.drawable.setting_tap, shadowOf(button.getBackground()).getCreatedFromResId());

		player.findViewById(R.id.canelBtn).performClick();
		assertEquals(View.GONE, panel.getVisibility());
		assertEquals(R.drawable.setting_normal, shadowOf(button.getBackground()).getCreatedFromResId());
	}

	@Test
	public void lostFocusAndLeavingPauseAndBothResume() {
		ActivityController<MainActivity> controller = Songs.openPlayer(0);
		AudioManager audio = (AudioManager) controller.get().getSystemService(Context.AUDIO_SERVICE);
		AudioManager.OnAudioFocusChangeListener focus = shadowOf(audio).getLastAudioFocusRequest().listener;

		// The test calls the listener from the activity's last focus request directly, as the
		// system would on a loss and a regain.
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_LOSS);
		assertFalse(Songs.player.isPlaying());
		focus.onAudioFocusChange(AudioManager.AUDIOFOCUS_GAIN);
		assertTrue(Songs.player.isPlaying());

		// Pause and resume go through the activity lifecycle, so onPause and onResume are checked
		// against the same player.
		controller.pause();
		assertFalse(Songs.player.isPlaying());
		controller.resume();
		assertTrue(Songs.player.isPlaying());
	}

	@Test
	public void aRingingCallPausesAndItsEndResumes() {
		MainActivity player = Songs.openPlayer(0).get();
		TelephonyManager phone = (TelephonyManager) player.getSystemService(Context.TELEPHONY_SERVICE);

		// Setting the call state is not enough before the check, so Songs.play(0) first runs the
		// tasks waiting on the main looper.
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_RINGING);
		Songs.play(0);
		assertPlaying(false, player);

		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
		Songs.play(0);
		assertPlaying(true, player);
	}

	@Test
	public void aCallEndingAfterTheUserLeftWithBackReachesNoPlayer() {
		ActivityController<MainActivity> controller = Songs.openPlayer(0);
		TelephonyManager phone = (TelephonyManager) controller.get().getSystemService(Context.TELEPHONY_SERVICE);
		// As on a device, a released player throws when it is asked anything.
		Songs.playerShadow.setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);

		// The test ends without an assertion: it passes as long as the idle call state that
		// follows back and destroy throws nothing.
		controller.get().onBackPressed();
		controller.pause().stop().destroy();
		shadowOf(phone).setCallState(TelephonyManager.CALL_STATE_IDLE);
	}

	@Test
	public void labelsAndBarFollowPlaybackAndDraggingTheBarSeeks() {
		MainActivity player = Songs.openPlayer(0).get();
		SeekBar bar = player.findViewById(R.id.songProgressBar);
		TextView elapsed = player.findViewById(R.id.songCurrentDurationLabel);

		// 50000 of 200000 ms is 25 percent, and the total label shows 200 s as 3:20.
		Songs.play(50_000);
		assertEquals("0:50", elapsed.getText().toString());
		assertEquals("3:20", ((TextView) player.findViewById(R.id.songTotalDurationLabel)).getText().toString());
		assertEquals(25, bar.getProgress());

		// 75 percent of 200000 ms is 150000 ms. The stop-tracking call seeks there, and after 200
		// ms more the label reads 2:30.
		bar.setProgress(75);
		shadowOf(bar).getOnSeekBarChangeListener().onStopTrackingTouch(bar);
		Songs.play(200);
		assertEquals("2:30", elapsed.getText().toString());
		assertEquals(75, bar.getProgress());
	}
}
