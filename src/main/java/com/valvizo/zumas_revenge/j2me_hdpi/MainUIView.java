package com.valvizo.zumas_revenge.j2me_hdpi;


public class MainUIView implements ConstantsTFC, Constants, GameConstants, ImageIdInterface {
  static Image m_imgMenuButton = null;

  static void drawUI(Graphics g) {
    MainUIController.redrawAllUI();

    try {
      UIView.drawBackground(g);
    } catch (Exception e) {
      e.printStackTrace();
    }

    int drawType = MainUIController.getDrawType(MainUIController.m_nUIState);

    if (!UIView.drawUI(g))
      if (drawType == 2) {
        drawMenu(g, MainUIController.m_nUIState, true);
      } else if (drawType == 3) {
        drawPopup(g, MainUIController.m_nUIState);
      } else if (drawType == 1) {
        drawPopup(g, MainUIController.m_nUIState);
      } else if (drawType == 4) {
        drawPopup(g, MainUIController.m_nUIState);
      } else if (drawType == 5) {
      } else if (drawType == 6) {
        drawPopup(g, MainUIController.m_nUIState, 2);
      }

    if ((drawType == 0) || (drawType == 7) || (MainUIController.m_nUIState == 24))
      Graphic.m_bDrawSoftkeys = true;
    if (MainUIController.m_nUIState != 24)
      MainUIController.UI_STATE_FIRST_FRAME_DRAW[MainUIController.m_nUIState] = false;
    if ((TouchController.m_bHighlightedSoftkeyLeft) || (TouchController.m_bHighlightedSoftkeyRight))
      return;
    if (TouchGameController.m_bUpdateBackgroundNextFrame)
      TouchGameController.m_bUpdateBackgroundNextFrame = false;
  }

  static void drawPopupWindowStandard(Graphics g, int nState) {
    OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);

    if ((MainUIController.UI_STATE_FIRST_FRAME_DRAW[MainUIController.m_nUIState]) || (TouchController.m_bHighlightedSoftkeyLeft) || (TouchController.m_bHighlightedSoftkeyRight) || (TouchGameController.m_bUpdateBackgroundNextFrame)) {
      clearContentAreaStandard(g, nState, true);
      drawWindowStandard(g, nState, MainUIController.getDrawType(nState), (short)""
        .charAt(nState), MainUIController.getTitleFontID(nState));
    } else {
      clearContentAreaStandard(g, nState, false);
    }
  }

  static void drawPopupWindowZumaTeeth(Graphics g, int nState) {
    OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);

    if ((MainUIController.UI_STATE_FIRST_FRAME_DRAW[MainUIController.m_nUIState]) || (TouchController.m_bHighlightedSoftkeyLeft) || (TouchController.m_bHighlightedSoftkeyRight) || (TouchGameController.m_bUpdateBackgroundNextFrame)) {
      clearContentAreaGradient(g, nState, true);
      drawWindowTeeth(g, nState, MainUIController.getDrawType(nState), (short)"\u0016\uffff\u0017\uffff\u001b\uffff\uffff\uffff\uffff\uffff\uffff\u0047\u0023\u003f\u0016\u0040\u0019\u0019\uffff\uffff\uffff\uffff\uffff\uffff\u0019\uffff\u0076\u0077\u0078\u0079\u003b\u003c\u0024\uffff\uffff\uffff\u0027\u002b\u0030\u0030\u0041\u007a\u007c\u007b\u0021"
        .charAt(nState), MainUIController.getTitleFontID(nState));
    } else {
      clearContentAreaGradient(g, nState, false);
      if (MainUIController.menuNeedsScrolling(nState))
        clearArrowArea(g);
    }
  }

  static void drawMenu(Graphics g, int nState, boolean bSelectable) {
    if (MainUIController.getStatePopupWindow(nState) == 0) {
      drawPopupWindowZumaTeeth(g, MainUIController.m_nUIState);
    }
    else if (MainUIController.getStatePopupWindow(nState) == 1) {
      drawPopupWindowStandard(g, MainUIController.m_nUIState);
    }

    if (MainUIController.menuNeedsScrolling(nState)) {
      drawMenuScrollArrows(g, nState);
    }

    drawMenuItems(g, nState, bSelectable);
  }

  static void drawMenuScrollArrows(Graphics g, int nState) {
    OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
    int nArrowX = MainUIController.m_nCurrWindowContentX + MainUIController.m_nCurrWindowContentWidth / 2;

    if (MainUIController.UI_MENU_LAST_HIGHLIGHTED_ITEM[nState] > 0) {
      int nArrowY = MainUIController.m_nCurrWindowContentY + MainUIController.getStateMarginTop(nState);
      OrientableCanvas.drawImage(g, IMAGE_ID_MENU_ARROW_UP, nArrowX, nArrowY, CENTER);
    }

    if (MainUIController.UI_MENU_LAST_HIGHLIGHTED_ITEM[nState] < MainUIController.getStateItemCount(nState) - MainUIController.m_nCurrWindowDisplayItems) {
      int nArrowY = MainUIController.m_nCurrWindowContentY + MainUIController.m_nCurrWindowContentHeight - MainUIController.getStateMarginBottom(nState);
      OrientableCanvas.drawImage(g, IMAGE_ID_MENU_ARROW_DOWN, nArrowX, nArrowY, CENTER);
    }
  }

  static int drawMenuItems(Graphics g, int nState, boolean bSelectable)
  {
    int marginSide = MainUIController.getStateMarginSide(nState);
    int marginTop = MainUIController.getStateMarginTop(nState);
    int marginBot = MainUIController.getStateMarginBottom(nState);
    int contentCentreX = MainUIController.m_nCurrWindowContentX + MainUIController.m_nCurrWindowContentWidth / 2;
    int margin2px = 0;
    if (MainUIController.menuNeedsScrolling(nState)) {
      margin2px = 18;
    }
    int nTotalItemHeight = MainUIController.getMenuItemHeight(nState, bSelectable);

    int start = MainUIController.UI_MENU_LAST_HIGHLIGHTED_ITEM[nState];
    int contentAreaX = MainUIController.m_nCurrWindowContentX + marginSide;
    int contentAreaY = MainUIController.m_nCurrWindowContentY + marginTop + margin2px;
    int contentAreaWidth = MainUIController.m_nCurrWindowContentWidth - marginSide * 2;
    int contentAreaHeight = MainUIController.m_nCurrWindowContentHeight - marginTop - marginBot - margin2px * 2;
    int nDrawY = contentAreaY;
    int nFont = MainUIController.getFont1ID(nState);

    OrientableCanvas.setClip(g, contentAreaX, contentAreaY, contentAreaWidth, contentAreaHeight);

    for (int i = start; i < start + MainUIController.m_nCurrWindowDisplayItems; i++) {
      boolean bIsSelected = MainUIController.UI_MENU_CURRENT_SELECTION[nState] == i;
      int nCurrentItemTextID = MainUIController.getMenuItemTextID(nState, i);
      if (bIsSelected) {
        OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
        UIView.drawMenuItemGlow(g, contentCentreX, nDrawY + Fonts.getFontHeight(nFont) / 2, nCurrentItemTextID, nFont);
        OrientableCanvas.setClip(g, contentAreaX, contentAreaY, contentAreaWidth, contentAreaHeight);
      }

      if (bSelectable)
        drawMenuItemAsText(g, nState, i, contentCentreX, nDrawY);
      else {
        drawMenuItemAsText(g, nState, i, contentCentreX, nDrawY);
      }

      nDrawY += nTotalItemHeight;
    }

    return nDrawY;
  }

  static void drawMenuItemAsText(Graphics g, int nState, int nItemIndex, int nX, int nStartY) {
    int nFont = MainUIController.getFont1ID(nState);
    Touch.DrawAlignedText(g, MainUIController.getMenuItemTextID(nState, nItemIndex), nX, nStartY, nFont, 2, MainUIController.getMenuItemAction(nState, nItemIndex));
  }

  static int drawWindowStandard(Graphics g, int nState, int nDrawType, int nCustomWindowTextID, int nCustomWindowTextFont)
  {
    int winX = MainUIController.m_nCurrWindowX;
    int winY = MainUIController.m_nCurrWindowY;
    int winWidth = MainUIController.m_nCurrWindowWidth;
    int winHeight = MainUIController.m_nCurrWindowHeight;
    int winCentreX = winX + winWidth / 2;

    int winBottomCornerWidth = MainUIController.getWindowTopCornerWidth(nState);

    int winTopHeightTop = MainUIController.getWindowTopCornerHeight(nState);
    int winBottomHeightTop = MainUIController.getWindowBottomCornerHeight(nState);
    int winTopHeightBottom = MainUIController.getWindowTopCornerHeight(nState);
    int winBottomHeightBottom = MainUIController.getWindowBottomHeight(nState);
    int winBottomCornerWidth2 = MainUIController.getWindowBottomCornerWidth(nState);

    int nWindowTopCornerLeft = (short)""
      .charAt((short)""
      .charAt(nState));
    if (nWindowTopCornerLeft != -1) OrientableCanvas.drawImage(g, nWindowTopCornerLeft, winX, winY, 20);

    int nWindowTopFillLeft = (short)""
      .charAt((short)""
      .charAt(nState));
    if (nWindowTopFillLeft != -1) {
      int tileWidth = winWidth - winBottomCornerWidth * 2;
      OrientableCanvas.drawTiledImage(g, nWindowTopFillLeft, winX + winBottomCornerWidth, winY, tileWidth, 20, true);
    }

    int nWindowTopCornerRight = (short)""
      .charAt((short)""
      .charAt(nState));
    if (nWindowTopCornerRight != -1) OrientableCanvas.drawImage(g, nWindowTopCornerRight, winX + winWidth - winBottomCornerWidth, winY, 20);

    if (nCustomWindowTextID != -1) {
      g.setColor(15319043);

      if (UIController.getCustomTitleText(nState, MainUIController.m_WindowTitleStringBuffer)) {
        Text.DrawAlignedText(g, MainUIController.m_WindowTitleStringBuffer, 0, MainUIController.m_WindowTitleStringBuffer.length(), winCentreX, winY + (short)""
          .charAt((short)""
          .charAt(nState)), nCustomWindowTextFont, 2);
      }
      else {
        Text.DrawAlignedText(g, nCustomWindowTextID, winCentreX, winY + (short)""
          .charAt((short)""
          .charAt(nState)), nCustomWindowTextFont, 2);
      }
    }

    int nWindowContentLeft = (short)""
      .charAt((short)""
      .charAt(nState));
    if (nWindowContentLeft != -1) OrientableCanvas.drawTiledImage(g, nWindowContentLeft, winX, winY + winTopHeightTop, winHeight - winTopHeightBottom - winBottomHeightTop, 20, false);

    int nWindowContentRight = (short)""
      .charAt((short)""
      .charAt(nState));
    if (nWindowContentRight != -1) OrientableCanvas.drawTiledImage(g, nWindowContentRight, winX + winWidth, winY + winTopHeightTop, winHeight - winTopHeightBottom - winBottomHeightTop, 24, false);

    int nWindowBottomCornerLeft = (short)""
      .charAt((short)""
      .charAt(nState));
    if (nWindowBottomCornerLeft != -1) OrientableCanvas.drawImage(g, nWindowBottomCornerLeft, winX, winY + winHeight - winBottomHeightTop, 20);

    int nWindowBottomFillLeft = (short)""
      .charAt((short)""
      .charAt(nState));
    if (nWindowBottomFillLeft != -1) {
      int tileWidth = winWidth - winBottomCornerWidth2 * 2;
      OrientableCanvas.drawTiledImage(g, nWindowBottomFillLeft, winX + winBottomCornerWidth2, winY + winHeight - winBottomHeightBottom, tileWidth, 20, true);
    }

    int nWindowBottomRight = (short)""
      .charAt((short)""
      .charAt(nState));
    if (nWindowBottomRight != -1) {
      OrientableCanvas.drawImage(g, nWindowBottomRight, winX + winWidth - winBottomCornerWidth2, winY + winHeight - winBottomHeightTop, 20);
    }
    return winY + winTopHeightTop;
  }

  static int drawWindowTeeth(Graphics g, int nState, int nDrawType, int nCustomWindowTextID, int nCustomWindowTextFont)
  {
    int winX = MainUIController.m_nCurrWindowX;
    int winY = MainUIController.m_nCurrWindowY;
    int winWidth = MainUIController.m_nCurrWindowWidth;
    int winHeight = MainUIController.m_nCurrWindowHeight;
    int winCentreX = winX + winWidth / 2;

    int winBottomCornerWidth = MainUIController.getWindowTopCornerWidth(nState);

    int winTopHeightTop = MainUIController.getWindowTopCornerHeight(nState);
    int winBottomHeightTop = MainUIController.getWindowBottomCornerHeight(nState);
    int winTopHeightBottom = MainUIController.getWindowTopCornerHeight(nState);
    int winBottomHeightBottom = MainUIController.getWindowBottomHeight(nState);
    int winBottomCornerWidth2 = MainUIController.getWindowBottomCornerWidth(nState);

    int nWindowTopCornerLeft = (short)"\uffff\u013b\u013b\u013b\u013b\u013b\uffff\uffff"
      .charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
      .charAt(nState));
    if (nWindowTopCornerLeft != -1) OrientableCanvas.drawImage(g, nWindowTopCornerLeft, winX, winY, 20);

    int nWindowTopFillLeft = (short)"\uffff\u0101\u0101\u0101\u0101\u0101\uffff\uffff"
      .charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
      .charAt(nState));
    if (nWindowTopFillLeft != -1) {
      int imgWidth = 0;

      int tileWidth = (winWidth - winBottomCornerWidth2 * 2 - imgWidth) / 2;

      int tileStartRightX = winX + winWidth / 2 + imgWidth / 2;

      OrientableCanvas.drawTiledImage(g, nWindowTopFillLeft, winX + winBottomCornerWidth, winY, tileWidth, 20, true);
      OrientableCanvas.drawTiledImage(g, IMAGE_ID_TOP_TILE_RIGHT, tileStartRightX, winY, tileWidth, 20, true);

      if ((nState != 43) && (nState != 41)) {
        OrientableCanvas.drawImage(g, IMAGE_ID_HEAD, winX + winWidth / 2, winY + 14, CENTER);
      }
    }

    int nWindowTopCornerRight = (short)"\uffff\u01da\u01da\u01da\u01da\u01da\uffff\uffff"
      .charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
      .charAt(nState));
    if (nWindowTopCornerRight != -1) OrientableCanvas.drawImage(g, nWindowTopCornerRight, winX + winWidth - winBottomCornerWidth, winY, 20);

    if (nCustomWindowTextID != -1) {
      g.setColor(15319043);

      if (UIController.getCustomTitleText(nState, MainUIController.m_WindowTitleStringBuffer)) {
        Text.DrawAlignedText(g, MainUIController.m_WindowTitleStringBuffer, 0, MainUIController.m_WindowTitleStringBuffer.length(), winCentreX, winY + (short)"\u0000\u0026\u0026\u0026\u0026\u0026\u0000\u0000"
          .charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
          .charAt(nState)), nCustomWindowTextFont, 2);
      }
      else {
        Text.DrawAlignedText(g, nCustomWindowTextID, winCentreX, winY + (short)"\u0000\u0026\u0026\u0026\u0026\u0026\u0000\u0000"
          .charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
          .charAt(nState)), nCustomWindowTextFont, 2);
      }
    }

    int nWindowContentLeft = (short)"\uffff\u01af\u01af\u01af\u01af\u01af\uffff\uffff"
      .charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
      .charAt(nState));
    if (nWindowContentLeft != -1) OrientableCanvas.drawTiledImage(g, nWindowContentLeft, winX, winY + winTopHeightTop, winHeight - winTopHeightBottom - winBottomHeightTop, 20, false);

    int nWindowContentRight = (short)"\uffff\u0003\u0003\u0003\u0003\u0003\uffff\uffff"
      .charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
      .charAt(nState));
    if (nWindowContentRight != -1) OrientableCanvas.drawTiledImage(g, nWindowContentRight, winX + winWidth, winY + winTopHeightTop, winHeight - winTopHeightBottom - winBottomHeightTop, 24, false);

    int nWindowBottomCornerLeft = (short)"\uffff\u0143\u0143\u0143\u0143\u0143\uffff\uffff"
      .charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
      .charAt(nState));
    if (nWindowBottomCornerLeft != -1) OrientableCanvas.drawImage(g, nWindowBottomCornerLeft, winX, winY + winHeight - winBottomHeightTop, 20);

    int nWindowBottomFillLeft = (short)"\uffff\u011d\u011d\u011d\u011d\u011d\uffff\uffff"
      .charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
      .charAt(nState));
    if (nWindowBottomFillLeft != -1) {
      int imgWidth = Graphic.GetImageWidth(IMAGE_ID_BODY);

      if ((nState == 43) || (nState == 41)) {
        imgWidth = 0;
      }

      int tileWidth = (winWidth - winBottomCornerWidth2 * 2 - imgWidth) / 2;

      int tileStartRightX = winX + winWidth / 2 + imgWidth / 2;
      int tileStartX = winX + winBottomCornerWidth2;

      OrientableCanvas.drawTiledImage(g, nWindowBottomFillLeft, tileStartX, winY + winHeight - winBottomHeightBottom, tileWidth, 20, true);
      OrientableCanvas.drawTiledImage(g, IMAGE_ID_BOTTOM_TILE_RIGHT, tileStartRightX, winY + winHeight - winBottomHeightBottom, tileWidth, 20, true);

      if ((nState != 43) && (nState != 41)) {
        OrientableCanvas.drawImage(g, IMAGE_ID_BODY, winX + winWidth / 2, winY + winHeight - winBottomHeightBottom - 14, TOP_CENTER);
      }
    }

    int nWindowBottomRight = (short)"\uffff\u0088\u0088\u0088\u0088\u0088\uffff\uffff"
      .charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
      .charAt(nState));
    if (nWindowBottomRight != -1) {
      OrientableCanvas.drawImage(g, nWindowBottomRight, winX + winWidth - winBottomCornerWidth2, winY + winHeight - winBottomHeightTop, 20);
    }
    return winY + winTopHeightTop;
  }

  static void drawMenuItemSelected(Graphics g, int nState, int nItemTextID, int nFont, int nX, int nY, int nExt)
  {
    int nTextWidth = Fonts.stringWidth(Text.GAME_STRINGS[nItemTextID], nFont);
    int xLeft = nX - nTextWidth / 2 - nExt;
    int xRight = nTextWidth / 2 + nX + nExt;
    int yCentre = nY + Fonts.getFontHeight(nFont) / 2;
    drawMenuItemSelected(g, nState, xLeft, xRight, yCentre, 0);
  }

  static void drawMenuItemSelected(Graphics g, int nState, int nXLeft, int nXRight, int nYCentre, int nExtraWidth)
  {
    if (TouchController.m_bHighlighted)
      UIView.drawMenuSelectionArrow(g, nState, nXLeft, nXRight, nYCentre);
  }

  static void drawPopup(Graphics g, int nState)
  {
    drawPopup(g, nState, 2);
  }

  static void drawPopup(Graphics g, int nState, int nClip) {
    if (MainUIController.getStatePopupWindow(nState) == 0) {
      drawPopupWindowZumaTeeth(g, nState);
    } else if (MainUIController.getStatePopupWindow(nState) == 1) {
      drawPopupWindowStandard(g, nState);
    }
    int nClip2 = MainUIController.m_nCurrWindowContentY + MainUIController.getStateMarginTop(nState);
    drawPopupContent(g, nState, nClip2, nClip);
    if (MainUIController.getDrawType(nState) == 1) {
      int nDrawY = nClip2 + MainUIController.getStateLineGap(nState) + Text.m_nTextWindowHeight;
      drawPopupConfirmOptions(g, nState, nDrawY);
    }
  }

  static void drawPopupConfirmOptions(Graphics g, int nState, int nDrawY) {
    int nFontID = MainUIController.getTitleFontID(nState);

    int nFirstOptionTextID = MainUIController.getMenuItemTextID(nState, 0);
    int nSecondOptionTextID = MainUIController.getMenuItemTextID(nState, 1);

    int contentAreaCentreX = MainUIController.m_nCurrWindowContentWidth / 2;
    int contentAreaX = MainUIController.m_nCurrWindowContentX + contentAreaCentreX;
    int contentAreaX1 = contentAreaX - contentAreaCentreX / 2;
    int contentAreaX2 = contentAreaX + contentAreaCentreX / 2;

    int nYesAction = MainUIController.getMenuItemAction(MainUIController.m_nUIState, 0);
    int nNoAction = MainUIController.getMenuItemAction(MainUIController.m_nUIState, 1);

    if (MainUIController.UI_MENU_CURRENT_SELECTION[nState] == 0)
    {
      UIView.drawMenuItemGlow(g, contentAreaX1, nDrawY + Fonts.getFontHeight(nFontID) / 2, nFirstOptionTextID, nFontID);
    } else {
      UIView.drawMenuItemGlow(g, contentAreaX2, nDrawY + Fonts.getFontHeight(nFontID) / 2, nSecondOptionTextID, nFontID);
    }

    Touch.DrawAlignedText(g, nFirstOptionTextID, contentAreaX1, nDrawY, nFontID, 2, nYesAction);
    Touch.DrawAlignedText(g, nSecondOptionTextID, contentAreaX2, nDrawY, nFontID, 2, nNoAction);
  }

  static void drawPopupContent(Graphics g, int nState, int nClip2, int nClip) {
    int contentAreaCentreX = MainUIController.m_nCurrWindowContentX + MainUIController.m_nCurrWindowContentWidth / 2;
    int nScrollBarWidth = 0;
    if (Text.m_nTextWindowLinesCount > Text.m_nTextWindowVisibleLines) {
      nScrollBarWidth = 2;
    }
    int contentAreaX1 = contentAreaCentreX - Text.m_nTextWindowWidth / 2 + nScrollBarWidth;
    if (MainUIController.getDrawType(nState) == 6)
      Text.drawMultiPageTextScreen(g, contentAreaX1, nClip2, nClip);
    else
      Text.DrawTextWindow(g, contentAreaX1, nClip2, nClip);
  }

  static void clearContentAreaStandard(Graphics g, int nState, boolean bClearMargins)
  {
    OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
    int marginSide = MainUIController.getStateMarginSide(nState);
    int marginTop = MainUIController.getStateMarginTop(nState);
    int marginBot = MainUIController.getStateMarginBottom(nState);
    if (!bClearMargins) {
      OrientableCanvas.setClip(g, MainUIController.m_nCurrWindowContentX + marginSide, MainUIController.m_nCurrWindowContentY + marginTop, MainUIController.m_nCurrWindowContentWidth - marginSide * 2, MainUIController.m_nCurrWindowContentHeight - marginTop - marginBot);
    }
    UIController.setSoftkeyClip(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    int contentOffsetLeft = 20;
    int contentOffsetTop = 0;
    int contentOffsetBottom = 0;
    int nDrawGroup = (short)""
      .charAt(nState);
    if ((short)""
      .charAt(nDrawGroup) != -1) {
      contentOffsetTop = 20; contentOffsetBottom = 20;
    }

    g.setColor(""
      .charAt(nDrawGroup), ""
      .charAt(nDrawGroup), ""
      .charAt(nDrawGroup));
    OrientableCanvas.fillRect(g, MainUIController.m_nCurrWindowX + contentOffsetLeft, MainUIController.m_nCurrWindowY + contentOffsetTop, MainUIController.m_nCurrWindowWidth - contentOffsetLeft * 2, MainUIController.m_nCurrWindowHeight - contentOffsetTop - contentOffsetBottom);
  }

  static void clearContentAreaGradient(Graphics g, int nState, boolean bClearMargins) {
    OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);
    int marginTop = MainUIController.getStateMarginTop(nState) - 4;
    int marginBot = MainUIController.getStateMarginBottom(nState) - 4;
    if (!bClearMargins) {
      if (MainUIController.getDrawType(MainUIController.m_nUIState) != 6)
        OrientableCanvas.setClip(g, MainUIController.m_nCurrWindowContentX, MainUIController.m_nCurrWindowContentY + marginTop, MainUIController.m_nCurrWindowContentWidth, MainUIController.m_nCurrWindowContentHeight - marginTop - marginBot);
      else {
        OrientableCanvas.setClip(g, MainUIController.m_nCurrWindowContentX, MainUIController.m_nCurrWindowContentY + marginTop, MainUIController.m_nCurrWindowContentWidth, OrientableCanvas.m_nHeight);
      }

      if (nState != 36)
        UIController.setSoftkeyClip(g.getClipX(), g.getClipY(), g.getClipWidth(), g.getClipHeight());
    }
    int contentOffsetLeft = 20;
    int contentOffsetTop = 0;
    int contentOffsetBottom = 0;
    int nWindowTopCornerLeft = (short)"\uffff\u013b\u013b\u013b\u013b\u013b\uffff\uffff"
      .charAt((short)"\u0001\u0000\u0002\u0006\u0001\u0006\u0002\u0002\u0007\u0007\u0007\u0003\u0003\u0001\u0001\u0001\u0001\u0001\u0002\u0002\u0002\u0003\u0002\u0002\u0003\u0001\u0005\u0005\u0005\u0005\u0003\u0003\u0003\u0002\u0002\u0002\u0003\u0004\u0003\u0004\u0005\u0003\u0003\u0003\u0001"
      .charAt(nState));
    if (nWindowTopCornerLeft != -1) {
      contentOffsetTop = 20; contentOffsetBottom = 20;
    }

    if (MainUIController.getDrawType(MainUIController.m_nUIState) != 6)
      clearContentArea(g, MainUIController.m_nCurrWindowX + contentOffsetLeft, MainUIController.m_nCurrWindowY + contentOffsetTop, MainUIController.m_nCurrWindowWidth - contentOffsetLeft * 2, MainUIController.m_nCurrWindowHeight - contentOffsetTop - contentOffsetBottom);
    else {
      clearContentArea(g, MainUIController.m_nCurrWindowX + contentOffsetLeft, MainUIController.m_nCurrWindowY + contentOffsetTop, MainUIController.m_nCurrWindowWidth - contentOffsetLeft * 2, OrientableCanvas.m_nHeight);
    }
  }

  static void clearContentArea(Graphics g, int nX, int nY, int nWidth, int nHeight) {
    g.setColor(2695176);
    OrientableCanvas.fillRect(g, nX, nY, nWidth, nHeight);
    for (int i = 0; i < nHeight; i++) {
      OrientableCanvas.drawImage(g, IMAGE_ID_MOUTH_GRAD_LEFT, nX, nY + i, 20);
      OrientableCanvas.drawImage(g, IMAGE_ID_MOUTH_GRAD_RIGHT, nX + nWidth, nY + i, 24);
    }
  }

  static void clearArrowArea(Graphics g)
  {
    int nX = g.getClipX();
    int nY = g.getClipY();
    int nW = g.getClipWidth();
    int nH = g.getClipHeight();

    OrientableCanvas.setClip(g, 0, 0, OrientableCanvas.m_nWidth, OrientableCanvas.m_nHeight);

    g.setColor(2695176);

    int nArrowWidth = Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_UP);
    int nArrowHeight = Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_UP);
    int nClearX = MainUIController.m_nCurrWindowContentX + MainUIController.m_nCurrWindowContentWidth / 2 - nArrowWidth / 2;
    int nClearY = MainUIController.m_nCurrWindowContentY + MainUIController.getStateMarginTop(MainUIController.m_nUIState) - nArrowHeight / 2;
    OrientableCanvas.fillRect(g, nClearX, nClearY, nArrowWidth, nArrowHeight);

    nClearY = MainUIController.m_nCurrWindowContentY + MainUIController.m_nCurrWindowContentHeight - MainUIController.getStateMarginBottom(MainUIController.m_nUIState) - nArrowHeight / 2;
    OrientableCanvas.fillRect(g, nClearX, nClearY, nArrowWidth, nArrowHeight);

    g.setClip(nX, nY, nW, nH);
  }

  static void drawRectangleWithCurvedEdges(Graphics g, int nX, int nY, int nWidth, int nHeight, int[] nArrEdgeDepth, int nColour) {
    g.setColor(nColour);

    for (int i = 0; i < nHeight; i++) {
      int nDepth = 0;

      if (i < nArrEdgeDepth.length)
        nDepth = nArrEdgeDepth[i];
      else if (i >= nHeight - nArrEdgeDepth.length) {
        nDepth = nArrEdgeDepth[(nHeight - i - 1)];
      }
      g.drawLine(nX + nDepth, nY + i, nX + nWidth - nDepth, nY + i);
    }
  }
}
