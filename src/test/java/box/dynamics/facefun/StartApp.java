/*
 * Finds the launcher through the package manager instead of naming a class, builds it through
 * create to resume, and prints its title, login status and the name of the shown picture.
 */
package box.dynamics.facefun;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.widget.ImageButton;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The app's start under Robolectric, its host here; not a test. It starts the launcher activity
 * that the manifest names and prints what the main screen shows. The README's start command runs it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
	@Test
	@SuppressWarnings("unchecked")
	public void start() throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// The class is loaded by name from the launch intent's component, so whatever activity the
		// manifest marks as launcher is the one started.
		Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
		Activity main = Robolectric.buildActivity(launcher, launch).setup().get();
		TextView status = (TextView) main.findViewById(R.id.login_status);
		ImageButton picture = (ImageButton) main.findViewById(R.id.img_imagen);
		System.out.println("Pantalla: " + main.getTitle());
		System.out.println("Estado: " + status.getText());
		// getCreatedFromResId gives the drawable's resource id, and getResourceEntryName turns it
		// into a name such as stickers0001.
		System.out.println("Imagen: " + main.getResources().getResourceEntryName(shadowOf(picture.getDrawable()).getCreatedFromResId()));
	}
}
