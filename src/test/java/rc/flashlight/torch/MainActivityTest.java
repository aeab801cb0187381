/*
 * Robolectric tests drive MainActivity through its lifecycle and its torch toggle button, then
 * read the camera's flash mode, preview and release state through Robolectric's camera shadow.
 * JUnit builds a new test instance for each test, so the field initializers give every test its
 * own freshly set-up activity.
 */
package rc.flashlight.torch;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.widget.ToggleButton;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.*;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * setup() carries the activity through create, start and resume, so the torch should already
	 * be lit before any test body runs.
	 */
	ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
	MainActivity activity = controller.get();

	String flashMode() {
		return activity.camtorch.getParameters().getFlashMode();
	}

	@Test
	public void launchLightsTorch() {
		assertEquals(Parameters.FLASH_MODE_TORCH, flashMode());
		assertTrue(shadowOf(activity.camtorch).isPreviewing());
		assertTrue(((ToggleButton) activity.findViewById(R.id.tbFlashlightTorch)).isChecked());
	}

	@Test
	public void toggleTurnsTorchOffAndOn() {
		ToggleButton toggle = activity.findViewById(R.id.tbFlashlightTorch);
		toggle.performClick();
		assertEquals(Parameters.FLASH_MODE_OFF, flashMode());
		// Preview is stopped by hand so the later isPreviewing check passes only if switching the
		// torch back on restarts it.
		activity.camtorch.stopPreview();
		toggle.performClick();
		assertEquals(Parameters.FLASH_MODE_TORCH, flashMode());
		assertTrue(shadowOf(activity.camtorch).isPreviewing());
	}

	@Test
	public void exitTurnsTorchOffAndReleasesCamera() {
		controller.destroy();
		assertEquals(Parameters.FLASH_MODE_OFF, flashMode());
		assertFalse(shadowOf(activity.camtorch).isPreviewing());
		assertTrue(shadowOf(activity.camtorch).isReleased());
	}

	@Implements(Camera.class)
	public static class NoCamera {
		@Implementation
		protected static Camera open() {
			return null;
		}
	}

	@Test
	@Config(shadows = NoCamera.class)
	public void noCameraDoesNotCrash() {
		ToggleButton toggle = activity.findViewById(R.id.tbFlashlightTorch);
		// Two clicks and a destroy exercise every torch path with no camera, and none of them may
		// throw.
		toggle.performClick();
		toggle.performClick();
		controller.destroy();
		assertNull(activity.camtorch);
	}
}
