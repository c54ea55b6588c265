/*
 * Robolectric tests of the home screen. One test checks that Home's list has fourteen rows whose
 * titles and pictures match in order. The other checks that tapping a row opens MainActivity and
 * plays that song. setUp installs the Songs hooks before each test, so Songs.player and
 * Songs.playerShadow follow the newest MediaPlayer.
 */
package com.alvomex;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

	@Before
	public void setUp() {
		Songs.decodeEverySong();
	}

	@Test
	public void listsTheBundledSongsWithTheirRowImages() {
		// These are the titles as the list rows show them, and their capitals differ from the
		// player's titles, such as Janak Puri Raghu Nandan.
		String[] expected = {"Mangal bhawan", "Viswamitra munishwar aaye", "Hari anant hari", "Janak puri raghu nandan",
				"Raghu nandan ne dhanush chadaye", "Parshuram krodhit ho aaye", "Bole lakhan suno", "Laxaman vachan",
				"Uri urmila lakhan ki naari", "Van mein jaye tarka mari", "Le kar ke yaha dhanush chadayo",
				"Bhir padi jab", "Duniya chale na shri", "Aarti ram ji ki"};
		int[] images = {R.drawable.list1, R.drawable.list2, R.drawable.list3, R.drawable.list4, R.drawable.list5,
				R.drawable.list6, R.drawable.list7, R.drawable.list8, R.drawable.list9, R.drawable.list10,
				R.drawable.list11, R.drawable.list12, R.drawable.list13, R.drawable.list14};
		ListView list = Songs.launchHome().findViewById(R.id.ListView);
		ListAdapter adapter = list.getAdapter();

		assertEquals(14, adapter.getCount());
		for (int i = 0; i < 14; i++) {
			// A null convertView makes the adapter inflate a fresh row on every call, so each row
			// builds its own holder.
			View row = adapter.getView(i, null, list);
			assertEquals(expected[i], ((TextView) row.findViewById(R.id.text1)).getText().toString());
			assertEquals(images[i], Songs.imageOf(row.findViewById(R.id.listImage)));
		}
	}

	@Test
	public void tappingARowPlaysThatSongWithItsTitleAndPicture() {
		// Row 3 is the fourth song, so its title, the a4 background and the raw resource with the
		// d_ prefix all belong to it.
		MainActivity player = Songs.openPlayer(3).get();

		assertEquals("Janak Puri Raghu Nandan", Songs.title(player));
		ImageView picture = player.findViewById(R.id.parentLayout);
		assertEquals(R.drawable.a4, shadowOf(picture.getBackground()).getCreatedFromResId());
		assertEquals(R.raw.d_janak_puri_raghu_nandan, Songs.playerShadow.getSourceResId());
		assertTrue(Songs.player.isPlaying());
	}
}
