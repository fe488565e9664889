package com.valvizo.zumas_revenge.j2me_hdpi;

import com.valvizo.zumas_revenge.GameApplication;

import java.io.DataInputStream;
import java.io.InputStream;

public class Text implements Constants, ImageIdInterface
{
	
	final static String STANARD_RESOURCE_NAME_TEXTS = "/t";
	final static char CUSTOM_LINEBREAK_DELIMITER = '@';
	final static char ALIGMENT_CHANGE_RIGHT_DELIMITER = '^';	// char for changing text alignment to the right
	
	static final int MARQUEE_DIR_LEFT = 0;
	static final int MARQUEE_DIR_RIGHT = 1;
	static final int MARQUEE_INFINITE = -1;
	static final int MAX_NUMBER_LENGTH = 64;
	static final int MAX_TEXT_WINDOW_LENGTH = 2800;
	static final int MAX_TEXT_WINDOW_MARKERS = 5;
	static final int SCROLLER_SIDE_GAP = 1;
	static final int TEXT_ALIGNMENT_CENTER = 2;
	static final int TEXT_ALIGNMENT_LEFT = 1;
	static final int TEXT_ALIGNMENT_RIGHT = 3;
	static final int TEXT_MARKER_CHAR = 182;
	
	public	static	String[]		GAME_STRINGS = new String[253];
	
	static int    				m_nTextWindowScrollerColor = 0xffffff;
	static int    				m_nTextWindowScrollerWidth = 5;
	static int    				m_nTextWindowHeight;		// Current height of the visible text window
	static int    				m_nTextWindowWidth;			// Current width of the visible text window
	public static int    		m_nMaxTextWidth;			// Current max width of the text part of the window
	static int    				m_nMaxLineWidth;			// Max width of the text
	static int    				m_nTextWindowLinesCount;
	static int    				m_nTextWindowFirstLine;		// Number of first visible line if scrolling (0-based index)
	static int    				m_nTextWindowVisibleLines;	// Number of currently visible text lines
	static int    				m_nTextWindowNumSeperateLines;
	
	static int    				m_nNumPages;
	static int    				m_nCurrPage;
	
	private	static int			m_nTextWindowTextOffset;
	private	static int			m_nTextWindowTextLength;
	private	static int			m_nTextWindowFont;
	private	static int			m_nTextWindowFontHeight;
	static int    				m_nTextWindowLineGap;

	static public boolean    	m_bTextWindowScrolling;
	
	static StringBuffer	    	m_sTextBuffer = new StringBuffer(MAX_TEXT_WINDOW_LENGTH);
	public	static StringBuffer	m_sbTextWindowText = new StringBuffer(MAX_TEXT_WINDOW_LENGTH);
	static StringBuffer	    	m_NumberAsText = new StringBuffer(MAX_NUMBER_LENGTH);

	static	int		m_TextWindowIntegers[] = new int[16];		// Max size needed
	private static int		m_nTextWindowLines[] = new int[256];
	private static int		m_nTextWindowLineAlignment[] = new int[256];

static int    				m_nMarqueeX = 0;
static int    				m_nMarqueeY = 0;
static int    				m_nMarqueeBorderLeft = 0;
static int    				m_nMarqueeBorderRight = 0;
static int    				m_nMarqueeSpeed = 0;
static int    				m_nMarqueeFontID = 0;
static int    				m_nMarqueeGap = 0;
static int    				m_nMarqueeDirection = 0;
static int    				m_nMarqueeIterations = 0;
static int    				m_nMarqueeW = 0;

static StringBuffer	    	m_strMarqueeText = new StringBuffer(500);

 	static int[]			m_TextWindowMarkerX = new int[MAX_TEXT_WINDOW_MARKERS];
	static int[]			m_TextWindowMarkerY = new int[MAX_TEXT_WINDOW_MARKERS];
	static int    		    m_TextWindowMarkerCharPos[] = new int[MAX_TEXT_WINDOW_MARKERS];
	static int    		  	m_nTextWindowMarkerCount;


// Internal helper macros
private static final int TOP_LEFT		= Graphics.TOP | Graphics.LEFT;
private static final int TOP_RIGHT		= Graphics.TOP | Graphics.RIGHT;
private static final int LEFT_CENTER	= Graphics.VCENTER | Graphics.LEFT;
private static final int RIGHT_CENTER	= Graphics.VCENTER | Graphics.RIGHT;

static			void		Init()
{
	Fonts.Init();
}
	
static void	LoadTexts()
{
	LoadTexts(STANARD_RESOURCE_NAME_TEXTS);
}
	
public	static	int	m_nCurrLang = -1;
	
static void	LoadTexts( int nLanguage )
{
	m_nCurrLang = nLanguage;
	
	if (nLanguage == -1)
		nLanguage = 0;

	if (GAME_STRINGS[0] == null)
	{
		LoadTexts(STANARD_RESOURCE_NAME_TEXTS, 0, 10);
	}
	// the language suffix of the resource name is one of the common strings 5..9
	LoadTexts(STANARD_RESOURCE_NAME_TEXTS + "-" + GAME_STRINGS["\u0005\u0006\u0007\b\t".charAt(nLanguage)], 10, 243);
}
	

static	void	LoadTexts( String RESOURCE_NAME_TEXTS )
{
	if (GAME_STRINGS[0] == null)
	{
		LoadTexts(RESOURCE_NAME_TEXTS, 0, 253);
	}
}

static void	LoadTexts( String RESOURCE_NAME_TEXTS, int nPosition, int nLength )
{
	try
	{
	   	InputStream is = Game.me.getAssets().open(GameApplication.PakResPrefix+RESOURCE_NAME_TEXTS);
		DataInputStream dis = new DataInputStream(is);
	
		for (int i = 0; i < nLength; ++i)
		{
			GAME_STRINGS[nPosition + i] = dis.readUTF();
		}
		
    	dis.close();	
	}
	catch (Exception e) 
	{
	}
	
}
static int CreateTextWindow(int nText, int windowWidth, int windowHeight, int nFont, boolean scroller, int lineGap, boolean bResizeWindow, int numIntsInserts, int numMarkers)
{
	m_sTextBuffer.setLength(0);
	return CreateTextWindow(m_sTextBuffer.append(GAME_STRINGS[nText]), 0, GAME_STRINGS[nText].length(), windowWidth, windowHeight, nFont, scroller, lineGap, bResizeWindow, numIntsInserts, numMarkers);
}


static int CreateTextWindow(String strText, int windowWidth, int windowHeight, int nFont, boolean scroller, int lineGap, boolean bResizeWindow, int numIntsInserts, int numMarkers)
{
	m_sTextBuffer.setLength(0);
	return CreateTextWindow(m_sTextBuffer.append(strText), 0, strText.length(), windowWidth, windowHeight, nFont, scroller, lineGap, bResizeWindow, numIntsInserts, numMarkers);
}

static int CreateTextWindow(StringBuffer strText, int offset, int length, int w, int h, int nFont, boolean scroller, int lineGap, boolean bResizeWindow, int numIntsInserts, int numMarkers)
{
	m_sbTextWindowText.setLength(0);
	m_sbTextWindowText.append(strText);
	
	int		nIntsReplaced = 0;
	
	if (numIntsInserts > 0)		// At least one!
	{
		for (int i = 0; (i < m_sbTextWindowText.length()) && (nIntsReplaced != numIntsInserts); ++i)
		{
			if ((m_sbTextWindowText.charAt(i) == '%') && (m_sbTextWindowText.charAt(i + 1) == 'd'))
			{
				m_sbTextWindowText.delete(i, i + 2);
				m_sbTextWindowText.insert(i, m_TextWindowIntegers[nIntsReplaced++]);
			}
		}
		length = m_sbTextWindowText.length() - nIntsReplaced;
	}
	
	
	setTextMarkerPos(numMarkers);
	
	m_sbTextWindowText.ensureCapacity(MAX_TEXT_WINDOW_LENGTH);
		
	char	customNewLineChar = 0;
	
	 if (m_sbTextWindowText.charAt(0) == CUSTOM_LINEBREAK_DELIMITER)
	 {
	 	customNewLineChar = m_sbTextWindowText.charAt(1);
	 	offset += 2;
	 	length -= 2;
	 }	

	m_nTextWindowTextOffset = offset;
	m_nTextWindowTextLength = length;
	m_nTextWindowWidth = w;
	m_nTextWindowHeight = h;
	m_nTextWindowFont = nFont;
	m_nTextWindowFontHeight = Fonts.getFontHeight(nFont);
	m_nTextWindowLineGap = lineGap;
	m_nTextWindowLinesCount = 0;
	m_nTextWindowFirstLine = 0;
	
	// calc how many lines we can see.
	m_nTextWindowVisibleLines = (m_nTextWindowHeight + m_nTextWindowLineGap ) / (m_nTextWindowFontHeight + m_nTextWindowLineGap);

	m_nTextWindowHeight = m_nTextWindowVisibleLines * (m_nTextWindowFontHeight + m_nTextWindowLineGap) - m_nTextWindowLineGap;
		
	m_nMaxTextWidth = m_nTextWindowWidth;
	m_nMaxLineWidth = 0;
	m_bTextWindowScrolling = scroller;
	int scrollW = 7;
	if (scroller)
		m_nMaxTextWidth -= scrollW;
	
	int     lineW = 0;
	int		lineStart = offset;
	int		wordStart = offset;
	int		wordW = 0;
	int		end = offset + length + nIntsReplaced;
	int		lastWordEnd = offset;
	int		lastSpace = offset;
	char    ch;
	
	for (int i = offset; i < end; ++i)
	{
		ch = m_sbTextWindowText.charAt(i);
		
		if (isNewLine(ch) || (ch == customNewLineChar) || isChangeAlignmentChar(ch))		// Add current line to the list
		{
			setPossibleNewAlignment(ch, m_nTextWindowLinesCount);
			m_nTextWindowLines[m_nTextWindowLinesCount++] = ((lineStart << 16) | (i - lineStart));
			lineStart = i + 1;
			if (lineW > m_nMaxLineWidth)
				m_nMaxLineWidth = lineW;
			lineW = 0;
			wordStart = i + 1;
			wordW = 0;
		}
		else 
		{    
			int     deltaW = Fonts.charWidth(ch, nFont);
			int     newLineW = lineW + deltaW;
			
			if (isWhiteSpace(ch))				// If current char is a white space -> count word length on space edges
			{
				ch = 1;
				
				if (lastSpace < (i - ch))
				{
					lastWordEnd = i;
				}
				lastSpace = i;
				wordStart = i + 1;
				wordW = 0;
				lineW = newLineW;
			}
			else 
			{
				if (newLineW > m_nMaxTextWidth)			// New line shall be added -> check how to do it correctly on word edges
				{
					// If current word is the only one on the line - break in the middle
					if (wordStart > lineStart)
					{
						setPossibleNewAlignment(ch, m_nTextWindowLinesCount);
						m_nTextWindowLines[m_nTextWindowLinesCount++] = ((lineStart << 16) | (lastWordEnd - lineStart));
						
						lineStart = wordStart;
						lineW = wordW + deltaW;
						
						if ((newLineW - wordW - deltaW) > m_nMaxLineWidth)			// Not 100% realiable (because we skip spaces here, which is fine) but should be ok
							m_nMaxLineWidth = newLineW - wordW - deltaW;
					}
					else
					{
						setPossibleNewAlignment(ch, m_nTextWindowLinesCount);
						m_nTextWindowLines[m_nTextWindowLinesCount++] = ((lineStart << 16) | (i - lineStart));
						
						lineStart = i;
						lineW = deltaW;
						if ((newLineW - deltaW) > m_nMaxLineWidth)
							m_nMaxLineWidth = newLineW - deltaW;
						
						wordStart = i;
						wordW = deltaW;
					}
				}
				else
				{
					lineW = newLineW;
					wordW += deltaW;
				}
			}
		}
	}
	
	if (lineW > 0)
	{
		m_nTextWindowLineAlignment[m_nTextWindowLinesCount] = -1;
		m_nTextWindowLines[m_nTextWindowLinesCount++] = ((lineStart << 16) | (end - lineStart));
		if(m_nMaxLineWidth == 0 || lineW > m_nMaxLineWidth)
			m_nMaxLineWidth = lineW;
	} 
	
	if (bResizeWindow)		// Correct window width to max used width
	{
		if (m_bTextWindowScrolling)
		{
			m_nTextWindowWidth = m_nMaxLineWidth + scrollW;
			m_nMaxTextWidth = m_nMaxLineWidth;
		}
		else
		{
			m_nTextWindowWidth = m_nMaxLineWidth;
			m_nMaxTextWidth = m_nMaxLineWidth;
		}
	}
	
	// count the lines which end a visual row (alignment of -1)
	m_nTextWindowNumSeperateLines = 0;
	for (int i = 0; i < m_nTextWindowLinesCount; i++)
	{
		if(m_nTextWindowLineAlignment[i] == -1)
		{
			m_nTextWindowNumSeperateLines++;
		}
	} 
	
	if (m_nTextWindowNumSeperateLines < m_nTextWindowVisibleLines)
	{
		m_nTextWindowVisibleLines = m_nTextWindowNumSeperateLines;
		
		if (bResizeWindow)		// Correct window height to max used height
		{
			m_nTextWindowHeight = m_nTextWindowVisibleLines * (m_nTextWindowFontHeight + m_nTextWindowLineGap) - m_nTextWindowLineGap;
		}
	}

	return m_nTextWindowVisibleLines;
}

static void createMultiPageTextScreen(StringBuffer text, int textScreenTopLeftPosX, int textScreenTopLeftPosY, int textScreenWidth, int textScreenHeight, int font, int lineGap)
{
	int		lineStartPos = 0;
	int		textLength = text.length();
	char    currChar;
	
	char	customNewLineChar = 0;
	
	m_sbTextWindowText.setLength(0);
	m_sbTextWindowText.append(text);
	m_sbTextWindowText.ensureCapacity(MAX_TEXT_WINDOW_LENGTH);
	
	 if (m_sbTextWindowText.charAt(0) == CUSTOM_LINEBREAK_DELIMITER)
	 {
	 	customNewLineChar = m_sbTextWindowText.charAt(1);
	 	lineStartPos += 2;
	 	textLength -= 2;
	 }	

	m_nTextWindowTextOffset = 0;
	m_nTextWindowTextLength = textLength;
	m_nTextWindowWidth = textScreenWidth;
	
	if ((textScreenTopLeftPosY + textScreenHeight) > OrientableCanvas.m_nHeight)
	{
		m_nTextWindowHeight = OrientableCanvas.m_nHeight - textScreenTopLeftPosY;
	}
	else
	{
		m_nTextWindowHeight = textScreenHeight;
	}
	
	m_nTextWindowFont = font;
	m_nTextWindowFontHeight = Fonts.getFontHeight(font);
	m_nTextWindowLineGap = lineGap;
	m_nTextWindowLinesCount = 0;
	m_nTextWindowFirstLine = 0;

	// calculate how many lines we can see.
	m_nTextWindowVisibleLines = (m_nTextWindowHeight + m_nTextWindowLineGap ) / (m_nTextWindowFontHeight + m_nTextWindowLineGap);

	m_nTextWindowHeight = m_nTextWindowVisibleLines * (m_nTextWindowFontHeight + m_nTextWindowLineGap) - m_nTextWindowLineGap;

	m_nMaxTextWidth = m_nTextWindowWidth;
	m_nMaxLineWidth = 0;
	
	int     lineW = 0;
	int		wordStartPos = lineStartPos;
	int		wordWidth = 0;
	int		endPos = lineStartPos + textLength;
	int		lastWordEndPos = lineStartPos;
	int		lastSpacePos = lineStartPos;
	
	for (int i = lineStartPos; i < endPos; ++i)
	{
		currChar = m_sbTextWindowText.charAt(i);
		
		if (isNewLine(currChar) || (currChar == customNewLineChar) || isChangeAlignmentChar(currChar))		// Add current line to the list
		{
			setPossibleNewAlignment(currChar, m_nTextWindowLinesCount);
			m_nTextWindowLines[m_nTextWindowLinesCount++] = ((lineStartPos << 16) | (i - lineStartPos));
			lineStartPos = i + 1;
			if (lineW > m_nMaxLineWidth)
				m_nMaxLineWidth = lineW;
			lineW = 0;
			wordStartPos = i + 1;
			wordWidth = 0;
		}
		else 
		{    
			int     deltaW = Fonts.charWidth(currChar, font);
			int     newLineW = lineW + deltaW;
			
			if (isWhiteSpace(currChar))				// If current char is a white space -> count word length on space edges
			{
				currChar = 1;
				
				if (lastSpacePos < (i - currChar))
				{
					lastWordEndPos = i;
				}
				lastSpacePos = i;
				wordStartPos = i + 1;
				wordWidth = 0;
				lineW = newLineW;
			}
			else 
			{
				if (newLineW > m_nMaxTextWidth)			// New line shall be added -> check how to do it correctly on word edges
				{
					// If current word is the only one on the line - break in the middle
					if (wordStartPos > lineStartPos)
					{
						setPossibleNewAlignment(currChar, m_nTextWindowLinesCount);
						m_nTextWindowLines[m_nTextWindowLinesCount++] = ((lineStartPos << 16) | (lastWordEndPos - lineStartPos));
						
						lineStartPos = wordStartPos;
						lineW = wordWidth + deltaW;
						
						if ((newLineW - wordWidth - deltaW) > m_nMaxLineWidth)			// Not 100% realiable (because we skip spaces here, which is fine) but should be ok
							m_nMaxLineWidth = newLineW - wordWidth - deltaW;
					}
					else
					{
						setPossibleNewAlignment(currChar, m_nTextWindowLinesCount);
						m_nTextWindowLines[m_nTextWindowLinesCount++] = ((lineStartPos << 16) | (i - lineStartPos));
						
						lineStartPos = i;
						lineW = deltaW;
						
						if ((newLineW - deltaW) > m_nMaxLineWidth)
							m_nMaxLineWidth = newLineW - deltaW;
						
						wordStartPos = i;
						wordWidth = deltaW;
					}
				}
				else
				{
					lineW = newLineW;
					wordWidth += deltaW;
				}
			}
		}
	}
	if (lineW > 0)
	{
		m_nTextWindowLineAlignment[m_nTextWindowLinesCount] = -1;
		m_nTextWindowLines[m_nTextWindowLinesCount++] = ((lineStartPos << 16) | (endPos - lineStartPos));
		if(m_nMaxLineWidth == 0 || lineW > m_nMaxLineWidth)
			m_nMaxLineWidth = lineW;
	} 
	
	// count the lines which end a visual row (alignment of -1)
	m_nTextWindowNumSeperateLines = 0;
	for (int i = 0; i < m_nTextWindowLinesCount; i++)
	{
		if(m_nTextWindowLineAlignment[i] == -1)
		{
			m_nTextWindowNumSeperateLines++;
		}
	} 
	
	// correct the number of visible lines, if necessary
	if (m_nTextWindowNumSeperateLines < m_nTextWindowVisibleLines)
	{
		m_nTextWindowVisibleLines = m_nTextWindowNumSeperateLines;
	}
	
	// get the number of pages
	if((m_nTextWindowLinesCount % m_nTextWindowVisibleLines) == 0)
		m_nNumPages = m_nTextWindowLinesCount / m_nTextWindowVisibleLines;
	else
		m_nNumPages = (m_nTextWindowLinesCount / m_nTextWindowVisibleLines) + 1;
	
	// set the current page
	m_nCurrPage = 0;
}

static final public boolean	isWhiteSpace( char ch )
{
	return (ch == ' ') || (ch == '\t');
}

private static boolean	isNewLine( char ch )
{
	return (ch == '\n');
}

private static boolean	isChangeAlignmentChar( char ch )
{
	return (ch == ALIGMENT_CHANGE_RIGHT_DELIMITER);
}

private static void setPossibleNewAlignment( char ch, int m_nTextWindowLinesCount )
{
	m_nTextWindowLineAlignment[m_nTextWindowLinesCount] = -1;

	if ( isChangeAlignmentChar( ch ) )
	{
		if (ch == ALIGMENT_CHANGE_RIGHT_DELIMITER)
		{
			m_nTextWindowLineAlignment[m_nTextWindowLinesCount] = TEXT_ALIGNMENT_RIGHT;	
		}
	}
}

static void DrawTextWindow(Graphics g, int x, int y, int alignment)
{
	if (m_nTextWindowLinesCount <= 0)
	{
		return;
	}
	
	int     y2;
	int     start;
	int     deltaX;
	
	y2 = y;
	int x2 = x;
	
	int alignmentConst = alignment;
	
	int addLine = 0;
	start = m_nTextWindowFirstLine;
	
	while(addLine < m_nTextWindowVisibleLines)
	{
		x2 = x;
		if (alignmentConst == TEXT_ALIGNMENT_CENTER)
		{
			x2 += m_nMaxTextWidth / 2;
		}
		else if (alignmentConst == TEXT_ALIGNMENT_RIGHT)
		{
			x2 += m_nMaxTextWidth;
		}
		
		if(m_bTextWindowScrolling && m_nTextWindowLinesCount <= m_nTextWindowVisibleLines) // No scrollbar drawn -> small indent
		{
			x2 += 3;
		}
			
		int offset = (m_nTextWindowLines[start] >> 16) & 0xFFFF ;
		int length =  m_nTextWindowLines[start] & 0xFFFF;
         
		if (m_nTextWindowMarkerCount > 0)
    	{
        	for (int i = 0; i < m_nTextWindowMarkerCount; ++i)
       		{
	            if (    m_TextWindowMarkerCharPos[i] >= offset 
	            	&& (m_TextWindowMarkerCharPos[i] <= (offset + length)))
    		    {
    		    	deltaX = Fonts.substringWidth(m_sbTextWindowText, offset, length, m_nTextWindowFont);
    		    	int deltaX2 = Fonts.substringWidth(m_sbTextWindowText, offset, m_TextWindowMarkerCharPos[i] - offset, m_nTextWindowFont);
    		    	m_TextWindowMarkerX[i] = x2 - deltaX / 2 + deltaX2;
        		    m_TextWindowMarkerY[i] = y2;
        		}
           	}
    	}
            
		if(length > 0)
		{
			DrawAlignedText(g, m_sbTextWindowText, offset, length , x2, y2, m_nTextWindowFont, alignmentConst);
		}
		
		if(m_nTextWindowLineAlignment[start] == -1)
		{
			y2 += m_nTextWindowFontHeight + m_nTextWindowLineGap;		// Jump down exactly by specified number of lines
			addLine++;
			
			// reset alignment for single line
			alignmentConst = alignment;			
		}
		else if(m_nTextWindowLineAlignment[start] == TEXT_ALIGNMENT_RIGHT)
		{
			// no move down as it's just a new alignment
			alignmentConst = TEXT_ALIGNMENT_RIGHT;
		}
		start++;
	}
	
	if(m_bTextWindowScrolling && m_nTextWindowLinesCount> m_nTextWindowVisibleLines) 
	{
		drawScrollBar(g, x, y);
	}
}

static void drawScrollBar(Graphics g, int x, int y)
{
	int drawX = x + m_nMaxTextWidth;
	int drawY = y;
	int drawH = m_nTextWindowHeight;
	int barPct = m_nTextWindowFirstLine * 100 / (m_nTextWindowLinesCount - m_nTextWindowVisibleLines);
	
	// allow custom drawing
    if (!UIView.drawCustomScrollBar(g, drawX, drawY, drawH, barPct))
    {
		// default scrollbar
		g.setColor(m_nTextWindowScrollerColor);
		
		int triSize = m_nTextWindowScrollerWidth / 2;
		
		drawH = y + 1;
		drawY = 20;
		// top triangle
		GraphicsUtil.drawShadedUpTriangle(g, drawX, drawH, triSize, 16379186, 3, drawY, 1253152);
		// bottom triangle
		GraphicsUtil.drawShadedDownTriangle(g, drawX, m_nTextWindowHeight + y - 1 - triSize, triSize, 16379186, 3, 20, 1253152);		
		
		// scroller body (marker)
		int barVisibleHeight = m_nTextWindowHeight - triSize * 2 - 4;
		int barH = getScrollbarScrollerHeight(barVisibleHeight);
		int barY = y + triSize + 2 + getScrollbarScrollerDrawYOffset(barVisibleHeight);
		GraphicsUtil.drawShadedRect(g, drawX, barY, m_nTextWindowScrollerWidth, barH, 16379186, 4, 20, 1253152);
	}

	// define touch area
	TouchController.setScrollbarZone(x, y, m_nMaxTextWidth + m_nTextWindowScrollerWidth, m_nTextWindowHeight);
}

/** Get scrollbar scroller height in drawable pixels */
static int getScrollbarScrollerHeight(int totalHeightLessTopAndBottom)
{
	return Math.min((m_nTextWindowVisibleLines * totalHeightLessTopAndBottom / m_nTextWindowLinesCount), m_nTextWindowHeight);
}

/** Get scrollbar scroller y offset in drawable pixels */
static int getScrollbarScrollerDrawYOffset(int totalHeightLessTopAndBottom)
{
	int barH = getScrollbarScrollerHeight(totalHeightLessTopAndBottom);
	int result = m_nTextWindowFirstLine * (totalHeightLessTopAndBottom - barH) / (m_nTextWindowLinesCount - m_nTextWindowVisibleLines);
	return result;
}

static void drawMultiPageTextScreen(Graphics g, int x, int y, int alignment)
{	
	int     startY;
	int		startX;
	int		lineStart;
	int		lineLength;
	int		currLine = 0;
	
	OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
	
	if (m_nTextWindowLinesCount <= 0)
	{
		return;
	}
	
	startY = y;
	
	int alignmentConst = alignment;
	
	currLine = m_nTextWindowFirstLine;
	int lineCounter = 0;
	
	// draw visible lines at current page
	while(lineCounter < m_nTextWindowVisibleLines && currLine < m_nTextWindowLinesCount)
	{
		startX = x;
		if (alignmentConst == TEXT_ALIGNMENT_CENTER)
		{
			startX += m_nMaxTextWidth / 2;
		}
		else if (alignmentConst == TEXT_ALIGNMENT_RIGHT)
		{
			startX += m_nMaxTextWidth;
		}
			
		lineStart = (m_nTextWindowLines[currLine] >> 16) & 0xFFFF ;			// offset
		lineLength =  m_nTextWindowLines[currLine] & 0xFFFF;						// length
         
		if (m_nTextWindowMarkerCount > 0)
    	{
        	for (int i = 0; i < m_nTextWindowMarkerCount; ++i)
       		{
	            if (    m_TextWindowMarkerCharPos[i] >= lineStart 
	            	&& (m_TextWindowMarkerCharPos[i] <= (lineStart + lineLength)))
    		    {
    		    	int lineW = Fonts.substringWidth(m_sbTextWindowText, lineStart, lineLength, m_nTextWindowFont);			// single line width
    		    	int lineX = Fonts.substringWidth(m_sbTextWindowText, lineStart, m_TextWindowMarkerCharPos[i] - lineStart, m_nTextWindowFont);
    		    	m_TextWindowMarkerX[i] = startX - lineW / 2 + lineX;
        		    m_TextWindowMarkerY[i] = startY;
        		}
           	}
    	}
            
		if(lineLength > 0)
		{
			DrawAlignedText(g, m_sbTextWindowText, lineStart, lineLength , startX, startY, m_nTextWindowFont, alignmentConst);
		}
		
		if(m_nTextWindowLineAlignment[currLine] == -1)
		{
			startY += m_nTextWindowFontHeight + m_nTextWindowLineGap;		// Jump down exactly by specified number of lines
			lineCounter++;
			// reset alignment for single line
			alignmentConst = alignment;			
		}
		else if(m_nTextWindowLineAlignment[currLine] == TEXT_ALIGNMENT_RIGHT)
		{
			// no move down as it's just a new alignment
			alignmentConst = TEXT_ALIGNMENT_RIGHT;
		}
		currLine++;
	}
	
	if(m_nNumPages > 1)
	{
		// draw the page indicator
		m_TextWindowIntegers[0] = m_nCurrPage + 1;
		m_TextWindowIntegers[1] = m_nNumPages;
		OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
		drawAlignedTextWithInts(g, 16, OrientableCanvas.m_nXCenter, OrientableCanvas.m_nHeight - (Fonts.getFontHeight(m_nTextWindowFont) << 1), 2, true, m_nTextWindowFont, alignmentConst);
		
		// draw previous page arrow
		if (m_nCurrPage > 0)
		{
			OrientableCanvas.drawImage(g, IMAGE_ID_MENU_ARROW_LEFT, OrientableCanvas.m_nXCenter - (Fonts.getFontHeight(m_nTextWindowFont) << 1), OrientableCanvas.m_nHeight - Fonts.getFontHeight(m_nTextWindowFont), LEFT_CENTER);
		}
		
		// draw next page arrow
		if (m_nCurrPage < (m_nNumPages - 1))
		{
			OrientableCanvas.drawImage(g, IMAGE_ID_MENU_ARROW_RIGHT, OrientableCanvas.m_nXCenter + (Fonts.getFontHeight(m_nTextWindowFont) << 1), OrientableCanvas.m_nHeight - Fonts.getFontHeight(m_nTextWindowFont), RIGHT_CENTER);
		}
	}

}


static void scrollTextWindow(int lines)
{
	if (lines < 0)
		m_nTextWindowFirstLine = Math.max(0, m_nTextWindowFirstLine + lines);
	else
		m_nTextWindowFirstLine = Math.min(m_nTextWindowNumSeperateLines - m_nTextWindowVisibleLines, m_nTextWindowFirstLine + lines);
	
}


static void turnPage(int pages)
{
	if(pages < 0 && m_nCurrPage > 0)
	{
		m_nTextWindowFirstLine = Math.max(0, m_nTextWindowFirstLine + (m_nTextWindowVisibleLines * pages));
		m_nCurrPage = Math.max(0, (m_nTextWindowFirstLine / m_nTextWindowVisibleLines));
	}
	else if(pages > 0 && m_nCurrPage < (m_nNumPages - 1))
	{
		m_nTextWindowFirstLine = Math.min(m_nTextWindowFirstLine + m_nTextWindowVisibleLines, m_nTextWindowFirstLine + (m_nTextWindowVisibleLines * pages));
		m_nCurrPage = Math.min((m_nTextWindowFirstLine / m_nTextWindowVisibleLines), m_nNumPages - 1);
	}
}


static void     DrawAlignedNumber(Graphics g, int number, int x, int y, int nFont, int alignment, boolean bInsertCommas)
{
	m_NumberAsText.setLength(0);
	m_NumberAsText.append(number);
	
	int length = m_NumberAsText.length();
	if(bInsertCommas && length >= 4)
	{
		for(int i = length-3; i >= 1; i -= 3)
		{
			m_NumberAsText.insert(i, ',');
		}
	}
	m_NumberAsText.ensureCapacity(MAX_NUMBER_LENGTH);
	
	DrawAlignedText(g, m_NumberAsText, 0, m_NumberAsText.length(), x, y, nFont, alignment);
}

static StringBuffer insertNumberCommas(int num)
{
	m_NumberAsText.setLength(0);
	m_NumberAsText.append(num);
	
	int length = m_NumberAsText.length();
	if(length >= 4)
	{
		for(int i = length-3; i >= 1; i -= 3)
		{
			m_NumberAsText.insert(i, GAME_STRINGS[12]);
		}
	}
	m_NumberAsText.ensureCapacity(MAX_NUMBER_LENGTH);
	
	return m_NumberAsText;
}

static int getNumberWidth(int number, int nFont)
{
	return getNumberWidth(number, nFont, false);
}

static int getNumberWidth(int number, int nFont, boolean bHasCommas)
{
	m_NumberAsText.setLength(0);
	m_NumberAsText.append(number);
	
	int length = m_NumberAsText.length();
	
	if(bHasCommas && length >= 4)
	{
		for(int i = length-3; i >= 1; i -= 3)
		{
			m_NumberAsText.insert(i, ',');
		}
	}
	m_NumberAsText.ensureCapacity(MAX_NUMBER_LENGTH);
	
	return Fonts.stringWidth(m_NumberAsText, nFont);
}


static void drawAlignedTextWithInts(Graphics g, int textID, int x, int y, int numInts, boolean bInsertCommas, int fontID, int alignment)
{
	m_sTextBuffer.setLength(0);
	m_sTextBuffer.append(GAME_STRINGS[textID]);
	
	Text.FormatStringWithInts(m_sTextBuffer, numInts, bInsertCommas);
	
	Text.DrawAlignedText(g, m_sTextBuffer, 0, m_sTextBuffer.length(), x, y, fontID, alignment);
}
		 
static	void    DrawAlignedText(Graphics g, int textId, int x, int y, int nFont, int alignment)
{
	String text = GAME_STRINGS[textId];
	DrawAlignedText(g, text, 0, text.length(), x, y, nFont, alignment);
	
	TouchZones.checkForZone(TouchController.m_nTouchState, 0, textId, g, x, y, nFont, alignment);
}

static	void	DrawAlignedText(Graphics g, StringBuffer s, int offset, int length, int x, int y, int nFont, int alignment)
{
	DrawAlignedText(g, s, offset, length, x, y, nFont, alignment, true);
}

static	void    DrawAlignedText(Graphics g, StringBuffer s, int offset, int length, int x, int y, int nFont, int alignment, boolean isRelativePos)
{
	if (isRelativePos)
	{
		if (alignment == TEXT_ALIGNMENT_CENTER)
		{
			x -= Fonts.substringWidth(s, offset, length, nFont) / 2;
		}
		else if (alignment == TEXT_ALIGNMENT_RIGHT)
		{
			x -= Fonts.substringWidth(s, offset, length, nFont);
		}
	}
	else
	{
		// alignment follows the current display orientation
		if (alignment == TEXT_ALIGNMENT_CENTER)
		{
			if ((OrientableCanvas.m_nCurrOrientation & 2) != 0)
			{
				y += Fonts.substringWidth(s, offset, length, nFont) / 2;
			}
			else if ((OrientableCanvas.m_nCurrOrientation & 4) != 0)
			{
				y -= Fonts.substringWidth(s, offset, length, nFont) / 2;
			}
			else
			{
				x -= Fonts.substringWidth(s, offset, length, nFont) / 2;
			}
		}
		else if (alignment == TEXT_ALIGNMENT_RIGHT)
		{
			if ((OrientableCanvas.m_nCurrOrientation & 2) != 0)
			{
				y += Fonts.substringWidth(s, offset, length, nFont);
			}
			else if ((OrientableCanvas.m_nCurrOrientation & 4) != 0)
			{
				y -= Fonts.substringWidth(s, offset, length, nFont);
			}
			else
			{
				x -= Fonts.substringWidth(s, offset, length, nFont);
			}
		}
	}
	Fonts.drawSubstring(g, s, offset, length, x, y, nFont, isRelativePos);
}

static	void    DrawAlignedText(Graphics g, String s, int offset, int length, int x, int y, int nFont, int alignment)
{
	DrawAlignedText(g, s, offset, length, x, y, nFont, alignment, true);
}

static	void    DrawAlignedText(Graphics g, String s, int offset, int length, int x, int y, int nFont, int alignment, boolean isRelativePos)
{
	if (alignment == TEXT_ALIGNMENT_CENTER)
    	x -= Fonts.substringWidth(s, offset, length, nFont) / 2;
    else if (alignment == TEXT_ALIGNMENT_RIGHT)
     	x -= Fonts.substringWidth(s, offset, length, nFont);
    
  	Fonts.drawSubstring(g, s, offset, length, x, y, nFont, isRelativePos);
}

static void   resetMarquee()
{
	m_nMarqueeX = 0;
	m_nMarqueeY = 0;
	m_nMarqueeBorderLeft = 0;
	m_nMarqueeBorderRight = 0;
	m_nMarqueeSpeed = 0;
	m_nMarqueeFontID = 0;
	m_nMarqueeGap = 0;
	m_nMarqueeDirection = 0;
	m_nMarqueeIterations = 0;
	m_nMarqueeW = 0;
	
	m_strMarqueeText.setLength(0);
}

static void    CreateMarqeeTextID(int textID, int x, int y, int borderLeft, int borderRight, int speedPixels, int fontID, int gapPixels, int direction, int iterations, int nFormatInts)
{
	CreateMarqeeText(null, null, textID, x, y, borderLeft, borderRight, speedPixels, fontID, gapPixels, direction, iterations, nFormatInts);
}

static	void    CreateMarqeeTextStr(String str, int x, int y, int borderLeft, int borderRight, int speedPixels, int fontID, int gapPixels, int direction, int iterations, int nFormatInts)
{
	CreateMarqeeText(str, null, -1, x, y, borderLeft, borderRight, speedPixels, fontID, gapPixels, direction, iterations, nFormatInts);
}

static	void    CreateMarqeeTextStrBuf(StringBuffer strBuf, int x, int y, int borderLeft, int borderRight, int speedPixels, int fontID, int gapPixels, int direction, int iterations, int nFormatInts)
{
	CreateMarqeeText(null, strBuf, -1, x, y, borderLeft, borderRight, speedPixels, fontID, gapPixels, direction, iterations, nFormatInts);
}

private	static void    CreateMarqeeText(String str, StringBuffer strBuf, int textID, int x, int y, int borderLeft, int borderRight, int speedPixels, int fontID, int gapPixels, int direction, int iterations, int nFormatInts)
{
	m_nMarqueeX = x;
	m_nMarqueeY = y;
	m_nMarqueeBorderLeft = borderLeft;
	m_nMarqueeBorderRight = borderRight;
	m_nMarqueeSpeed = Math.abs(speedPixels);
	m_nMarqueeFontID = fontID;
	m_nMarqueeGap = gapPixels;
	m_nMarqueeDirection = direction;
	m_nMarqueeIterations = iterations;
	
	m_strMarqueeText.setLength(0);
	if(textID != -1)
	{
		m_strMarqueeText.append(GAME_STRINGS[textID]);
	}
	else if(str != null)
	{
		m_strMarqueeText.append(str);
	}
	else if(strBuf != null)
	{
		m_strMarqueeText.append(strBuf);
	}
	
	if(nFormatInts > 0)
	{
		m_strMarqueeText = FormatStringWithInts(m_strMarqueeText, nFormatInts, true);
	}
	
	m_nMarqueeW = Fonts.stringWidth(m_strMarqueeText, m_nMarqueeFontID);
	
	if(m_nMarqueeDirection == MARQUEE_DIR_LEFT)
	{
		m_nMarqueeSpeed = -m_nMarqueeSpeed;
	}
}

static void    updateMarqeeText()
{
	if(m_strMarqueeText.length() > 0)
	{
		m_nMarqueeX += m_nMarqueeSpeed;
		
		if(m_nMarqueeDirection == MARQUEE_DIR_LEFT)
		{
			if((m_nMarqueeX + m_nMarqueeW + m_nMarqueeGap) < m_nMarqueeBorderLeft)
			{
				if(--m_nMarqueeIterations == 0)
				{
					resetMarquee();
				}
				else
				{
					m_nMarqueeX = m_nMarqueeBorderRight;
				}
			}
		}
		else if(m_nMarqueeDirection == MARQUEE_DIR_RIGHT)
		{
			if((m_nMarqueeX - m_nMarqueeGap) > m_nMarqueeBorderRight)
			{
				if(--m_nMarqueeIterations == 0)
				{
					resetMarquee();
				}
				else
				{
					m_nMarqueeX = m_nMarqueeBorderLeft - m_nMarqueeW;
				}
			}
		}
	}
}

static	void    DrawMarqeeText(Graphics g, int y)
{
	if(m_strMarqueeText.length() > 0)
		{
		boolean bOffScreenLeft = false;
		boolean bOffScreenRight = false;
		
		
		if(m_nMarqueeDirection == MARQUEE_DIR_LEFT)
		{
			if((m_nMarqueeX + m_nMarqueeW) < m_nMarqueeBorderLeft)
				bOffScreenLeft = true;
		}
		else if(m_nMarqueeDirection == MARQUEE_DIR_RIGHT)
		{
			if(m_nMarqueeX > m_nMarqueeBorderRight)
				bOffScreenRight = true;
		}
		
		if(!bOffScreenLeft && !bOffScreenRight)
		{
			int yPos = m_nMarqueeY;
			
			if(y != -1)
			{
				yPos = y;
			}
		
			DrawAlignedText(g, m_strMarqueeText, 0, m_strMarqueeText.length(), m_nMarqueeX, yPos, m_nMarqueeFontID, TEXT_ALIGNMENT_LEFT);
		}
	}
}

static StringBuffer		FormatTextIDWithInts(int textID, int numIntsInserts, boolean bInsertCommas)
{
	m_sTextBuffer.setLength(0);
	m_sTextBuffer.append(GAME_STRINGS[textID]);
	return FormatStringWithInts(m_sTextBuffer, numIntsInserts, bInsertCommas);
}

static StringBuffer		FormatStringWithInts(StringBuffer strText, int numIntsInserts, boolean bInsertCommas)
{
	if(numIntsInserts > 0)			// At least one!
	{
		int nIntsReplaced = 0;
		for(int i = 0; (i < strText.length()) && (nIntsReplaced != numIntsInserts); ++i)
		{
			if((strText.charAt(i) == '%') && (strText.charAt(i + 1) == 'd'))
			{
				strText.delete(i, i + 2);
				
				if(bInsertCommas)
				{
					strText.insert(i, insertNumberCommas(m_TextWindowIntegers[nIntsReplaced++]));
				}
				else
				{
					strText.insert(i, m_TextWindowIntegers[nIntsReplaced++]);
				}
			}
		}
	}
	
	return strText;
}

static	final	int		strBufIndexOf(StringBuffer strBuf, char ch, int fromIndex)
{
	int len = strBuf.length();
	if(fromIndex < len)
	{
		for(int i = fromIndex; i < len; ++i)
		{
			if(strBuf.charAt(i) == ch)
			{
				return i;
			}
		}
		return -1;
	}
	return -1;
}

static	final	boolean		strBufReplace(StringBuffer strBuf, int start, int end, int replaceInt)
{
	int len = strBuf.length();
	if((start < len) && (end <= len) && (start <= end))
	{
		strBuf.delete(start, end);
		strBuf.insert(start, replaceInt);
		
		return true;
	}
	return false;
}

static	final	int 	getNumberStripW(StringBuffer str, String vectorStr, boolean bCommas)
{
	int strW = 0;
	
	for(int i = 0; i < str.length(); ++i)
	{
		int digit;
		
		if(str.charAt(i) == ',')
		{
			digit = 10;
		}
		else
		{
			digit = str.charAt(i) - 48;
		}
		
		strW += (int)vectorStr.charAt(digit * 2 + 1);
	}
	return strW;
}

static	final	void	drawNumberStrip(Graphics g, StringBuffer str, String vectorStr, int imageID, boolean bCommaAtEnd, int x, int y, int frames, int drawFrame, int alignment)
{
	int clipX = g.getClipX();
	int clipY = g.getClipY();
	int clipW = g.getClipWidth();
	int clipH = g.getClipHeight();
	int digitW;
	int digitX;
	int digitH = Graphic.GetImageHeight(imageID) / frames;
	
	int strW = getNumberStripW(str, vectorStr, bCommaAtEnd);
	
	if(alignment == TEXT_ALIGNMENT_CENTER)
	{
		x -= (strW >> 1);
	}
	else if(alignment == TEXT_ALIGNMENT_RIGHT)
	{
		x -= strW;
	}
		
	for(int i = 0; i < str.length(); ++i)
	{
		char ch = str.charAt(i);
		int digit;
			
		if(ch == ',')
		{
			digit = 10;
		}
		else
		{
			digit = str.charAt(i) - 48;
		}
		
		digitW = (int)vectorStr.charAt(digit * 2 + 1);
		digitX = (int)vectorStr.charAt(digit * 2);
		
		g.setClip(clipX, clipY, clipW, clipH);
		g.clipRect(x, y, digitW, digitH);
		OrientableCanvas.drawImage(g, imageID, x - digitX,  y - (digitH * drawFrame), Graphics.TOP | Graphics.LEFT);
		
		x += digitW;
	}

	g.setClip(clipX, clipY, clipW, clipH);
}

static	void	setTextMarkerPos( int numMarkers )
{
	m_nTextWindowMarkerCount = 0;
	 
	if (numMarkers > 0)
	{
		for (int i = 0; i < m_sbTextWindowText.length(); ++i)
		{
			if (m_sbTextWindowText.charAt(i) == TEXT_MARKER_CHAR)
			{
				m_TextWindowMarkerCharPos[m_nTextWindowMarkerCount] = i;
				m_nTextWindowMarkerCount++;
		   		m_sbTextWindowText.setCharAt(i, ' ');
			}
		}
	}
}

}
