/*
 * Drives image-set loading and the startup steps that report to Loader. m_lLoadedSets holds one
 * bit per loaded set. preLoadImageSets frees pool images outside the requested sets, keeping
 * forced ones, and starts ImageManager loading only if a requested set or forced image is missing.
 * postLoadImageSets must follow it to finish the load, refresh the canvas and record the new set
 * mask. ReleaseImage drops single images together with their set bits.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

public class ResManager implements Constants, ConstantsTFC
{
	final static int		RES_MANAGER_TYPE_COMPACTING			= 1;
	final static int		RES_MANAGER_TYPE_NON_COMPACTING		= 0;
	static final int		RES_MANAGER_TYPE					= RES_MANAGER_TYPE_COMPACTING;


	/******************************** Loading Members ******* **************/

	public static long	m_lLoadedSets				= 0;	/* a bit per set flag for each loaded image set. */
	static long			m_nLBLastFrameTime			= 0;
	static int			m_nPercentDone				= -1;
	static long			m_nLBStartTime;
	static boolean		bImageSetsToLoad			= false;
	static int			m_nLoadingbarMinTime		= 5000;


	/******************************** Loading Methods *********************/

	public static void Init()
	{
		GFLoadingBar.initLoadingBar();
		Text.Init();

		Input.InitInput();
		TouchController.init();

		Graphic.CalculateDisplaySize();
		OrientableCanvas.updateCanvasSize();

		Loader.setTaskFinished();
	}
	
	public static void InitPre()
	{
		// Alpha images are created at a tenth of the device size before Loader is told this step
		// is done.
		GraphicsUtil.createAlphaImgs(Graphic.m_nDeviceWidth/10,Graphic.m_nDeviceHeight/10,"ZP<(\u0014");
		Loader.setTaskFinished();
	}

	public static void InitPost()
	{
		Loader.setTaskFinished();
	}
	

	public static void Destroy()
	{
	}
	

	public static void ReleaseAudio( int nAudioID )
	{
	}
	
	public static void ReleaseImage( int nImageID )
	{
		if(Graphic.m_ImgPool!=null)
		{
			if (Graphic.m_ImgPool[nImageID] != null)
				m_lLoadedSets &= ~Graphic.m_ImgPool[nImageID].sets;
			Graphic.m_ImgPool[nImageID] = null;
		}
		System.gc();
	}
	

	public static void preLoadImageSets(long lImageSets,int loadingBarStartPercent,int loadingBarEndPercent)
	{
		// Release unneeded images
		// will not free forced images
		
		if(Graphic.m_ImgPool!=null)
		{
			for (int i = 0 ; i < Graphic.m_ImgPool.length ; i++)
			{
				boolean bLoad = false;
					
				// An image stays if it is on the forced list or belongs to any requested set;
				// every other pool entry is released.
				for (int j = 0; j < ImageManager.m_nForcedImagesCount && bLoad == false; j++)
				{
					if (ImageManager.m_ForcedImages[j] == i)
						bLoad = true;
				}
				
				if (bLoad == false && Graphic.m_ImgPool[i] != null)
				{
					if((Graphic.m_ImgPool[i].sets & lImageSets) != 0)
						bLoad = true;
					else
						bLoad = false;
				}
				
				if (bLoad == false)
					Graphic.m_ImgPool[i] = null;	
			}
		}
		
		// just in case freeing images is not immediate
		System.gc();
		
			// Every requested bit must already be loaded: with 0b0110 loaded, a request of 0b0010
			// passes and a request of 0b1010 does not.
			boolean bAllImagesLoaded = ((m_lLoadedSets & lImageSets) == lImageSets);
			
			if (bAllImagesLoaded)
			{
				
				// Even when all set bits are present, a forced image missing from the pool still
				// triggers a reload.
				for (int i = 0 ; i < ImageManager.m_nForcedImagesCount ; i++)
				{
					int imgId = ImageManager.m_ForcedImages[i];
					if (Graphic.m_ImgPool[imgId] == null)
					{
						bAllImagesLoaded = false;
						break;
					}
				}
			}
			
			if (!bAllImagesLoaded)
			{
				bImageSetsToLoad = true;
				ImageManager.LoadPalettes();
				
				ImageManager.preLoadImageSets();	
			}
	}

	public static void preLoadImageSets(int nImageSet)
	{
		// Turns a set number into a one-bit mask, so set 5 gives 32; the long shift allows set
		// numbers up to 63.
		preLoadImageSets( ((long)1) << nImageSet,0,100);
	}

	public static void postLoadImageSets(long lImageSets)
	{
		ImageManager.postLoadImageSets();		
				
		ImageManager.UnloadPalettes();
		
		GCanvas.onImagesReload();

		System.gc();
		
		// The forced list applies to one load cycle only. The loaded mask is replaced rather than
		// merged because preLoadImageSets has just freed the images outside lImageSets.
		ImageManager.m_nForcedImagesCount = 0;
		m_lLoadedSets = lImageSets;
	}

	public static void LoadImages(int nImageSet)
	{
		LoadImageSets( ((long)1) << nImageSet,0,100);
	}
	
	public static void LoadImageSets(long lImageSets,int loadingBarStartPercent,int loadingBarEndPercent)
	{
		ImageManager.LoadImageSets(lImageSets,false,loadingBarStartPercent,loadingBarEndPercent);
		// déclencher le chargement
	}


	public static void LoadImages( boolean[] bLoadImage )
	{
		// need to reset images on the GCanvas (as images can be released in some cases)
		GCanvas.onImagesReload();
	}

	public static void LoadAudio( int nAudioID )
	{
	}
}
