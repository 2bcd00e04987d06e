/*
 * Walks the General guide from Main. The list moves from components to failure types, and an item
 * opens its image. Where btndesc shows, it leads to a list of causes whose items open their own
 * images. Each back button or back key climbs one level and restores the list or image there; the
 * last step finishes the screen and restarts Main, and btnhome jumps straight to Main.
 */
package com.galvitia.mcquay;

import static com.galvitia.mcquay.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class GeneralTest {

	@Test
	public void causesPathDownAndBackButtonUpToMain() throws Exception {
		General g = fromMain(R.id.btngeneral, General.class);
		assertEquals("Components Failure", header(g));
		assertItems(g, "Compressor", "Fan Motor");
		tap(g, "Compressor");
		assertEquals("Failure Type", header(g));
		assertItems(g, "Not Starting", "Noisy");
		tap(g, "Noisy");
		assertImage(g, "gtg_noisy.png");
		// While an image is up the list is hidden and the bookmark button shows.
		assertEquals(View.GONE, g.getListView().getVisibility());
		assertEquals(View.VISIBLE, g.findViewById(R.id.btnfavourite).getVisibility());
		click(g, R.id.btndesc);
		assertEquals("Failure Causes", header(g));
		assertItems(g, "Loose Mounting", "Worn Bearing");
		tap(g, "Worn Bearing");
		assertImage(g, "gtg_worn_bearing.png");
		bookmark(g, "Troubleshooting Steps - ", "gtg_worn_bearing.png");

		click(g, R.id.btnback);
		assertItems(g, "Loose Mounting", "Worn Bearing");
		click(g, R.id.btnback);
		// Returning to the Noisy image also restores its header and, below, its btndesc button.
		assertEquals("Troubleshooting Steps", header(g));
		assertImage(g, "gtg_noisy.png");
		assertEquals(View.VISIBLE, g.findViewById(R.id.btndesc).getVisibility());
		click(g, R.id.btnback);
		assertItems(g, "Not Starting", "Noisy");
		click(g, R.id.btnback);
		assertEquals("Components Failure", header(g));
		assertItems(g, "Compressor", "Fan Motor");
		click(g, R.id.btnback);
		assertBackAtMain(g);
	}

	@Test
	public void imageWithoutCausesAndBackKeyUpToMain() throws Exception {
		General g = fromMain(R.id.btngeneral, General.class);
		tap(g, "Fan Motor");
		assertItems(g, "Not Running", "Overheating");
		tap(g, "Overheating");
		assertImage(g, "gtg_fan_overheating.png");
		// Overheating has no causes list, so btndesc stays hidden on its image.
		assertEquals(View.GONE, g.findViewById(R.id.btndesc).getVisibility());
		backKey(g);
		assertEquals("Failure Type", header(g));
		assertItems(g, "Not Running", "Overheating");
		backKey(g);
		assertItems(g, "Compressor", "Fan Motor");
		backKey(g);
		assertBackAtMain(g);
	}

	@Test
	public void homeReturnsToMain() {
		General g = fromMain(R.id.btngeneral, General.class);
		tap(g, "Compressor");
		// Home from the second level reaches Main without climbing back through the levels.
		click(g, R.id.btnhome);
		assertBackAtMain(g);
	}
}
