/*
 * Each shadow either declares no methods or overrides only a few, so Robolectric runs Android's
 * real code for everything else in these classes. The Activity shadow restores parent lookup and
 * finishing through the parent, and the last shadow stops intent starts from being treated as SDK
 * sandbox activities.
 */
package box.dynamics.facefun;

import android.app.Activity;
import android.app.ActivityGroup;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.TabHost;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.annotation.RealObject;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowViewGroup;
import org.robolectric.util.ReflectionHelpers;

/**
 * Shadows, listed in robolectric.properties, that put Android's own TabHost, TabActivity and
 * ActivityGroup code back in place of Robolectric's fakes, so VisorIconosTab starts its tab
 * activities as a device does.
 */
public class RealTabShadows {
	@Implements(Activity.class)
	public static class RealActivity extends ShadowActivity {
		@RealObject
		private Activity activity;

		@Implementation
		@Override
		protected Activity getParent() {
			Activity parent = super.getParent();
			// A child started by a tab host has its parent in Activity's mParent field; when the
			// shadow knows no parent, that field is read, which gives the tabs their
			// VisorIconosTab.
			return parent != null ? parent : (Activity) ReflectionHelpers.getField(activity, "mParent");
		}

		@Implementation
		@Override
		protected void finish() {
			Activity parent = getParent();
			if (parent != null) {
				// As in Android's own Activity.finish, a child's finish goes to its parent's
				// finishFromChild, so tapping a picture ends the whole picker.
				parent.finishFromChild(activity);
			} else {
				super.finish();
			}
		}
	}

	/**
	 * The empty bodies mean ActivityGroup and TabActivity keep RealActivity's two methods and add
	 * none of their own.
	 */
	@Implements(ActivityGroup.class)
	public static class RealActivityGroup extends RealActivity {
	}

	@Implements(TabActivity.class)
	public static class RealTabActivity extends RealActivityGroup {
	}

	@Implements(TabHost.class)
	public static class RealTabHost extends ShadowViewGroup {
	}

	@Implements(TabHost.TabSpec.class)
	public static class RealTabSpec {
	}

	/**
	 * isInAndroidSdk is false because this class is not part of the public SDK; always answering
	 * false means no intent is ever routed as a sandbox activity.
	 */
	@Implements(className = "android.app.sdksandbox.sandboxactivity.SdkSandboxActivityAuthority", isInAndroidSdk = false)
	public static class NoSandboxActivity {
		@Implementation
		protected static boolean isSdkSandboxActivityIntent(Context context, Intent intent) {
			return false;
		}
	}
}
