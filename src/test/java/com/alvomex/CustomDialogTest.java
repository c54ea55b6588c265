/*
 * Checks that a CustomDialog built on Home with the privacy layout inflates that layout, and that
 * it is still showing after back is pressed.
 */
package com.alvomex;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CustomDialogTest {

	@Test
	public void showsTheGivenLayoutAndBackDoesNotDismissIt() {
		CustomDialog dialog = new CustomDialog(Songs.launchHome(), R.layout.privacy);
		dialog.show();

		assertNotNull(dialog.findViewById(R.id.privacyText));
		dialog.onBackPressed();
		assertTrue(dialog.isShowing());
	}
}
