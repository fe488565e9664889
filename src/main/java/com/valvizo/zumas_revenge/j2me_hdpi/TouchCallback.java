package com.valvizo.zumas_revenge.j2me_hdpi;

class TouchCallback implements TouchConstants{
	static void gotoStateOrPerformAction(int action){
		if(TouchController.m_nTouchState == MainUIController.m_nUIState)
			MainUIController.gotoStateOrPerformAction(action);
	}
	
	static void setUIMenuCurrentSelection(int id){
		if (id == 53) {
			id = 54;
		}
		else if (id == 56) {
			id = 55;
		}
		int uiStr =  MainUIController.getStateStringsOffset(TouchController.m_nTouchState);
		int limit = uiStr + MainUIController.getStateItemCount(TouchController.m_nTouchState);
		for (int i = uiStr; i < limit; ++i) {
			if (("\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0002\n\u000b\u0004\u001b\u001c\u001d\u001e\u0002\u0020\u0021\u0004\u001b\u001c\u001d\u001f\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0005\u0000\u0001\u0002\u0003\u0004\u0000\u0004\u004b\u001a\u0036\u001e\u0005\u004b\u003d\u001a\u0036\u001e\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0000\u0002\u003d\u001a").charAt(i) == (char) id){
				MainUIController.UI_MENU_CURRENT_SELECTION[TouchController.m_nTouchState] = i - uiStr;
				TouchController.m_bHighlighted = true;
				break;
			}
		}
	}
	
	static void setUIMenuLastHighlightedSelection(int index){
		MainUIController.UI_MENU_LAST_HIGHLIGHTED_ITEM[TouchController.m_nTouchState] = index;
	}
	
	static void scrollTextWindow(int lines) {
		Text.scrollTextWindow(lines);
	}
	
	static void moveMenuUp(){
		MainUIController.switchStateSelection(TouchController.m_nTouchState, MainUIController.UI_MENU_LAST_HIGHLIGHTED_ITEM[TouchController.m_nTouchState],-MainUIController.m_nCurrWindowDisplayItems, false);
	}
	
	static void moveMenuDown(){
		MainUIController.switchStateSelection(TouchController.m_nTouchState, MainUIController.UI_MENU_LAST_HIGHLIGHTED_ITEM[TouchController.m_nTouchState],MainUIController.m_nCurrWindowDisplayItems, false);
	}
	
	static boolean menuNeedsScrolling(int state){
		boolean b ;
		if(MainUIController.m_bInitFinished && (TouchController.m_nTouchState == -1 || TouchController.m_nTouchState == -1 || TouchController.m_nTouchState == 45))
			b = false; 
		else{	
			if(MainUIController.getDrawType(TouchController.m_nTouchState) == 6 || ("\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001").charAt(state)== '\n')
				b = true;
			else b = MainUIController.menuNeedsScrolling(state);
		}
		return b;
	}
	
	static boolean isOrientedLeft(){
		return OrientableCanvas.m_nCurrOrientation == 2;
	}
	
	static boolean isOrientedRight(){
		return OrientableCanvas.m_nCurrOrientation == 4;
	}
	
	static boolean wasOrientedLeft(){
		return OrientableCanvas.m_nPrevOrientation == 2;
	}

	static boolean wasOrientedRight(){
		return OrientableCanvas.m_nPrevOrientation == 4;
	}

	
	static int getOrientedX(int x, int y){
		return OrientableCanvas.getOrientedX(x, y, OrientableCanvas.m_nCurrOrientation);
	}

	static int getOrientedY(int x, int y){
		return OrientableCanvas.getOrientedY(x, y, OrientableCanvas.m_nCurrOrientation);
	}
	
	static int getOrientedW(int w, int h){
		return OrientableCanvas.getOrientedW(w, h, OrientableCanvas.m_nCurrOrientation);
	}
	
	static int getOrientedH(int w, int h){
		return OrientableCanvas.getOrientedH(w, h, OrientableCanvas.m_nCurrOrientation);
	}
	
	static int getOrigX(int lx, int ly){    
		return OrientableCanvas.getOrigX(lx, ly);
	}
	
	static int getOrigY(int lx, int ly){    
		return OrientableCanvas.getOrigY(lx, ly);
	}
	
	static int getDeviceWidth(){
		return Graphic.m_nDeviceWidth;
	}
	
	static int getDeviceHeight(){
		return Graphic.m_nDeviceHeight;
	}
	
	static void handleTouchInGamePauseAction(){	
        if(GameController.m_nGameState == 9){
            if(GameController.m_nGameStateFrame >= 150)
            {
            	MainUIController.showMenu(36);
            	GameController.resetAdventure();
            }
        }
        else
        {
	        	UIController.gotoPauseMenu(GameController.m_nGameMode);
        }

	}
	
	static void updateKeysPressed(){
		int simLastPress = TouchController.GetSimulatedLastPressedKeys();
		int simHeldKeys = TouchController.GetSimulatedHeldKeys();
		int simLastRelease = TouchController.GetSimulatedLastReleasedKey();

		MainUIController.m_nLastPressed =(simLastPress == 0) ? MainUIController.m_nLastPressed : simLastPress;
		MainUIController.m_nHeldKeys =(simHeldKeys == 0) ? MainUIController.m_nHeldKeys : simHeldKeys;
		MainUIController.m_nLastReleasedKey =(simLastRelease == 0) ? MainUIController.m_nLastReleasedKey : simLastRelease;
		
		MainUIController.m_nHeldLastFrame = MainUIController.m_nHeldKeys;
	}
	
	static void resetDismissPopupVars(){
		TouchGameController.m_bDismissTips = false;
	}
	
	
}
