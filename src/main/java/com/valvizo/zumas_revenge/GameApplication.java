/*
 * Holds process-wide game state in static fields. onCreate loads the five bitmap fonts, the text
 * typeface and the more-games flag once per process. MainController later writes screen width,
 * height and density and then calls calculateEnv, which derives mBSupported and PakResPrefix from
 * them. Activities read these statics directly, so mContext and the fonts are only valid after
 * onCreate has run, and calculateEnv depends on the three screen fields being set first.
 */
package com.valvizo.zumas_revenge;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.BitmapFactory;
import android.graphics.Typeface;
import android.net.Uri;

import com.valvizo.pafc.BackgroundMusic;
import com.valvizo.pafc.BitmapFont;

public class GameApplication extends Application {
	public static int mScreenHeight;
	public static int mScreenWidth;
	public static int mScreenDensity;

	public static boolean mBSupported;

	public static Context mContext;
	public static Typeface mTextFont;

	public static GameApplication me;

	public static final String[] LOCAL_MAP = { "en", "fr", "it", "de", "es" };

	/**
	 * Shared decode options; onCreate sets inDensity to 0, so bitmaps decoded with them carry no
	 * source density.
	 */
	public static BitmapFactory.Options mOptions = new BitmapFactory.Options();
	
	public static boolean standard;

	public static boolean mGMGEnabled;

	public static String PakResPrefix;

	/**
	 * The application wide font
	 */
	public static BitmapFont mYelloFont;
	public static BitmapFont mGreenFont;
	public static BitmapFont mCyanFont;
	public static BitmapFont mDarkCyanFont;
	public static BitmapFont mLargeFont;

	@Override
	public void onCreate() {
		super.onCreate();
		// Both statics point at the Application itself, so static helpers such as getMoreGames can
		// read resources and start activities without an Activity instance.
		mContext = this;
		me = this;

		mOptions.inDensity = 0;

		/* Create and initialize the bitmap fonts */
		mYelloFont = BitmapFont.createBitmapFont(mContext,
				R.drawable.yellow_font_parsed, R.array.font_yellow_int_data,
				R.dimen.yellow_font_height, R.array.font_yellow_hash,
				R.array.font_yellow_data);
		mGreenFont = BitmapFont.createBitmapFont(mContext,
				R.drawable.green_font_parsed, R.array.font_green_int_data,
				R.dimen.green_font_height, R.array.font_green_hash,
				R.array.font_green_data);
		// Cyan and dark cyan reuse the green font's metrics, height, hash and glyph data and swap
		// only the bitmap, so all three lay out text identically.
		mCyanFont = BitmapFont.createBitmapFont(mContext,
				R.drawable.cyan_font_parsed, R.array.font_green_int_data,
				R.dimen.green_font_height, R.array.font_green_hash,
				R.array.font_green_data);
		mDarkCyanFont = BitmapFont.createBitmapFont(mContext,
				R.drawable.darkcyan_font_parsed, R.array.font_green_int_data,
				R.dimen.green_font_height, R.array.font_green_hash,
				R.array.font_green_data);
		mLargeFont = BitmapFont.createBitmapFont(mContext,
				R.drawable.large_font_parsed, R.array.large_font_int_data,
				R.dimen.large_font_height, R.array.large_font_hash,
				R.array.large_font_data);

		/* Create and initialize the application wide text font */
		mTextFont = Typeface.createFromAsset(this.getAssets(),
				"fonts/shag-lounge.ttf");

		// Whether the "more games" menu entry is enabled
		mGMGEnabled = Boolean.parseBoolean(getString(R.string.more_games));

	}

	@Override
	public void onConfigurationChanged(Configuration newConfig) {
		super.onConfigurationChanged(newConfig);
	}

	@Override
	public void onLowMemory() {

		super.onLowMemory();
	}

	@Override
	public void onTerminate() {

		super.onTerminate();
	}

	/**
	 * Static so any screen can release the background music without holding an instance.
	 */
	public static void onQuit() {
		BackgroundMusic.destroy();
	}

	/**
	 * Maps density in dpi and resolution to support and an asset folder. 120 always gives ldpi and
	 * 240 always gives hdpi. 160 is supported only at 800x480 or 854x480 (hdpi) or 480x320 (mdpi).
	 * Any other case clears mBSupported and leaves PakResPrefix unchanged. For example, density
	 * 160 with height 480 and width 854 gives supported with "pak/hdpi".
	 */
	public static void calculateEnv() {
		switch (mScreenDensity) {
		case 120:
			mBSupported = true;
			PakResPrefix = "pak/ldpi";
			break;
		case 160:
			if (mScreenHeight == 480
					&& (mScreenWidth == 800 || mScreenWidth == 854)) {
				mBSupported = true;
				PakResPrefix = "pak/hdpi";
			} else if (mScreenHeight == 320 && mScreenWidth == 480) {
				mBSupported = true;
				PakResPrefix = "pak/mdpi";
			} else {
				mBSupported = false;
			}
			break;
		case 240:
			mBSupported = true;
			PakResPrefix = "pak/hdpi";
			break;
		default:
			mBSupported = false;
			break;
		}
	}
	
	/**
	 * When standard is false, an intent carrying only the alternate URL as data is started with
	 * new-task, clear-top and reset flags; otherwise ACTION_VIEW opens the regular URL. mContext
	 * is the Application context, not an Activity, so both branches add FLAG_ACTIVITY_NEW_TASK.
	 */
	public static void getMoreGames() {
        if (!standard) {
            Intent intentStart = new Intent();
            intentStart.setData(Uri.parse(me.getResources().getString(R.string.more_games_url_alt)));
            intentStart.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                                 | Intent.FLAG_ACTIVITY_CLEAR_TOP
                                 | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
            mContext.startActivity(intentStart);
        } else {
            mContext.startActivity(new Intent(Intent.ACTION_VIEW,
                                              Uri.parse(me.getResources().getString(R.string.more_games_url))).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
        }
    }
}
