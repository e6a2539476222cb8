/*
 * Drives FacebookPostFun under Robolectric the way a user would. start builds the screen, and post
 * fills the header and message, taps Post, answers the login screen if one opens and waits for the
 * toast that ends the post. Posts that reached the stub server are counted through the "Facebook"
 * log tag, and the session shows in the status text and icon. Within a test, the "facefun"
 * preferences and the stub's granted tokens carry the session from one activity instance to the
 * next.
 */
package box.dynamics.facefun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Instrumentation;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowInstrumentation;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class FacebookPostFunTest {
	static FacebookPostFun start() {
		// setup runs create, start and resume, so the returned screen has already restored any
		// saved session.
		return Robolectric.buildActivity(FacebookPostFun.class).setup().get();
	}

	static int shownPicture(Activity main, int viewId) {
		// Returns the resource id the displayed drawable was created from, so pictures are
		// compared by id rather than by bitmap.
		return shadowOf(((ImageView) main.findViewById(viewId)).getDrawable()).getCreatedFromResId();
	}

	private static void assertStatus(Activity main, int text, int icon) {
		assertEquals(main.getString(text), ((TextView) main.findViewById(R.id.login_status)).getText().toString());
		assertEquals(icon, shownPicture(main, R.id.img_conexion));
	}

	/**
	 * Types a header and message, taps Post, answers the login screen if one opens and waits for
	 * the toast that ends the post.
	 */
	private static String post(Activity main, String header, String message) throws InterruptedException {
		// Counting toasts before the tap lets the wait below notice the one new toast this post
		// shows.
		int toasts = ShadowToast.shownToastCount();
		((TextView) main.findViewById(R.id.txt_cabecera)).setText(header);
		((TextView) main.findViewById(R.id.txt_mensaje)).setText(message);
		main.findViewById(R.id.btn_post).performClick();
		// This is null when a valid session exists and the post goes ahead without a login.
		ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		if (login != null) {
			Instrumentation instrumentation = ShadowInstrumentation.getInstrumentation();
			// The pause and resume around the result follow the lifecycle a device goes through
			// while the login screen is on top.
			instrumentation.callActivityOnPause(main);
			shadowOf(main).receiveResult(login.intent, Activity.RESULT_OK, new Intent());
			instrumentation.callActivityOnResume(main);
		}
		// Polls in 10 ms steps, draining the main looper each time, until a new toast appears or
		// 1000 steps (10000 ms of sleep) have passed.
		for (int waited = 0; ShadowToast.shownToastCount() == toasts && waited < 10000; waited += 10) {
			Thread.sleep(10);
			shadowOf(Looper.getMainLooper()).idle();
		}
		// One last pause and drain let anything still queued run, so an extra toast would break
		// the exact count below.
		Thread.sleep(100);
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(toasts + 1, ShadowToast.shownToastCount());
		return ShadowToast.getTextOfLatestToast();
	}

	private static int posts() {
		// In the stub, only a request with a granted token logs under this tag, so this counts
		// accepted posts.
		return ShadowLog.getLogsForTag("Facebook").size();
	}

	@Test
	public void startShowsNoSessionAndTheDefaultSticker() {
		FacebookPostFun main = start();
		assertStatus(main, R.string.NoLogeado, R.drawable.facebook_icon_off);
		assertEquals(R.drawable.stickers0001, shownPicture(main, R.id.img_imagen));
	}

	@Test
	public void optionsMenuOpensGuideAndAbout() {
		// Each row pairs a menu item id with the string that the opened screen should show.
		int[][] screens = {{R.id.MnuOpc1, R.string.help_desc}, {R.id.MnuOpc2, R.string.about}};
		for (int[] screen : screens) {
			// A fresh activity each round keeps the previous round's started intent out of
			// getNextStartedActivity.
			FacebookPostFun main = start();
			assertTrue(main.getWindow().performPanelIdentifierAction(Window.FEATURE_OPTIONS_PANEL, screen[0], 0));
			Intent next = shadowOf(main).getNextStartedActivity();
			// Robolectric only records the started intent, so the target activity is built from it
			// to read the text of its first content view.
			Activity shown = Robolectric.buildActivity(classOf(next), next).setup().get();
			TextView text = (TextView) ((ViewGroup) shown.findViewById(android.R.id.content)).getChildAt(0);
			assertEquals(main.getString(screen[1]), text.getText().toString());
		}
	}

	@SuppressWarnings("unchecked")
	private static Class<? extends Activity> classOf(Intent intent) {
		try {
			return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
		} catch (ClassNotFoundException e) {
			throw new AssertionError(e);
		}
	}

	@Test
	public void postWithoutSessionLogsInAndPostsOnce() throws Exception {
		FacebookPostFun main = start();
		assertEquals(main.getString(R.string.Posteado), post(main, "Hola", "Un saludo"));
		assertEquals(1, posts());
		String sent = ShadowLog.getLogsForTag("Facebook").get(0).msg;
		// The logged line includes the Bundle's text, so it must hold the header, the message and
		// stickers0001, which is the default picture checked in the startup test.
		assertTrue(sent, sent.contains("me/feed") && sent.contains("Hola") && sent.contains("Un saludo") && sent.contains("stickers0001"));
		assertStatus(main, R.string.Logeado, R.drawable.facebook_icon);
	}

	@Test
	public void postWithSessionPostsAtOnce() throws Exception {
		FacebookPostFun main = start();
		// The first post logs in; the second finds a valid session, so no login screen opens.
		post(main, "Uno", "primero");
		assertEquals(main.getString(R.string.Posteado), post(main, "Dos", "segundo"));
		assertEquals(2, posts());
		assertTrue(ShadowLog.getLogsForTag("Facebook").get(1).msg.contains("segundo"));
	}

	@Test
	public void sessionLastsAcrossRestart() throws Exception {
		// The restarted screen restores the token from the preferences, and the stub still counts
		// that token as granted, so the post goes ahead without a login and the count reaches 2.
		post(start(), "Hola", "antes");
		FacebookPostFun restarted = start();
		assertStatus(restarted, R.string.Logeado, R.drawable.facebook_icon);
		assertEquals(restarted.getString(R.string.Posteado), post(restarted, "Hola", "después"));
		assertEquals(2, posts());
	}

	@Test
	public void logOutEndsSessionAndNextPostLogsInOnce() throws Exception {
		FacebookPostFun main = start();
		post(main, "Hola", "antes");
		// Checking a freshly started screen next shows that the cleared session does not come back
		// from the preferences.
		main.findViewById(R.id.btn_clear_credentials).performClick();
		assertStatus(main, R.string.NoLogeado, R.drawable.facebook_icon_off);
		assertStatus(start(), R.string.NoLogeado, R.drawable.facebook_icon_off);
		assertEquals(main.getString(R.string.Posteado), post(main, "Hola", "otra vez"));
		assertEquals(2, posts());
		assertStatus(main, R.string.Logeado, R.drawable.facebook_icon);
	}

	@Test
	public void cancelledLoginPostsNothingAndTheNextLoginPostsOnce() throws Exception {
		FacebookPostFun main = start();
		main.findViewById(R.id.btn_post).performClick();
		ShadowActivity.IntentForResult login = shadowOf(main).getNextStartedActivityForResult();
		// Answering RESULT_CANCELED makes the stub report a cancel, so nothing is posted and the
		// next post has to log in again.
		shadowOf(main).receiveResult(login.intent, Activity.RESULT_CANCELED, null);
		assertEquals(0, posts());
		assertEquals(main.getString(R.string.Posteado), post(main, "Hola", "una vez"));
		assertEquals(1, posts());
	}

	@Test
	public void tokenTheServerNeverGrantedEndsInError() throws Exception {
		// Plants a token the stub never granted, with an expiry 3600000 ms (one hour) ahead. The
		// app therefore shows a session and skips the login, but the stub rejects the request.
		RuntimeEnvironment.getApplication().getSharedPreferences("facefun", Context.MODE_PRIVATE).edit()
				.putString("access_token", "never-granted")
				.putLong("access_expires", System.currentTimeMillis() + 3600000).commit();
		FacebookPostFun main = start();
		assertStatus(main, R.string.Logeado, R.drawable.facebook_icon);
		assertEquals(main.getString(R.string.Error_Posteado), post(main, "Hola", "falla"));
		// A rejected request logs nothing, so the count stays at 0.
		assertEquals(0, posts());
	}
}
