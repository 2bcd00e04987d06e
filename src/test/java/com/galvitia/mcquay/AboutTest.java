/*
 * Checks that the About screen, opened from Main's menu, shows the trimmed text of the
 * MQ_About.txt asset and that its back button returns to Main.
 */
package com.galvitia.mcquay;

import static com.galvitia.mcquay.Screens.*;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import java.io.InputStream;
import java.util.Scanner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AboutTest {

	@Test
	public void showsAboutTextAndBackReturnsToMain() throws Exception {
		About about = fromMain(R.id.btnabout, About.class);
		InputStream is = about.getAssets().open("MQ_About.txt");
		// The \A delimiter makes the Scanner return the whole stream as one token, so the text is
		// read in a single call.
		String text = new Scanner(is, "US-ASCII").useDelimiter("\\A").next().trim();
		is.close();
		// Without this check an empty asset and an empty view would match and pass.
		assertTrue(text.length() > 0);
		assertEquals(text, ((TextView) about.findViewById(R.id.txtcontent)).getText().toString());
		click(about, R.id.btnback);
		assertBackAtMain(about);
	}
}
