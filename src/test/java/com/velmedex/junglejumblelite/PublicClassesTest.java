/*
 * Exercises three game classes directly with the Robolectric application context and no activity
 * running: the banana's flight path, a bubble's drift, bounce and pop, and the static word table
 * that loadallwords fills.
 */
package com.velmedex.junglejumblelite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;

import java.io.BufferedReader;
import java.io.InputStreamReader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PublicClassesTest {
	Context context = RuntimeEnvironment.getApplication();

	@Test
	public void aBananaRisesInFifteenStepsToItsApex() {
		throwbanana banana = new throwbanana(context, 0, 0);
		// The assertions show that the last two arguments are where the path starts and the first
		// two are where it ends.
		banana.calculateBananaPos(60, 107, 320, 470);
		int[][] pos = banana.getXYBananaPos();
		assertEquals(15, pos.length);
		assertEquals(320, pos[0][0]);
		assertEquals(470, pos[0][1]);
		for (int i = 13; i < 15; i++) {
			assertEquals(60, pos[i][0]);
			assertEquals(107, pos[i][1]);
		}
		// Entries 1 to 12 fall strictly in both x and y and never pass the apex, so the flight has
		// no overshoot.
		for (int i = 1; i < 13; i++) {
			assertTrue(pos[i][0] < pos[i - 1][0] && pos[i][0] >= 60);
			assertTrue(pos[i][1] < pos[i - 1][1] && pos[i][1] >= 107);
		}
	}

	@Test
	public void aBubbleDriftsDownSideToSideBouncesAndPops() {
		bubble b = new bubble(context, 320, 470);
		assertTrue(b.bubble_GetLetter().matches("[a-z]"));
		assertEquals(-b.bubble_GetImage().getHeight(), b.bubble_GetYLocation());
		int startX = b.bubble_GetXLocation();
		boolean direction = b.bubble_GetDirection();
		boolean turned = false;
		for (int i = 0; i < 40; i++) {
			b.bubble_setLocation();
			turned |= b.bubble_GetDirection() != direction;
			assertTrue(Math.abs(b.bubble_GetXLocation() - startX) <= 20);
		}
		assertTrue(turned);
		// Forty moves lowered the bubble by exactly 10 pixels, while the four moves after a
		// collision below lower it by 5.
		assertEquals(-b.bubble_GetImage().getHeight() + 10, b.bubble_GetYLocation());

		direction = b.bubble_GetDirection();
		int y = b.bubble_GetYLocation();
		b.bubble_Collide();
		assertNotEquals(direction, b.bubble_GetDirection());
		for (int i = 0; i < 4; i++) {
			b.bubble_setLocation();
		}
		assertEquals(y + 5, b.bubble_GetYLocation());

		b.bubble_Popped();
		assertTrue(b.bubble_GetYLocation() > 470);
	}

	@Test
	public void allWordsHoldsWordsOneAndNullPastItsLines() throws Exception {
		// The constructor fills the static allWords as a side effect; the instance itself is
		// dropped.
		new loadallwords(context);
		try (BufferedReader reader = new BufferedReader(new InputStreamReader(context.getResources().openRawResource(R.raw.words_1)))) {
			assertEquals(reader.readLine(), loadallwords.allWords[0]);
		}
		assertNotNull(loadallwords.allWords[1499]);
		// Reading index 7499 without an exception shows the table holds at least 7500 slots, yet
		// only the first 1500 are filled.
		assertNull(loadallwords.allWords[1500]);
		assertNull(loadallwords.allWords[7499]);
	}
}
