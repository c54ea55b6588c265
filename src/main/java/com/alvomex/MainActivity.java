/*
 * Plays the raw audio resources passed in through the launching intent, showing a matching
 * background image, the track title and a seek bar with elapsed and total time, plus a settings
 * panel that sets the current track's image as wallpaper or the track itself as ringtone,
 * notification or alarm tone. Every track change goes through playSong, which releases the old
 * MediaPlayer, creates the next one, updates title and background and schedules the progress task;
 * next, previous and completion then set currentSongIndex to match. The shared flag records a
 * pause made with the play button, so the call-state and focus handlers know when to resume. Phone
 * calls and audio focus loss pause playback, onResume and focus gain restart it, and onDestroy
 * releases the player and unregisters the call listener registered in onCreate.
 */
package com.alvomex;

import android.Manifest;
import android.app.Activity;
import android.app.WallpaperManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaScannerConnection;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.provider.MediaStore;
import android.provider.Settings;
import android.telephony.PhoneStateListener;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.lang.reflect.Field;

/**
 * Activity that serves as its own completion, seek bar and audio focus listener; onCreate attaches
 * the seek bar and the first player to it.
 */
public class MainActivity extends Activity  implements  MediaPlayer.OnCompletionListener, SeekBar.OnSeekBarChangeListener, AudioManager.OnAudioFocusChangeListener{


	private ImageView mBackgroundImage, mSettingBtn, mcolorChangeLayout;
	private LinearLayout mplayer_footer_bg;
	private TextView mSongTitle,mtextViewToSetRingtone, mtextViewToSetAlarm, mtextViewToSetNotification, mtextViewToSetWallpaper,  mtextView4Share,mtextView4MorefreeApp, privacyPolicy;
	private ImageButton btnPlay, btnRepeat, btnShuffle, mCancelBtn;
	private AudioManager audioManager;
	private ImageButton btnForward, btnBackward, btnNext, btnPrevious,btnPlaylist;

	private SeekBar songProgressBar;
	private TextView songTitleLabel;
	private RelativeLayout  mSettingLayout, mMusicPlayerButtonLayout;
	private TextView songCurrentDurationLabel;
	private TextView songTotalDurationLabel;

	/**
	 * songsList holds raw audio resource ids and SongNameList the matching names, both read from
	 * the intent; one index picks a track in each and its image in resWallpaper.
	 */
	private int[] songsList, WallpaperList;
	private String[] SongNameList;

	private Drawable wallpaperDrawable;

	// Media Player
	private MediaPlayer mp;

	// Constant
	private static final long GET_DATA_INTERVAL = 1500;
	// Handler to update UI timer, progress bar etc,.
	private Handler mHandler = new Handler();
	private Context mContext;

	private Utilities utils;
	private int seekForwardTime = 5000; // 5000 milliseconds
	private int seekBackwardTime = 5000; // 5000 milliseconds
	/**
	 * Index of the track now loaded; the button handlers and completion listeners call playSong
	 * with the new index and then store it here.
	 */
	private int currentSongIndex = 0;
	private int startSongIndex;

	/**
	 * Background images chosen by song position: playSong and the wallpaper action both read entry
	 * i for song i.
	 */
	private int[] resWallpaper = {R.drawable.a1, R.drawable.a2, R.drawable.a3, R.drawable.a4, R.drawable.a5,
			R.drawable.a6, R.drawable.a7, R.drawable.a8, R.drawable.a9, R.drawable.a10, R.drawable.a11, R.drawable.a12,
			R.drawable.a13, R.drawable.a14};
	int[] images = {R.color.darkblue, R.color.darkgreen, R.color.transparent, R.color.darkorange, R.color.darkpurple,
			R.color.darkred};
	int index = 0;
	Handler hand = new Handler();
	/**
	 * Set to true only by a pause from the play button; playSong, the resume paths and focus gain
	 * clear it, and the call-idle case resumes only while it is false.
	 */
	private boolean flag = false;
	private TelephonyManager mgr;
	private PhoneStateListener phoneStateListener;
	private TelephonyCallback mTelephonyCallback;




	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.dummy);
		// Keeps the screen on while this activity is visible.
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
		audioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
		mContext = MainActivity.this;

		initView();
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adRequest = new AdRequest.Builder().build();
		mAdView.loadAd(adRequest);


		mMusicPlayerButtonLayout.bringToFront();

		// The launching intent must carry these four extras, since getExtras() is dereferenced
		// directly for each.
		startSongIndex = getIntent().getExtras().getInt("ExtraIntent");
		songsList = getIntent().getExtras().getIntArray("SongList");
		WallpaperList = getIntent().getExtras().getIntArray("WallpaperList");
		SongNameList = getIntent().getExtras().getStringArray("SongNameArray");

		currentSongIndex = startSongIndex;


		// Shows the settings panel above the player and swaps the button to its pressed image; the
		// cancel button below hides the panel and restores the normal image.
		mSettingBtn.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				mSettingBtn.setBackgroundResource(R.drawable.setting_tap);
				mSettingLayout.setVisibility(RelativeLayout.VISIBLE);
				mSettingLayout.bringToFront();
			}
		});

		mCancelBtn.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				mSettingLayout.setVisibility(RelativeLayout.GONE);
				mSettingBtn.setBackgroundResource(R.drawable.setting_normal);
			}
		});


		mtextView4MorefreeApp.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Opens a store listing page in whatever app handles ACTION_VIEW for the URI.
				startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Sample%20Studio&hl=en")));
			}
		});


		//on clicking share button sharing the app link
		mtextView4Share.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				// Sends a plain-text recommendation through the system chooser.
				Intent share = new Intent(Intent.ACTION_SEND);
				//setting text field to be shared
				share.setType("text/plain");

				share.putExtra(Intent.EXTRA_SUBJECT, "Bhakti Ringtones Apps For You Free Ringtones");
				share.putExtra(Intent.EXTRA_TEXT, "Let me recommend you this application \n\nhttps://play.google.com/store/apps/details?id=com.example.tones&hl=en \n");
				//staring intent to share
				startActivity(Intent.createChooser(share, "choose one"));
			}
		});


		mtextViewToSetWallpaper.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				WallpaperManager wallpaperManager = WallpaperManager.getInstance(mContext);
				// Decodes the current track's background image, scales it to the wallpaper
				// manager's desired minimum size and applies it; try-with-resources closes the
				// stream on both paths.
				try (InputStream picture = getResources().openRawResource(resWallpaper[currentSongIndex])) {
					Bitmap bitmap=BitmapFactory.decodeStream(picture);
					Bitmap scaledBitmap=Bitmap.createScaledBitmap(bitmap, wallpaperManager.getDesiredMinimumWidth(), wallpaperManager.getDesiredMinimumHeight(), true);
					wallpaperManager.setBitmap(scaledBitmap);
					Toast.makeText(mContext, "Wallpaper has been set !!", Toast.LENGTH_SHORT).show();
				} catch (IOException e) {
					Toast.makeText(mContext, "Error!!", Toast.LENGTH_SHORT).show();
					e.printStackTrace();
				}

			}
		});


		// The three tone actions share setTones, which copies the current track to a file and then
		// sets it for the given type.
		mtextViewToSetNotification.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setTones(RingtoneManager.TYPE_NOTIFICATION);
			}
		});


		mtextViewToSetAlarm.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setTones(RingtoneManager.TYPE_ALARM);
			}
		});
		mtextViewToSetRingtone.setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				setTones(RingtoneManager.TYPE_RINGTONE);

			}
		});




		// Title text is the stored name without the res/raw/ prefix and with underscores turned to
		// spaces, e.g. "res/raw/om_jai" becomes "om jai"; playSong repeats this for each track.
		mBackgroundImage.setBackgroundDrawable(getResources().getDrawable(resWallpaper[startSongIndex]));
		String songName = SongNameList[startSongIndex].replace("res/raw/", "");
		songName = songName.replaceAll("_"," ");
		mSongTitle.setText(songName);

		// Mediaplayer
		mp = new MediaPlayer();
		// utils has to exist before the progress task scheduled by playSong runs, since that task
		// formats times through it.
		utils = new Utilities();
		// Listeners
		playSong(startSongIndex);
		songProgressBar.setOnSeekBarChangeListener(this);// Important
		// Replaces the listener playSong put on this first player with the activity's own
		// onCompletion, which runs the same advance-or-stop step.
		mp.setOnCompletionListener(this);// Important

		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
			// Call-state callbacks need READ_PHONE_STATE; the request is asynchronous, so the
			// registration below does not wait for the answer.
			if (ContextCompat.checkSelfPermission(MainActivity.this, Manifest.permission.READ_PHONE_STATE) != PackageManager.PERMISSION_GRANTED) {
				ActivityCompat.requestPermissions(MainActivity.this, new String[]{Manifest.permission.READ_PHONE_STATE}, 112);
			}
		}


		phoneStateListener = new PhoneStateListener() {
			@Override
			public void onCallStateChanged(int state, String incomingNumber) {
				super.onCallStateChanged(state, incomingNumber);
				// OFFHOOK and RINGING pause the music, and IDLE resumes it unless the user had
				// paused the track.
				switch (state) {
					case TelephonyManager.CALL_STATE_OFFHOOK:

						// A call is dialing, active or on hold
						if (mp != null && mp.isPlaying()) {
							mp.pause();
							btnPlay.setImageResource(R.drawable.btn_play);
						}

						break;
					case TelephonyManager.CALL_STATE_IDLE:
						// Resumes after a call only if the user had not paused with the play
						// button, e.g. a track paused before the call stays paused when the call
						// ends.
						if (mp != null && !mp.isPlaying() && !flag) {
							mp.start();
							btnPlay.setImageResource(R.drawable.btn_pause);
						}
						break;
					case TelephonyManager.CALL_STATE_RINGING:
						if (mp != null && mp.isPlaying()) {
							mp.pause();
							btnPlay.setImageResource(R.drawable.btn_play);
						}
						break;
					default:
						break;
				}
			}
		};
		mgr = (TelephonyManager) getSystemService(TELEPHONY_SERVICE);


		// From Android S onward, call state goes through a TelephonyCallback that hands each state
		// to phoneStateListener; earlier versions register phoneStateListener itself.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
			// Forwards each state to phoneStateListener with a null number, so both API paths
			// share one switch.
			class CallStateCallback extends TelephonyCallback implements TelephonyCallback.CallStateListener {
				@Override
				public void onCallStateChanged(int state) {
					phoneStateListener.onCallStateChanged(state, null);
				}
			}
			mTelephonyCallback = new CallStateCallback();

			// The main executor delivers callbacks on the main thread, where the player and play
			// button are touched.
			mgr.registerTelephonyCallback(this.getMainExecutor(), mTelephonyCallback );
		}else{
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_CALL_STATE);
		}

		/**
		 * Play button click event plays a song and changes button to pause
		 * image pauses a song and changes button to play image
		 * */
		btnPlay.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {
				// A playing track is paused with flag set; otherwise it resumes with flag cleared,
				// and the button image switches to match the new state.
				if (mp.isPlaying()) {
					if (mp != null) {
						mp.pause();
						flag = true;
						// Changing button image to play button
						btnPlay.setImageResource(R.drawable.btn_play);
					}else{
						try {
							mp.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						mp.start();
						playSong(currentSongIndex);
						flag = false;
					}
				} else {
					if (mp != null) {
						// Resume song
						mp.start();
						flag = false;
						Log.i("4", "3");
						// Changing button image to pause button
						btnPlay.setImageResource(R.drawable.btn_pause);
					} else {
						Log.i("4", "4");
						try {
							mp.prepare();
						} catch (IllegalStateException e) {
							e.printStackTrace();
						} catch (IOException e) {
							e.printStackTrace();
						}
						mp.start();
						flag = false;
						playSong(currentSongIndex);
					}
				}
			}
		});

		/**
		 * Next button click event Plays next song by taking currentSongIndex +
		 * 1
		 * */
		btnNext.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// playSong releases the old player before it makes a new one, so two tracks never
				// sound at once. Pressing next on the last song wraps around to index 0.
				if (currentSongIndex < (songsList.length - 1)) {
					playSong(currentSongIndex + 1);
					currentSongIndex = currentSongIndex + 1;
				} else {
					// play first song
					playSong(0);
					currentSongIndex = 0;
				}

			}
		});



		/**
		 * Back button click event Playes previous song by currentSongIndex - 1
		 * */
		btnPrevious.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View arg0) {

				// Index 0 wraps to the last song, e.g. to 2 when there are three songs.
				if (currentSongIndex > 0) {
					playSong(currentSongIndex - 1);
					currentSongIndex = currentSongIndex - 1;
				} else {
					// play last song
					playSong(songsList.length - 1);
					currentSongIndex = songsList.length - 1;
				}
			}
		});

	}
	/**
	 * Background Runnable updating the timer labels and progress bar
	 * */
	private Runnable mUpdateTimeTask = new Runnable() {
		// Reads duration and position from the current player, shows both as timer text, sets the
		// bar and reposts itself every 100 ms; an exception skips the repost and stops the loop
		// until updateProgressBar is called again.
		public void run() {
			try {
				long totalDuration = mp.getDuration();
				long currentDuration = mp.getCurrentPosition();

				// Displaying Total Duration time
				songTotalDurationLabel.setText(""
						+ utils.milliSecondsToTimer(totalDuration));
				// Displaying time completed playing
				songCurrentDurationLabel.setText(""
						+ utils.milliSecondsToTimer(currentDuration));

				// Updating progress bar
				int progress = utils.getProgressPercentage(
						currentDuration, totalDuration);
				songProgressBar.setProgress(progress);

				// Running this again after 100 milliseconds
				mHandler.postDelayed(this, 100);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	};

	/**
	 * Stops the loop so it does not move the bar while the user drags it.
	 */
	@Override
	public void onStartTrackingTouch(SeekBar bar) {
		// remove message Handler from updating progress bar
		mHandler.removeCallbacks(mUpdateTimeTask);
	}

	@Override
	public void onStopTrackingTouch(SeekBar bar ) {
		mHandler.removeCallbacks(mUpdateTimeTask);
		// Converts the released bar position back to a time in the current track, seeks there,
		// then restarts the loop stopped when the drag began.
		int totalDuration = mp.getDuration();
		int currentPosition = utils.progressToTimer(bar.getProgress(), totalDuration);

		// forward or backward to certain seconds
		mp.seekTo(currentPosition);

		// update timer progress again
		updateProgressBar();
	}

	@Override
	public void onCompletion(MediaPlayer player) {

		// After the last track the player is paused and the button shows play; unlike the next
		// button there is no wrap to the first track.
		if (currentSongIndex < (songsList.length - 1)) {
			playSong(currentSongIndex + 1);
			currentSongIndex = currentSongIndex + 1;
		} else {
			player.pause();
			btnPlay.setImageResource(R.drawable.btn_play);

		}
	}



	public void getRawFiles() {
		// Reads each raw resource id from the static int fields of R.raw by reflection; if reading
		// a field fails the id stays 0 and the open below throws, which the empty catch absorbs.
		Field[] fields=R.raw.class.getFields();
		for(int count=0; count < fields.length; count++)
		{
			int resourceId= 0;
			try {
				resourceId = fields[count].getInt(fields[count]);
			} catch (IllegalAccessException e) {
				e.printStackTrace();
			} catch (IllegalArgumentException e) {
				e.printStackTrace();
			}

			try {
				InputStream ins = getResources().openRawResource(resourceId);
				int size = ins.available();
				byte[] buffer = new byte[size];
				ins.read(buffer);

			} catch (Exception e) {
			}

		}

	}


	/**
	 * Does not change currentSongIndex; every caller sets it right after, so during this call the
	 * field still holds the previous index.
	 */
	public void playSong(int songIndex) {

		// Background and title come from the same index as the audio, so all three stay in step.
		mBackgroundImage.setBackgroundDrawable(getResources().getDrawable(resWallpaper[songIndex]));
		String songName = SongNameList[songIndex].replace("res/raw/", "");
		songName = songName.replaceAll("_"," ");
		mSongTitle.setText(songName);

		// Play song
		mp.release();
		mp = MediaPlayer.create(mContext,songsList[songIndex] );
		mp.start();
		flag = false;
		// Same rule as onCompletion: advance while a next track exists, otherwise pause and show
		// the play image.
		mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
			@Override
			public void onCompletion(MediaPlayer player) {
				if (currentSongIndex < (songsList.length - 1)) {
					playSong(currentSongIndex + 1);
					currentSongIndex = currentSongIndex + 1;
				} else {
					player.pause();
					btnPlay.setImageResource(R.drawable.btn_play);

				}
			}
		});
		btnPlay.setImageResource(R.drawable.btn_pause);
		songProgressBar.setProgress(0);
		// The bar works on a 0 to 100 scale, which the progress task fills through
		// utils.getProgressPercentage.
		songProgressBar.setMax(100);
		// Updating progress bar
		updateProgressBar();
	}

	/**
	 * Update timer on seekbar
	 * */
	public void updateProgressBar() {
		// First run after 100 ms; the task reposts itself from then on.
		mHandler.postDelayed(mUpdateTimeTask, 100);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		mp.release();
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S){
			// Unregisters through the same API that onCreate picked for this SDK level.
			mgr.unregisterTelephonyCallback(mTelephonyCallback);
		}else{
			mgr.listen(phoneStateListener, PhoneStateListener.LISTEN_NONE);
		}
	}

	@Override
	public void onBackPressed() {
		// Stops the loop before the player it reads is released.
		mHandler.removeCallbacks(mUpdateTimeTask);
		mp.release();
		super.onBackPressed();
	}

	@Override
	protected void onPause() {
		super.onPause();
		// Gives up focus and pauses; onResume requests focus again.
		audioManager.abandonAudioFocus(this);
		try {

			if (mp != null) {
				if (mp.isPlaying()) {

					mp.pause();
				}
			}
		} catch (Exception e) {

		}
	}

	@Override
	protected void onResume() {
		super.onResume();

		// Also runs right after onCreate, when playSong has already started the player, so the
		// start is skipped; on a later return it restarts a track paused with the play button and
		// clears flag.
		int focus = audioManager.requestAudioFocus(this, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
		if (focus == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
			try {
				if (mp != null) {
					if (!mp.isPlaying()) {
						mp.start();
						flag = false;
					}
				}
			} catch (Exception e) {

			}
		}
	}



	private void initView() {
		// Looks up every view onCreate uses; it must run before any listener is attached.
		mBackgroundImage = findViewById(R.id.parentLayout);


		btnPlay = findViewById(R.id.btnPlay);
		btnNext = findViewById(R.id.btnNext);
		btnPrevious = findViewById(R.id.btnPrevious);
		songProgressBar = findViewById(R.id.songProgressBar);
		songTitleLabel = findViewById(R.id.songTitle);
		songCurrentDurationLabel = findViewById(R.id.songCurrentDurationLabel);
		songTotalDurationLabel = findViewById(R.id.songTotalDurationLabel);

		mSongTitle = findViewById(R.id.textview4SongTitle);

		mSettingBtn = findViewById(R.id.settingButton);
		mSettingLayout = findViewById(R.id.settingLayout);
		mCancelBtn = findViewById(R.id.canelBtn);
		mcolorChangeLayout = findViewById(R.id.colorChangeLayout);
		mplayer_footer_bg = findViewById(R.id.player_footer_bg);
		mMusicPlayerButtonLayout = findViewById(R.id.musicPlaeyerButtonLayout);

		mtextViewToSetRingtone = findViewById(R.id.textViewToSetRingtone);

		mtextViewToSetAlarm = findViewById(R.id.textViewToSetAlarm);
		mtextViewToSetNotification = findViewById(R.id.textViewToSetNotification);
		mtextViewToSetWallpaper = findViewById(R.id.textViewToSetWallpaper);


		mtextView4MorefreeApp = findViewById(R.id.textView4MorefreeApp);
		mtextView4Share = findViewById(R.id.textView4Share);
		privacyPolicy = findViewById(R.id.privacy_policy);

		privacyPolicy.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {

				startActivity(new Intent(MainActivity.this, PrivacyActivity.class));
			}
		});


	}

	public Boolean checkSystemWriteSettings() {
		// When this app may not modify system settings, opens the system screen for granting that
		// and returns false, so the user must repeat the tone action after granting.
		if (!Settings.System.canWrite(this)) {
			Intent intent = new Intent(Settings.ACTION_MANAGE_WRITE_SETTINGS);
			intent.setData(Uri.parse("package:" + getPackageName()));
			startActivity(intent);
			return false;
		} else {
			return true;
		}
	}

	public boolean setTones(int toneType) {

		// Setting default tones needs write-settings access, so it is checked before any file
		// work.
		if (!checkSystemWriteSettings()) {
			return false;
		}

		try (InputStream inputStream = mContext.getResources().openRawResource(songsList[currentSongIndex])) {

			// Copies the raw resource into memory in a buffer sized by available(), then writes it
			// to a ringtones folder under the public Downloads directory.
			byte[] buffer = new byte[inputStream.available()];
			inputStream.read(buffer);

			File path = new File(Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS) + "/ringtones");

			if (!path.exists()) {
				path.mkdirs();
			}
			// File name is the stored name without res/raw/ plus .mp3, e.g. "res/raw/om_jai" gives
			// om_jai.mp3; setting the same track again overwrites that file.
			final File mediaFile = new File(path, SongNameList[currentSongIndex].replace("res/raw/", "") + ".mp3");
			try(FileOutputStream outputStream = new FileOutputStream(mediaFile)) {
				outputStream.write(buffer);
			} catch (IOException e) {
				showToast("Error writing file!!");
				e.printStackTrace();
				return false;
			}

			// The callers pass RingtoneManager.TYPE_RINGTONE, TYPE_NOTIFICATION or TYPE_ALARM. Any
			// other value still writes the file and returns true, but sets no tone.
			switch (toneType) {
				// These toasts appear as soon as the scan is requested, before the scan callback
				// sets the tone, so they do not confirm that the setting took effect.
				case RingtoneManager.TYPE_RINGTONE: {
						setAsRingtone(mediaFile.getAbsolutePath(), true, false, false);
						showToast("Ringtone tone set successfully");
				}
					break;
				case RingtoneManager.TYPE_NOTIFICATION: {

						setAsRingtone(mediaFile.getAbsolutePath(), false, true, false);
						showToast("Notification tone set successfully");
				}
					break;

				case RingtoneManager.TYPE_ALARM: {

						setAsRingtone(mediaFile.getAbsolutePath(), false, false, true);
						showToast("Alarm tone set successfully");
				}
					break;

			}

			return true;

		} catch (IOException e) {
			showToast("Error reading file!!");
			e.printStackTrace();
			return false;
		}
	}

	/**
	 * Asks the media scanner to index the file and, in its callback, sets each default whose flag
	 * is true to the resulting content URI; errors from RingtoneManager are caught and dropped.
	 */
	public void setAsRingtone(String path, Boolean isRingtone, Boolean isNotification, Boolean isAlarm) {

		MediaScannerConnection.scanFile(this, new String[]{path}, null, (path1, uri) -> {
			// A null uri means the scan produced none; the content URI is then derived from the
			// path of the system default ringtone URI instead.
			if (uri == null) {
				//Backup plan if the scanFile() doesn't work
				String defaultRingtoneUriPath = Settings.System.DEFAULT_RINGTONE_URI.getPath();
				File file = new File(defaultRingtoneUriPath);
				Uri newUri = MediaStore.Audio.Media.getContentUriForPath(file.getAbsolutePath());
				try {
					if (isRingtone)
						RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, newUri);
					if (isNotification)
						RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, newUri);
					if (isAlarm)
						RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, newUri);

				} catch (Throwable th) {
				}
			} else {
				try {
					if (isRingtone)
						RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_RINGTONE, uri);
					if (isNotification)
						RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_NOTIFICATION, uri);
					if (isAlarm)
						RingtoneManager.setActualDefaultRingtoneUri(this, RingtoneManager.TYPE_ALARM, uri);
				} catch (Throwable t) {
				}
			}
		});
	}


	private void showToast(String str) {
		Toast.makeText(mContext, str, Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int i, boolean b) {

	}

	@Override
	public void onAudioFocusChange(int focusChange) {
		// Gain resumes and clears flag; all three loss kinds, the duck case included, only pause
		// and keep the player for a later resume.
		switch (focusChange) {

			case AudioManager.AUDIOFOCUS_GAIN:
				// resume playback
				try {
					if (mp != null) {
						if (!mp.isPlaying()) {
							mp.start();
							flag = false;
						}
					}
				} catch (Exception e) {

				}
				break;

			case AudioManager.AUDIOFOCUS_LOSS:
				// Lost focus for an unbounded amount of time: pause playback
				try {
					if (mp != null) {
						if (mp.isPlaying()) {
							mp.pause();
						}
					}
				} catch (Exception e) {

				}
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
				// Lost focus for a short time, but we have to stop
				// playback. We don't release the media player because playback
				// is likely to resume
				try {
					if (mp != null) {
						if (mp.isPlaying()) {
							mp.pause();
						}
					}
				} catch (Exception e) {

				}
				break;

			case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
				// Lost focus for a short time; playback is paused as well
				try {
					if (mp != null) {
						if (mp.isPlaying()) {
							mp.pause();
						}
					}
				} catch (Exception e) {

				}
				break;
		}
	}



}
