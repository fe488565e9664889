/*
 * Plays an ending screen as an Activity: a rotating swirl and a spinning frog run while six mask
 * images animate one after another, then the swirl layer fades out, a door opens on a second
 * layer, and a text layer with a continue button fades in. The activity is the listener for each
 * chained animation, and onAnimationEnd tells them apart by reference, so each stage starts the
 * next. The result is fixed at creation, and background music is stopped on pause and restarted on
 * resume.
 */
package com.valvizo.zumas_revenge;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.valvizo.pafc.BackgroundMusic;

public class ZumaSwirlScreen extends Activity implements Animation.AnimationListener {
	FrameLayout mSwirlScreen;
	FrameLayout mDoorOpenScreen;
	RelativeLayout mEndTextLayout;

	Animation animFrogRotate;
	Animation animFadeOut;
	Animation doorOpen;

	ImageView endDoorView;
	ImageView[] imageViews;
	Animation[] animations;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// Set result for this activity
		Intent i = new Intent();
		// The result is set before anything else, so leaving by back or by the continue button
		// returns RESULT_OK with result 0 either way, and the root does not relaunch a second menu.
		Bundle bundleResult = new Bundle();
		bundleResult.putInt("result", 0);
		i.putExtras(bundleResult);
		setResult(RESULT_OK, i);
		// Cleared here and again by the continue button, so the flag is false whichever way the
		// screen is left.
		MainController.mRecreate = false;

		// Six slots, one per mask view and its animation; when index n ends, onAnimationEnd starts
		// index n+1.
		animations = new Animation[6];
		imageViews = new ImageView[6];

		setContentView(R.layout.frog_swirl);

		mSwirlScreen = (FrameLayout) findViewById(R.id.SwirlScreen);
		mDoorOpenScreen = (FrameLayout) findViewById(R.id.DoorOpenScreen);
		mEndTextLayout = (RelativeLayout) findViewById(R.id.EndTextLayout);
		endDoorView = (ImageView) findViewById(R.id.EndDoorImageView);

		doorOpen = AnimationUtils
				.loadAnimation(this, R.anim.open_door);
		doorOpen.setAnimationListener(this);

		ImageView animBackground = (ImageView) findViewById(R.id.SwirlImageView);
		Animation animSwirlRotate = AnimationUtils.loadAnimation(this,
				R.anim.rotate);
		// The swirl rotation gets no listener, so its end starts no stage.
		animBackground.startAnimation(animSwirlRotate);

		animFadeOut = AnimationUtils.loadAnimation(this, R.anim.fade_out);
		animFadeOut.setAnimationListener(this);

		ImageView twirlingFrog = (ImageView) findViewById(R.id.EndFrogImageView);
		animFrogRotate = AnimationUtils.loadAnimation(this,
				R.anim.end_frog_rotate);
		twirlingFrog.startAnimation(animFrogRotate);
		animFrogRotate.setAnimationListener(this);

		// Masks
		imageViews[0] = (ImageView) findViewById(R.id.Mask01ImageView);
		// Only the first mask starts here; masks 1 to 5 are only loaded, and each is started when
		// the one before it ends.
		animations[0] = AnimationUtils.loadAnimation(this, R.anim.mask01);
		animations[0].setAnimationListener(this);
		imageViews[0].startAnimation(animations[0]);

		imageViews[1] = (ImageView) findViewById(R.id.Mask02ImageView);
		animations[1] = AnimationUtils.loadAnimation(this, R.anim.mask02);
		animations[1].setAnimationListener(this);

		imageViews[2] = (ImageView) findViewById(R.id.Mask03ImageView);
		animations[2] = AnimationUtils.loadAnimation(this, R.anim.mask03);
		animations[2].setAnimationListener(this);

		imageViews[3] = (ImageView) findViewById(R.id.Mask04ImageView);
		animations[3] = AnimationUtils.loadAnimation(this, R.anim.mask04);
		animations[3].setAnimationListener(this);

		imageViews[4] = (ImageView) findViewById(R.id.Mask05ImageView);
		animations[4] = AnimationUtils.loadAnimation(this, R.anim.mask05);
		animations[4].setAnimationListener(this);

		imageViews[5] = (ImageView) findViewById(R.id.Mask06ImageView);
		animations[5] = AnimationUtils.loadAnimation(this, R.anim.mask06);
		animations[5].setAnimationListener(this);

		findViewById(R.id.EndContiueButton).setOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				MainController.mRecreate = false;
				finish();
			}
		});

	}

	protected void onDestroy() {
		super.onDestroy();
	}

	/**
	 * Matches by identity against the stored Animation objects, so each instance must stay in its
	 * field or array slot to be recognized. Frog end fades the swirl layer; fade-out end swaps to
	 * the door layer and starts the door; door end fades in the text.
	 */
	public void onAnimationEnd(Animation animation) {

		if (animation == animFrogRotate) {
			mSwirlScreen.startAnimation(animFadeOut);
		} else if (animation == animFadeOut) {
			mSwirlScreen.setVisibility(View.GONE);
			mDoorOpenScreen.setVisibility(View.VISIBLE);
			endDoorView.startAnimation(doorOpen);
		} else if (animation == animations[0]) {
			imageViews[0].setVisibility(View.GONE);
			imageViews[1].startAnimation(animations[1]);
			imageViews[1].setBackgroundResource(R.drawable.mask2);

		} else if (animation == animations[1]) {
			imageViews[1].setVisibility(View.GONE);
			imageViews[2].startAnimation(animations[2]);
			imageViews[2].setBackgroundResource(R.drawable.mask3);

		} else if (animation == animations[2]) {
			imageViews[2].setVisibility(View.GONE);
			imageViews[3].startAnimation(animations[3]);
			imageViews[3].setBackgroundResource(R.drawable.mask4);

		} else if (animation == animations[3]) {
			imageViews[3].setVisibility(View.GONE);
			imageViews[4].startAnimation(animations[4]);
			imageViews[4].setBackgroundResource(R.drawable.mask5);

		} else if (animation == animations[4]) {
			imageViews[4].setVisibility(View.GONE);
			imageViews[5].startAnimation(animations[5]);
			imageViews[5].setBackgroundResource(R.drawable.mask6);

		} else if (animation == animations[5]) {
			imageViews[5].setVisibility(View.GONE);
		} else if (animation == doorOpen) {
			// Loaded fresh each time with no listener, so nothing follows it; the layout is made
			// visible right after the fade starts.
			Animation fadein = AnimationUtils.loadAnimation(this,
					R.anim.fade_in);
			mEndTextLayout.startAnimation(fadein);
			mEndTextLayout.setVisibility(View.VISIBLE);
		}
	}

	public void onAnimationRepeat(Animation animation) {
	}

	public void onAnimationStart(Animation animation) {
	}

	@Override
	protected void onPause() {

		super.onPause();

		// Paired with newPlay in onResume, so music stops whenever the screen leaves the
		// foreground and restarts when it returns.
		BackgroundMusic.newStop();
	}

	@Override
	protected void onResume() {
		super.onResume();

		BackgroundMusic.newPlay(3);
	}

}
