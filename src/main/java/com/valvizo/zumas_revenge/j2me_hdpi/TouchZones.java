/*
 * Records the on-screen rectangles of menu strings and softkey or arrow images as they are drawn,
 * so that touch input can later be matched against numbered zones. A single static method is
 * called once per drawn element with a screen number, a kind (0 for a string, 1 for an image), the
 * element id, its drawing position, font and justification. It does work only while
 * TouchController.m_nZoneArrayUpdateNeeded is non-zero. When it runs, it maps the screen and id
 * pair to a fixed zone number and passes the measured size to TouchController. Nothing here clears
 * that flag, so the calling code decides when an update pass ends.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

/**
 * The class keeps no state of its own; implementing TouchConstants and ImageIdInterface lets names
 * such as IMAGE_ID_SOFTKEY_BACK be written without a qualifier. Each zone number in the method
 * below appears in only one case, counting text and image cases together, so two elements never
 * write the same zone.
 */
public class TouchZones implements TouchConstants, ImageIdInterface
{

	// Registers the touch zone of a text or image element while the zone array needs updating.
	// The zone id depends on the screen and on the element that is drawn.
	static void checkForZone(int screen, int type, int id, Graphics g, int x_pos, int y_pos, int font_id, int just)
		{
		
			// The flag test turns the call into a no-op on ordinary frames, so drawing code can
			// call this every time it draws; strings and images are measured only during an update
			// pass. Any non-zero value counts as set.
			if (TouchController.m_nZoneArrayUpdateNeeded != 0)
			{
				// Only kinds 0 and 1 are handled. Any other type value, like any screen or id
				// without a case, falls through every switch and registers nothing, so no zone is
				// written for it.
				switch(type)
				{
					// For text, the id is both the case label and the index into
					// Text.GAME_STRINGS. The zone is as wide as that string rendered in font_id
					// and as tall as that font, measured at call time, so a changed string or font
					// gives a new size on the next update pass.
					case 0:
						// now update the text zones
						switch(screen)
						{
							// Screen 0 sends text ids 0 to 4 to zones 2 to 6 (zone = id + 2). Its
							// up and down arrow images take zones 1 and 7, so the screen's zones
							// form the block 1 to 7 with the strings between the arrows.
							case 0:
								// Any id other than 0 to 4 drawn as text on screen 0 matches no
								// case here and gets no zone.
								switch(id)
								{
									case 0:
										// x_pos, y_pos and just are forwarded exactly as the
										// caller drew with them. For example, drawing string 0 at
										// (10, 40) in a font where its width is 60 and the height
										// is 12 stores a 60 by 12 zone number 2 with those
										// coordinates and that justification.
										TouchController.setTextZoneData(2, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[0], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 1:
										TouchController.setTextZoneData(3, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[1], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 2:
										TouchController.setTextZoneData(4, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[2], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 3:
										TouchController.setTextZoneData(5, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[3], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 4:
										TouchController.setTextZoneData(6, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[4], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								// Each break like this one ends a screen case. Leaving one out
								// would drop into the next screen's switch(id), and where the id
								// matched there too, for example ids 0 to 4 reaching screen 14, it
								// would also overwrite that screen's zone.
								break;
							// Screen 2 registers only strings 10 and 11, as zones 12 and 13; it
							// has no image case below, so no softkey zone is set for it.
							case 2:
								switch(id)
								{
									case 10:
										TouchController.setTextZoneData(12, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[10], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 11:
										TouchController.setTextZoneData(13, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[11], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screen 3 maps strings 27 to 30 to zones 15 to 18 (zone = id − 12);
							// its id 41 image takes zone 19 in the image branch.
							case 3:
								switch(id)
								{
									case 27:
										TouchController.setTextZoneData(15, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[27], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 28:
										TouchController.setTextZoneData(16, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[28], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 29:
										TouchController.setTextZoneData(17, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[29], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 30:
										TouchController.setTextZoneData(18, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[30], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screen 4 stores strings 32 and 33 as zones 21 and 22, with its back
							// softkey image one higher at 23.
							case 4:
								switch(id)
								{
									case 32:
										TouchController.setTextZoneData(21, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[32], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 33:
										TouchController.setTextZoneData(22, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[33], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screen 5 reuses strings 27, 28 and 29 from screen 3 but stores them
							// in its own zones 25 to 27, and stores string 31 rather than 30 in
							// zone 28. Because one string id maps to different zones on different
							// screens, the screen argument must match the screen actually being
							// drawn.
							case 5:
								switch(id)
								{
									case 27:
										TouchController.setTextZoneData(25, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[27], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 28:
										TouchController.setTextZoneData(26, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[28], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 29:
										TouchController.setTextZoneData(27, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[29], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 31:
										TouchController.setTextZoneData(28, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[31], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screens 6 and 7 share a layout with screens 18, 19, 20, 22, 23, 33,
							// 34 and 35: string 10, string 11 and then the back softkey in three
							// consecutive zones. Here that is 31, 32 and 33, and for screen 7 it
							// is 35, 36 and 37.
							case 6:
								switch(id)
								{
									case 10:
										TouchController.setTextZoneData(31, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[10], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 11:
										TouchController.setTextZoneData(32, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[11], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							case 7:
								switch(id)
								{
									case 10:
										TouchController.setTextZoneData(35, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[10], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 11:
										TouchController.setTextZoneData(36, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[11], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screen 13's zone order does not follow the string ids. Strings 53
							// and 54 take zones 68 and 69, strings 44 and 45 take 70 and 71, and
							// 46 takes 73 while 47 takes 72. The block runs from the up arrow at
							// 67 through these six zones to the down arrow at 74 and the back
							// softkey at 75.
							case 13:
								switch(id)
								{
									case 44:
										TouchController.setTextZoneData(70, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[44], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 45:
										TouchController.setTextZoneData(71, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[45], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 46:
										// Ids 46 and 47 are crossed (46 to 73, 47 to 72), so the
										// zone cannot be derived from the id; keep each pairing as
										// written when editing.
										TouchController.setTextZoneData(73, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[46], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 47:
										TouchController.setTextZoneData(72, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[47], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 53:
										// Strings 53 and 54 also appear on screens 16 and 17,
										// where 54 gets the lower zone number (97 before 98, and
										// 108 before 109). Here 53 comes first.
										TouchController.setTextZoneData(68, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[53], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 54:
										TouchController.setTextZoneData(69, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[54], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screen 14 measures the same strings 0 to 4 as screen 0 but stores
							// them as zones 78 to 82 (zone = id + 78), framed by its up arrow at
							// 77, its down arrow at 83 and its back softkey at 84.
							case 14:
								switch(id)
								{
									case 0:
										TouchController.setTextZoneData(78, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[0], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 1:
										TouchController.setTextZoneData(79, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[1], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 2:
										TouchController.setTextZoneData(80, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[2], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 3:
										TouchController.setTextZoneData(81, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[3], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 4:
										TouchController.setTextZoneData(82, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[4], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screen 15 maps strings 57 to 60 to zones 87 to 90 (zone = id + 30),
							// between its up arrow at 86 and its down arrow at 91, with the back
							// softkey at 92.
							case 15:
								switch(id)
								{
									case 57:
										TouchController.setTextZoneData(87, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[57], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 58:
										TouchController.setTextZoneData(88, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[58], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 59:
										TouchController.setTextZoneData(89, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[59], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 60:
										TouchController.setTextZoneData(90, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[60], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screen 16 numbers zones 95 to 99 in the string order 75, 26, 54, 53,
							// 30. The case labels are sorted by id, but the zone numbers follow
							// that separate order.
							case 16:
								switch(id)
								{
									case 26:
										TouchController.setTextZoneData(96, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[26], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 30:
										TouchController.setTextZoneData(99, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[30], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 53:
										TouchController.setTextZoneData(98, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[53], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 54:
										TouchController.setTextZoneData(97, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[54], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 75:
										TouchController.setTextZoneData(95, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[75], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screen 17 uses the screen 16 set plus strings 61 and 62, giving the
							// order 75, 61, 62, 26, 54, 53, 30 for zones 104 to 110. The two extra
							// strings therefore sit between 75 and 26 rather than at the end.
							case 17:
								switch(id)
								{
									case 26:
										TouchController.setTextZoneData(107, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[26], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 30:
										TouchController.setTextZoneData(110, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[30], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 53:
										TouchController.setTextZoneData(109, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[53], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 54:
										TouchController.setTextZoneData(108, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[54], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 61:
										TouchController.setTextZoneData(105, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[61], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 62:
										TouchController.setTextZoneData(106, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[62], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 75:
										TouchController.setTextZoneData(104, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[75], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screens 18, 19 and 20 repeat the string 10 and 11 pair at 114/115,
							// 118/119 and 122/123, each followed by a back zone one higher.
							case 18:
								switch(id)
								{
									case 10:
										TouchController.setTextZoneData(114, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[10], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 11:
										TouchController.setTextZoneData(115, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[11], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							case 19:
								switch(id)
								{
									case 10:
										TouchController.setTextZoneData(118, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[10], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 11:
										TouchController.setTextZoneData(119, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[11], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							case 20:
								switch(id)
								{
									case 10:
										TouchController.setTextZoneData(122, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[10], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 11:
										TouchController.setTextZoneData(123, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[11], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screens 22 and 23 continue the same pattern at 128/129 and 132/133;
							// screen 21 between them has no text case, only a back zone at 126.
							case 22:
								switch(id)
								{
									case 10:
										TouchController.setTextZoneData(128, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[10], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 11:
										TouchController.setTextZoneData(129, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[11], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							case 23:
								switch(id)
								{
									case 10:
										TouchController.setTextZoneData(132, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[10], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 11:
										TouchController.setTextZoneData(133, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[11], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screen 25 maps strings 118 to 121 to zones 139 to 142 (zone = id +
							// 21), between the up arrow at 138 and the down arrow at 143, with
							// back at 144.
							case 25:
								switch(id)
								{
									case 118:
										TouchController.setTextZoneData(139, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[118], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 119:
										TouchController.setTextZoneData(140, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[119], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 120:
										TouchController.setTextZoneData(141, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[120], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 121:
										TouchController.setTextZoneData(142, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[121], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screens 33 to 35 use strings 10 and 11 again, at 169/170, 173/174
							// and 177/178.
							case 33:
								switch(id)
								{
									case 10:
										TouchController.setTextZoneData(169, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[10], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 11:
										TouchController.setTextZoneData(170, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[11], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							case 34:
								switch(id)
								{
									case 10:
										TouchController.setTextZoneData(173, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[10], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 11:
										TouchController.setTextZoneData(174, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[11], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							case 35:
								switch(id)
								{
									case 10:
										TouchController.setTextZoneData(177, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[10], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 11:
										TouchController.setTextZoneData(178, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[11], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
							// Screen 44 stores strings 61, 62 and 26 as zones 201 to 203, keeping
							// the relative order they have on screen 17. These zones sit between
							// the up arrow at 200 and the down arrow at 204.
							case 44:
								switch(id)
								{
									case 26:
										TouchController.setTextZoneData(203, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[26], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 61:
										TouchController.setTextZoneData(201, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[61], font_id), Fonts.getFontHeight(font_id), just);
										break;
									case 62:
										TouchController.setTextZoneData(202, x_pos, y_pos, Fonts.stringWidth(Text.GAME_STRINGS[62], font_id), Fonts.getFontHeight(font_id), just);
										break;
								} // end switch(id)
								break;
						} // end switch (screen)
						// This break ends the text branch. Without it, control would run on into
						// the image branch and could store an image-sized zone for a string
						// wherever the screen and id happened to match an image case.
						break; // end text zones
					// For images, the id case chooses which named image constant supplies the
					// width and height through Graphic.GetImageWidth and GetImageHeight. The zone
					// therefore takes the bitmap's size, and font_id plays no part.
					case 1:
						// now update the image zones
						switch(screen)
						{
							// On screen 0, id 353 gives zone 1 sized by IMAGE_ID_MENU_ARROW_UP and
							// id 447 gives zone 7 sized by IMAGE_ID_MENU_ARROW_DOWN, bracketing
							// text zones 2 to 6.
							case 0:
								switch(id)
								{
									case 353:
										// As an example, drawing this image at (100, 5) when
										// GetImageWidth returns 16 and GetImageHeight returns 8
										// stores a 16 by 8 zone number 1 at that point, with the
										// caller's just passed along unchanged.
										TouchController.setImgZoneData(1, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_UP), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_UP), just);
										break;
									case 447:
										TouchController.setImgZoneData(7, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_DOWN), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_DOWN), just);
										break;
								} // end switch(id)
								break;
							// Screen 1 has only an image case: id 273 gives zone 10 sized by
							// IMAGE_ID_SOFTKEY_OK. No text zones are set for this screen.
							case 1:
								switch(id)
								{
									case 273:
										TouchController.setImgZoneData(10, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_OK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_OK), just);
										break;
								} // end switch(id)
								break;
							// Screens 3 and 5 size their id 41 zone (19 and 29) by
							// IMAGE_ID_SOFTKEY_EXIT. In each case it is numbered right after that
							// screen's last text zone.
							case 3:
								switch(id)
								{
									case 41:
										TouchController.setImgZoneData(19, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_EXIT), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_EXIT), just);
										break;
								} // end switch(id)
								break;
							// Id 351, sized by IMAGE_ID_SOFTKEY_BACK, is the most frequent image
							// case. On screen 4 it takes zone 23, one past text zones 21 and 22.
							case 4:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(23, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 5:
								switch(id)
								{
									case 41:
										TouchController.setImgZoneData(29, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_EXIT), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_EXIT), just);
										break;
								} // end switch(id)
								break;
							case 6:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(33, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 7:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(37, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							// Screen 8 has no text zones. Its five image zones 44 to 48 are
							// numbered up arrow (353), left arrow (191), right arrow (192), down
							// arrow (447) and back (351), which is not the order of the case
							// labels.
							case 8:
								switch(id)
								{
									case 191:
										TouchController.setImgZoneData(45, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_LEFT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_LEFT), just);
										break;
									case 192:
										TouchController.setImgZoneData(46, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_RIGHT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_RIGHT), just);
										break;
									case 351:
										TouchController.setImgZoneData(48, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
									case 353:
										TouchController.setImgZoneData(44, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_UP), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_UP), just);
										break;
									case 447:
										TouchController.setImgZoneData(47, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_DOWN), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_DOWN), just);
										break;
								} // end switch(id)
								break;
							// Screen 9 repeats screen 8's layout shifted by 11: up 55, left 56,
							// right 57, down 58 and back 59.
							case 9:
								switch(id)
								{
									case 191:
										TouchController.setImgZoneData(56, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_LEFT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_LEFT), just);
										break;
									case 192:
										TouchController.setImgZoneData(57, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_RIGHT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_RIGHT), just);
										break;
									case 351:
										TouchController.setImgZoneData(59, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
									case 353:
										TouchController.setImgZoneData(55, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_UP), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_UP), just);
										break;
									case 447:
										TouchController.setImgZoneData(58, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_DOWN), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_DOWN), just);
										break;
								} // end switch(id)
								break;
							// Screens 10, 11 and 12 register only the back image, at 61, 63 and
							// 65, two apart.
							case 10:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(61, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 11:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(63, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 12:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(65, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							// Screens 13 to 17 and 25 each put an up-arrow zone just before their
							// text block, then a down-arrow zone and a back zone just after it. On
							// screen 13 these are 67, 74 and 75.
							case 13:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(75, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
									case 353:
										TouchController.setImgZoneData(67, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_UP), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_UP), just);
										break;
									case 447:
										TouchController.setImgZoneData(74, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_DOWN), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_DOWN), just);
										break;
								} // end switch(id)
								break;
							case 14:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(84, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
									case 353:
										TouchController.setImgZoneData(77, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_UP), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_UP), just);
										break;
									case 447:
										TouchController.setImgZoneData(83, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_DOWN), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_DOWN), just);
										break;
								} // end switch(id)
								break;
							case 15:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(92, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
									case 353:
										TouchController.setImgZoneData(86, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_UP), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_UP), just);
										break;
									case 447:
										TouchController.setImgZoneData(91, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_DOWN), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_DOWN), just);
										break;
								} // end switch(id)
								break;
							case 16:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(101, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
									case 353:
										TouchController.setImgZoneData(94, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_UP), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_UP), just);
										break;
									case 447:
										TouchController.setImgZoneData(100, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_DOWN), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_DOWN), just);
										break;
								} // end switch(id)
								break;
							// Screen 17's up arrow at 103 and down arrow at 111 bracket text zones
							// 104 to 110, the largest text block in this method, with back at 112.
							case 17:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(112, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
									case 353:
										TouchController.setImgZoneData(103, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_UP), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_UP), just);
										break;
									case 447:
										TouchController.setImgZoneData(111, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_DOWN), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_DOWN), just);
										break;
								} // end switch(id)
								break;
							// Screens 18 to 24 each set only the back zone here, at 116, 120, 124,
							// 126, 130, 134 and 136.
							case 18:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(116, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 19:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(120, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 20:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(124, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 21:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(126, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 22:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(130, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 23:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(134, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 24:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(136, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 25:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(144, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
									case 353:
										TouchController.setImgZoneData(138, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_UP), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_UP), just);
										break;
									case 447:
										TouchController.setImgZoneData(143, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_DOWN), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_DOWN), just);
										break;
								} // end switch(id)
								break;
							// Screens 26 to 29 each set left arrow, right arrow and back zones as
							// three consecutive numbers, and each block starts four after the
							// previous one: 146, 150, 154, 158.
							case 26:
								switch(id)
								{
									case 191:
										TouchController.setImgZoneData(146, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_LEFT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_LEFT), just);
										break;
									case 192:
										TouchController.setImgZoneData(147, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_RIGHT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_RIGHT), just);
										break;
									case 351:
										TouchController.setImgZoneData(148, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 27:
								switch(id)
								{
									case 191:
										TouchController.setImgZoneData(150, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_LEFT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_LEFT), just);
										break;
									case 192:
										TouchController.setImgZoneData(151, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_RIGHT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_RIGHT), just);
										break;
									case 351:
										TouchController.setImgZoneData(152, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 28:
								switch(id)
								{
									case 191:
										TouchController.setImgZoneData(154, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_LEFT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_LEFT), just);
										break;
									case 192:
										TouchController.setImgZoneData(155, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_RIGHT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_RIGHT), just);
										break;
									case 351:
										TouchController.setImgZoneData(156, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 29:
								switch(id)
								{
									case 191:
										TouchController.setImgZoneData(158, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_LEFT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_LEFT), just);
										break;
									case 192:
										TouchController.setImgZoneData(159, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_RIGHT), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_RIGHT), just);
										break;
									case 351:
										TouchController.setImgZoneData(160, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							// Screens 30 to 35 and 37 to 43 place only the back image. The numbers
							// are 162, 164, 167, 171, 175 and 179, then 183 to 189 in steps of
							// two, then 192, 195 and 198 in steps of three.
							case 30:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(162, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 31:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(164, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 32:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(167, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 33:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(171, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 34:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(175, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 35:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(179, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							// Screen 36 uses id 273 with IMAGE_ID_SOFTKEY_OK for zone 181, the
							// same id and image as screen 1's zone 10.
							case 36:
								switch(id)
								{
									case 273:
										TouchController.setImgZoneData(181, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_OK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_OK), just);
										break;
								} // end switch(id)
								break;
							case 37:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(183, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 38:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(185, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 39:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(187, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 40:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(189, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 41:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(192, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 42:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(195, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							case 43:
								switch(id)
								{
									case 351:
										TouchController.setImgZoneData(198, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_BACK), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_BACK), just);
										break;
								} // end switch(id)
								break;
							// Screen 44 sets up and down arrows at 200 and 204 but has no case for
							// 351. Unlike the other arrow screens, it therefore gets no back zone
							// from this method.
							case 44:
								switch(id)
								{
									case 353:
										TouchController.setImgZoneData(200, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_UP), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_UP), just);
										break;
									case 447:
										TouchController.setImgZoneData(204, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_MENU_ARROW_DOWN), Graphic.GetImageHeight(IMAGE_ID_MENU_ARROW_DOWN), just);
										break;
								} // end switch(id)
								break;
							// Screen 45 registers only id 297, sized by IMAGE_ID_SOFTKEY_PAUSE, as
							// zone 209, the highest zone number used in this method.
							case 45:
								switch(id)
								{
									case 297:
										TouchController.setImgZoneData(209, x_pos, y_pos, Graphic.GetImageWidth(IMAGE_ID_SOFTKEY_PAUSE), Graphic.GetImageHeight(IMAGE_ID_SOFTKEY_PAUSE), just);
										break;
								} // end switch(id)
								break;
						} // end switch (screen)
						// This break closes the image branch; a type other than 0 or 1 skips both
						// branches, and the method returns without touching any zone.
						break; // end image zones
				
				} // end switch (type)
			} // end if (TouchController.m_nZoneArrayUpdateNeeded != 0)
		
	} // end checkForZone()

}
