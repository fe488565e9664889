/*
 * Maps touch input onto rectangular zones for each UI state and turns hits into actions. While a
 * frame is drawn, the set*ZoneData methods queue each zone's on-screen rectangle, and update()
 * commits that queue into the shared TOUCH_ZONE_* tables with padding added. Pointer callbacks
 * store points through updatePressInfo, updateDragInfo and updateReleaseInfo. handleInput later
 * hit-tests one kind of event against the current state's zones and sends each kept zone's action
 * to handleAction, which falls back to TouchGameController and TouchCallback. All state is static:
 * init() must run first, and changeState() must select a state before any hit test finds a zone.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;


/**
 * The TOUCH_ZONE_* arrays and TOUCH_ZONE_PAD used unqualified here come through the TouchConstants
 * interface, and several methods write into them in place.
 */
class TouchController implements TouchConstants
{

	/*****************CONSTANTS******************/
	static final int MAX_DRAG_EVENTS = 6;
	/**
	 * Marks an unset coordinate in the event arrays and the zone tables; stored into short arrays
	 * it becomes -1.
	 */
	static final int INFO_NONE = -1;
	/**
	 * Each event record is INFO_SIZE ints with x at INFO_X and y at INFO_Y, so drag entry k
	 * occupies m_nDragInfo[2k] and m_nDragInfo[2k+1].
	 */
	static final int INFO_SIZE = 2;
	static final int INFO_X = 0;
	static final int INFO_Y = 1;
	/**
	 * A hit entry packs (~Z & 0x7fff) above bit 16 and the zone number in the low 16 bits;
	 * inverting Z makes an ascending sort put the highest Z first, e.g. Z=5 gives 0x7ffa, which
	 * sorts ahead of Z=3's 0x7ffc.
	 */
	static final short HIT_ZONE_INVERT_Z_MASK = 0x7fff;
	static final int HIT_ZONE_Z_SHIFT = 16;
	static final int HIT_ZONE_ID_MASK = 0xffff;
	/**
	 * The duplicate-zone sort key is top<<20 | left<<10 | slot, so ascending order runs by top,
	 * then left, then queue slot; this holds while left and slot each stay below 1024.
	 */
	static final int SORTING_LEFT_SHIFT = 10;
	static final int SORTING_TOP_SHIFT = 20;
	static final int SORTING_INDEX_MASK = 0x3ff;
	static final int SORTING_INDEX_SHIFT = 0;
	/**
	 * A rectangle packs into one long as 16-bit fields: left in bits 48-63, top 32-47, right
	 * 16-31, bottom 0-15; ACTIVE_ZONE_MASK extracts one field after shifting.
	 */
	static final int ACTIVE_ZONES_LEFT_SHIFT = 48;
	static final int ACTIVE_ZONES_TOP_SHIFT = 32;
	static final int ACTIVE_ZONES_RIGHT_SHIFT = 16;
	static final int ACTIVE_ZONES_BTM_SHIFT = 0;
	static final long ACTIVE_ZONE_MASK = 0x0000ffff;
	/**
	 * Commit modes for fillZoneArrays: NONE writes nothing, GROUP writes every queued zone, MOVING
	 * writes only zones with flag bit 1.
	 */
	static final int ACTIVE_ZONE_UPDATE_NONE = 0;
	static final int ACTIVE_ZONE_UPDATE_GROUP = 1;
	static final int ACTIVE_ZONE_UPDATE_MOVING = 2; 
	
	/***************COMMON VARIABLES*************/
	static int m_nTouchHeldFrameCounter;
	static boolean m_bTouchInitalised = false;
	/**
	 * The state last passed to changeState; -1 until then.
	 */
	static int m_nTouchState = -1;
	

	/*************EVENT-SPECIFIC VARIABLES*****************/
	static int[] m_nPressInfo;
	/**
	 * Release point as {x, y}, like the press point above it; INFO_NONE while unset.
	 */
	static int[] m_nReleaseInfo;
	/**
	 * Ring buffer of up to MAX_DRAG_EVENTS drag points, filled by updateDragInfo and drained by
	 * handleDragEvent.
	 */
	static int[] m_nDragInfo;
	/**
	 * Most recent point of the current touch, set by a press and by each handled drag and cleared
	 * on release; handleLastTouchedEvent re-tests it while the touch is held.
	 */
	static int[] m_nLastTouchedInfo;

	/**
	 * Each dirty flag is set when a new event is recorded and cleared once handleInput has
	 * processed that event.
	 */
	static boolean m_bPressDirtyDataFlag;
	static boolean m_bReleaseDirtyDataFlag;
	static boolean m_bDragDirtyDataFlag;

	/**
	 * Next free drag slot and oldest unhandled slot; when the two are equal the buffer is empty if
	 * the drag flag is clear and full if it is set.
	 */
	static int m_nDragInsertPointer;
	static int m_nDragUnhandledPointer;
	/**
	 * True from a press or drag until handleReleaseEvent; releases are ignored while it is false,
	 * and held frames are counted while it is true.
	 */
	static boolean m_bTouchLock;
	
	
	/************VARIABLES USED IN CHECKZONES()***************/
	static int[] HIT_ZONES;
	/**
	 * Number of valid HIT_ZONES entries from the last checkZones call, at most 10.
	 */
	static int m_nHitZonesInsertPointer;
	
	/**
	 * Queue of up to ten rectangles recorded while drawing; ACTIVE_ZONE_ID holds each one's zone
	 * number, or -1 for a duplicate zone that is numbered on commit.
	 */
	static long[] ACTIVE_ZONES;
	static short[] ACTIVE_ZONE_ID;
	static int m_nActiveZoneInsertPointer;
	/**
	 * The current state's first zone index, zone count and exclusive end index in the zone tables;
	 * all -1 after init or resetVars, so every per-state loop runs zero times.
	 */
	static int m_nZoneArrayOffset;
	static int m_nZoneArrayNumZones;
	static int m_nZoneArrayOffsetedNumZones;
	/**
	 * One of the ACTIVE_ZONE_UPDATE_* values, recomputed after each commit and on every state
	 * change.
	 */
	static int m_nZoneArrayUpdateNeeded;
	
	static int[] SORTING_ZONES;	//{TOP, LEFT, ACTIVE_ZONE ARRAY INDEX}
	/**
	 * Copy of the queue that lets sortActiveDuplicateZoneData move rectangles between slots
	 * without losing the ones still to be read.
	 */
	static long[] SWAPPING_ZONES;
	/**
	 * Set when any queued entry has zone number -1, so the commit must sort and number duplicates
	 * first.
	 */
	static boolean m_bActiveDuplicateZones;
	
	/**
	 * Indices of atomic zones (flag 0x10) under the press point; an entry turns -1 once the touch
	 * leaves that zone and stays so until release or a state change.
	 */
	static short[] ATOMIC_ZONES;
	static int m_nAtomicZonesInsertPointer;

	
	/***********VARIABLES USED TO DRAW UI ELEMENTS****************/
	static long m_lScrollbarCoords;
	/**
	 * Together with m_lScrollbarCoords (packed like ACTIVE_ZONES), marks a scrollbar drawn since
	 * the last state change; only then do drags inside it scroll the text window.
	 */
	static boolean m_bScrollbarOnscreen;

	static boolean m_bHighlighted;
	static boolean m_bHighlightedSoftkeyLeft;
	static boolean m_bHighlightedSoftkeyRight;

	
	/**********VARIABLES USED FOR SIMULATING KEY SELECTS WITH ARROWS***********/
	static int m_nVirtualKeyZone;
	/**
	 * m_nVirtualKeyZone is the zone holding the simulated key, or -1. The unhandled flags are read
	 * once by GetSimulatedLastPressedKeys, the held flags last while the key is down, and the
	 * released flags are read once by GetSimulatedLastReleasedKey.
	 */
	static int m_nSimulatedUnhandledKeyFlags;
	static int m_nSimulatedPressedKeyFlags;
	static int m_nSimulatedHeldKeyFlags;
	static int m_nSimulatedReleasedKeyFlags;
	
	
	/**
	 * Must run before any other method, since every array here starts null; the event arrays are
	 * allocated before clearTouchEventArrays runs because it writes into them. All zone queues and
	 * hit lists have a fixed capacity of 10.
	 */
	static void init()
	{
		//touch arrays
		m_nPressInfo = new int[INFO_SIZE];
		m_nReleaseInfo = new int[INFO_SIZE];
		m_nDragInfo = new int[MAX_DRAG_EVENTS * INFO_SIZE];
		m_nLastTouchedInfo = new int[INFO_SIZE];
		clearTouchEventArrays();
		
		//checkZone arrays
		ACTIVE_ZONES = new long[10];
		ACTIVE_ZONE_ID = new short[10];
		HIT_ZONES = new int[10];
		m_nHitZonesInsertPointer = 0;
		ATOMIC_ZONES = new short[10];
		m_nAtomicZonesInsertPointer = 0;
		for (int i = 0; i < 10; ++i)
		{
			ACTIVE_ZONES[i] = INFO_NONE;
			ACTIVE_ZONE_ID[i] = INFO_NONE;
			HIT_ZONES[i] = INFO_NONE;
			ATOMIC_ZONES[i] = INFO_NONE;
		}
		m_nActiveZoneInsertPointer = 0;
		// -1 offsets mean no state is selected yet.
		m_nZoneArrayOffset = -1;
		m_nZoneArrayNumZones = -1;
		m_nZoneArrayOffsetedNumZones = -1;
		m_nZoneArrayUpdateNeeded = ACTIVE_ZONE_UPDATE_NONE;
		SORTING_ZONES = new int[10];
		SWAPPING_ZONES = new long[10];
		
		m_nVirtualKeyZone = -1;
		m_bTouchInitalised = true;
	}
	
	
	/**
	 * Returns input to idle: no press, release, drag or last-touched point, an empty drag buffer,
	 * no touch lock, zero held frames, and the highlight and popup-dismiss variables reset.
	 */
	static void clearTouchEventArrays()
	{
		for(int i = 0; i < INFO_SIZE; ++i)
		{
			m_nPressInfo[i] = INFO_NONE;
			m_nReleaseInfo[i] = INFO_NONE;
			for(int j = 0; j < MAX_DRAG_EVENTS; ++j)
				m_nDragInfo[i] = INFO_NONE;	
			m_nLastTouchedInfo[i] = INFO_NONE;	
		}
		m_nDragInsertPointer = 0;
		m_nDragUnhandledPointer = 0;
		m_bPressDirtyDataFlag = false;
		m_bDragDirtyDataFlag = false;
		m_bReleaseDirtyDataFlag = false;
		resetHighlights();
		TouchCallback.resetDismissPopupVars();
		m_bTouchLock = false;
		m_nTouchHeldFrameCounter = 0;
	}
	
	
	/**
	 * Pads every type-2 zone of all 46 states in place, using the current orientation's padding; a
	 * second call would widen the same rectangles by the padding again.
	 */
	static void initZoneTypeRect()
	{
		//Rect zones have fixed positions, so their padding is applied once here
		//for every state.
		for (int i = 0; i < 46; ++i)
		{
			// Both helpers walk the table from its start, so each state costs a walk over all
			// earlier states.
			int arrayOffset = getStateArrayOffset(i);
			int arrayOffsetedNumZones = arrayOffset + getStateZoneCount(i);
			for (int j = arrayOffset; j < arrayOffsetedNumZones; ++j)
			{
				if (TOUCH_ZONE_TYPE[j] == 2)
				{
					TOUCH_ZONE_LEFT[j] -= getOrientedZonePadLeft(j);
					TOUCH_ZONE_TOP[j] -= getOrientedZonePadTop(j);
					TOUCH_ZONE_RIGHT[j] += getOrientedZonePadRight(j);
					TOUCH_ZONE_BTM[j] += getOrientedZonePadBtm(j);
				}
			}
		}
	}
	

	/**
	 * Empties the zone queue and deselects the state; until changeState runs, hit tests find
	 * nothing, while zoneUpdateNeeded returns GROUP because a count of -1 is not 0 and its loop
	 * runs zero times.
	 */
	static void resetVars()
	{
		clearActiveZoneData();
		m_nZoneArrayOffset = -1;
		m_nZoneArrayNumZones = -1;
		m_nZoneArrayOffsetedNumZones = -1;
		m_nZoneArrayUpdateNeeded = ACTIVE_ZONE_UPDATE_NONE;
	}
	
	
	/**
	 * The slot wipe is skipped when nothing is queued, but the duplicate flag is always cleared.
	 */
	static void clearActiveZoneData()
	{
		if (m_nActiveZoneInsertPointer > 0)
		{
			for (int i = 0; i < 10; ++i)
			{
				ACTIVE_ZONES[i] = INFO_NONE;
				ACTIVE_ZONE_ID[i] = INFO_NONE;
			}
			m_nActiveZoneInsertPointer = 0;
		}
		m_bActiveDuplicateZones = false;
	}
	
	
	/**
	 * Marks zone rectangles unset across all 46 states so the next draw records them again;
	 * rect-type zones keep theirs unless the orientation changes.
	 */
	static void resetAllTouchZonesPositions(boolean bChangingOrientation)
	{
		int arrayOffset, arrayOffsetedNumZones, j;
		for (int i = 0; i < 46; ++i)
		{
			arrayOffset = getStateArrayOffset(i);
			arrayOffsetedNumZones = arrayOffset + getStateZoneCount(i);
			for (j = arrayOffset; j < arrayOffsetedNumZones; ++j)
			{
				if (TOUCH_ZONE_TYPE[j] != 2)	//rect zones are only reset on an orientation change
				{
					TOUCH_ZONE_TOP[j] = INFO_NONE;
					TOUCH_ZONE_LEFT[j] = INFO_NONE;
					TOUCH_ZONE_BTM[j] = INFO_NONE;
					TOUCH_ZONE_RIGHT[j] = INFO_NONE;
				}
				else if (bChangingOrientation)
				{
					TOUCH_ZONE_TOP[j] = INFO_NONE;
					TOUCH_ZONE_LEFT[j] = INFO_NONE;
					TOUCH_ZONE_BTM[j] = INFO_NONE;
					TOUCH_ZONE_RIGHT[j] = INFO_NONE;
				}
			}
		}
	}
	

	/**
	 * With optionalZonesOnly true, only zones with flag 4 are cleared and fixed zones keep their
	 * rectangles; with no state selected the range is empty.
	 */
	static void clearCurrentStateTouchZonePositions(boolean optionalZonesOnly)
	{
		for (int i = m_nZoneArrayOffset; i < m_nZoneArrayOffsetedNumZones; ++i)
		{
			if (optionalZonesOnly)
			{
				if ( (TOUCH_ZONE_FLAGS[i] & 4) != 0) 
				{
					TOUCH_ZONE_LEFT[i] = INFO_NONE;
					TOUCH_ZONE_TOP[i] = INFO_NONE;
					TOUCH_ZONE_RIGHT[i] = INFO_NONE;
					TOUCH_ZONE_BTM[i] = INFO_NONE;
				}
			}
			else
			{
				TOUCH_ZONE_LEFT[i] = INFO_NONE;
				TOUCH_ZONE_TOP[i] = INFO_NONE;
				TOUCH_ZONE_RIGHT[i] = INFO_NONE;
				TOUCH_ZONE_BTM[i] = INFO_NONE;
			}
		}
	}
	
	
	static void clearTouchZone(int zoneID)
	{
		TOUCH_ZONE_LEFT[zoneID] = INFO_NONE;
		TOUCH_ZONE_TOP[zoneID] = INFO_NONE;
		TOUCH_ZONE_RIGHT[zoneID] = INFO_NONE;
		TOUCH_ZONE_BTM[zoneID] = INFO_NONE;
	}
	
	
	/**
	 * Returns GROUP when a non-optional zone (flag 4 clear) of the current state has no left edge
	 * yet, or when the state has zones and all are optional and unset; otherwise MOVING if a
	 * checked zone has flag bit 1, else NONE. Example: zones {optional unset, optional unset} give
	 * GROUP, and setting one of them gives NONE.
	 */
	static int zoneUpdateNeeded()
	{
		int updateNeeded = ACTIVE_ZONE_UPDATE_NONE;
		/*
		 * A state made only of optional zones, none of which is set yet, 
		 * still needs a group update.
		 */
		boolean bAllOptionalZonesUpdatedNeeded = m_nZoneArrayNumZones != 0;
		for (int i = m_nZoneArrayOffset; i < m_nZoneArrayOffsetedNumZones; ++i)
		{
			if ((TOUCH_ZONE_FLAGS[i] & 4) == 0)
			{
				bAllOptionalZonesUpdatedNeeded = false;
				// The break skips the moving check, so a missing fixed zone always yields GROUP
				// even after MOVING was seen.
				if (TOUCH_ZONE_LEFT[i] == INFO_NONE)
				{
					updateNeeded = ACTIVE_ZONE_UPDATE_GROUP;
					break;
				}
			}
			else if (TOUCH_ZONE_LEFT[i] != INFO_NONE)
			{
				bAllOptionalZonesUpdatedNeeded = false;
			}
			
			if ( (TOUCH_ZONE_FLAGS[i] & 1) != 0)
			{
				updateNeeded = ACTIVE_ZONE_UPDATE_MOVING;
			}
		}
		if (bAllOptionalZonesUpdatedNeeded && updateNeeded == ACTIVE_ZONE_UPDATE_NONE)
		{
			updateNeeded = ACTIVE_ZONE_UPDATE_GROUP;
		}
		return updateNeeded;
	}
	

	/**
	 * Queues the graphics clip rectangle as the zone's area. In MOVING mode only zones with flag
	 * bit 1, or duplicates passed as -1, are queued; -1 is tested before the flags lookup, so it
	 * never indexes the table.
	 */
	static void setClippedImgZoneData(int zoneID, Graphics g)
	{
		if (m_nZoneArrayUpdateNeeded != ACTIVE_ZONE_UPDATE_MOVING || zoneID == -1 ||
			(TOUCH_ZONE_FLAGS[zoneID] & 1) != 0)
		{
			int left = g.getClipX();
			int top = g.getClipY();
			int right = left + g.getClipWidth();
			int btm = top + g.getClipHeight();
			updateActiveZoneData(zoneID, left, top, right, btm);
		}
	}
	

	/**
	 * Moves the anchor point to the top-left corner before queueing: left 100 and width 40 give
	 * 80..120 with HCENTER and 60..100 with RIGHT. The MOVING filter is the same as in
	 * setClippedImgZoneData.
	 */
	static void setImgZoneData(int zoneID, int left, int top, int imgW, int imgH, int anchor)
	{
		if (m_nZoneArrayUpdateNeeded != ACTIVE_ZONE_UPDATE_MOVING || zoneID == -1 ||
			(TOUCH_ZONE_FLAGS[zoneID] & 1) != 0)
		{
			if ((Graphics.HCENTER & anchor) != 0) left -= imgW / 2;
			if ((Graphics.VCENTER & anchor) != 0) top -= imgH / 2;
			if ((Graphics.RIGHT & anchor) != 0) left -= imgW;
			if ((Graphics.BOTTOM & anchor) != 0) top -= imgH;
			int right = left + imgW;
			int btm = top + imgH;
			updateActiveZoneData(zoneID, left, top, right, btm);
		}
	}
	
	/**
	 * Records the zone of a text string, aligned by align and converted to
	 * the current screen orientation.
	 */
	static void setTextZoneData(int zoneID, int x, int y, int strW, int fontH, int align)
	{
		if (m_nZoneArrayUpdateNeeded != ACTIVE_ZONE_UPDATE_MOVING || zoneID == -1 ||
			(TOUCH_ZONE_FLAGS[zoneID] & 1) != 0)
		{
			// Align 2 centres and 3 right-aligns the string on x: x 100, width 60 and align 2 give
			// 70..130; any other value keeps x as the left edge.
			if (align == 2)
				x -= strW / 2;
			else if (align == 3)
			{
				x -= strW;
			}
			
			if (!TouchCallback.isOrientedLeft() && !TouchCallback.isOrientedRight())
			{
				int right = x + strW;
				int btm = y + fontH;
				updateActiveZoneData(zoneID, x, y, right, btm);
			}
			else
			{
				// Under rotation TouchCallback maps size and origin into screen space, then the
				// origin is moved up by the rotated height (left) or left by the rotated width
				// (right).
				int orientedW = TouchCallback.getOrientedW(strW, fontH);
				int orientedH = TouchCallback.getOrientedH(strW, fontH);
				int orientedX = TouchCallback.getOrientedX(x, y);
				int orientedY = TouchCallback.getOrientedY(x, y);
				if (TouchCallback.isOrientedLeft()) 
					orientedY -= orientedH;
				else if (TouchCallback.isOrientedRight()) 
					orientedX -= orientedW;

				int right = orientedX + orientedW;
				int btm = orientedY + orientedH;
				updateActiveZoneData(zoneID, orientedX, orientedY, right, btm);
			}
			
			
		}
	}
	

	/**
	 * Appends one packed rectangle; once ten are queued, further ones are dropped until the next
	 * commit or clear. Each coordinate should fit 16 bits, because the commit reads each field
	 * back through a 16-bit mask. Example: (10, 20, 50, 60) packs to 0x000A_0014_0032_003C.
	 */
	static void updateActiveZoneData(int zoneID, int left, int top, int right, int btm)
	{
		if (m_nActiveZoneInsertPointer < 10)
		{
			ACTIVE_ZONES[m_nActiveZoneInsertPointer] = ( ((long)left) 
					<< ACTIVE_ZONES_LEFT_SHIFT) | ( ((long)top) 
					<< ACTIVE_ZONES_TOP_SHIFT) | ( ((long)right) 
					<< ACTIVE_ZONES_RIGHT_SHIFT) | btm;
			ACTIVE_ZONE_ID[m_nActiveZoneInsertPointer] = (short)zoneID;
			// A -1 number marks a duplicate zone, numbered later by sortActiveDuplicateZoneData.
			if (zoneID == -1) m_bActiveDuplicateZones = true;
			++m_nActiveZoneInsertPointer;
		}
	}


	/**
	 * Writes the padded rectangle straight into the tables, bypassing the queue and the MOVING
	 * filter; every value is narrowed to short.
	 */
	static void setTouchZoneDataInstantly(int zoneID, int left, int top, int right, int btm)
	{
		TOUCH_ZONE_LEFT[zoneID] = (short)(left - getOrientedZonePadLeft(zoneID));
		TOUCH_ZONE_TOP[zoneID] = (short)(top - getOrientedZonePadTop(zoneID));
		TOUCH_ZONE_RIGHT[zoneID] = (short)(getOrientedZonePadRight(zoneID) + right);
		TOUCH_ZONE_BTM[zoneID] = (short)(getOrientedZonePadBtm(zoneID) + btm);
	}
	
	
	/**
	 * TOUCH_ZONE_PAD uses the same 16-bit layout as ACTIVE_ZONES; the short cast makes each field
	 * signed, so 0xFFFE gives -2.
	 */
	static short getOrientedZonePadLeft(int zoneID)
	{
		//Pad used for   {  LEFT,   TOP,  RIGHT,   BTM }
		//Unoriented:	{  LEFT,   TOP,  RIGHT,   BTM }
		//Oriented-L:	{   TOP, RIGHT,    BTM,  LEFT }
		//Oriented-R:	{   BTM,  LEFT,    TOP, RIGHT }
		return	(TouchCallback.isOrientedLeft() ? 
					((short)(((TOUCH_ZONE_PAD[zoneID] >> 32) & 0x0000ffff)))	//TOP
				:	(TouchCallback.isOrientedRight() ? 
						((short)(((TOUCH_ZONE_PAD[zoneID]      ) & 0x0000ffff)))	//BTM
					:	((short)(((TOUCH_ZONE_PAD[zoneID] >> 48) & 0x0000ffff)))	//LEFT
					)	);
	}
	
	
	static short getOrientedZonePadRight(int zoneID)
	{
		//Pad used for   {  LEFT,   TOP,  RIGHT,   BTM }
		//Unoriented:	{  LEFT,   TOP,  RIGHT,   BTM }
		//Oriented-L:	{   TOP, RIGHT,    BTM,  LEFT }
		//Oriented-R:	{   BTM,  LEFT,    TOP, RIGHT }
		return	(TouchCallback.isOrientedLeft() ? 
					((short)(((TOUCH_ZONE_PAD[zoneID]      ) & 0x0000ffff)))	//BTM
				:	(TouchCallback.isOrientedRight() ? 
						((short)(((TOUCH_ZONE_PAD[zoneID] >> 32) & 0x0000ffff)))	//TOP
					:	((short)(((TOUCH_ZONE_PAD[zoneID] >> 16) & 0x0000ffff)))	//RIGHT
					)	);
	}
	
	
	static short getOrientedZonePadTop(int zoneID)
	{
		//Pad used for   {  LEFT,   TOP,  RIGHT,   BTM }
		//Unoriented:	{  LEFT,   TOP,  RIGHT,   BTM }
		//Oriented-L:	{   TOP, RIGHT,    BTM,  LEFT }
		//Oriented-R:	{   BTM,  LEFT,    TOP, RIGHT }
		return	(TouchCallback.isOrientedLeft() ? 
					((short)(((TOUCH_ZONE_PAD[zoneID] >> 16) & 0x0000ffff)))	//RIGHT
				:	(TouchCallback.isOrientedRight() ? 
						((short)(((TOUCH_ZONE_PAD[zoneID] >> 48) & 0x0000ffff)))	//LEFT
					:	((short)(((TOUCH_ZONE_PAD[zoneID] >> 32) & 0x0000ffff)))	//TOP
					)	);
	}
	
	
	static short getOrientedZonePadBtm(int zoneID)
	{
		//Pad used for   {  LEFT,   TOP,  RIGHT,   BTM }
		//Unoriented:	{  LEFT,   TOP,  RIGHT,   BTM }
		//Oriented-L:	{   TOP, RIGHT,    BTM,  LEFT }
		//Oriented-R:	{   BTM,  LEFT,    TOP, RIGHT }
		return	(TouchCallback.isOrientedLeft() ? 
					((short)(((TOUCH_ZONE_PAD[zoneID] >> 48) & 0x0000ffff)))	//LEFT
				:	(TouchCallback.isOrientedRight() ? 
						((short)(((TOUCH_ZONE_PAD[zoneID] >> 16) & 0x0000ffff)))	//RIGHT
					:	((short)(((TOUCH_ZONE_PAD[zoneID]      ) & 0x0000ffff)))	//BTM
					)	);
	}
	
	
	/**
	 * Gives duplicate (-1) slots their rectangles in screen order and zone numbers in table order:
	 * the k-th duplicate slot takes the k-th smallest rectangle and the k-th flag-8 zone of the
	 * state. Example: slot 0 with top 50 and slot 1 with top 20; slot 0 gets the top-20 rectangle
	 * and the first flag-8 zone, slot 1 the top-50 one and the second.
	 */
	static void sortActiveDuplicateZoneData()
	{
		int i, j;
		
		int numActiveDuplicateZones = 0;
		for (i = 0; i < m_nActiveZoneInsertPointer; ++i)
		{
			if (ACTIVE_ZONE_ID[i] == -1)
			{
				int tempLeft = (int)((ACTIVE_ZONES[i] >>> ACTIVE_ZONES_LEFT_SHIFT) & ACTIVE_ZONE_MASK);
				int tempTop = (int)((ACTIVE_ZONES[i] >>> ACTIVE_ZONES_TOP_SHIFT) & ACTIVE_ZONE_MASK);
				
				SORTING_ZONES[numActiveDuplicateZones] = 
					(tempTop << SORTING_TOP_SHIFT) | (tempLeft << SORTING_LEFT_SHIFT) |	i;
				++numActiveDuplicateZones;
			}
		}
		QSort.sort(SORTING_ZONES, 0, numActiveDuplicateZones);
		
		// The copy is needed because slots are overwritten while later slots still read their
		// original rectangles.
		System.arraycopy(ACTIVE_ZONES, 0, SWAPPING_ZONES, 0, m_nActiveZoneInsertPointer);
		
		//hand the duplicate zone IDs out in sorted (top, then left) order
		j = m_nZoneArrayOffset;
		int activeDuplicateZoneIndex = 0;
		for (i = 0; i < m_nActiveZoneInsertPointer; ++i)
		{
			if (ACTIVE_ZONE_ID[i] == INFO_NONE)
			{
				// The low 10 bits of the key give the slot the rectangle came from.
				int origIndex = SORTING_ZONES[activeDuplicateZoneIndex] & SORTING_INDEX_MASK;
				++activeDuplicateZoneIndex;
				if (i != origIndex) ACTIVE_ZONES[i] = SWAPPING_ZONES[origIndex];
				
				// j carries over between duplicates, so each flag-8 zone is handed out at most
				// once; if there are fewer of them than duplicates, the remaining slots keep -1.
				for ( ; j < m_nZoneArrayOffsetedNumZones; ++j)
				{
					if ( (TOUCH_ZONE_FLAGS[j] & 8) != 0)
					{
						ACTIVE_ZONE_ID[i] = TOUCH_ZONE_ID[j];
						++j;
						break;
					}
				}
			}
		}
	}
	
	
	/**
	 * Commits the queue into the zone tables, subtracting padding from left and top and adding it
	 * to right and bottom; e.g. a queued left of 80 with a left pad of 5 becomes 75. With an empty
	 * queue or in NONE mode nothing happens and the queue is kept.
	 */
	static void fillZoneArrays()
	{
		if (m_nActiveZoneInsertPointer <= 0) return;	//nothing to update
		if (m_nZoneArrayUpdateNeeded == ACTIVE_ZONE_UPDATE_NONE) return;
			
		int i;
		// Duplicates must be numbered before their numbers index the tables.
		if (m_bActiveDuplicateZones) sortActiveDuplicateZoneData();
	
		if (m_nZoneArrayUpdateNeeded == ACTIVE_ZONE_UPDATE_GROUP)
		{
			for (i = 0; i < m_nActiveZoneInsertPointer; ++i)
			{
				short arrayZoneID = ACTIVE_ZONE_ID[i];
				short padding_left = getOrientedZonePadLeft(arrayZoneID);
				short padding_top = getOrientedZonePadTop(arrayZoneID);
				short padding_right = getOrientedZonePadRight(arrayZoneID);
				short padding_btm = getOrientedZonePadBtm(arrayZoneID);
							
				TOUCH_ZONE_LEFT[arrayZoneID] = 
					(short)(((ACTIVE_ZONES[i] >>> ACTIVE_ZONES_LEFT_SHIFT) & 
							ACTIVE_ZONE_MASK) - padding_left);
				
				TOUCH_ZONE_TOP[arrayZoneID] = 
					(short)(((ACTIVE_ZONES[i] >>> ACTIVE_ZONES_TOP_SHIFT) & 
							ACTIVE_ZONE_MASK) - padding_top);
				
				TOUCH_ZONE_RIGHT[arrayZoneID] = 
					(short)(((ACTIVE_ZONES[i] >>> ACTIVE_ZONES_RIGHT_SHIFT) & 
							ACTIVE_ZONE_MASK) + padding_right);
				
				TOUCH_ZONE_BTM[arrayZoneID] = 
					(short)(((ACTIVE_ZONES[i] >>> ACTIVE_ZONES_BTM_SHIFT) & 
							ACTIVE_ZONE_MASK) + padding_btm);
				
			}
		}	
		else if (m_nZoneArrayUpdateNeeded == ACTIVE_ZONE_UPDATE_MOVING)
		{
			for (i = 0; i < m_nActiveZoneInsertPointer; ++i)
			{
				short arrayZoneID = ACTIVE_ZONE_ID[i];
				// Other zones keep the rectangles committed earlier.
				if ( (TOUCH_ZONE_FLAGS[arrayZoneID] & 1) != 0)
				{
					short padding_left = getOrientedZonePadLeft(arrayZoneID);
					short padding_top = getOrientedZonePadTop(arrayZoneID);
					short padding_right = getOrientedZonePadRight(arrayZoneID);
					short padding_btm = getOrientedZonePadBtm(arrayZoneID);
								
					TOUCH_ZONE_LEFT[arrayZoneID] = 
						(short)(((ACTIVE_ZONES[i] >>> ACTIVE_ZONES_LEFT_SHIFT) & 
								ACTIVE_ZONE_MASK) - padding_left);
					
					TOUCH_ZONE_TOP[arrayZoneID] = 
						(short)(((ACTIVE_ZONES[i] >>> ACTIVE_ZONES_TOP_SHIFT) & 
								ACTIVE_ZONE_MASK) - padding_top);
					
					TOUCH_ZONE_RIGHT[arrayZoneID] = 
						(short)(((ACTIVE_ZONES[i] >>> ACTIVE_ZONES_RIGHT_SHIFT) & 
								ACTIVE_ZONE_MASK) + padding_right);
					
					TOUCH_ZONE_BTM[arrayZoneID] = 
						(short)(((ACTIVE_ZONES[i] >>> ACTIVE_ZONES_BTM_SHIFT) & 
							ACTIVE_ZONE_MASK) + padding_btm);
				
				}
			}
		}
		
		clearActiveZoneData();
		// A commit can fill the last unset zones, e.g. turning GROUP into NONE or MOVING.
		m_nZoneArrayUpdateNeeded = zoneUpdateNeeded();	//reupdate as some were just updated
	}

	
	/**
	 * Records the scrollbar rectangle in screen space with the same rotation handling as
	 * setTextZoneData; handleDragEvent scrolls only for drags inside it.
	 */
	static void setScrollbarZone(int left, int top, int w, int h)
	{
		if (!TouchCallback.isOrientedLeft() && !TouchCallback.isOrientedRight())
			m_lScrollbarCoords = (( ((long)left) << ACTIVE_ZONES_LEFT_SHIFT) | 
					( ((long)top) << ACTIVE_ZONES_TOP_SHIFT) |
					( ((long)(left+w)) << ACTIVE_ZONES_RIGHT_SHIFT) | top+h);
		else
		{
			int orientedW = TouchCallback.getOrientedW(w , h);
			int orientedH = TouchCallback.getOrientedH(w , h);
			int orientedX = TouchCallback.getOrientedX(left, top);
			int orientedY = TouchCallback.getOrientedY(left, top);
			if (TouchCallback.isOrientedLeft()) 
				orientedY -= orientedH;
			else if (TouchCallback.isOrientedRight()) 
				orientedX -= orientedW;
	
			m_lScrollbarCoords = ( ((long)orientedX) << ACTIVE_ZONES_LEFT_SHIFT) | 
					( ((long)orientedY) << ACTIVE_ZONES_TOP_SHIFT) |
					( ((long)(orientedX+orientedW)) << ACTIVE_ZONES_RIGHT_SHIFT) | 
					orientedY+orientedH;
		}
		m_bScrollbarOnscreen = true;
	}
	
	
	/**
	 * A press starts a touch: the press and last-touched points are both set and the lock is
	 * taken, so a later release is accepted.
	 */
	static void updatePressInfo(int x, int y)
	{
		m_nPressInfo[ INFO_X ] = x;
		m_nPressInfo[ INFO_Y ] = y;
		m_nLastTouchedInfo[ INFO_X ] = x;
		m_nLastTouchedInfo[ INFO_Y ] = y;
		m_bPressDirtyDataFlag = true;
		m_bTouchLock = true;
	}
	
	
	static void updateReleaseInfo(int x, int y)
	{
		//A release only counts while a touch is in progress.
		if (m_bTouchLock)
		{
			m_nReleaseInfo[ INFO_X ] = x;
			m_nReleaseInfo[ INFO_Y ] = y;
			m_bReleaseDirtyDataFlag = true;
		}
	}
	
	
	static void updateDragInfo(int x, int y)
	{
		//The drag queue is a ring buffer; when it is full of unhandled events
		//the new event is dropped.
		if ( (m_nDragInsertPointer != m_nDragUnhandledPointer) || 
				(m_bDragDirtyDataFlag == false))
		{
			m_nDragInfo[m_nDragInsertPointer * INFO_SIZE + INFO_X] = x;
			m_nDragInfo[m_nDragInsertPointer * INFO_SIZE + INFO_Y] = y;
			// Example: after six unhandled drags the insert pointer wraps back onto the unhandled
			// pointer with the flag set, so a seventh drag is dropped.
			m_nDragInsertPointer = (m_nDragInsertPointer + 1) % MAX_DRAG_EVENTS;
			m_bDragDirtyDataFlag = true;
		}
		// A drag also takes the lock, so a release that follows drags alone is accepted.
		m_bTouchLock = true;
	}
	
	
	/**
	 * The handler loops re-read m_nHitZonesInsertPointer on each pass, so a call made during an
	 * action stops the remaining hits of that event.
	 */
	static void skipRemainingTransparentActions()
	{
		//drops the hit zones still waiting to be handled
		m_nHitZonesInsertPointer = 0;
	}
	
	
	/**
	 * Selects the state's slice of the zone tables and resets all per-touch data so nothing
	 * carries into the new state. The offsets must be set before zoneUpdateNeeded or
	 * clearCurrentStateTouchZonePositions, which loop over them.
	 */
	static void changeState(int state)
	{
		m_nTouchState = state;
		
		clearActiveZoneData();
		m_nZoneArrayOffset = getStateArrayOffset(state);
		m_nZoneArrayNumZones = getStateZoneCount(state);
		m_nZoneArrayOffsetedNumZones = m_nZoneArrayOffset + m_nZoneArrayNumZones;
		m_lScrollbarCoords = INFO_NONE;	//the scrollbar zone is set again 
		m_bScrollbarOnscreen = false;	//by setScrollbarZone() when drawn
		
		clearTouchEventArrays();
		skipRemainingTransparentActions();
		
		//Whenever changing state, reset all atomic flags.
		m_nAtomicZonesInsertPointer = 0;
		
		if (TouchCallback.menuNeedsScrolling(state))
		{
			//A scrolling menu repositions its optional zones, so clear them
			//and request a group update.
			clearCurrentStateTouchZonePositions(true);
			m_nZoneArrayUpdateNeeded = ACTIVE_ZONE_UPDATE_GROUP;
		}
		else
		{
			m_nZoneArrayUpdateNeeded = zoneUpdateNeeded();
		}
	}
		
		
	/**
	 * Discards every zone rectangle, rect zones included, and forces a GROUP commit so the next
	 * drawn frame records all zones in the new orientation's coordinates.
	 */
	static void changeOrientation()
	{
		clearActiveZoneData();
		resetAllTouchZonesPositions(true);
		m_nZoneArrayUpdateNeeded = ACTIVE_ZONE_UPDATE_GROUP;
	}

	/**
	 * Per-frame step: commits the rectangles queued by the last draw, counts frames the touch is
	 * held, and clears the highlight flags.
	 */
	static void update()
	{
		fillZoneArrays();
		
		if (m_bTouchLock == true) 
			++m_nTouchHeldFrameCounter;

		resetHighlights();
	}
	
	
	static void resetHighlights()
	{
		m_bHighlighted = false;
		m_bHighlightedSoftkeyLeft = false;
		m_bHighlightedSoftkeyRight = false;
	}
	
	
	/**
	 * Handles at most one kind of event per call, in the order press, drag, release, held; a
	 * release recorded in the same frame as a press or drags waits for a later call. Simulated
	 * keys are updated through TouchCallback on every call.
	 */
	static void handleInput()
	{
		if (m_bPressDirtyDataFlag)
		{
			handlePressEvent();
		}
		else if (m_bDragDirtyDataFlag)
		{
			handleDragEvent();
		}
		else if (m_bReleaseDirtyDataFlag && m_bTouchLock)
		{
			handleReleaseEvent();
		}
		else if (m_bTouchLock)
		{
			handleLastTouchedEvent();
		}
		TouchCallback.updateKeysPressed();
	}
	
	
	/**
	 * The true flag records atomic zones under the press; press actions run for every kept zone
	 * without the atomic check.
	 */
	static void handlePressEvent()
	{
		checkZones(m_nPressInfo[INFO_X], m_nPressInfo[INFO_Y], true);
		int zoneHitIndex;
		for(int j = 0; j < m_nHitZonesInsertPointer; ++j)
		{
			// The low 16 bits of a hit entry are the zone's table index.
			zoneHitIndex = (short)(HIT_ZONES[j] & HIT_ZONE_ID_MASK);
			handleAction(TOUCH_ZONE_ACTION_PRESS[zoneHitIndex], 										 
					zoneHitIndex, m_nPressInfo[INFO_X], m_nPressInfo[INFO_Y]);
		}
		m_bPressDirtyDataFlag = false;
	}
	

	static void handleLastTouchedEvent() 
	{
		//While the touch is held without moving, keep checking the zones at the
		//last touched point.
		checkZones(m_nLastTouchedInfo[INFO_X], m_nLastTouchedInfo[INFO_Y], false);
		// Validity is updated first, so a touch that slid out of an atomic zone no longer fires
		// it.
		if (m_nAtomicZonesInsertPointer > 0) updateAtomicValidity();
		if (m_nHitZonesInsertPointer > 0)
		{
			int zoneHitIndex;
			for(int j = 0; j < m_nHitZonesInsertPointer; ++j)
			{
				zoneHitIndex = (short)(HIT_ZONES[j] & HIT_ZONE_ID_MASK);
				if ( allowAction(zoneHitIndex) )
				{
					// The drag action is used, so a held touch repeats it on every call without
					// new input.
					handleAction(TOUCH_ZONE_ACTION_DRAG[zoneHitIndex], 										
							zoneHitIndex, m_nLastTouchedInfo[INFO_X], m_nLastTouchedInfo[INFO_Y]);
				}
			}
		}
	}
	
	
	
	/**
	 * Runs release actions at the release point, then ends the touch: last-touched point, lock and
	 * held count are cleared, a held simulated key is released and the atomic list is emptied, so
	 * the next press starts fresh.
	 */
	static void handleReleaseEvent()
	{
		checkZones(m_nReleaseInfo[INFO_X], m_nReleaseInfo[INFO_Y], false);
		if (m_nAtomicZonesInsertPointer > 0) updateAtomicValidity();
		int zoneHitIndex;
		for (int j = 0; j < m_nHitZonesInsertPointer; ++j)
		{
			zoneHitIndex = (short)(HIT_ZONES[j] & HIT_ZONE_ID_MASK);
			if ( allowAction(zoneHitIndex) )
			{
				handleAction(TOUCH_ZONE_ACTION_RELEASE[zoneHitIndex], 										
						zoneHitIndex, m_nReleaseInfo[INFO_X], m_nReleaseInfo[INFO_Y]);
			}
		}
		m_nLastTouchedInfo[INFO_X] = 
			m_nLastTouchedInfo[INFO_Y] = INFO_NONE;
		m_bReleaseDirtyDataFlag = false;
		m_bTouchLock = false;
		m_nTouchHeldFrameCounter = 0;
		
		if (m_nVirtualKeyZone != -1) simulateKeyRelease();
		m_nAtomicZonesInsertPointer = 0;
	}
	
	
	/**
	 * Drains queued drags oldest first, running drag actions for each point and scrolling when the
	 * point lies inside the on-screen scrollbar; each point becomes the last-touched point.
	 */
	static void handleDragEvent()
	{
		//NOTE: the first pass always runs, so a full queue (insert pointer equal
		//to the unhandled pointer) is still handled.
		boolean bFirstLoop = true;	
		int i = m_nDragUnhandledPointer;
		while (m_bDragDirtyDataFlag)
		{
			if (bFirstLoop == false && i == m_nDragInsertPointer)
			{
				//all queued events handled
				m_nDragUnhandledPointer = i;	
				m_bDragDirtyDataFlag = false;
				break;
			}

			int dragInfoX = m_nDragInfo[i * INFO_SIZE + INFO_X];
			int dragInfoY = m_nDragInfo[i * INFO_SIZE + INFO_Y];

			checkZones(dragInfoX, dragInfoY, false);
			if (m_nAtomicZonesInsertPointer > 0) updateAtomicValidity();
			if (m_nHitZonesInsertPointer > 0)
			{
				int zoneHitIndex;
				for(int j = 0; j < m_nHitZonesInsertPointer; ++j)
				{
					zoneHitIndex = (short)(HIT_ZONES[j] & HIT_ZONE_ID_MASK);
					if ( allowAction(zoneHitIndex) )
					{
						handleAction(TOUCH_ZONE_ACTION_DRAG[zoneHitIndex], 
								zoneHitIndex, dragInfoX, dragInfoY);
					}
				}
			}

			if (m_bScrollbarOnscreen)
			{
				int scrollLeft = (int)(( m_lScrollbarCoords >>> ACTIVE_ZONES_LEFT_SHIFT) & ACTIVE_ZONE_MASK);
				int scrollTop = (int)(( m_lScrollbarCoords >>> ACTIVE_ZONES_TOP_SHIFT) & ACTIVE_ZONE_MASK);
				int scrollRight = (int)(( m_lScrollbarCoords >>> ACTIVE_ZONES_RIGHT_SHIFT) & ACTIVE_ZONE_MASK);
				int scrollBtm = (int)(m_lScrollbarCoords & ACTIVE_ZONE_MASK);
				int LastTouchedInfoX = m_nLastTouchedInfo[INFO_X];
				int LastTouchedInfoY = m_nLastTouchedInfo[INFO_Y];
				
				if (dragInfoX > scrollLeft && dragInfoX < scrollRight &&
						dragInfoY < scrollBtm && dragInfoY > scrollTop)
				{
					int xChange = 0, yChange = 0;
					// Later passes measure from the previous queued point; at slot 0 that is slot
					// (0-1+6)%6 = 5.
					if (bFirstLoop == false)
					{
						int xIndex = ((i-1+MAX_DRAG_EVENTS) % MAX_DRAG_EVENTS) * 
								INFO_SIZE + INFO_X;
						int yIndex = ((i-1+MAX_DRAG_EVENTS) % MAX_DRAG_EVENTS) * 
								INFO_SIZE + INFO_Y;
						xChange = dragInfoX - m_nDragInfo[xIndex];
						yChange = dragInfoY - m_nDragInfo[yIndex];
					}
					else if (LastTouchedInfoX != INFO_NONE && 
							LastTouchedInfoX > scrollLeft && LastTouchedInfoX < scrollRight &&
							LastTouchedInfoY < scrollBtm && LastTouchedInfoY > scrollTop)
					{				
						// The first point measures from the last-touched point only if that point
						// was also inside the scrollbar; otherwise both changes stay 0.
						xChange = dragInfoX - LastTouchedInfoX;
						yChange = dragInfoY - LastTouchedInfoY;
					}
					// Rotated screens scroll by horizontal movement.
					if (!TouchCallback.isOrientedLeft() && !TouchCallback.isOrientedRight())
						handleScrollBar(xChange, yChange, false);
					else
						handleScrollBar(xChange, yChange, true);
				}
			}
			
			bFirstLoop = false;
			m_nLastTouchedInfo[INFO_X] = dragInfoX;
			m_nLastTouchedInfo[INFO_Y] = dragInfoY;
			i = (i + 1) % MAX_DRAG_EVENTS;
		}
	}
	

	/**
	 * Searches only the hits kept by the last checkZones call.
	 */
	static boolean checkCurrentHitZone(int zoneID)
	{
		for (int i = 0; i < m_nHitZonesInsertPointer; ++i)
		{
			int hitZoneID = HIT_ZONES[i] & HIT_ZONE_ID_MASK;
			if (zoneID == hitZoneID) return true;
		}
		return false;	
	}
	
	
	/**
	 * Unrotated, a drag moving up by 10 (yChange -10) scrolls by +10; rotated right passes xChange
	 * unchanged, rotated left negates it.
	 */
	static void handleScrollBar(int xChange, int yChange, boolean bOrientedLeftAndRight)
	{
		if ( bOrientedLeftAndRight)
			if (TouchCallback.isOrientedRight()) 
				TouchCallback.scrollTextWindow(xChange);
			else
				TouchCallback.scrollTextWindow(-xChange);
		else
			TouchCallback.scrollTextWindow(-yChange);
	}
	
	
	/**
	 * Rebuilds HIT_ZONES for (x, y) over the current state's zones. Edges are exclusive, so a
	 * point on a border misses, and an unset zone with all edges -1 can never be hit.
	 */
	static void checkZones(int x, int y, boolean bSetValidAtomicZones)
	{
		int zoneHitIndex = -1;
		m_nHitZonesInsertPointer = 0;
		for(int i = m_nZoneArrayOffset; i < m_nZoneArrayOffsetedNumZones; ++i)
		{
			if (x > TOUCH_ZONE_LEFT[i] && x < TOUCH_ZONE_RIGHT[i] && y < TOUCH_ZONE_BTM[i] && y > TOUCH_ZONE_TOP[i])
			{
				short z_inverted = (short)(~TOUCH_ZONE_Z[i] & HIT_ZONE_INVERT_Z_MASK);
				HIT_ZONES[m_nHitZonesInsertPointer] = (z_inverted << HIT_ZONE_Z_SHIFT) | 
						TOUCH_ZONE_ID[i];
				// The count stops at 10.
				m_nHitZonesInsertPointer = Math.min(m_nHitZonesInsertPointer + 1, 10);
				// Tracks the table index of the highest-Z hit; on equal Z the earlier zone in the
				// table stays.
				if (zoneHitIndex == -1 || TOUCH_ZONE_Z[zoneHitIndex] < TOUCH_ZONE_Z[i]) zoneHitIndex = i;
				
				// Atomic zones are recorded only when called for a press.
				if (bSetValidAtomicZones	&& 										
						(TOUCH_ZONE_FLAGS[i] & 0x10) != 0)
				{
					ATOMIC_ZONES[m_nAtomicZonesInsertPointer] = (short)i;
					++m_nAtomicZonesInsertPointer;
				}
			}
		}
		// With several hits, either the group rule applies or only the top zone is kept; a single
		// hit stays as recorded.
		if (m_nHitZonesInsertPointer > 1)
		{
			if ((TOUCH_ZONE_FLAGS[zoneHitIndex] & 2) != 0)
			{
				/*
				 * The topmost hit is a group zone: sort the hits by Z and keep 
				 * them up to and including the first non-group zone.
				 */
				QSort.sort(HIT_ZONES, 0, m_nHitZonesInsertPointer);
				// Starts at 1 because entry 0 is the top zone, already known to be a group zone;
				// if every hit is a group zone, all are kept.
				for (int i = 1; i < m_nHitZonesInsertPointer; ++i)
				{
					short zoneID = (short)(HIT_ZONES[i] & HIT_ZONE_ID_MASK);
					if ( (TOUCH_ZONE_FLAGS[zoneID] & 2) == 0)
					{
						m_nHitZonesInsertPointer = i+1;
						break;
					}
				}
			}
			else
			{
				// The kept entry is the top zone's table index with no Z bits; readers take only
				// the low 16 bits.
				HIT_ZONES[0] = zoneHitIndex;
				m_nHitZonesInsertPointer = 1;
			}
		}
		
		// Only a held virtual key whose zone is no longer hit is released here.
		if (m_nVirtualKeyZone != -1 && checkCurrentHitZone(m_nVirtualKeyZone) == false) simulateKeyRelease();	
	}
	
	
	/**
	 * Only one virtual key at a time: while a zone holds it, further presses are ignored until
	 * simulateKeyRelease.
	 */
	static void simulateKeyPress(int zoneID, int keyFlag)
	{
		if (m_nVirtualKeyZone == -1)
		{
			m_nVirtualKeyZone = zoneID;
			m_nSimulatedUnhandledKeyFlags |= keyFlag;
			m_nSimulatedPressedKeyFlags |= keyFlag;
			m_nSimulatedHeldKeyFlags |= keyFlag;
		}
	}
	

	/**
	 * The pressed flags become the released flags, while unhandled press flags stay until read, so
	 * a press released before anything reads it is still reported once.
	 */
	static void simulateKeyRelease()
	{
		m_nVirtualKeyZone = -1;
		m_nSimulatedReleasedKeyFlags = m_nSimulatedPressedKeyFlags;
		m_nSimulatedPressedKeyFlags = 0;
		m_nSimulatedHeldKeyFlags = 0;
	}
	
	
	/**
	 * Read-and-clear, so each simulated press is reported once.
	 */
	static int GetSimulatedLastPressedKeys()
	{
		int nFlags = m_nSimulatedUnhandledKeyFlags;
		m_nSimulatedUnhandledKeyFlags = 0;
		return nFlags;
	}

	
	static int GetSimulatedHeldKeys()
	{
		return m_nSimulatedHeldKeyFlags;
	}
	
	
	static int GetSimulatedLastReleasedKey()
	{
		int lastKey = m_nSimulatedReleasedKeyFlags;
		m_nSimulatedReleasedKeyFlags = 0;
		return lastKey;
	}

	/**
	 * Invalidates atomic entries whose zone is not among the current hits; an invalidated entry is
	 * never restored, so re-entering the zone during the same touch does not re-enable it.
	 */
	static void updateAtomicValidity()
	{
		for (int i = 0; i < m_nAtomicZonesInsertPointer; ++i)
		{
			boolean bFoundMatch = false;
			for (int j = 0; j < m_nHitZonesInsertPointer; ++j)
			{
				short zoneID = (short)(HIT_ZONES[j] & HIT_ZONE_ID_MASK);
				if (ATOMIC_ZONES[i] == zoneID)
				{
					bFoundMatch = true;
					break;
				}
			}
			if (!bFoundMatch) ATOMIC_ZONES[i] = -1;
		}	
	}
	
	
	/**
	 * Zones without flag 0x10 are always allowed.
	 */
	static boolean allowAction(int zoneID)
	{
		//NOTE: an atomic zone only allows its actions while it is still in the
		//	    list of atomic zones hit since the press.
		if ( (TOUCH_ZONE_FLAGS[zoneID] & 0x10) != 0)
		{
			for (int i = 0; i < m_nAtomicZonesInsertPointer; ++i)
			{
				if (ATOMIC_ZONES[i] == zoneID) 
				{
					return true;
				}
			}
			return false;
		}
		return true;
	}
	
	
	/**
	 * Action -1 does nothing, and 73, 78 and 79 act on the menu through TouchCallback; any other
	 * action goes to TouchGameController first and, if that returns false, to
	 * TouchCallback.gotoStateOrPerformAction.
	 */
	static void handleAction(int action, int zoneHitIndex, int x, int y)
	{
		switch(action)
		{
		case -1:
			break;
	
		// The selected item comes from the zone's TOUCH_ZONE_TYPEID entry.
		case 73:
			TouchCallback.setUIMenuCurrentSelection( 												
					TOUCH_ZONE_TYPEID[zoneHitIndex] );
			break;
			
		case 78:
			TouchCallback.moveMenuUp();
			break;
			
		case 79:
			TouchCallback.moveMenuDown();
			break;
			
		default:
			if ( !TouchGameController.handleAction(action, zoneHitIndex, x, y) )
			{
				TouchCallback.gotoStateOrPerformAction(action);
			}
			break;
		}
	}
	
	
	/**
	 * TOUCH_ZONE_ID stores each state as a count followed by that many zones, and this walks those
	 * counts. Example: for {2, a, b, 3, c, d, e}, state 0 starts at 1; for state 1 the count entry
	 * is at 0+2+1 = 3, so it starts at 4.
	 */
	static int getStateArrayOffset(int state)
	{
		int offset = 0;
		for (int i = 0; i < state; ++i)
			offset += TOUCH_ZONE_ID[offset] + 1;	//+1 to skip the state's zone count entry
		return (offset + 1);					//+1 so that we are at the state's first zone
	}
	
	
	/**
	 * Same walk, returning the count entry itself; in the example above, state 1 gives
	 * TOUCH_ZONE_ID[3] = 3.
	 */
	static int getStateZoneCount(int state)
	{
		//We add up the zones until we reach the current one
		//so that we are at the size of the 'nZones' var.
		int offset = 0;
		for (int i = 0; i < state; ++i)
			offset += TOUCH_ZONE_ID[offset] + 1;	//+1 to skip the state's zone count entry
		return TOUCH_ZONE_ID[offset];
	}
}
