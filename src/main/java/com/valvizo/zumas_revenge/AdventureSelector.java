/*
 * Builds a grid-based picker for challenge levels. onCreate draws the title with the game's yellow
 * bitmap font and fills a GridView with one thumbnail per normal level. A grid tap calls select,
 * which stores the index in the shared field selected and updates the preview image and level
 * name. The Play button then reads selected to decide between the locked notice and returning the
 * pick.
 */
package com.valvizo.zumas_revenge;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.TextView;

import com.valvizo.zumas_revenge.j2me_hdpi.GameController;
import com.valvizo.zumas_revenge.j2me_hdpi.LevelSelectWidgetModel;
import com.valvizo.zumas_revenge.j2me_hdpi.Text;
import com.valvizo.zumas_revenge.j2me_hdpi.UIController;

/**
 * The challenge level picker, started for the GAME_CHALLENGE action. It shows the challenge levels
 * (boss levels are never challenge levels) with the locked ones marked. Play on an unlocked pick sets
 * LevelSelectWidgetModel.m_nLevelSelected and returns result 3, on a locked one it shows the level
 * locked notice; the softkey goes back without a result.
 */
public class AdventureSelector extends Activity {
	/**
	 * Index of the grid cell last picked; select(0) in onCreate makes it 0 before any tap.
	 */
	private int selected;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.adventure_selector);

		String title = getString(R.string.menu_challenge);
		// The bitmap is exactly the title's width and the font's height, so drawing at (0, 0)
		// fills it without clipping.
		Bitmap bitmap = Bitmap.createBitmap(GameApplication.mYelloFont.stringWidth(title),
				GameApplication.mYelloFont.getFontHeight(), Bitmap.Config.ARGB_8888);
		GameApplication.mYelloFont.drawString(new Canvas(bitmap), title, 0, 0);
		((ImageView) findViewById(R.id.AdventureMenuTitle)).setImageBitmap(bitmap);

		final int levels = GameController.getTotalNumNormalLevels();
		final int width = getResources().getDimensionPixelSize(R.dimen.adventure_thumb_width);
		final int height = getResources().getDimensionPixelSize(R.dimen.adventure_thumb_height);

		GridView gallery = (GridView) findViewById(R.id.gallery);
		gallery.setAdapter(new BaseAdapter() {
			public int getCount() {
				return levels;
			}

			public Object getItem(int position) {
				return position;
			}

			public long getItemId(int position) {
				return position;
			}

			public View getView(int position, View convertView, ViewGroup parent) {
				// A recycled view still shows another position's image, so the size, scale type
				// and image are reset on every call.
				ImageView thumb = convertView != null ? (ImageView) convertView : new ImageView(AdventureSelector.this);
				thumb.setLayoutParams(new GridView.LayoutParams(width, height));
				thumb.setScaleType(ImageView.ScaleType.FIT_XY);
				thumb.setImageResource(isUnlocked(position) ? background(position) : R.drawable.adventure_thumbnail_lock);
				return thumb;
			}
		});
		gallery.setOnItemClickListener(new AdapterView.OnItemClickListener() {
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				select(position);
			}
		});
		// Selecting 0 up front gives the preview and the Play button a valid level before the
		// first tap.
		select(0);

		findViewById(R.id.LevelSelectorButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				if (!isUnlocked(selected)) {
					startActivity(new Intent("com.valvizo.zuma_revenge.action.GAUNTLET_LEVEL_LOCKED"));
					return;
				}
				LevelSelectWidgetModel.m_nLevelSelected = selected;
				Intent i = new Intent();
				Bundle b = new Bundle();
				b.putInt("result", 3);
				i.putExtras(b);
				setResult(RESULT_OK, i);
				finish();
			}
		});
		findViewById(R.id.LevelSelectorSoftkeyRight).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				finish();
			}
		});
	}

	/** A zone's levels open for challenge once the adventure went past that zone, as in the game's own level grid. */
	private static boolean isUnlocked(int challengeLevel) {
		// Unlocking works by groups of ten. With m_nMaxChallengeLevelUnlocked at 25, 25 / 10 = 2,
		// so indices 0 to 19 pass and 20 onwards are locked. After a reset the value is -1, and
		// Java's integer division makes -1 / 10 = 0, so every index is locked.
		return challengeLevel / 10 < GameController.m_nMaxChallengeLevelUnlocked / 10;
	}

	private static int background(int challengeLevel) {
		// LEVEL_BACKGROUND_ARRAY is in level order, so the challenge index is mapped to its level
		// before the lookup.
		return AndroidConstants.LEVEL_BACKGROUND_ARRAY[UIController.getLevelFromSelectedChallengeLevel(challengeLevel)];
	}

	private void select(int challengeLevel) {
		selected = challengeLevel;
		// The same mapped level gives the text id for the name shown under the preview.
		int level = UIController.getLevelFromSelectedChallengeLevel(challengeLevel);
		((ImageView) findViewById(R.id.AdventureSwitcher)).setImageResource(background(challengeLevel));
		((TextView) findViewById(R.id.AdventureLevelName)).setText(Text.GAME_STRINGS[GameController.getLevelTextID(level)]);
	}
}
