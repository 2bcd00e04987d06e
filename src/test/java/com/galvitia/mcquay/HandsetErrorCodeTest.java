/*
 * Drives the Handset Error Code guide from Main for each of four handsets, whose first screens
 * differ: an error display list, a diagnosis image with a next button, an error code list, or a
 * model list. Codes open images. btndesc may lead to a description image, a further image or a
 * list of causes, and the search box filters code lists. Each path is then retraced by back button
 * or back key, level by level, to the handset list and finally Main.
 */
package com.galvitia.mcquay;

import static com.galvitia.mcquay.Screens.*;
import static org.junit.Assert.assertEquals;

import android.view.View;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HandsetErrorCodeTest {
	/**
	 * Rows of the handset list in order; open picks one of them by index, 0 to 3.
	 */
	private static final String[] HANDSETS = { "Wired Handset WH-1", "Wireless Remote RC-2", "Touch Panel TP-3",
			"Central Controller CC-4" };

	/**
	 * Every test starts here, so the handset list header and rows are checked each time before the
	 * pick.
	 */
	private Handset_Error_Code open(int handset) throws Exception {
		Handset_Error_Code a = fromMain(R.id.btnhec, Handset_Error_Code.class);
		assertEquals("Handset Selection", header(a));
		assertItems(a, HANDSETS);
		tap(a, HANDSETS[handset]);
		return a;
	}

	/**
	 * Fails if the search box is hidden; the idle lets work queued on the main looper by the text
	 * change run before the list is read.
	 */
	private static void type(Handset_Error_Code a, String text) {
		assertEquals(View.VISIBLE, a.findViewById(R.id.edsearch).getVisibility());
		((EditText) a.findViewById(R.id.edsearch)).setText(text);
		idle();
	}

	/**
	 * Hidden here means GONE, not INVISIBLE.
	 */
	private static void assertVisible(Handset_Error_Code a, int id, boolean visible) {
		assertEquals(visible ? View.VISIBLE : View.GONE, a.findViewById(id).getVisibility());
	}

	/** From the handset list the back key leaves for Main. */
	private static void backToMain(Handset_Error_Code a) {
		assertEquals("Handset Selection", header(a));
		assertItems(a, HANDSETS);
		backKey(a);
		assertBackAtMain(a);
	}

	@Test
	public void type1ErrorDisplay() throws Exception {
		Handset_Error_Code a = open(0);
		// The handset's own image shows in R.id.iv above the list, apart from iv1, which item
		// images use.
		assertImage(a, R.id.iv, "hec_wh1.png");
		assertEquals("Error Display", header(a));
		assertItems(a, "E1", "E2", "E3", "E4");
		tap(a, "E1");
		assertImage(a, "hec_wh1_e1.png");
		// E1 has no description, so btndesc is hidden on its image.
		assertVisible(a, R.id.btndesc, false);
		bookmark(a, "Troubleshooting Steps - ", "hec_wh1_e1.png");
		click(a, R.id.btnback);
		assertItems(a, "E1", "E2", "E3", "E4");

		tap(a, "E2");
		// For E2, btndesc replaces the image with a description image; one back returns to E2's
		// image and a second to the list.
		click(a, R.id.btndesc);
		assertImage(a, "hec_wh1_e2_desc.png");
		click(a, R.id.btnback);
		assertImage(a, "hec_wh1_e2.png");
		click(a, R.id.btnback);
		assertEquals("Error Display", header(a));
		assertItems(a, "E1", "E2", "E3", "E4");

		tap(a, "E3");
		assertImage(a, "hec_wh1_e3.png");
		click(a, R.id.btndesc);
		// E3's btndesc leads to a list instead of an image.
		assertItems(a, "Sensor Open", "Sensor Short");
		tap(a, "Sensor Short");
		assertImage(a, "hec_wh1_e3_short.png");
		backKey(a);
		assertItems(a, "Sensor Open", "Sensor Short");
		backKey(a);
		assertImage(a, "hec_wh1_e3.png");
		backKey(a);
		assertItems(a, "E1", "E2", "E3", "E4");

		tap(a, "E4");
		assertItems(a, "Outdoor Fan", "Outdoor Coil", "Indoor Fan");
		// Matching ignores case and finds the text anywhere in a name: fan keeps Outdoor Fan and
		// Indoor Fan, and OUTDOOR C keeps only Outdoor Coil.
		type(a, "fan");
		assertItems(a, "Outdoor Fan", "Indoor Fan");
		// An empty search restores the full list in its first order.
		type(a, "");
		assertItems(a, "Outdoor Fan", "Outdoor Coil", "Indoor Fan");
		type(a, "OUTDOOR C");
		assertItems(a, "Outdoor Coil");
		tap(a, "Outdoor Coil");
		assertImage(a, "hec_wh1_e4_outdoor_coil.png");
		backKey(a);
		// Back from a pick made on the filtered list shows all three rows again.
		assertItems(a, "Outdoor Fan", "Outdoor Coil", "Indoor Fan");
		backKey(a);
		assertItems(a, "E1", "E2", "E3", "E4");
		// From the error display list one back key reaches the handset list, which backToMain
		// checks before leaving.
		backKey(a);
		backToMain(a);
	}

	@Test
	public void type2DiagnosisStepThenErrorCodes() throws Exception {
		// The second handset opens on a diagnosis image with the list hidden; that image can be
		// bookmarked under a Diagnosis Step title, and btnnext moves on to the code list.
		Handset_Error_Code a = open(1);
		assertEquals("Diagnosis Step", header(a));
		assertImage(a, R.id.iv, "hec_rc2.png");
		assertVisible(a, android.R.id.list, false);
		bookmark(a, "Diagnosis Step - ", "hec_rc2.png");
		click(a, R.id.btnnext);
		assertEquals("Error Code", header(a));
		assertItems(a, "P01", "P02", "H03");
		type(a, "p0");
		assertItems(a, "P01", "P02");
		type(a, "");
		assertItems(a, "P01", "P02", "H03");

		tap(a, "P01");
		assertImage(a, "hec_rc2_p01.png");
		click(a, R.id.btndesc);
		assertImage(a, "hec_rc2_p01_desc.png");
		backKey(a);
		assertImage(a, "hec_rc2_p01.png");
		backKey(a);
		assertItems(a, "P01", "P02", "H03");

		tap(a, "P02");
		click(a, R.id.btndesc);
		assertItems(a, "Low Refrigerant", "Blocked Filter");
		tap(a, "Blocked Filter");
		assertImage(a, "hec_rc2_p02_filter.png");
		click(a, R.id.btnback);
		assertItems(a, "Low Refrigerant", "Blocked Filter");
		click(a, R.id.btnback);
		assertImage(a, "hec_rc2_p02.png");
		click(a, R.id.btnback);
		assertEquals("Error Code", header(a));
		assertItems(a, "P01", "P02", "H03");

		// H03's btndesc goes two steps, first to a further image and on a second press to a list
		// of causes; the back keys then undo each step in turn.
		tap(a, "H03");
		assertImage(a, "hec_rc2_h03.png");
		click(a, R.id.btndesc);
		assertImage(a, "hec_rc2_h03_more.png");
		click(a, R.id.btndesc);
		assertItems(a, "Loose Wiring", "Faulty Sensor");
		tap(a, "Faulty Sensor");
		assertImage(a, "hec_rc2_h03_sensor.png");
		backKey(a);
		assertItems(a, "Loose Wiring", "Faulty Sensor");
		backKey(a);
		assertImage(a, "hec_rc2_h03_more.png");
		backKey(a);
		assertImage(a, "hec_rc2_h03.png");
		backKey(a);
		assertItems(a, "P01", "P02", "H03");
		// Back from the code list returns to the diagnosis step with its image and btnnext, not
		// straight to the handset list.
		backKey(a);
		assertEquals("Diagnosis Step", header(a));
		assertVisible(a, R.id.btnnext, true);
		assertImage(a, R.id.iv, "hec_rc2.png");
		backKey(a);
		backToMain(a);
	}

	@Test
	public void type3ErrorCodesWithSearch() throws Exception {
		// The third handset opens straight on an error code list under its image.
		Handset_Error_Code a = open(2);
		assertEquals("Error Code", header(a));
		assertImage(a, R.id.iv, "hec_tp3.png");
		assertItems(a, "U01", "U02", "C03");
		type(a, "u0");
		assertItems(a, "U01", "U02");
		// tap looks the row up in the filtered list, so U02 is clicked at its position among the
		// two remaining rows, and the image shows the right code was picked.
		tap(a, "U02");
		assertImage(a, "hec_tp3_u02.png");
		click(a, R.id.btndesc);
		assertItems(a, "Power Failure", "Phase Loss");
		tap(a, "Phase Loss");
		assertImage(a, "hec_tp3_u02_phase.png");
		backKey(a);
		assertItems(a, "Power Failure", "Phase Loss");
		backKey(a);
		assertImage(a, "hec_tp3_u02.png");
		// Back on the code list all three codes show, although u0 was typed before the pick.
		backKey(a);
		assertEquals("Error Code", header(a));
		assertItems(a, "U01", "U02", "C03");

		tap(a, "C03");
		click(a, R.id.btndesc);
		assertImage(a, "hec_tp3_c03_more.png");
		click(a, R.id.btndesc);
		assertItems(a, "Bad Address", "Cable Break");
		tap(a, "Cable Break");
		assertImage(a, "hec_tp3_c03_cable.png");
		click(a, R.id.btnback);
		assertItems(a, "Bad Address", "Cable Break");
		click(a, R.id.btnback);
		assertImage(a, "hec_tp3_c03_more.png");
		click(a, R.id.btnback);
		assertImage(a, "hec_tp3_c03.png");
		click(a, R.id.btnback);
		assertItems(a, "U01", "U02", "C03");

		tap(a, "U01");
		click(a, R.id.btndesc);
		assertImage(a, "hec_tp3_u01_desc.png");
		// Three back keys climb from U01's description to its image, then to the code list and
		// then to the handset list.
		backKey(a);
		backKey(a);
		backKey(a);
		backToMain(a);
	}

	@Test
	public void type4ModelsThenErrorCodes() throws Exception {
		// The fourth handset adds a model level, and each model has its own code list.
		Handset_Error_Code a = open(3);
		assertEquals("Model", header(a));
		assertImage(a, R.id.iv, "hec_cc4.png");
		assertItems(a, "CC-4A", "CC-4B");
		tap(a, "CC-4A");
		assertEquals("Error Code", header(a));
		assertItems(a, "F01", "F02", "L03");
		type(a, "f");
		assertItems(a, "F01", "F02");
		type(a, "");
		assertItems(a, "F01", "F02", "L03");
		// Typing the full code leaves one row, which is then tapped.
		type(a, "F01");
		tap(a, "F01");
		assertImage(a, "hec_cc4a_f01.png");
		click(a, R.id.btndesc);
		assertImage(a, "hec_cc4a_f01_desc.png");
		click(a, R.id.btnback);
		assertImage(a, "hec_cc4a_f01.png");
		click(a, R.id.btnback);
		assertEquals("Error Code", header(a));
		assertItems(a, "F01", "F02", "L03");
		// Lower-case l0 still keeps L03, as matching ignores case.
		type(a, "l0");
		assertItems(a, "L03");
		// Back with the search still typed: the next pick lists its own model's codes.
		click(a, R.id.btnback);
		assertEquals("Model", header(a));
		assertItems(a, "CC-4A", "CC-4B");
		tap(a, "CC-4B");
		assertEquals("Error Code", header(a));
		// CC-4B has two codes, one with the same name as a CC-4A code, and its L05 opens a CC-4B
		// image.
		assertItems(a, "F01", "L05");
		tap(a, "L05");
		assertImage(a, "hec_cc4b_l05.png");
		backKey(a);
		// The back keys climb from the image to CC-4B's codes, then the model list, then the
		// handset list.
		backKey(a);
		backKey(a);
		backToMain(a);
	}
}
