/*
 * Robolectric tests for MainActivity, a torch toggle whose button and screen colours swap with the
 * flash state and which shows banner and interstitial ads. Each test builds the activity through
 * launch, which chooses whether the package manager reports a camera, and then checks the window
 * flags, the camera's flash mode and preview, toasts, logs, colours and the ad views. The ad
 * classes used here post their load callbacks to the main looper, so the ad checks rely on that
 * looper having run by the time setup returns.
 */
package com.lannelor.led.on.off;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.google.android.gms.ads.AdView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowCamera;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

	/**
	 * Kept so a test can drive later lifecycle steps on the activity that launch built.
	 */
	private ActivityController<MainActivity> controller;

	private MainActivity launch(boolean hasCamera) {
		// The camera feature must be set before the activity is built, because the activity checks
		// for it while it is being created.
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.setSystemFeature(PackageManager.FEATURE_CAMERA, hasCamera);
		controller = Robolectric.buildActivity(MainActivity.class);
		// setup runs create, start, resume and makes the activity visible, so the returned
		// activity is already in its running state.
		return controller.setup().get();
	}

	private static Camera camera(MainActivity activity) {
		// Reads the activity's private camera field by name, so this breaks if that field is
		// renamed.
		return ReflectionHelpers.getField(activity, "camera");
	}

	private static int background(View view) {
		// Throws ClassCastException if the view's background is not a plain colour drawable.
		return ((ColorDrawable) view.getBackground()).getColor();
	}

	private static void assertScreen(MainActivity activity, String label, int screen, int buttonColor) {
		Button button = (Button) activity.findViewById(R.id.button1);
		assertEquals(label, button.getText().toString());
		assertEquals(screen, background(activity.findViewById(R.id.relativeLayout1)));
		assertEquals(buttonColor, background(button));
		// The button text takes the screen colour, so the label stays readable against the
		// button's opposite colour.
		assertEquals(screen, button.getCurrentTextColor());
	}

	@Test
	public void launchShowsLightOnInBlackFullScreen() {
		MainActivity activity = launch(true);
		assertTrue(activity.getApplication() instanceof Global);
		assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
		assertTrue((activity.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_FULLSCREEN) != 0);
		assertScreen(activity, "Light On", Color.BLACK, Color.WHITE);
	}

	@Test
	public void clicksTurnTorchOnThenOff() {
		MainActivity activity = launch(true);
		Camera camera = camera(activity);

		activity.findViewById(R.id.button1).performClick();
		assertEquals(Parameters.FLASH_MODE_TORCH, camera.getParameters().getFlashMode());
		assertTrue(shadowOf(camera).isPreviewing());
		assertEquals("Tourch is Turn On", ShadowToast.getTextOfLatestToast());
		assertScreen(activity, "Light Off", Color.WHITE, Color.BLACK);

		activity.findViewById(R.id.button1).performClick();
		assertEquals(Parameters.FLASH_MODE_OFF, camera.getParameters().getFlashMode());
		assertFalse(shadowOf(camera).isPreviewing());
		assertEquals("Tourch is Turn Off", ShadowToast.getTextOfLatestToast());
		assertScreen(activity, "Light On", Color.BLACK, Color.WHITE);
	}

	@Test
	public void stopReleasesCameraAndStartReopensItInTheOffState() {
		MainActivity activity = launch(true);
		activity.findViewById(R.id.button1).performClick();
		Camera first = camera(activity);

		// Pause comes before stop to keep the real lifecycle order, and stopping must release the
		// camera that was in torch mode.
		controller.pause().stop();
		assertTrue(shadowOf(first).isReleased());

		controller.restart();
		// After restart the field holds a fresh camera, and the screen is back in the off state
		// even though the torch was on before stop.
		Camera second = camera(activity);
		assertFalse(shadowOf(second).isReleased());
		assertScreen(activity, "Light On", Color.BLACK, Color.WHITE);

		activity.findViewById(R.id.button1).performClick();
		assertEquals(Parameters.FLASH_MODE_TORCH, second.getParameters().getFlashMode());
		assertTrue(shadowOf(second).isPreviewing());
	}

	@Test
	public void withoutCameraTheButtonDoesNothingAndNoAdsLoad() {
		MainActivity activity = launch(false);
		assertEquals("Device has no camera!", ShadowLog.getLogsForTag("err").get(0).msg);
		// performClick returns false when no click listener is attached.
		assertFalse(activity.findViewById(R.id.button1).performClick());
		assertScreen(activity, "Light On", Color.BLACK, Color.WHITE);
		RelativeLayout banner = (RelativeLayout) activity.findViewById(R.id.mainLayout);
		// With no camera the banner is never added and its container stays hidden.
		assertEquals(0, banner.getChildCount());
		assertEquals(View.GONE, banner.getVisibility());
	}

	@Implements(Camera.class)
	public static class HeldCamera extends ShadowCamera {
		@Implementation
		protected static Camera open() {
			// Makes every Camera.open call fail, as it does when another app holds the camera.
			throw new RuntimeException("Fail to connect to camera service");
		}
	}

	@Test
	@Config(shadows = HeldCamera.class)
	public void cameraHeldByAnotherAppLeavesTheButtonInert() {
		MainActivity activity = launch(true);
		activity.findViewById(R.id.button1).performClick();
		// The activity must survive the failed open, and a click must leave the screen unchanged.
		assertScreen(activity, "Light On", Color.BLACK, Color.WHITE);
	}

	@Test
	public void bannerIsAddedAndShownOnceLoaded() {
		RelativeLayout banner = (RelativeLayout) launch(true).findViewById(R.id.mainLayout);
		assertTrue(banner.getChildAt(0) instanceof AdView);
		assertEquals(View.VISIBLE, banner.getVisibility());
	}

	@Test
	public void interstitialIsShownAsSoonAsItLoads() {
		MainActivity activity = launch(true);
		assertEquals("Interstitial shown: " + Global.interid, ShadowLog.getLogsForTag("Ads").get(0).msg);
		// show clears the loaded flag, so false here shows that the interstitial was shown right
		// after it loaded.
		assertFalse(activity.interstitialAds.isLoaded());
	}
}
