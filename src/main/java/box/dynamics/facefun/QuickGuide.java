/*
 * Shows the quick guide layout; opened from the main screen's options menu.
 */
package box.dynamics.facefun;

import android.app.Activity;
import android.os.Bundle;

public class QuickGuide extends Activity{
  @Override
  public void onCreate(Bundle savedInstanceState) {
	  super.onCreate(savedInstanceState); 	  
      setContentView(R.layout.quick_guide);
  }
}
