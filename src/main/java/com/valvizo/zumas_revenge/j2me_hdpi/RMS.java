package com.valvizo.zumas_revenge.j2me_hdpi;

// The game's save record (J2ME record store counterpart): a file in the app's private storage.
public class RMS
{
	public static boolean init()
	{
		return false;
	}

	public static void softSave(int mode, boolean settings, boolean unused)
	{
	}

	public static void hardSave()
	{
	}

	public static void loadGameData(int mode, boolean settings)
	{
	}

	public static void resetGame()
	{
	}
}
