/*
 * Builds and reads back a level as a flat int array. loadLevel parses one level's record from the
 * packed "lv" asset and turns tile and geometry layers into LEVEL_DATA entries through the add*
 * methods, while it routes marker tiles, curves and walls into other game classes. Each add* call
 * writes a type code and its fields at levelDataOffset and then advances it. Each layer's start is
 * kept in LAYER_OFFSETS, so a layer spans from its offset to the next layer's offset or, for the
 * last layer, to levelDataOffset. draw, collideObject, disposeImages and forceImages walk such
 * spans, and init must run before the back-buffer methods.
 */
package com.valvizo.zumas_revenge.j2me_hdpi;

import com.valvizo.zumas_revenge.AndroidConstants;
import com.valvizo.zumas_revenge.GameApplication;

import java.io.DataInputStream;
import java.io.IOException;

public class LevelLayer implements ConstantsTFC, Constants, GameConstants, ImageIdInterface {	
	/**
	 * Field slots within an object entry, relative to its start; a tile id and a polygon id both
	 * use slot 3.
	 */
	public static final int LAYER_OBJECT_TYPE = 0x0;
	public static final int LAYER_OBJECT_X = 0x1;
	public static final int LAYER_OBJECT_Y = 0x2;
	public static final int LAYER_OBJECT_TILE_ID = 0x3;
	public static final int LAYER_OBJECT_GEOMETERY_POLY_ID = 0x3;
	public static final int LAYER_OBJECT_DATA_SIZE = 0x3;//Doesn't take into account any extra object specific data
	/**
	 * A tile entry is four ints (type, x, y, tile id), which matches the advance in
	 * addTileLayerObject.
	 */
	public static final int LAYER_OBJECT_TILE_DATA_SIZE = 0x4;
	public static final int LAYER_OBJECT_GEOMETERY_DATA_SIZE = 0x4;
	
	public static final int LEVEL_OBJECT_TYPE = 0x0;
	public static final int LEVEL_OBJECT_DATA_SIZE = 0x1;//Doesn't take into account any extra object specific data
	/**
	 * Slots within a layer header: type at 0, then width, height and object count, and for tile
	 * layers the tileset id at 4.
	 */
	public static final int LEVEL_OBJECT_LAYER_WIDTH = 0x1;
	public static final int LEVEL_OBJECT_LAYER_HEIGHT = 0x2;
	public static final int LEVEL_OBJECT_LAYER_NUM_OBJECTS = 0x3;
	/**
	 * A tile layer header spans five ints (addTileLayer advances by 3+2), while a plain or
	 * geometry header spans four.
	 */
	public static final int LEVEL_OBJECT_LAYER_TILE_DATA_SIZE = 0x5;
	public static final int LEVEL_OBJECT_LAYER_TILE_TILESET_ID = 0x4;
	public static final int LEVEL_OBJECT_LAYER_DATA_SIZE = 0x4;

	public static final int WALL_OBJECT_ID = 0xA5A5A5A6;
	public static final int CURVE_OBJECT_ID = 0xA5A5A5A5;
	
	/**
	 * Fixed store of 8192 ints shared by every layer of the loaded level; writing past its end
	 * throws ArrayIndexOutOfBoundsException, as does adding a seventeenth layer to LAYER_OFFSETS.
	 */
	public static final int[] LEVEL_DATA = new int[0x2000];
	public static final int[] LAYER_OFFSETS = new int[0x10];
	/**
	 * Next free slot in LEVEL_DATA, which also marks where the last layer's span ends.
	 */
	public static int levelDataOffset = 0x0;
	public static int numLayers = 0x0;
	public static Image backBuffer;
	public static Graphics backBufferGraphics;

	/**
	 * Allocates a screen-sized off-screen image; loadBackground and addLayersToBackBuffer draw
	 * through backBufferGraphics, so this must run first.
	 */
	public static final void init() {
		backBuffer = Image.createImage(Graphic.m_nWidth, Graphic.m_nHeight);
		backBufferGraphics = backBuffer.getGraphics();
	}

	/**
	 * Appends a one-int entry of type 4 that has no fields.
	 */
	public static final void addLevelObject() {
		LEVEL_DATA[levelDataOffset + LEVEL_OBJECT_TYPE] = 4;
		levelDataOffset++;
	}

	public static final void addLayer(int w, int h, int numObjects) {
		// The header's start is recorded before it is written, so draw can find where this layer
		// begins and where the previous one ends.
		LAYER_OFFSETS[numLayers++] = levelDataOffset;
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_TYPE] = 1;
		LEVEL_DATA[levelDataOffset + LEVEL_OBJECT_LAYER_WIDTH] = w;
		LEVEL_DATA[levelDataOffset + LEVEL_OBJECT_LAYER_HEIGHT] = h;
		LEVEL_DATA[levelDataOffset + LEVEL_OBJECT_LAYER_NUM_OBJECTS] = numObjects;
		// Advances past type, width, height and count, which is four ints.
		levelDataOffset += LAYER_OBJECT_DATA_SIZE + 1;
	}

	public static final void addTileLayer(int w, int h, int numObjects, int tileSetId) {
		LAYER_OFFSETS[numLayers++] = levelDataOffset;
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_TYPE] = 2;
		LEVEL_DATA[levelDataOffset + LEVEL_OBJECT_LAYER_WIDTH] = w;
		LEVEL_DATA[levelDataOffset + LEVEL_OBJECT_LAYER_HEIGHT] = h;
		LEVEL_DATA[levelDataOffset + LEVEL_OBJECT_LAYER_NUM_OBJECTS] = numObjects;
		LEVEL_DATA[levelDataOffset + LEVEL_OBJECT_LAYER_TILE_TILESET_ID] = tileSetId;
		// Advances five ints; the extra one holds the tileset id that draw and collideObject read
		// at slot 4.
		levelDataOffset += LAYER_OBJECT_DATA_SIZE + 2;
	}

	public static final void addGeometryLayer(int w, int h, int numObjects) {
		LAYER_OFFSETS[numLayers++] = levelDataOffset;
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_TYPE] = 3;
		LEVEL_DATA[levelDataOffset + LEVEL_OBJECT_LAYER_WIDTH] = w;
		LEVEL_DATA[levelDataOffset + LEVEL_OBJECT_LAYER_HEIGHT] = h;
		LEVEL_DATA[levelDataOffset + LEVEL_OBJECT_LAYER_NUM_OBJECTS] = numObjects;
		levelDataOffset += LAYER_OBJECT_DATA_SIZE + 1;
	}

	/**
	 * Appends a type 8 entry of three ints: type, x and y.
	 */
	public static final void addLayerObject(int x, int y) {
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_TYPE] = 8;
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_X] = x;
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_Y] = y;
		levelDataOffset += LAYER_OBJECT_DATA_SIZE;
	}
	
	/**
	 * A type 5 entry of four ints; inside a tile layer, draw, collideObject, disposeImages and
	 * forceImages step over only this type.
	 */
	public static final void addTileLayerObject(int x, int y, int tileId) {
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_TYPE] = 5;
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_X] = x;
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_Y] = y;
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_TILE_ID] = tileId;
		levelDataOffset += LAYER_OBJECT_DATA_SIZE + 1;
	}

	/**
	 * A type 9 entry; the polygon id goes into slot 3, the same slot a tile id uses.
	 */
	public static final void addGeometryLayerObject(int x, int y, int id) {
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_TYPE] = 9;
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_X] = x;
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_Y] = y;
		LEVEL_DATA[levelDataOffset + LAYER_OBJECT_GEOMETERY_POLY_ID] = id;
		levelDataOffset += LAYER_OBJECT_DATA_SIZE + 1;
	}

	/**
	 * Rebuilds LEVEL_DATA from the given level's record; all layout state is reset first so
	 * offsets start again at zero, and loading stays true while this runs.
	 */
	public static final void loadLevel(int number) {
		//Clear old images from the pool
		if(Graphic.m_ImgPool != null) {
			for(int i=0; i<Graphic.m_ImgPool.length; i++) {
				Graphic.m_ImgPool[i] = null;
			}
		}
		
		System.gc();

		loading = true;
		numLayers = 0x0;
		ZumaCurve.resetVars();
		levelDataOffset = 0x0;
		// Zeroes the whole array so that stale type codes from a longer previous level cannot
		// remain past the new data.
		for(int i = 0; i < LEVEL_DATA.length; i++) LEVEL_DATA[i] = 0x0;
		
		DataInputStream dis = null;
		try {
			dis = new DataInputStream(Game.me.getAssets().open(GameApplication.PakResPrefix+"/lv"));
			// LEVEL_OFFSETS gives the byte position of this level's record within the shared
			// asset.
			dis.skipBytes(LEVEL_OFFSETS[number]);
			
			// Only a record whose first byte is 0 is parsed; for any other value no layers are
			// added, though finishWalls still runs.
			int dataType = dis.read();
			
			if(dataType == 0) {
				int numLevelObjects = dis.readInt();
				for(int t=0; t<numLevelObjects; t++) {
					int objDataType = dis.read();
					
					//Set necessary level data at the beginning
					if(objDataType == 2) {
						int w = dis.readInt();
						int h = dis.readInt();
						int numObjects = dis.readInt();
						int tileSetId = dis.readInt();
						// The header stores the object count as read from the stream, which
						// includes tiles that the tileset 4 branch below turns into game objects
						// rather than LEVEL_DATA entries.
						addTileLayer(w, h, numObjects, tileSetId);
						
						for(int j=0; j<numObjects; j++) {
							objDataType = dis.read();
							
							if(objDataType == 5) {
								int x = dis.readInt();
								int y = dis.readInt();
								int tileId = dis.readInt();
								// Each tile object is a type byte, three ints and a short; only
								// the tileId 0xB case uses the short.
								short metaData = dis.readShort();
								
								//Hard-coded special cases
								if(tileSetId == 4) {
									// Tileset 4 holds markers, not scenery: each tile id sets up
									// the shooter, the death skull, a boss or fruit at the tile's
									// position, and nothing is added to LEVEL_DATA or loaded as an
									// image.
									if(tileId == 0x1) {
										// The shooter centre is the tile's top-left corner plus 56
										// on each axis; id 0x0 sets the alternate position the
										// same way.
										Shooter.m_nCentreX = x + 56;
										Shooter.m_nCentreY = y + 56;
									} else if(tileId == 0x0) {
										Shooter.m_nShooterAltX = x + 56;
										Shooter.m_nShooterAltY = y + 56;
										
										//Also enable jumping
										Shooter.m_bJumpEnabled = true;
									} else if(tileId == 0x5) {
										// The skull is placed 44 past the tile's corner on each
										// axis.
										DeathMask.initNewDeathSkull(x + 44, y + 44);
									} else if(tileId == 0x2) {
										// Boss tiles pick the missile image and, for some ids, the
										// hand sprite ids, then place the boss at the tile's
										// corner.
										BossLogic.setMissileImageId(IMAGE_ID_BOSS1_SKULL);
										BossLogic.setHandSpriteIds(29, 30);
										BossLogic.setPosition(x, y);
									} else if(tileId == 0x9) {
										BossLogic.setMissileImageId(IMAGE_ID_BOSS2_RUNE);
										BossLogic.setHandSpriteIds(31, 32);
										BossLogic.setPosition(x, y);
									} else if(tileId == 0xD) {
										BossLogic.setMissileImageId(IMAGE_ID_BOSS3_SHRUNKEN_HEAD);
										BossLogic.setPosition(x, y);
									} else if(tileId == 0x8) {
										BossLogic.setMissileImageId(IMAGE_ID_BOSS4_BUG);
										BossLogic.setPosition(x, y);
										// Id 0x8 also adds the boss position as a teleport point,
										// and ids 0x4 and 0x3 add further points.
										BossLogic.addTeleportPosition(x, y);
									} else if(tileId == 0xA) {
										BossLogic.setMissileImageId(IMAGE_ID_BOSS5_BLOB);
										BossLogic.setHandSpriteIds(35, 36);
										BossLogic.setPosition(x, y);
									} else if(tileId == 0x6) {
										BossLogic.setMissileImageId(IMAGE_ID_BOSS7_FLAME);
										BossLogic.setPosition(x, y);
									} else if(tileId == 0xC) {
										BossLogic.setHandSpriteIds(37, 38);
										BossLogic.setMissileImageId(IMAGE_ID_BOSS8_FIREBALL);
										BossLogic.setPosition(x, y);
									} else if(tileId == 0x7) {
										BossLogic.setMissileImageId(IMAGE_ID_BOSS9_SHOT);
										BossLogic.setPosition(x, y);
									} else if(tileId == 0x4) {
										BossLogic.addTeleportPosition(x, y);
									} else if(tileId == 0x3) {
										BossLogic.addTeleportPosition(x, y);
									} else if(tileId == 0xB) {
										Fruit.initFruit(x, y, metaData);
									}
								} else {
									// Any other tileset becomes a drawable entry, and its image is
									// loaded at once.
									addTileLayerObject(x, y, tileId);
									Tile.loadImageForTile(tileSetId, tileId);
								}
							}
						}
					} else if(objDataType == 3) {
						// Geometry layer: its header is stored, but its curve and wall objects go
						// to ZumaCurve and Walls rather than into LEVEL_DATA.
						int w = dis.readInt();
						int h = dis.readInt();
						int numObjects = dis.readInt();
						addGeometryLayer(w, h, numObjects);
						
						for(int j=0; j<numObjects; j++) {
							objDataType = dis.read();
							
							if(objDataType == 9) {
								int x = dis.readInt();
								int y = dis.readInt();
								int numPoints = dis.readInt();
								// After this flag each geometry object carries numPoints triples
								// of x, y and depth.
								boolean isWall = dis.readBoolean();
								
								if(isWall == false) {//Is a curve
									// Curve points are passed on without adding x and y; the
									// object's position is given to ZumaCurve separately.
									ZumaCurve.setPosition(x, y);
									
									// isClosed is always false here, so the loop reads every point
									// starting at index 0.
									boolean isClosed = false;
									
									for(int p=((isClosed==true) ? 0x1 : 0x0); p<numPoints; p++) {
										int xp = dis.readInt();
										int yp = dis.readInt();
										int depth = dis.readInt();
										
										ZumaCurve.addPoint(xp, yp, depth, false);
									}
									// Closes this curve so the next geometry object starts a new
									// one.
									ZumaCurve.nextCurve();
								} else {//Is a wall
									Walls.beginWall();

									for(int p=0x0; p<numPoints; p++) {
										int xp = dis.readInt();
										int yp = dis.readInt();
										dis.readInt();//depth is not used for walls
										
										// Wall points are stored relative to their object, so they
										// are shifted into level coordinates here.
										xp += x;
										yp += y;
										
										Walls.addWallPoint(xp, yp);
									}
								}
							}
						}
					}
				}
			}
			
			// Runs after all layers are read; an IOException thrown earlier skips this call and
			// keeps whatever layers were loaded so far.
			Walls.finishWalls();
		} catch(IOException e) {
			e.printStackTrace();
		} finally {
			if(dis != null) {
				try {
					dis.close();
				} catch(IOException e) {
					e.printStackTrace();
				}
			}
		}
		
		// Reset even after a read failure, because the catch does not rethrow.
		loading = false;
	}

	/**
	 * Draws the tile entries of one layer span, or of the whole buffer when layerId is negative,
	 * and shifts each tile by offsetX and offsetY. For example, with layers starting at 0 and 9
	 * and levelDataOffset at 20, layerId 0 walks 0 to 9 and layerId 1 walks 9 to 20.
	 */
	public static final void draw(Graphics g, int layerId, int offsetX, int offsetY, boolean debug) {
		int readOffset, end;
		
		if(layerId < 0x0) {
			readOffset = 0x0;
			end = levelDataOffset;
		} else {
			readOffset = LAYER_OFFSETS[layerId];
			if(layerId + 0x1 == numLayers) {
				end = levelDataOffset;
			} else {
				end = LAYER_OFFSETS[layerId + 0x1];
			}
		}

		while(readOffset < end) {
			// The walk moves forward using each header's known size, and it steps over only tile
			// and geometry headers with their objects.
			if(LEVEL_DATA[readOffset + LAYER_OBJECT_TYPE] == 3) {
				// Geometry layers store only their four-int header; nothing to draw.
				readOffset += LEVEL_OBJECT_LAYER_DATA_SIZE;
			} else if(LEVEL_DATA[readOffset + LAYER_OBJECT_TYPE] == 2) {
				int objCount = LEVEL_DATA[readOffset + LEVEL_OBJECT_LAYER_NUM_OBJECTS];
				int tileSetId = LEVEL_DATA[readOffset + LEVEL_OBJECT_LAYER_TILE_TILESET_ID];
	
				// Skips the five-int tile header to reach the first tile entry.
				readOffset += LEVEL_OBJECT_LAYER_TILE_DATA_SIZE;
	
				for(int i=0x0; i<objCount; i++) {
					if(LEVEL_DATA[readOffset + LAYER_OBJECT_TYPE] == 5) {
						int tileId = LEVEL_DATA[readOffset + LAYER_OBJECT_TILE_ID];
						int x = LEVEL_DATA[readOffset + LAYER_OBJECT_X] + offsetX;
						int y = LEVEL_DATA[readOffset + LAYER_OBJECT_Y] + offsetY;
		
						Tile.draw(g, tileSetId, tileId, x, y, debug);
						
						readOffset += LAYER_OBJECT_TILE_DATA_SIZE;
					}
				}
			}
		}
	}

	/**
	 * Returns the LEVEL_DATA offset of the first tile whose rectangle passes Geometry.rectContains
	 * against the given rectangle, or -1 when no tile does or the layer is not a tile layer. The
	 * tile's rectangle comes from Tile.getW and getH at its stored position, and no draw offset is
	 * applied.
	 */
	public static final int collideObject(int layerId, int ox, int oy, int owidth, int oheight) {
		int readOffset = LAYER_OFFSETS[layerId];
		if(LEVEL_DATA[readOffset + LAYER_OBJECT_TYPE] == 2) {
			int objCount = LEVEL_DATA[readOffset + LEVEL_OBJECT_LAYER_NUM_OBJECTS];
			int tileSetId = LEVEL_DATA[readOffset + LEVEL_OBJECT_LAYER_TILE_TILESET_ID];

			int x, y, w, h;

			readOffset += LEVEL_OBJECT_LAYER_TILE_DATA_SIZE;// layer data type, width, height, num objects, tileset id
			for(int i=0x0; i<objCount; i++) {
				if(LEVEL_DATA[readOffset + LAYER_OBJECT_TYPE] == 5) {
					int tileId = LEVEL_DATA[readOffset + LAYER_OBJECT_TILE_ID];
					x = LEVEL_DATA[readOffset + LAYER_OBJECT_X];
					y = LEVEL_DATA[readOffset + LAYER_OBJECT_Y];
					w = Tile.getW(tileSetId, tileId);
					h = Tile.getH(tileSetId, tileId);
			
					if(Geometry.rectContains(x, y, w, h, ox, oy, owidth, oheight)) {
						return readOffset;
					}
		
					readOffset += LAYER_OBJECT_TILE_DATA_SIZE;
				}
			}
		}

		return -0x1;
	}
	
	/**
	 * True only while loadLevel runs.
	 */
	public static boolean loading = false;
	
	/**
	 * Draws layers 1 to 3 into the back buffer, then drops the pooled images of layers 1 to 4,
	 * because those tiles are now part of one image; layer 0 is neither drawn nor disposed here.
	 */
	public static final void addLayersToBackBuffer() {
		Graphics g = backBufferGraphics;
		draw(g, 1, 0, 0, false);
	    draw(g, 2, 0, 0, false);
	    draw(g, 3, 0, 0, false);
	    
	    //Free some memory
	    disposeImages(1);
	    disposeImages(2);
	    disposeImages(3);
	    disposeImages(4);
	    
	    System.gc();
	}

	/**
	 * Paints the background image for the given level index at the back buffer's top-left corner;
	 * any failure, including an index outside LEVEL_BACKGROUND_ARRAY, is only printed.
	 */
	public static void loadBackground(int level)
	{
		Graphics g = backBufferGraphics;
		
    	try
        {
            Image bg = Image.createImage(AndroidConstants.LEVEL_BACKGROUND_ARRAY[level]);
            ZumaCanvas.drawImage(g, bg, 0, 0, TOP_LEFT);
            System.gc();
        }
        catch(Exception e)
        {
            e.printStackTrace();
        }
	}

	/**
	 * Nulls the pool slot of each tile image in the layer's span so it can be collected; negative
	 * ids are ignored, and forceImages walks the same span to load the images again.
	 */
	public static final void disposeImages(int layerId) {
		if(layerId >= 0x0) {
			int readOffset = LAYER_OFFSETS[layerId];
			int end;
			if(layerId + 0x1 == numLayers) {
				end = levelDataOffset;
			} else {
				end = LAYER_OFFSETS[layerId + 0x1];
			}

			while(readOffset < end) {
				if(LEVEL_DATA[readOffset + LAYER_OBJECT_TYPE] == 2) {
					int objCount = LEVEL_DATA[readOffset + LEVEL_OBJECT_LAYER_NUM_OBJECTS];
					int tileSetId = LEVEL_DATA[readOffset + LEVEL_OBJECT_LAYER_TILE_TILESET_ID];
		
					readOffset += LEVEL_OBJECT_LAYER_TILE_DATA_SIZE;
		
					for(int i=0x0; i<objCount; i++) {
						if(LEVEL_DATA[readOffset + LAYER_OBJECT_TYPE] == 5) {
							int tileId = LEVEL_DATA[readOffset + LAYER_OBJECT_TILE_ID];
			
							int imageId = Tile.getImage(tileSetId, tileId);
							Graphic.m_ImgPool[imageId] = null;
			
							readOffset += LAYER_OBJECT_TILE_DATA_SIZE;
						}
					}
				}
			}
		}
	}
	
	/**
	 * Loads again, through Tile.loadImageForTile, the image of each tile in the layer, which
	 * undoes disposeImages.
	 */
	public static final void forceImages(int layerId) {
		if(layerId >= 0x0) {
			int readOffset = LAYER_OFFSETS[layerId];
			int end;
			if(layerId + 0x1 == numLayers) {
				end = levelDataOffset;
			} else {
				end = LAYER_OFFSETS[layerId + 0x1];
			}

			while(readOffset < end) {
				if(LEVEL_DATA[readOffset + LAYER_OBJECT_TYPE] == 2) {
					int objCount = LEVEL_DATA[readOffset + LEVEL_OBJECT_LAYER_NUM_OBJECTS];
					int tileSetId = LEVEL_DATA[readOffset + LEVEL_OBJECT_LAYER_TILE_TILESET_ID];
		
					readOffset += LEVEL_OBJECT_LAYER_TILE_DATA_SIZE;
		
					for(int i=0x0; i<objCount; i++) {
						if(LEVEL_DATA[readOffset + LAYER_OBJECT_TYPE] == 5) {
							int tileId = LEVEL_DATA[readOffset + LAYER_OBJECT_TILE_ID];
			
							Tile.loadImageForTile(tileSetId, tileId);
			
							readOffset += LAYER_OBJECT_TILE_DATA_SIZE;
						}
					}
				}
			}
		}
	}
}
