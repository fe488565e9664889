package com.valvizo.zumas_revenge.j2me_hdpi;

// The drawRegion transform values, as listed at the top of OrientableCanvas.
public class Sprite
{
	public static final int TRANS_NONE = 0;
	public static final int TRANS_MIRROR_ROT180 = 1;
	public static final int TRANS_MIRROR = 2;
	public static final int TRANS_MIRROR_ROT90 = 4;
	public static final int TRANS_ROT90 = 5;
	public static final int TRANS_ROT270 = 6;
	public static final int TRANS_MIRROR_ROT270 = 7;
}
