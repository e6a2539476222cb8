/*
 * Wraps a Facebook object whose session comes from the "facefun" preferences when it is built.
 * Login saves the session there and logout erases it. login opens the Facebook login and reports
 * how it ended only through SessionEvents, so a caller has to register its AuthListener before the
 * answer arrives. postMessageOnWall builds its post from the "mensaje", "cabecera" and "url"
 * entries of those same preferences.
 */
package box.dynamics.facefun;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import com.facebook.android.Facebook;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.net.MalformedURLException;

/**
 * Logs in to Facebook and posts to the user's wall. The granted session is kept in the "facefun"
 * preferences, so it lasts across restarts until a logout drops it.
 */
public class FacebookConnector {
	/**
	 * TOKEN and EXPIRES are the preference keys for the saved session, and FacebookPostFunTest
	 * plants a token under these same names.
	 */
	private static final String TOKEN = "access_token";
	private static final String EXPIRES = "access_expires";

	private final Facebook facebook;
	private final Activity activity;
	private final String[] permissions;
	private final SharedPreferences settings;

	public FacebookConnector(String appId, Activity activity, Context context, String[] permissions) {
		this.activity = activity;
		this.permissions = permissions;
		this.settings = context.getSharedPreferences("facefun", Context.MODE_PRIVATE);
		// The anonymous subclass makes every logout also erase the saved session, including one
		// made on the object returned by getFacebook(), so the next start does not bring the
		// session back.
		this.facebook = new Facebook(appId) {
			@Override
			public void logout(Context context) throws MalformedURLException, IOException {
				super.logout(context);
				settings.edit().remove(TOKEN).remove(EXPIRES).commit();
			}
		};
		// With nothing saved, the token is null and the expiry is 0.
		facebook.setAccessToken(settings.getString(TOKEN, null));
		facebook.setAccessExpires(settings.getLong(EXPIRES, 0));
	}

	public Facebook getFacebook() {
		return facebook;
	}

	public void login() {
		facebook.authorize(activity, permissions, new Facebook.DialogListener() {
			@Override
			public void onComplete(Bundle values) {
				// The token is read back from facebook rather than from values, because the login
				// has already set it there; saving it with its expiry lets the next start restore
				// it.
				settings.edit().putString(TOKEN, facebook.getAccessToken())
						.putLong(EXPIRES, facebook.getAccessExpires()).commit();
				SessionEvents.onLoginSuccess();
			}

			@Override
			public void onCancel() {
				// A cancel reaches listeners as onAuthFail with this text, never as a separate
				// event.
				SessionEvents.onLoginError("Action Canceled");
			}
		});
	}

	/**
	 * Posts the saved header, message and picture name to the wall, with msg as the caption.
	 * Throws when Facebook answers with an error.
	 */
	public void postMessageOnWall(String msg) throws IOException, JSONException {
		Bundle parameters = new Bundle();
		// An entry that was never saved is sent as an empty string rather than left out.
		parameters.putString("message", settings.getString("mensaje", ""));
		parameters.putString("name", settings.getString("cabecera", ""));
		parameters.putString("picture", settings.getString("url", ""));
		parameters.putString("caption", msg);
		// request returns the raw response body. A body that is not JSON makes the constructor
		// throw JSONException, and an "error" object becomes an IOException carrying Facebook's
		// message.
		JSONObject answer = new JSONObject(facebook.request("me/feed", parameters, "POST"));
		if (answer.has("error")) {
			throw new IOException(answer.getJSONObject("error").getString("message"));
		}
	}
}
