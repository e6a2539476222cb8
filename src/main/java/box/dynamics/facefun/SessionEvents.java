/*
 * Keeps one static list of waiting listeners, shared by the whole process. The login callbacks
 * call onLoginSuccess or onLoginError, and each of these empties the list and answers every
 * listener that was in it. A listener added after an outcome waits for the next login.
 */
package box.dynamics.facefun;

import java.util.ArrayList;
import java.util.List;

/**
 * Tells the listeners that wait for a Facebook login whether it succeeded. Each listener is told
 * once: it is dropped as it is answered.
 */
public class SessionEvents {
	/**
	 * Every read and write of this list happens inside a block synchronized on the list itself.
	 */
	private static final List<AuthListener> mAuthListeners = new ArrayList<AuthListener>();

	public static void addAuthListener(AuthListener listener) {
		synchronized (mAuthListeners) {
			mAuthListeners.add(listener);
		}
	}

	public static void onLoginSuccess() {
		for (AuthListener listener : takeAuthListeners()) {
			listener.onAuthSucceed();
		}
	}

	public static void onLoginError(String error) {
		for (AuthListener listener : takeAuthListeners()) {
			listener.onAuthFail(error);
		}
	}

	/** Removes the waiting listeners and returns them, to be answered outside the lock. */
	private static List<AuthListener> takeAuthListeners() {
		synchronized (mAuthListeners) {
			// Copying the list before clearing it lets a callback register a listener again
			// without disturbing this loop; that new listener then waits for the next login.
			List<AuthListener> listeners = new ArrayList<AuthListener>(mAuthListeners);
			mAuthListeners.clear();
			return listeners;
		}
	}

	public interface AuthListener {
		void onAuthSucceed();

		void onAuthFail(String error);
	}
}
