/*
 * Hands MemesTabActivity2's grid and tap handling VisorIconosTab's arr_icon array and the group
 * string "3".
 */
package box.dynamics.facefun;

/**
 * The icons tab of VisorIconosTab: group 3's pictures, picked as in MemesTabActivity2.
 */
public class IconsTabActivity2 extends MemesTabActivity2 {
	@Override
	protected Integer[] imagenes(VisorIconosTab visor) {
		return visor.arr_icon;
	}

	@Override
	protected String grupo() {
		return "3";
	}
}
