/*
 * Paints one frame while the game runs: a loading bar during loading, otherwise the game canvas or
 * the menu UI, then the bamboo transition. Background audio is updated afterwards, and any
 * exception is swallowed.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import com.valvizo.zumas_revenge.Main;

public class UIViewUtil implements ConstantsTFC, GameConstants, Constants, InputConstants {
	
	final static void doPaint(Graphics g) {
		try {
			if (Game.m_bRunning) {
				if (Loader.m_bLoading) {
					GFLoadingBar.drawLoadingBar(g);
				} else {
					if (MainUIController.m_bInitFinished
							&& (MainUIController.m_nUIState == -1 ||
									MainUIController.m_nUIState == -1)) {
						if (GCanvas.m_bGCanvasInit) {
							GCanvas.drawGame(g);
						}
						
					} else {
						MainUIView.drawUI(g);
					}
					// Drawn after either view so the transition overlays it.
					BambooTransition.drawBambooTransition(g);
				}
				
				// Audio is skipped while loading, so it only advances between loads.
				if (!Loader.m_bLoading) {
					// Update music even when the user is in a menu
					if (Main.bUpdateMusic) {
						Game.updateBGAudio();
					}
				}
			}
	    } catch (Exception e)  {
			// Painting errors are ignored
	    }
	}		

}
