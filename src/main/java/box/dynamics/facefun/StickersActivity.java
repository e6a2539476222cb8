/*
 * Hands MemesTabActivity2's grid and tap handling VisorIconosTab's arr_stick array and the group
 * string "4".
 */
package box.dynamics.facefun;

/**
 * The stickers tab of VisorIconosTab: group 4's pictures, picked as in MemesTabActivity2.
 */
public class StickersActivity extends MemesTabActivity2 {
	@Override
	protected Integer[] imagenes(VisorIconosTab visor) {
		return visor.arr_stick;
	}

	@Override
	protected String grupo() {
		return "4";
	}
}
