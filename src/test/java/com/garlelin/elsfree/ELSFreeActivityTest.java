/*
 * Robolectric tests that launch ELSFreeActivity through an ActivityController and check the
 * agreement dialog, the hello dialog, tap-driven flashing, the info dialog's store link, and pause
 * and resume. Every test calls start or startAccepted first, because they create the activity and
 * set the controller field that the pause test drives. Dialog indexes are fixed: after start, the
 * agreement is shown dialog 0 and, on a first start, hello is dialog 1.
 */
package com.garlelin.elsfree;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.Window;
import android.view.WindowManager;
import java.time.Duration;
import java.util.List;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;

/** The app's jobs, started as the launcher starts the activity. */
@RunWith(RobolectricTestRunner.class)
public class ELSFreeActivityTest {

	/**
	 * Set by each start call, so it always holds the most recently launched activity.
	 */
	private ActivityController<ELSFreeActivity> controller;

	/**
	 * Clears the shown-dialog list first, so indexes count only this start's dialogs. Then it
	 * advances the main looper by one second, so work posted with a delay in that span has run
	 * before assertions.
	 */
	private ELSFreeActivity start() {
		ShadowDialog.reset();
		controller = Robolectric.buildActivity(ELSFreeActivity.class).setup();
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
		return controller.get();
	}

	/**
	 * Idles the looper after the click so that work posted by the button listener runs before the
	 * caller checks results.
	 */
	private static void click(Dialog dialog, int button) {
		((AlertDialog) dialog).getButton(button).performClick();
		shadowOf(Looper.getMainLooper()).idle();
	}

	/**
	 * Accepts the agreement, which is dialog 0, leaving the flashing running as after a normal
	 * first start.
	 */
	private ELSFreeActivity startAccepted() {
		ELSFreeActivity activity = start();
		click(ShadowDialog.getShownDialogs().get(0), AlertDialog.BUTTON_POSITIVE);
		return activity;
	}

	/**
	 * Fails unless the image's background is the running flash animation, then returns the
	 * drawable resource it was inflated from.
	 */
	private static int shownFrom(ELSFreeActivity activity) {
		assertTrue(activity.elsImage.getBackground() == activity.flashAnimation && activity.flashAnimation.isRunning());
		return shadowOf(activity.flashAnimation).getCreatedFromResId();
	}

	@Test
	public void firstStartShowsAgreementThenHelloAndFlashesDouble() {
		ELSFreeActivity activity = start();
		Intent launch = activity.getPackageManager().getLaunchIntentForPackage(activity.getPackageName());
		assertEquals(ELSFreeActivity.class.getName(), launch.getComponent().getClassName());
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		List<Dialog> dialogs = ShadowDialog.getShownDialogs();
		assertEquals(activity.getString(R.string.app_name), shadowOf((AlertDialog) dialogs.get(0)).getTitle());
		assertFalse(shadowOf(dialogs.get(0)).isCancelable());
		assertEquals("Hello...", shadowOf((AlertDialog) dialogs.get(1)).getTitle());
		assertEquals(R.drawable.doubleflash, shownFrom(activity));
	}

	@Test
	public void declineClosesTheAppAndAcceptIsRemembered() {
		ELSFreeActivity activity = start();
		click(ShadowDialog.getShownDialogs().get(0), AlertDialog.BUTTON_NEGATIVE);
		assertTrue(activity.isFinishing());
		// Preferences persist within a test, so the start after accepting skips the agreement and
		// leaves a single dialog.
		startAccepted();
		start();
		assertEquals(1, ShadowDialog.getShownDialogs().size());
	}

	@Test
	public void eachTapDownFlipsTheFlashing() {
		ELSFreeActivity activity = startAccepted();
		// Trace from the running state: down stops it, down restarts it, up changes nothing, and
		// down stops it again.
		boolean[] expected = {false, true, true, false};
		int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP, MotionEvent.ACTION_DOWN};
		for (int i = 0; i < actions.length; i++) {
			activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, actions[i], 10, 10, 0));
			assertEquals(expected[i], activity.status);
			assertEquals(expected[i], activity.flashAnimation.isRunning());
		}
	}

	@Test
	public void infoStopsTheFlashingAndBuyOpensTheStore() {
		ELSFreeActivity activity = startAccepted();
		activity.infoBtn.performClick();
		assertFalse(activity.flashAnimation.isRunning());
		AlertDialog info = (AlertDialog) ShadowAlertDialog.getLatestDialog();
		assertEquals("Info...", shadowOf(info).getTitle());
		assertEquals("Cancel", info.getButton(AlertDialog.BUTTON_NEGATIVE).getText());
		click(info, AlertDialog.BUTTON_NEUTRAL);
		Intent market = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, market.getAction());
		assertEquals("market://search?q=com.garlelin.els", market.getDataString());
		// After the info dialog has stopped the flashing, one tap down starts it again.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		assertTrue(activity.flashAnimation.isRunning());
	}

	@Test
	public void pauseStopsAndResumeRestartsTheFlashing() {
		ELSFreeActivity activity = startAccepted();
		controller.pause();
		assertFalse(activity.flashAnimation.isRunning());
		controller.resume();
		assertTrue(activity.flashAnimation.isRunning());
		// This tap stops the flashing, and the check below shows that resume does not restart
		// flashing a tap turned off.
		activity.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
		controller.pause().resume();
		assertFalse(activity.flashAnimation.isRunning());
	}

	@Test
	public void startAnimationShowsTheActiveSequence() {
		ELSFreeActivity activity = startAccepted();
		// Each sequence name selects a drawable, here single for singleflash and doublesingle for
		// doublesingle.
		activity.activeSequence = "single";
		activity.startAnimation();
		assertEquals(R.drawable.singleflash, shownFrom(activity));
		activity.activeSequence = "doublesingle";
		activity.startAnimation();
		assertEquals(R.drawable.doublesingle, shownFrom(activity));
	}
}
