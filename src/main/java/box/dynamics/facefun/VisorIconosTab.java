/*
 * Builds a tabbed screen whose four tabs (memes, emotext, icons, stickers) each host their own
 * activity, launched from an explicit Intent. onCreate loads the main_tab layout, prepares the
 * TabHost and then calls setupTab once per tab. setupTab asks createTabView for a custom indicator
 * with a label and icon, then registers the tab under its tag. The drawable id arrays are fixed
 * per category and keep the numeric order of their resource names. mostrar_mensaje offers a short
 * toast helper to subclasses.
 */
package box.dynamics.facefun;

import android.annotation.SuppressLint;
import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TabHost;
import android.widget.TextView;
import android.widget.Toast;

public class VisorIconosTab extends TabActivity {
	//VARIABLE PARA TABS
    private TabHost mTabHost;
    
    //IMAGENES PARA TABS
   
    Integer[] arr_icon = {R.drawable.wicon1,
			R.drawable.wicon2, 		R.drawable.wicon3, 		
			R.drawable.wicon4, 		R.drawable.wicon5, 		
			R.drawable.wicon6, 		R.drawable.wicon7, 		
			R.drawable.wicon8,		R.drawable.wicon9,		
			R.drawable.wicon10,		R.drawable.wicon11,		
			R.drawable.wicon12, 	R.drawable.wicon13,		
			R.drawable.wicon14,		R.drawable.wicon15,		
			R.drawable.wicon16,		R.drawable.wicon17,		
			R.drawable.wicon18,		R.drawable.wicon19,		
			R.drawable.wicon20,		R.drawable.wicon21,		
			R.drawable.wicon22, 	R.drawable.wicon23,		
			R.drawable.wicon24,		R.drawable.wicon25,		
			R.drawable.wicon26, 	R.drawable.wicon27,
			R.drawable.wicon28 } ;
    
    /**
     * Holds 61 drawable ids, meme0000 through meme0060, so the count is one more than the last
     * suffix.
     */
    Integer[] arr_meme = {R.drawable.meme0000,
			R.drawable.meme0001, 		R.drawable.meme0002, 		
			R.drawable.meme0003, 		R.drawable.meme0004, 		
			R.drawable.meme0005, 		R.drawable.meme0006, 		
			R.drawable.meme0007,		R.drawable.meme0008,		
			R.drawable.meme0009,		R.drawable.meme0010,		
			R.drawable.meme0011, 		R.drawable.meme0012,		
			R.drawable.meme0013,		R.drawable.meme0014,		
			R.drawable.meme0015,		R.drawable.meme0016,		
			R.drawable.meme0017,		R.drawable.meme0018,		
			R.drawable.meme0019, 		R.drawable.meme0020,		
			R.drawable.meme0021,		R.drawable.meme0022,		
			R.drawable.meme0023, 		R.drawable.meme0024,
			R.drawable.meme0025, 		R.drawable.meme0026, 		
			R.drawable.meme0027, 		R.drawable.meme0028, 		
			R.drawable.meme0029, 		R.drawable.meme0030, 		
			R.drawable.meme0031,		R.drawable.meme0032,		
			R.drawable.meme0033,		R.drawable.meme0034,		
			R.drawable.meme0035, 		R.drawable.meme0036,		
			R.drawable.meme0037,		R.drawable.meme0038,		
			R.drawable.meme0039,		R.drawable.meme0040,		
			R.drawable.meme0041, 		R.drawable.meme0042,		
			R.drawable.meme0043,		R.drawable.meme0044,
			R.drawable.meme0045,		R.drawable.meme0046,		
			R.drawable.meme0047, 		R.drawable.meme0048,		
			R.drawable.meme0049, 		R.drawable.meme0050,
			R.drawable.meme0051, 		R.drawable.meme0052,		
			R.drawable.meme0053,		R.drawable.meme0054,		
			R.drawable.meme0055, 		R.drawable.meme0056,		
			R.drawable.meme0057,		R.drawable.meme0058,		
			R.drawable.meme0059, 		R.drawable.meme0060 } ;
   
    /**
     * Holds 44 drawable ids, emotext01 through emotext44.
     */
    Integer[] arr_emo = {R.drawable.emotext01,
			R.drawable.emotext02, 		R.drawable.emotext03, 		
			R.drawable.emotext04, 		R.drawable.emotext05, 		
			R.drawable.emotext06, 		R.drawable.emotext07, 		
			R.drawable.emotext08,		R.drawable.emotext09,		
			R.drawable.emotext10,		R.drawable.emotext11,		
			R.drawable.emotext12, 		R.drawable.emotext13,		
			R.drawable.emotext14,		R.drawable.emotext15,		
			R.drawable.emotext16,		R.drawable.emotext17,		
			R.drawable.emotext18,		R.drawable.emotext19,		
			R.drawable.emotext20,		R.drawable.emotext21,		
			R.drawable.emotext22, 		R.drawable.emotext23,		
			R.drawable.emotext24,		R.drawable.emotext25,		
			R.drawable.emotext26, 		R.drawable.emotext27,
			R.drawable.emotext28, 		R.drawable.emotext29, 		
			R.drawable.emotext30, 		R.drawable.emotext31, 		
			R.drawable.emotext32, 		R.drawable.emotext33, 		
			R.drawable.emotext34,		R.drawable.emotext35,		
			R.drawable.emotext36,		R.drawable.emotext37,		
			R.drawable.emotext38, 		R.drawable.emotext39,		
			R.drawable.emotext40,		R.drawable.emotext41,		
			R.drawable.emotext42,		R.drawable.emotext43,		
			R.drawable.emotext44 } ;
   
    /**
     * Holds 25 drawable ids, stickers0000 through stickers0024.
     */
    Integer[] arr_stick = {R.drawable.stickers0000,
			R.drawable.stickers0001, 		R.drawable.stickers0002, 		
			R.drawable.stickers0003, 		R.drawable.stickers0004, 		
			R.drawable.stickers0005, 		R.drawable.stickers0006, 		
			R.drawable.stickers0007,		R.drawable.stickers0008,		
			R.drawable.stickers0009,		R.drawable.stickers0010,		
			R.drawable.stickers0011, 		R.drawable.stickers0012,		
			R.drawable.stickers0013,		R.drawable.stickers0014,		
			R.drawable.stickers0015,		R.drawable.stickers0016,		
			R.drawable.stickers0017,		R.drawable.stickers0018,		
			R.drawable.stickers0019, 		R.drawable.stickers0020,		
			R.drawable.stickers0021,		R.drawable.stickers0022,		
			R.drawable.stickers0023, 		R.drawable.stickers0024} ;
   
   
    @SuppressLint("NewApi") 
    @Override
    public void onCreate(Bundle savedInstanceState) {
       super.onCreate(savedInstanceState);

       // The layout must be set before the lookup below, or the TabHost id is not found and the
       // cast yields null.
       setContentView(R.layout.main_tab);
       
 		mTabHost = (TabHost)findViewById(android.R.id.tabhost);       
 		// setup() prepares the tab widget and content area and must run before any addTab call.
 		mTabHost.setup();       
 		// The divider is set before tabs are added so it applies between every indicator.
 		mTabHost.getTabWidget().setDividerDrawable(R.drawable.tab_divider);       
 		Resources res = getResources();       
 		
 		// The first tab added becomes the current tab, so memes is what the screen shows on open;
 		// reordering these calls changes the default tab.
 		setupTab(new TextView(this), "memes", getString(R.string.meme_tab), res.getDrawable(R.drawable.ic_menu_memes_2),new Intent().setClass(VisorIconosTab.this, MemesTabActivity2.class));  
 		setupTab(new TextView(this), "emotext", getString(R.string.emo_tab), res.getDrawable(R.drawable.ic_menu_emo_2), new Intent().setClass(VisorIconosTab.this, EmotextTabActivity2.class));         
 		setupTab(new TextView(this), "icons", getString(R.string.icons_tab), res.getDrawable(R.drawable.ic_menu_icon_2), new Intent().setClass(VisorIconosTab.this, IconsTabActivity2.class));         
 		setupTab(new TextView(this), "stickers", getString(R.string.stickers_tab), res.getDrawable(R.drawable.ic_menu_stick_2), new Intent().setClass(VisorIconosTab.this, StickersActivity.class));
        
    }
   
       
    @SuppressLint("NewApi")
	private void setupTab(final View view, final String tag, String text, Drawable imagen, Intent intent) {   
    	// The indicator is inflated with the TabHost's context so it picks up the same theme as
    	// the tab bar.
    	View tabview = createTabView(mTabHost.getContext(), text,imagen);         
        // The tag is the tab's identifier inside the TabHost, so each call should pass a distinct
        // tag; the intent's activity supplies the tab body.
        mTabHost.addTab(mTabHost.newTabSpec(tag).setIndicator(tabview).setContent(intent));   
    }  
   
    /**
     * Expects tab_bg to contain views with ids text and icon; if either is missing, findViewById
     * returns null and the setter throws NullPointerException.
     */
    private static View createTabView(final Context context, final String text, Drawable icono) {    
    	// Inflating with a null parent means layout params on the XML root are not resolved
    	// against a container.
    	View view = LayoutInflater.from(context).inflate(R.layout.tab_bg, null);    
    	TextView tv = (TextView) view.findViewById(R.id.text);    
    	tv.setText(text);   
    	ImageView imagen=(ImageView)view.findViewById(R.id.icon);
    	imagen.setImageDrawable(icono)	;
    	
    	return view;   
    }   
    
    
    /**
     * Joins the two strings with no separator, e.g. "Error: " and "timeout" give "Error: timeout";
     * the application context keeps the toast from depending on this activity's window.
     */
    protected void mostrar_mensaje(String mensaje, String e) {
		Toast.makeText(getApplicationContext(),
		 mensaje+e, Toast.LENGTH_SHORT).show();
	}
    
   
  //EVENTOS

    @Override
    public void onDestroy(){
  	  // Only delegates to the superclass, which tears down the hosted tab activities.
  	  super.onDestroy();
  	}
    
   
}
