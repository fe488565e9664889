/*
 * Wraps clipping, filling and image drawing so callers can work in logical coordinates while the
 * device is rotated. updateCanvasSize swaps the device width and height when OrientationController
 * reports a left or right orientation, then derives the centre; it needs to run again after every
 * orientation change. Each drawing method takes rotate_type bits: ROTATE_TYPE_RELATIVE_POS maps
 * the point through OrientationController, and ROTATE_TYPE_RELATIVE_TRANS swaps rectangle sides or
 * applies the orientation's image transform and anchor. The two bits can be combined as 3.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class RotatableCanvas
{
	public static int m_nWidth;
	public static int m_nHeight;
	public static int m_nXCenter;
	public static int m_nYCenter;

	public static final int ROTATE_TYPE_NULL = 0;
	public static final int ROTATE_TYPE_RELATIVE_POS = 1;
	public static final int ROTATE_TYPE_RELATIVE_TRANS = 2;

	public RotatableCanvas()
	{
	}

	public static void init()
	{
		updateCanvasSize();
	}

	public static boolean isPortrait()
	{
		// A square canvas is neither portrait nor landscape.
		return m_nWidth < m_nHeight;
	}

	public static boolean isLandscape()
	{
		return m_nWidth > m_nHeight;
	}

	/**
	 * For left orientation the swapped rectangle is moved up by its new height, and for right
	 * orientation left by its new width, so it ends at the mapped point. For example, w=40 and
	 * h=10 on the left become 10 wide and 40 tall, with _y reduced by 40. The original orientation
	 * leaves the rectangle unchanged.
	 */
	public static void setClip(Graphics g,int x,int y,int w,int h,int rotate_type)
	{
		int _x = x;
		int _y = y;
		int _width = w;
		int _height = h;

		if( rotate_type != ROTATE_TYPE_NULL )
		{
			if( ( rotate_type & ROTATE_TYPE_RELATIVE_POS ) != 0 )
			{
				_x = OrientationController.getX( x, y );
				_y = OrientationController.getY( x, y );
			}

			if( ( rotate_type & ROTATE_TYPE_RELATIVE_TRANS ) != 0 )
			{
				if( OrientationController.isCurrOrientationLeft())
				{
					_width = h;
					_height = w;

					_y -= _height;
				}
				else if( OrientationController.isCurrOrientationRight() )
				{
					_width = h;
					_height = w;

					_x -= _width;
				}
			}
		}

		g.setClip( _x, _y, _width, _height );
	}

	/**
	 * Uses the same mapping as setClip, but intersects with the current clip instead of replacing
	 * it.
	 */
	public static void clipRect(Graphics g,int x,int y,int w,int h,int rotate_type)
	{
		int _x = x;
		int _y = y;
		int _width = w;
		int _height = h;

		if( rotate_type != ROTATE_TYPE_NULL )
		{
			if( ( rotate_type & ROTATE_TYPE_RELATIVE_POS ) != 0 )
			{
				_x = OrientationController.getX( x, y );
				_y = OrientationController.getY( x, y );
			}

			if( ( rotate_type & ROTATE_TYPE_RELATIVE_TRANS ) != 0 )
			{
				if( OrientationController.isCurrOrientationLeft() )
				{
					_width = h;
					_height = w;

					_y -= _height;
				}
				else if( OrientationController.isCurrOrientationRight() )
				{
					_width = h;
					_height = w;

					_x -= _width;
				}
			}
		}

		g.clipRect( _x, _y, _width, _height );
	}

	/**
	 * Uses the same mapping as setClip, applied to a fill.
	 */
	public static void fillRect(Graphics g,int x,int y,int w,int h,int rotate_type)
	{
		int _x = x;
		int _y = y;
		int _width = w;
		int _height = h;

		if( rotate_type != ROTATE_TYPE_NULL )
		{
			if( ( rotate_type & ROTATE_TYPE_RELATIVE_POS ) != 0 )
			{
				_x = OrientationController.getX( x, y );
				_y = OrientationController.getY( x, y );
			}

			if( ( rotate_type & ROTATE_TYPE_RELATIVE_TRANS ) != 0 )
			{
				if( OrientationController.isCurrOrientationLeft() )
				{
					_width = h;
					_height = w;

					_y -= _height;
				}
				else if( OrientationController.isCurrOrientationRight() )
				{
					_width = h;
					_height = w;

					_x -= _width;
				}
			}
		}

		g.fillRect( _x, _y, _width, _height );
	}

	public static void drawRegion(Graphics g,Image image,int x_src,int y_src,int width,int height,int transform,int x_dest,int y_dest,int anchor,int rotate_type)
	{
	}

	/**
	 * A null image is skipped. The whole image goes through drawRegion so the orientation
	 * transform can be applied; without ROTATE_TYPE_RELATIVE_TRANS the transform is 0 and the
	 * anchor passes through unchanged.
	 */
	public static void drawImage(Graphics g,Image image,int x,int y,int anchor,int rotate_type)
	{
		if( image != null )
		{
			int	_x				= x;
			int	_y				= y;
			int	_transform		= 0;
			int	_anchor			= anchor;
			int	_image_width	= image.getWidth();
			int	_image_height	= image.getHeight();

			if( rotate_type != RotatableCanvas.ROTATE_TYPE_NULL )
			{
				if( (rotate_type & RotatableCanvas.ROTATE_TYPE_RELATIVE_POS) != 0 )
				{
					_x = OrientationController.getX( x, y );
					_y = OrientationController.getY( x, y );
				}

				if( (rotate_type & RotatableCanvas.ROTATE_TYPE_RELATIVE_TRANS) != 0 )
				{
					_transform		= OrientationController.getTransform();
	
					_anchor			= OrientationController.getAnchor(anchor);
				}
			}

			g.drawRegion( image, 0, 0, _image_width, _image_height, _transform, _x, _y, _anchor );
		}
	}

	/**
	 * Works like the Image overload but reads from Graphic.m_ImgPool, skips empty slots and passes
	 * the pool entry's transforms to OrientationController.getTransform.
	 */
	public static void drawImage(Graphics g,int imageID,int x,int y,int anchor,int rotate_type)
	{
		if( Graphic.m_ImgPool[imageID] != null )
		{
			int	_x				= x;
			int	_y				= y;
			int	_transform		= 0;
			int	_anchor			= anchor;
			int	_image_width	= ((Image)Graphic.m_ImgPool[imageID].imageData).getWidth();
			int	_image_height	= ((Image)Graphic.m_ImgPool[imageID].imageData).getHeight();

			if( rotate_type != RotatableCanvas.ROTATE_TYPE_NULL )
			{
				if( (rotate_type & RotatableCanvas.ROTATE_TYPE_RELATIVE_POS) != 0 )
				{
					_x = OrientationController.getX( x, y );
					_y = OrientationController.getY( x, y );
				}

				if( (rotate_type & RotatableCanvas.ROTATE_TYPE_RELATIVE_TRANS) != 0 )
				{
					_transform		= OrientationController.getTransform(Graphic.m_ImgPool[imageID].transforms);
	
					_anchor			= OrientationController.getAnchor(anchor);
				}
			}

			g.drawRegion( (Image)Graphic.m_ImgPool[imageID].imageData, 0, 0, _image_width, _image_height, _transform, _x, _y, _anchor );
		}
	}

	public static void drawTiledArea()
	{
	}

	public static void drawLine(Graphics g,int x_src,int y_src,int x_dest,int y_dest)
	{
	}

	/**
	 * If none of the three orientations is reported, the previous sizes are kept.
	 */
	public static void updateCanvasSize()
	{
		if( OrientationController.isCurrOrientationOrig() )
		{
			m_nWidth = Graphic.m_nDeviceWidth;
			m_nHeight = Graphic.m_nDeviceHeight;
		}
		else if( OrientationController.isCurrOrientationLeft() || OrientationController.isCurrOrientationRight() )
		{
			m_nWidth = Graphic.m_nDeviceHeight;
			m_nHeight = Graphic.m_nDeviceWidth;
		}

		// The centre rounds up on odd sizes: a width of 241 gives 121, and 240 gives 120.
		m_nXCenter = (m_nWidth >> 1) + (m_nWidth & 1);
		m_nYCenter = (m_nHeight >> 1) + (m_nHeight & 1);
	}
}
