/*
 * Tests Main's update check end to end against a local server process that each test starts with a
 * given latest version. A newer version brings a dialog whose positive button opens the download
 * URL and finishes Main. The same version brings no dialog, and with no network nothing reaches
 * the server. The server is stopped after every test.
 */
package com.galvitia.mcquay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

/** Main's update check against the stand-in update server of stubs/, started on this machine. */
@RunWith(RobolectricTestRunner.class)
public class UpdateCheckTest {
	/**
	 * The running server; each test sets it in startServer, and stopServer ends it.
	 */
	private Process server;

	private void startServer(String latest) throws Exception {
		// Runs the java binary of the current JVM on the source file stubs/UpdateServer.java, with
		// the latest version as its argument; stderr is merged into the output that is read.
		String java = System.getProperty("java.home") + File.separator + "bin" + File.separator + "java";
		server = new ProcessBuilder(java, "stubs/UpdateServer.java", latest).redirectErrorStream(true).start();
		// The server prints its first line once it listens.
		new BufferedReader(new InputStreamReader(server.getInputStream())).readLine();
	}

	@After
	public void stopServer() throws Exception {
		server.destroy();
		server.waitFor();
	}

	/** Waits past Main's three polls, 3 s apart, running what its thread hands to the UI thread. */
	private AlertDialog dialogAfterCheck() throws Exception {
		// Up to 120 rounds of 100 ms, about 12 s, ending early once a dialog exists; a null result
		// means no dialog came.
		for (int i = 0; i < 120 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
			Thread.sleep(100);
			shadowOf(Looper.getMainLooper()).idle();
		}
		return ShadowAlertDialog.getLatestAlertDialog();
	}

	@Test
	public void newerVersionOffersDownloadAndYesOpensIt() throws Exception {
		startServer("1.1");
		Main main = Robolectric.setupActivity(Main.class);
		AlertDialog dialog = dialogAfterCheck();
		assertEquals("There is a new version available for update, do you want to update?",
				shadowOf(dialog).getMessage().toString());
		// Yes must start a VIEW intent for download_url and finish Main.
		dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		shadowOf(Looper.getMainLooper()).idle();
		Intent view = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, view.getAction());
		assertEquals(main.getString(R.string.download_url), view.getDataString());
		assertTrue(main.isFinishing());
	}

	@Test
	public void sameVersionGivesNoDialog() throws Exception {
		startServer("1.0");
		Robolectric.setupActivity(Main.class);
		assertNull(dialogAfterCheck());
		// Further server output after its first line is taken to show that the check still reached
		// the server.
		assertTrue(server.getInputStream().available() > 0);
	}

	@Test
	public void noNetworkPostsNothing() throws Exception {
		startServer("1.1");
		ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
				.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Reports the mobile network as disconnected before Main starts, so the check finds no
		// connection.
		shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(
				NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true,
				NetworkInfo.State.DISCONNECTED));
		Robolectric.setupActivity(Main.class);
		assertNull(dialogAfterCheck());
		// No output past the first line is taken to mean the server received no request.
		assertEquals(0, server.getInputStream().available());
	}
}
