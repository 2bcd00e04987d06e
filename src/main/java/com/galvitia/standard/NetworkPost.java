package com.galvitia.standard;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Sends one HTTP POST on its own thread; the reply body is read with getResponse.
 */
public class NetworkPost {

	private volatile String response = "";

	/**
	 * Posts params as the request body to url and returns at once. The reply body is stored for
	 * getResponse; a failed post leaves it "".
	 */
	public void postMethod(final String url, final String params) {
		new Thread(new Runnable() {
			public void run() {
				try {
					HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
					conn.setRequestMethod("POST");
					conn.setDoOutput(true);
					conn.setConnectTimeout(5000);
					conn.setReadTimeout(5000);
					OutputStream os = conn.getOutputStream();
					os.write(params.getBytes("UTF-8"));
					os.close();
					InputStream is = conn.getInputStream();
					ByteArrayOutputStream body = new ByteArrayOutputStream();
					byte[] buf = new byte[1024];
					int n;
					while ((n = is.read(buf)) != -1) {
						body.write(buf, 0, n);
					}
					is.close();
					conn.disconnect();
					response = body.toString("UTF-8");
				} catch (Exception e) {
					System.out.println("Error " + e);
				}
			}
		}).start();
	}

	// The reply body, or "" until it has arrived or when the post failed.
	public String getResponse() {
		return response;
	}
}
