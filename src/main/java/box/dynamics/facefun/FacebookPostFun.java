/*
 * Lets the user pick an image from one of four drawable groups, shows it on an image button, and
 * posts a wall message through a FacebookConnector. The chosen group and index are kept as strings
 * under "grupo" and "imagen" in the "facefun" shared preferences. establecer_imagen turns that
 * pair into a drawable for the button and a resource name saved under "url". The picker is
 * launched for a result with modo_envio set to 1, so onActivityResult reloads the selection
 * instead of passing the result to the login callback. Posting saves the typed texts, then either
 * posts on a worker thread or starts a login whose listener posts on success.
 */
package box.dynamics.facefun;

import android.annotation.TargetApi;
import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.util.Log;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.ads.AdRequest;
import com.google.ads.AdView;

import java.io.IOException;
import java.net.MalformedURLException;

@TargetApi(Build.VERSION_CODES.FROYO)
public class FacebookPostFun extends Activity {
	/**
	 * Passed to the connector built in onCreate together with FACEBOOK_PERMISSION, which is the
	 * only permission requested.
	 */
	private static final String FACEBOOK_APPID = "YOUR_FACEBOOK_APP_ID";
	private static final String FACEBOOK_PERMISSION = "publish_stream";
	private static final String MSG = "Mensaje de prueba de FaceFun";
	private FacebookConnector facebookConnector;
	private TextView loginStatus;
	private static final String TAG = "FaceFun";
	private final Handler mFacebookHandler = new Handler();
	/**
	 * Names that run parallel to arr_emo, 44 entries: the name at index i must describe the
	 * drawable at index i there. Both arrays must keep the same order and length. This pair is
	 * group 2 in establecer_imagen.
	 */
	String[] str_emo = {"emotext01","emotext02","emotext03","emotext04","emotext05", "emotext06","emotext07","emotext08",
			"emotext09","emotext10","emotext11","emotext12","emotext13","emotext14","emotext15","emotext16",
			"emotext17","emotext18","emotext19","emotext20","emotext21","emotext22","emotext23","emotext24",
			"emotext25","emotext26","emotext27","emotext28","emotext29","emotext30","emotext31","emotext32",
			"emotext33","emotext34","emotext35","emotext36","emotext37","emotext38","emotext39","emotext40",
			"emotext41","emotext42","emotext43","emotext44"};
	/**
	 * Group 2 drawables, looked up by the parsed "imagen" index.
	 */
	Integer[] arr_emo = {
			R.drawable.emotext01, R.drawable.emotext02, R.drawable.emotext03,
			R.drawable.emotext04, R.drawable.emotext05, R.drawable.emotext06,
			R.drawable.emotext07, R.drawable.emotext08, R.drawable.emotext09,
			R.drawable.emotext10, R.drawable.emotext11, R.drawable.emotext12,
			R.drawable.emotext13, R.drawable.emotext14, R.drawable.emotext15,
			R.drawable.emotext16, R.drawable.emotext17, R.drawable.emotext18,
			R.drawable.emotext19, R.drawable.emotext20, R.drawable.emotext21,
			R.drawable.emotext22, R.drawable.emotext23, R.drawable.emotext24,
			R.drawable.emotext25, R.drawable.emotext26, R.drawable.emotext27,
			R.drawable.emotext28, R.drawable.emotext29, R.drawable.emotext30,
			R.drawable.emotext31, R.drawable.emotext32, R.drawable.emotext33,
			R.drawable.emotext34, R.drawable.emotext35, R.drawable.emotext36,
			R.drawable.emotext37, R.drawable.emotext38, R.drawable.emotext39,
			R.drawable.emotext40, R.drawable.emotext41, R.drawable.emotext42,
			R.drawable.emotext43, R.drawable.emotext44
	};
	
	/**
	 * Group 4 names, 25 entries (stickers0000 to stickers0024), which must stay aligned with
	 * arr_stick. Group 4 with index "1" is the default when nothing is stored, so a fresh install
	 * shows stickers0001.
	 */
	String[] str_stick = {"stickers0000","stickers0001","stickers0002","stickers0003","stickers0004","stickers0005",
			"stickers0006","stickers0007","stickers0008","stickers0009","stickers0010","stickers0011",
			"stickers0012","stickers0013","stickers0014","stickers0015","stickers0016","stickers0017",
			"stickers0018","stickers0019","stickers0020","stickers0021","stickers0022","stickers0023","stickers0024"};
	Integer[] arr_stick = {
			R.drawable.stickers0000, R.drawable.stickers0001,
			R.drawable.stickers0002, R.drawable.stickers0003,
			R.drawable.stickers0004, R.drawable.stickers0005,
			R.drawable.stickers0006, R.drawable.stickers0007,
			R.drawable.stickers0008, R.drawable.stickers0009,
			R.drawable.stickers0010, R.drawable.stickers0011,
			R.drawable.stickers0012, R.drawable.stickers0013,
			R.drawable.stickers0014, R.drawable.stickers0015,
			R.drawable.stickers0016, R.drawable.stickers0017,
			R.drawable.stickers0018, R.drawable.stickers0019,
			R.drawable.stickers0020, R.drawable.stickers0021,
			R.drawable.stickers0022, R.drawable.stickers0023,
			R.drawable.stickers0024 };
	
	/**
	 * Group 3 names, 28 entries, aligned with arr_icon. Numbering starts at wicon1, so index 0
	 * maps to wicon1 and index 27 to wicon28.
	 */
	String[] str_icon = {"wicon1","wicon2","wicon3","wicon4","wicon5","wicon6","wicon7","wicon8",
			"wicon9","wicon10","wicon11","wicon12","wicon13","wicon14","wicon15","wicon16",
			"wicon17","wicon18","wicon19","wicon20","wicon21","wicon22","wicon23","wicon24",
			"wicon25","wicon26","wicon27","wicon28"};
	Integer[] arr_icon = {
			R.drawable.wicon1, R.drawable.wicon2, R.drawable.wicon3,
			R.drawable.wicon4, R.drawable.wicon5, R.drawable.wicon6,
			R.drawable.wicon7, R.drawable.wicon8, R.drawable.wicon9,
			R.drawable.wicon10, R.drawable.wicon11, R.drawable.wicon12,
			R.drawable.wicon13, R.drawable.wicon14, R.drawable.wicon15,
			R.drawable.wicon16, R.drawable.wicon17, R.drawable.wicon18,
			R.drawable.wicon19, R.drawable.wicon20, R.drawable.wicon21,
			R.drawable.wicon22, R.drawable.wicon23, R.drawable.wicon24,
			R.drawable.wicon25, R.drawable.wicon26, R.drawable.wicon27,
			R.drawable.wicon28 };

	/**
	 * Group 1 names, 61 entries (meme0000 to meme0060), aligned index for index with arr_meme.
	 */
	String[] str_meme = {"meme0000","meme0001","meme0002","meme0003","meme0004","meme0005",
			"meme0006","meme0007","meme0008","meme0009","meme0010",
			"meme0011","meme0012","meme0013","meme0014","meme0015",
			"meme0016","meme0017","meme0018","meme0019","meme0020",
			"meme0021","meme0022","meme0023","meme0024","meme0025",
			"meme0026","meme0027","meme0028","meme0029","meme0030",
			"meme0031","meme0032","meme0033","meme0034","meme0035",
			"meme0036","meme0037","meme0038","meme0039","meme0040",
			"meme0041","meme0042","meme0043","meme0044","meme0045",
			"meme0046","meme0047","meme0048","meme0049","meme0050",
			"meme0051","meme0052","meme0053","meme0054","meme0055",
			"meme0056","meme0057","meme0058","meme0059","meme0060"
	};
	Integer[] arr_meme = {
			R.drawable.meme0000, R.drawable.meme0001, R.drawable.meme0002,
			R.drawable.meme0003, R.drawable.meme0004, R.drawable.meme0005,
			R.drawable.meme0006, R.drawable.meme0007, R.drawable.meme0008,
			R.drawable.meme0009, R.drawable.meme0010, R.drawable.meme0011,
			R.drawable.meme0012, R.drawable.meme0013, R.drawable.meme0014,
			R.drawable.meme0015, R.drawable.meme0016, R.drawable.meme0017,
			R.drawable.meme0018, R.drawable.meme0019, R.drawable.meme0020,
			R.drawable.meme0021, R.drawable.meme0022, R.drawable.meme0023,
			R.drawable.meme0024, R.drawable.meme0025, R.drawable.meme0026,
			R.drawable.meme0027, R.drawable.meme0028, R.drawable.meme0029,
			R.drawable.meme0030, R.drawable.meme0031, R.drawable.meme0032,
			R.drawable.meme0033, R.drawable.meme0034, R.drawable.meme0035,
			R.drawable.meme0036, R.drawable.meme0037, R.drawable.meme0038,
			R.drawable.meme0039, R.drawable.meme0040, R.drawable.meme0041,
			R.drawable.meme0042, R.drawable.meme0043, R.drawable.meme0044,
			R.drawable.meme0045, R.drawable.meme0046, R.drawable.meme0047,
			R.drawable.meme0048, R.drawable.meme0049, R.drawable.meme0050,
			R.drawable.meme0051, R.drawable.meme0052, R.drawable.meme0053,
			R.drawable.meme0054, R.drawable.meme0055, R.drawable.meme0056,
			R.drawable.meme0057, R.drawable.meme0058, R.drawable.meme0059,
			R.drawable.meme0060
	};
	/**
	 * Set to 1 just before the picker is started and reset to 0 when its result arrives. While it
	 * is 0, every activity result is treated as part of the login flow.
	 */
	public int modo_envio=0;
	
	/**
	 * The worker thread posts this to mFacebookHandler after a successful post. The handler was
	 * created along with the activity, so the toast is shown on the activity's main thread.
	 */
	final Runnable mUpdateFacebookNotification = new Runnable() {
		@Override
		public void run(){
		Toast.makeText(getBaseContext(),R.string.Posteado, Toast.LENGTH_LONG).show();
		}
	};

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.main);

		//Create the ad banner
		AdView adView = (AdView) this.findViewById(R.id.adView2);
		AdRequest request = new AdRequest();
		adView.loadAd(request);

		// The connector must exist before updateLoginStatus, updateIcon and onResume run, because
		// all of them dereference it.
		this.facebookConnector = new FacebookConnector(FACEBOOK_APPID, this,getApplicationContext(), new String[] {FACEBOOK_PERMISSION });

		this.loginStatus = (TextView) findViewById(R.id.login_status);
		Button post = (Button)findViewById(R.id.btn_post);
		Button clearCredentials = (Button)findViewById(R.id.btn_clear_credentials);       
		post.setOnClickListener(new View.OnClickListener() {                        
			@Override
			public void onClick(View v) {
				// The status refresh runs as soon as postMessage returns, without waiting for the
				// post thread or a started login to finish.
				postMessage();
			updateLoginStatus();
			}
		});

		clearCredentials.setOnClickListener(new View.OnClickListener() {     
			@Override
			public void onClick(View v) {

				clearCredentials();
				updateLoginStatus();
			}
		});
		
		//boton de imagenes
        ImageButton iconos = (ImageButton) findViewById(R.id.img_imagen);  
        iconos.setOnClickListener(new View.OnClickListener() {
        	public void onClick(View v) {
		        // The flag has to be set before startActivityForResult, so the picker's result is
		        // routed to the selection reload rather than to authorizeCallback.
		        modo_envio=1;
		        Intent myIntent = new Intent(FacebookPostFun.this, VisorIconosTab.class);
		        FacebookPostFun.this.startActivityForResult(myIntent, 0);      		        
        	}
        });

		updateLoginStatus();
		
		// Shows the stored selection, which defaults to group 4, index 1 when no preferences have
		// been saved yet.
		updateIcon();
	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		getMenuInflater().inflate(R.menu.menu_principal, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		// The two menu items open the guide and about screens. Any other item falls through to the
		// superclass.
		switch (item.getItemId()) {
		case R.id.MnuOpc1:
			startActivity(new Intent(this, QuickGuide.class));
			return true;
		case R.id.MnuOpc2:
			startActivity(new Intent(this, WhatsAbout.class));
			return true;
		}
		return super.onOptionsItemSelected(item);
	}

	//update sticker/meme on creation surface
	protected void updateIcon(){
        //cargar imagen seleccionada
    	String seleccionado;
    	int grupo;
		// Restore preferences
        SharedPreferences settings = getSharedPreferences("facefun", MODE_PRIVATE);
        // Both values are stored as strings. Integer.valueOf throws NumberFormatException if
        // "grupo" holds non-numeric text.
        seleccionado = settings.getString("imagen", "1");
        grupo = Integer.valueOf(settings.getString("grupo","4"));
        
        establecer_imagen(grupo,seleccionado);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// requestCode is not checked here; the flag alone decides which path the result takes.
		if (modo_envio==1){//llamada desde visor de iconos
			modo_envio=0; 
	    	String seleccionado;
	    	int grupo;
			// Retrieve settings
	        SharedPreferences settings = getSharedPreferences("facefun", MODE_PRIVATE);
	        seleccionado = settings.getString("imagen", "1");
	        grupo = Integer.valueOf(settings.getString("grupo","4"));
	        
	        establecer_imagen(grupo,seleccionado);
		}else{
		// Results that arrive while the flag is 0 go to authorizeCallback on the connector's
		// Facebook object.
		this.facebookConnector.getFacebook().authorizeCallback(requestCode, resultCode, data);
		}
	}
	
    //set new sticker/meme
	protected void establecer_imagen(int grupo, String seleccionado){
        // Retrieve settings
        SharedPreferences settings = getSharedPreferences("facefun", MODE_PRIVATE);
        ImageButton iconos = (ImageButton) findViewById(R.id.img_imagen);
        // Write settings
        SharedPreferences.Editor editor = settings.edit();
        // Group 1 selects the meme arrays, 2 the emo arrays, 3 the icon arrays and 4 the stick
        // arrays. A group outside 1 to 4 matches no case, so the button and "url" stay unchanged.
        // An index past the end of an array throws, for example "imagen" = "30" with group 4,
        // which has only 25 entries.
        switch(grupo){                	
        case 1:
        	// The same parsed index reads both parallel arrays, so the image and the saved name
        	// match. For example, group 1 with "5" shows meme0005 and stores "meme0005".
        	iconos.setImageResource(arr_meme[Integer.valueOf(seleccionado)]);
        	editor.putString("url",str_meme[Integer.valueOf(seleccionado)]);
        	// commit writes the "url" change synchronously before the method returns.
        	editor.commit();
        break;
        
        case 2:
        	iconos.setImageResource(arr_emo[Integer.valueOf(seleccionado)]);
        	editor.putString("url",str_emo[Integer.valueOf(seleccionado)]);
        	editor.commit();
        break;
        
        case 3:
        	iconos.setImageResource(arr_icon[Integer.valueOf(seleccionado)]);
        	editor.putString("url",str_icon[Integer.valueOf(seleccionado)]);
        	editor.commit();
        	break;
        	
        case 4:
        	iconos.setImageResource(arr_stick[Integer.valueOf(seleccionado)]);
        	editor.putString("url",str_stick[Integer.valueOf(seleccionado)]);
        	editor.commit();
        	break;
        }
	}
	@Override
	protected void onResume() {
		super.onResume();
		// Refreshes the status on every return to the foreground, for example after the login
		// screen closes.
		updateLoginStatus();
	}

	public void updateLoginStatus() {
		ImageView conectado = (ImageView) findViewById(R.id.img_conexion);
		//si está conectado, modificar texto e icono
		if(this.facebookConnector.getFacebook().isSessionValid()){
			this.loginStatus.setText(R.string.Logeado);
			conectado.setImageResource(R.drawable.facebook_icon);
		}else {//si no está conectado modificar texto e icono
			this.loginStatus.setText(R.string.NoLogeado);
			conectado.setImageResource(R.drawable.facebook_icon_off);
		}
	}

	private String getFacebookMsg() {
		// Always returns the constant MSG, regardless of what was typed.
		return MSG;
	}

	public void postMessage() {
		// The typed header and message are saved under "cabecera" and "mensaje" before either
		// branch, so the post after a login carries them too.
			//guardar datos
		       // Retrieve settings
	        SharedPreferences settings = getSharedPreferences("facefun", MODE_PRIVATE);
	        SharedPreferences.Editor editor = settings.edit();
	        TextView txt_cabe = (TextView) findViewById(R.id.txt_cabecera);
	        TextView txt_mens = (TextView) findViewById(R.id.txt_mensaje);
	        editor.putString("cabecera",txt_cabe.getText().toString());
	        editor.putString("mensaje",txt_mens.getText().toString());
	        editor.commit();
	        
		// With a valid session the post starts right away; otherwise it waits for a login.
		if (facebookConnector.getFacebook().isSessionValid()) {
			postMessageInThread();
		} else {
			// The listener's onAuthSucceed calls postMessageInThread. It is registered before
			// login is called so that a success raised during login can reach it.
			SessionListener mSessionListener = new SessionListener();

			SessionEvents.addAuthListener(mSessionListener);

			this.facebookConnector.login();
		}
	}

	private void postMessageInThread() {
		// The network call runs off the UI thread. Both outcomes report back through
		// mFacebookHandler, because toasts cannot be shown from this thread.
		Thread t = new Thread() {
			public void run() {
				try {
					FacebookPostFun.this.facebookConnector.postMessageOnWall(getFacebookMsg());
					// Reached only when postMessageOnWall returned without throwing.
					mFacebookHandler.post(mUpdateFacebookNotification);
				} catch (Exception ex) {
					// toasts must be shown from the UI thread
					mFacebookHandler.post(new Runnable() {
						@Override
						public void run() {
							Toast.makeText(getBaseContext(),R.string.Error_Posteado, Toast.LENGTH_LONG).show();
						}
					});
					// The exception is logged under TAG after the error toast has been queued.
					Log.e(TAG, "Error sending msg", ex);
				}
			}
		};
		// No reference to the thread is kept, so it cannot be joined or interrupted later.
		t.start();
	}

	// inner class
	private class SessionListener implements SessionEvents.AuthListener {

		@Override
		public void onAuthSucceed() {
			// Posts on a new worker thread, the same way as a post made with an already valid
			// session.
			postMessageInThread();
		}

		@Override
		public void onAuthFail(String error) {

		}
	}

	// clear the credentials and log out of facebook
	private void clearCredentials() {
		// Failures from logout are only printed. The click handler then calls updateLoginStatus,
		// which shows whatever session state results.
		try {
			this.facebookConnector.getFacebook().logout(getApplicationContext());
		} catch (MalformedURLException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

}
