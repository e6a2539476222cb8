/*
 * Stand-in for the Facebook SDK's com.facebook.android.Facebook: neither the Facebook app, its
 * login nor its Graph server can be reached here. authorize starts the login screen for a result,
 * as the SDK does with the Facebook app; authorizeCallback grants a session when that screen
 * answers RESULT_OK and tells the listener of a cancel otherwise. Like the server, it remembers the
 * tokens it granted and answers a request with any other token with an error. A post is recorded
 * in the log under the tag "Facebook".
 */
package com.facebook.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import java.io.IOException;
import java.net.MalformedURLException;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.UUID;

/**
 * Unlike the SDK, login asks for no permissions and no request reaches the network, so only the
 * token checks below decide the answer.
 */
public class Facebook {
	private static final String TAG = "Facebook";
	private static final int AUTHORIZE_ACTIVITY_CODE = 32665;
	private static final long SESSION_MILLIS = 60L * 24 * 60 * 60 * 1000;
	/** The tokens granted and not logged out: the server's memory. */
	private static final Set<String> granted = Collections.synchronizedSet(new HashSet<String>());

	private String accessToken;
	private long accessExpires;
	private DialogListener authorizeListener;

	public interface DialogListener {
		void onComplete(Bundle values);

		void onCancel();
	}

	/**
	 * The app id is ignored, even when it is null, whereas the SDK constructor throws
	 * IllegalArgumentException for a null id.
	 */
	public Facebook(String appId) {
	}

	public boolean isSessionValid() {
		return accessToken != null && (accessExpires == 0 || System.currentTimeMillis() < accessExpires);
	}

	public String getAccessToken() {
		return accessToken;
	}

	public void setAccessToken(String token) {
		accessToken = token;
	}

	public long getAccessExpires() {
		return accessExpires;
	}

	public void setAccessExpires(long time) {
		accessExpires = time;
	}

	public void authorize(Activity activity, String[] permissions, DialogListener listener) {
		authorizeListener = listener;
		activity.startActivityForResult(new Intent("com.facebook.android.LOGIN"), AUTHORIZE_ACTIVITY_CODE);
	}

	public void authorizeCallback(int requestCode, int resultCode, Intent data) {
		if (requestCode != AUTHORIZE_ACTIVITY_CODE) {
			return;
		}
		if (resultCode != Activity.RESULT_OK) {
			authorizeListener.onCancel();
			return;
		}
		accessToken = UUID.randomUUID().toString();
		accessExpires = System.currentTimeMillis() + SESSION_MILLIS;
		granted.add(accessToken);
		Bundle values = new Bundle();
		values.putString("access_token", accessToken);
		values.putString("expires_in", String.valueOf(SESSION_MILLIS / 1000));
		authorizeListener.onComplete(values);
	}

	public void logout(Context context) throws MalformedURLException, IOException {
		granted.remove(accessToken);
		accessToken = null;
		accessExpires = 0;
	}

	public String request(String graphPath, Bundle params, String httpMethod) {
		if (accessToken == null || !granted.contains(accessToken)) {
			return "{\"error\":{\"type\":\"OAuthException\",\"message\":\"Invalid OAuth access token.\"}}";
		}
		Log.i(TAG, httpMethod + " " + graphPath + " " + params);
		return "{\"id\":\"" + UUID.randomUUID() + "\"}";
	}
}
