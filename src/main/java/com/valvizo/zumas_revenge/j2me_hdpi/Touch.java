/*
 * Forwards drawing calls to Text, Graphic and UIView. Most overloads take extra touch arguments
 * such as stateOrAction, padding or frame geometry and drop them before forwarding. Two overloads,
 * taking a String or a StringBuffer without padding, pass every argument through.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

class Touch implements ConstantsTFC, Constants{
	/*
	 * ######### Graphics
	 */
	static void DrawAlignedText(Graphics g, int textId,
			int x, int y, int nFont, int alignment, 
			int stateOrAction){
		Text.DrawAlignedText(g, textId, x, y, nFont, alignment);
	}
	
	static void DrawAlignedText(Graphics g, int textId,
			int x, int y, int nFont, int alignment, 
			int stateOrAction, int padX, int padY){
		// padX and padY are ignored along with stateOrAction.
		Text.DrawAlignedText(g, textId, x, y, nFont, alignment);
	}

	static void DrawAlignedText(Graphics g, String s,
			int offset, int length, int x, int y, int nFont, int alignment){
		Text.DrawAlignedText(g, s, offset, length, x, y, nFont, alignment);
	}

	static void DrawAlignedText(Graphics g, StringBuffer s,
			int offset, int length, int x, int y, int nFont, int alignment){
		Text.DrawAlignedText(g, s, offset, length, x, y, nFont, alignment);
	}

	
	static void DrawAlignedText(Graphics g, StringBuffer s,
			int offset, int length, int x, int y, int nFont, int alignment, int padding){
		Text.DrawAlignedText(g, s, offset, length, x, y, nFont, alignment);
	}

	/**
	 * Frame size and offset are not passed on, so Graphic.DrawImage gets only the image id,
	 * position and alignment.
	 */
	static void DrawImage(Graphics g, int imageId, int x, int y, int frameW, int frameH, int frameX, int frameY, int alignment, int stateOrAction){
		Graphic.DrawImage(g, imageId, x, y, alignment);
	}

	static void DrawImage(Graphics g, int imageId, int x, int y, int alignment, int stateOrAction){
		Graphic.DrawImage(g, imageId, x, y, alignment);
	}
	
	/**
	 * The padding arguments are dropped too, so this draws the same as the shorter overloads.
	 */
	static void DrawImage(Graphics g, int imageId, int x, int y, int frameW, int frameH, int frameX, int frameY, int alignment, int stateOrAction, int padL, int padR, int padU, int padD){
		Graphic.DrawImage(g, imageId, x, y, alignment);
	}

	static void DrawAlignedText(Graphics g,  StringBuffer s, int offset, int length, int x, int y,int nFont, int alignment, int stateOrAction, int padding){
		Text.DrawAlignedText(g, s, offset, length, x, y, nFont, alignment);
	}
	
	/*
	 * UiView stuff.
	 */
	static void drawTextWithNumbers(Graphics g, int textId, int number,
			int font, int x, int y, int textOrientation, int anchor) {
		// anchor is not passed on; only textOrientation reaches UIView.
		UIView.drawTextWithNumbers(g, textId, number, font, x, y, textOrientation);
	}

}
