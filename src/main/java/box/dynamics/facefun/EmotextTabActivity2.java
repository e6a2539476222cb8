/*
 * Hands MemesTabActivity2's grid and tap handling VisorIconosTab's arr_emo array and the group
 * string "2".
 */
package box.dynamics.facefun;

/**
 * The emotext tab of VisorIconosTab: group 2's pictures, picked as in MemesTabActivity2.
 */
public class EmotextTabActivity2 extends MemesTabActivity2 {
	@Override
	protected Integer[] imagenes(VisorIconosTab visor) {
		return visor.arr_emo;
	}

	@Override
	protected String grupo() {
		return "2";
	}
}
