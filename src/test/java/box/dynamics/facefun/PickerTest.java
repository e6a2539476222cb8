/*
 * Checks the picture picker end to end. Tapping the main screen's picture starts VisorIconosTab, a
 * chosen tab's grid cell is tapped, and the main screen then shows that picture and keeps it for
 * later starts.
 */
package box.dynamics.facefun;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.widget.GridView;
import android.widget.TabHost;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class PickerTest {
	/** Taps the main screen's picture, opens the given tab and taps the picture at index. */
	private static void pick(FacebookPostFun main, int tabIndex, int index) {
		main.findViewById(R.id.img_imagen).performClick();
		Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
		// The recorded intent is built into a real VisorIconosTab, and RealTabShadows lets its tab
		// host start the tab activities as children.
		TabActivity picker = Robolectric.buildActivity(VisorIconosTab.class, intent).setup().get();
		TabHost tabs = picker.getTabHost();
		assertEquals(4, tabs.getTabWidget().getTabCount());
		assertEquals("memes", tabs.getCurrentTabTag());
		assertEquals(main.getString(R.string.meme_tab),
				((TextView) tabs.getTabWidget().getChildTabViewAt(0).findViewById(R.id.text)).getText().toString());
		tabs.setCurrentTab(tabIndex);
		Activity tab = picker.getCurrentActivity();
		GridView grid = (GridView) tab.findViewById(R.id.MyGrid);
		// Clicks a cell made by the tab's adapter, passing index as both position and id, which
		// fires the listener that saves the choice and calls finish.
		grid.performItemClick(grid.getAdapter().getView(index, null, grid), index, index);
		// A tab child's finish is passed up to the host, so it is the picker itself that is
		// finishing.
		assertTrue(picker.isFinishing());
		// RESULT_CANCELED is what the main screen would get anyway, since the tab sets no result;
		// the choice travels through the preferences.
		shadowOf(main).receiveResult(intent, Activity.RESULT_CANCELED, null);
	}

	@Test
	public void pickThroughTheTabsShowsThePicture() {
		FacebookPostFun main = FacebookPostFunTest.start();
		pick(main, 0, 5);
		assertEquals(R.drawable.meme0005, FacebookPostFunTest.shownPicture(main, R.id.img_imagen));
		// "url" holds the picture's resource entry name, which FacebookConnector sends as the
		// post's picture.
		assertEquals("meme0005", main.getSharedPreferences("facefun", Context.MODE_PRIVATE).getString("url", null));
		pick(main, 3, 7);
		assertEquals(R.drawable.stickers0007, FacebookPostFunTest.shownPicture(main, R.id.img_imagen));
		// A new main screen shows the last pick too, so the choice outlives the activity.
		assertEquals(R.drawable.stickers0007, FacebookPostFunTest.shownPicture(FacebookPostFunTest.start(), R.id.img_imagen));
	}
}
