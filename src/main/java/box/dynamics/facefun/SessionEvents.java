package box.dynamics.facefun;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the listeners that wait for a Facebook login whether it succeeded. Each listener is told
 * once: it is dropped as it is answered.
 */
public class SessionEvents {
	private static final List<AuthListener> mAuthListeners = new ArrayList<AuthListener>();

	public static void addAuthListener(AuthListener listener) {
		synchronized (mAuthListeners) {
			mAuthListeners.add(listener);
		}
	}

	public static void onLoginSuccess() {
		List<AuthListener> listeners;
		synchronized (mAuthListeners) {
			listeners = new ArrayList<AuthListener>(mAuthListeners);
			mAuthListeners.clear();
		}
		for (AuthListener listener : listeners) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		List<AuthListener> listeners;
		synchronized (mAuthListeners) {
			listeners = new ArrayList<AuthListener>(mAuthListeners);
			mAuthListeners.clear();
		}
		for (AuthListener listener : listeners) {
			listener.onAuthFail(error);
		}
	}

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}
}
