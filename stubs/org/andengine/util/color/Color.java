// Stand-in for AndEngine's Color (no registry serves it): the packed colour constant the game uses.
package org.andengine.util.color;

public class Color {
	public static final int WHITE_ARGB_PACKED_INT = 0xFFFFFFFF;
}
