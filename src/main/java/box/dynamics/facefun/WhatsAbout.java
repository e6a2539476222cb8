/*
 * Shows a fixed informational screen by inflating the wabout layout on creation.
 */
package box.dynamics.facefun;

import android.app.Activity;
import android.os.Bundle;

public class WhatsAbout extends Activity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.wabout);
    }
}
