/*
 * Runs one shared walk over the outdoor and indoor LED guides, both opened from Main, each with
 * its own product names and images. It also checks that btnhome from a lower level returns to
 * Main. The walk goes three levels deep under the first product, two under the second and straight
 * to an image for the third, climbing back each time by back button or back key.
 */
package com.galvitia.mcquay;

import static com.galvitia.mcquay.Screens.*;
import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Outdoor_LED and Indoor_LED: one screen and logic, each on its own data file. */
@RunWith(RobolectricTestRunner.class)
public class LedGuideTest {

	@Test
	public void outdoorGuide() throws Exception {
		// Arguments follow walk's order: products, the first product's models, the boards under
		// its second model, that board's image, the second product's models, the second model's
		// image and the third product's image.
		walk(fromMain(R.id.btnoutdoor, Outdoor_LED.class), new String[] { "Condensing Unit", "Heat Pump", "Chiller" },
				new String[] { "CU-100", "CU-200" }, new String[] { "Main Board", "Inverter Board" },
				"out_cu200_inverter.png", new String[] { "HP-50", "HP-80" }, "out_hp80.png", "out_chiller.png");
	}

	@Test
	public void indoorGuide() throws Exception {
		walk(fromMain(R.id.btnindoor, Indoor_LED.class), new String[] { "Cassette", "Wall Mounted", "Ceiling Concealed" },
				new String[] { "CA-25", "CA-35" }, new String[] { "Indoor Board", "Display Board" },
				"in_ca35_display.png", new String[] { "WM-10", "WM-15" }, "in_wm15.png", "in_ceiling.png");
	}

	@Test
	public void homeReturnsToMain() {
		Outdoor_LED a = fromMain(R.id.btnoutdoor, Outdoor_LED.class);
		tap(a, "Heat Pump");
		click(a, R.id.btnhome);
		assertBackAtMain(a);
	}

	/**
	 * Products[0] leads to models, boards and an image at depth 3; products[1] to models whose
	 * image is at depth 2; products[2] is an image itself.
	 */
	private void walk(Outdoor_LED a, String[] products, String[] models, String[] boards, String boardImage,
			String[] models2, String modelImage, String productImage) throws Exception {
		assertEquals("Product Selection", header(a));
		assertItems(a, products);
		// The second model and the second board are always picked, so the images checked are those
		// at index 1 of each level.
		tap(a, products[0]);
		assertEquals("Models Selection", header(a));
		assertItems(a, models);
		tap(a, models[1]);
		assertEquals("Board Selection", header(a));
		assertItems(a, boards);
		tap(a, boards[1]);
		assertImage(a, boardImage);
		bookmark(a, "Troubleshooting Steps - ", boardImage);
		click(a, R.id.btnback);
		assertItems(a, boards);
		click(a, R.id.btnback);
		assertEquals("Models Selection", header(a));
		assertItems(a, models);
		click(a, R.id.btnback);
		assertEquals("Product Selection", header(a));
		assertItems(a, products);

		tap(a, products[1]);
		assertItems(a, models2);
		tap(a, models2[1]);
		assertImage(a, modelImage);
		backKey(a);
		assertItems(a, models2);
		backKey(a);
		assertItems(a, products);

		tap(a, products[2]);
		assertImage(a, productImage);
		backKey(a);
		assertItems(a, products);
		// Back from the product list finishes the guide and starts Main.
		backKey(a);
		assertBackAtMain(a);
	}
}
