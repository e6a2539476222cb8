/*
 * Runs as a child activity inside the VisorIconosTab host and takes its picture resource ids from
 * that host. Subclasses override only imagenes and grupo, and onCreate builds both the grid and
 * the tap handler from those two methods.
 */
package box.dynamics.facefun;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

/**
 * The memes tab of VisorIconosTab: a grid of group 1's pictures. A tap saves the picture's index
 * and group where FacebookPostFun reads them and closes the picker. The other tabs extend it with
 * their own group and pictures.
 */
public class MemesTabActivity2 extends Activity {
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.grid_view);
		GridView grid = (GridView) findViewById(R.id.MyGrid);
		// getParent() must return a VisorIconosTab, or this cast throws ClassCastException. Layout
		// id 0 is never inflated because getView below builds the cells itself.
		grid.setAdapter(new ArrayAdapter<Integer>(this, 0, imagenes((VisorIconosTab) getParent())) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled cell is reused when the grid offers one, and each cell shows the
				// resource id stored at its position.
				ImageView imagen = convertView != null ? (ImageView) convertView : new ImageView(getContext());
				imagen.setImageResource(getItem(position));
				return imagen;
			}
		});
		grid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// The position is an index into this tab's own array, so it names a picture only
				// together with grupo; tapping index 5 in the memes tab saves imagen "5" and grupo
				// "1".
				getSharedPreferences("facefun", MODE_PRIVATE).edit()
						.putString("imagen", String.valueOf(position))
						.putString("grupo", grupo()).commit();
				// No result Intent is set, so the choice reaches the main screen only through the
				// preferences.
				finish();
			}
		});
	}

	protected Integer[] imagenes(VisorIconosTab visor) {
		return visor.arr_meme;
	}

	protected String grupo() {
		return "1";
	}
}
