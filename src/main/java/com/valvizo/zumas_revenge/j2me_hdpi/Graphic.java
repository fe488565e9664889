package com.valvizo.zumas_revenge.j2me_hdpi;

import android.content.Context;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.valvizo.zumas_revenge.GameApplication;

import java.io.IOException;

// The game's view (R.id.GameView): Game.run paints every frame through its holder; it keeps the image pool.
public class Graphic extends SurfaceView implements ImageConstants
{
	static Graphic me;
	static SurfaceHolder mHolder;

	static ImageTransform[] m_ImgPool;

	static int m_nDeviceWidth;
	static int m_nDeviceHeight;
	static int m_nWidth;
	static int m_nHeight;
	static int m_nXCenter;
	static int m_nYCenter;

	static boolean m_bDrawSoftkeys;
	static int m_nSoftkeysMode;
	static int m_nSoftkeysBgColor;

	static boolean m_bPaused;
	static boolean m_bDirty;
	static boolean m_bHideNotifyPause;
	static boolean m_bWasPaused;

	public Graphic(Context context, AttributeSet attrs)
	{
		super(context, attrs);
		me = this;
		mHolder = getHolder();
		// The first loading task needs the size before CalculateDisplaySize runs.
		m_nDeviceWidth = GameApplication.mScreenWidth;
		m_nDeviceHeight = GameApplication.mScreenHeight;
		// One slot per image id (ImageIdInterface: 0..500).
		m_ImgPool = new ImageTransform[501];
	}

	static void CalculateDisplaySize()
	{
		// Softkeys are drawn over the game area, so it is the whole screen.
		m_nWidth = m_nDeviceWidth;
		m_nHeight = m_nDeviceHeight;
		m_nXCenter = (m_nWidth >> 1) + (m_nWidth & 1);
		m_nYCenter = (m_nHeight >> 1) + (m_nHeight & 1);
	}

	static int GetImageWidth(int nImageID)
	{
		return OrientableCanvas.getImageWidth(nImageID);
	}

	static int GetImageHeight(int nImageID)
	{
		return OrientableCanvas.getImageHeight(nImageID);
	}

	/**
	 * Draws a whole pool image with no orientation mapping; an empty slot draws nothing.
	 */
	static void DrawImage(Graphics g, int nImageID, int x, int y, int anchor)
	{
		if(m_ImgPool[nImageID] != null)
			g.drawImage((Image)m_ImgPool[nImageID].imageData, x, y, anchor);
	}

	static void DrawImage(Graphics g, Image img, int x, int y, int anchor)
	{
		g.drawImage(img, x, y, anchor);
	}

	/**
	 * buf[off..off+len) is a PNG file of the pak. Pixel transforms and palettes are applied to
	 * the PNG data before decoding; the flip bits stay in transforms and are applied when drawn.
	 */
	static void CreateImage(int nImageID, byte[] buf, int off, int len, int firstImageIt, int transform, int paletteIndex, int alphaPaletteIndex, long setFlags) throws IOException
	{
		byte[] data = ImageManager.transformPNGImage(buf, off, len, transform & ~IMAGE_TRANSFORM_FLIP, paletteIndex, alphaPaletteIndex);
		ImageTransform it = new ImageTransform();
		it.imageData = (data == buf) ? Image.createImage(buf, off, len) : Image.createImage(data, 0, len);
		it.sets = setFlags;
		it.transforms = (byte)(transform & IMAGE_TRANSFORM_FLIP);
		it.paletteId = paletteIndex;
		m_ImgPool[nImageID] = it;
	}

	void paint(Graphics g)
	{
		UIViewUtil.doPaint(g);
		if(m_bDrawSoftkeys)
			Input.drawSoftKeys(g, 0xFFFFFF, m_nSoftkeysMode, m_nSoftkeysBgColor);
	}

	/**
	 * Android's Back comes as the right softkey (MIDP key code -7), where the game puts its
	 * softkey commands.
	 */
	void keyPressed(int keyCode)
	{
		Input.HandleKeyPress(keyCode == KeyEvent.KEYCODE_BACK ? -7 : keyCode);
	}

	void keyReleased(int keyCode)
	{
		Input.HandleKeyRelease(keyCode == KeyEvent.KEYCODE_BACK ? -7 : keyCode);
	}

	void showNotify()
	{
		Util.showNotifyResume();
	}

	void hideNotify()
	{
		Util.pauseApp();
	}

	@Override
	public boolean onTouchEvent(MotionEvent event)
	{
		int x = (int)event.getX();
		int y = (int)event.getY();
		switch(event.getActionMasked())
		{
		case MotionEvent.ACTION_DOWN:
			TouchController.updatePressInfo(x, y);
			break;
		case MotionEvent.ACTION_MOVE:
			TouchController.updateDragInfo(x, y);
			break;
		case MotionEvent.ACTION_UP:
			TouchController.updateReleaseInfo(x, y);
			break;
		}
		return true;
	}
}
