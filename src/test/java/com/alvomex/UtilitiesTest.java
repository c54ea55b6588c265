/*
 * Plain JUnit checks of the three Utilities conversions at their edges, with no Android runtime.
 */
package com.alvomex;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class UtilitiesTest {

	@Test
	public void conversionsAtTheirEdges() {
		Utilities utils = new Utilities();

		assertEquals("0:00", utils.milliSecondsToTimer(0));
		// 59999 ms truncates to 59 s, so it shows 0:59 and does not round up to 1:00.
		assertEquals("0:59", utils.milliSecondsToTimer(59_999));
		// 3723000 ms is 3723 s, which is 1 h 2 min 3 s, so the hour form is used.
		assertEquals("1:02:03", utils.milliSecondsToTimer(3_723_000));

		assertEquals(0, utils.getProgressPercentage(0, 200_000));
		assertEquals(100, utils.getProgressPercentage(200_000, 200_000));
		// A total of 0 takes the early return, so no division by zero happens.
		assertEquals(0, utils.getProgressPercentage(0, 0));

		assertEquals(0, utils.progressToTimer(0, 200_000));
		assertEquals(200_000, utils.progressToTimer(100, 200_000));
		assertEquals(2_147_000, utils.progressToTimer(100, 2_147_000));
	}
}
