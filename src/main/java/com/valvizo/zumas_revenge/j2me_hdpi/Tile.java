package com.valvizo.zumas_revenge.j2me_hdpi;

/** Tile sets of the level layers: a tile is a pool image, drawn from its top-left corner. */
public class Tile implements Constants, ConstantsTFC
{
	static final int NUM_TILE_SETS = 4;

	/**
	 * First pool image id of each tile set; tile n of a set is that image id plus n. Every set
	 * starts at 0, so a tile id is its pool image id. (Tile set 4 holds the level markers and
	 * never reaches this class.)
	 */
	static int[] TILE_SET_FIRST_IMAGE = new int[NUM_TILE_SETS];

	static void loadTileSets()
	{
		for (int i = 0; i < NUM_TILE_SETS; i++)
		{
			TILE_SET_FIRST_IMAGE[i] = "\0\0\0\0".charAt(i);
		}
	}

	static int getImage(int tileSetId, int tileId)
	{
		return TILE_SET_FIRST_IMAGE[tileSetId] + tileId;
	}

	// Queues the tile's image for the next image-set load.
	static void loadImageForTile(int tileSetId, int tileId)
	{
		ImageManager.addForcedImage(getImage(tileSetId, tileId));
	}

	static int getW(int tileSetId, int tileId)
	{
		return Graphic.GetImageWidth(getImage(tileSetId, tileId));
	}

	static int getH(int tileSetId, int tileId)
	{
		return Graphic.GetImageHeight(getImage(tileSetId, tileId));
	}

	static void draw(Graphics g, int tileSetId, int tileId, int x, int y, boolean debug)
	{
		Graphic.DrawImage(g, getImage(tileSetId, tileId), x, y, TOP_LEFT);
	}
}
