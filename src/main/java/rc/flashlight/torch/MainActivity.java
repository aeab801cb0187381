/*
 * Runs a full-screen flashlight screen that shows a banner ad, opens the device camera with its
 * flash in torch mode, and lets a toggle button switch the torch on and off. The camera and its
 * parameters sit in fields shared by onCreate, the click listener and onDestroy. onCreate must run
 * first, because the listener and onDestroy work on the camera it opened.
 */
package rc.flashlight.torch;

import android.app.Activity;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ToggleButton;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;

/**
 * Holds the single camera opened in onCreate; once it opens, camtorch and
 * cameraParams are non-null.
 */
public class MainActivity extends Activity {
	
	/**
	 * Holds the last parameters read from or written to the camera; the toggle's off branch and
	 * onDestroy reuse this copy instead of reading it again.
	 */
	Camera.Parameters cameraParams; 
	Camera camtorch;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		//GUI stuff
		requestWindowFeature(Window.FEATURE_NO_TITLE);
		// The no-title request and the fullscreen flags come before setContentView, because window
		// features cannot be requested once content has been added.
		getWindow().setFlags(
				WindowManager.LayoutParams.FLAG_FULLSCREEN,
				WindowManager.LayoutParams.FLAG_FULLSCREEN);
	
		setContentView(R.layout.activity_main);
		
		//Ad
		AdView adView = findViewById(R.id.adView);
	    AdRequest adRequest = new AdRequest.Builder().build();
	    adView.loadAd(adRequest);
		
		
        try {
            // The torch turns on at launch, before the toggle is touched; if opening fails,
            // camtorch stays null.
            camtorch = Camera.open();
            cameraParams = camtorch.getParameters();
            cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);

            camtorch.setParameters(cameraParams);
			camtorch.startPreview();

        } catch (Exception e) {
            e.printStackTrace();
			if (camtorch != null)
				camtorch.stopPreview();
        }

	    ToggleButton tbTorch = findViewById(R.id.tbFlashlightTorch);
		tbTorch.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				if (((ToggleButton) v).isChecked()) {

                    try {
						cameraParams = camtorch.getParameters();
                        // Reads the parameters again and writes nothing when torch mode is already
                        // set, as it is right after launch.
                        if(!Camera.Parameters.FLASH_MODE_TORCH.equals(cameraParams.getFlashMode())) {
							cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                            camtorch.setParameters(cameraParams);
							camtorch.startPreview();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
						// If the camera never opened, the null camtorch throws into this catch,
						// and this check skips stopPreview.
						if (camtorch != null)
							camtorch.stopPreview();
                    }
				} else {
					try {
						if(!Camera.Parameters.FLASH_MODE_OFF.equals(cameraParams.getFlashMode())) {
							cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
							camtorch.setParameters(cameraParams);
						}
					} catch (Exception e) {
						e.printStackTrace();
					}
				}
			}
		});
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// If the camera never opened, there is no flash to turn off and no camera to release.
		if (camtorch == null)
			return;

		if(!Camera.Parameters.FLASH_MODE_OFF.equals(cameraParams.getFlashMode())) {
			cameraParams.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
			camtorch.setParameters(cameraParams);
		}
		camtorch.stopPreview();
        // Releasing gives the camera back to the system, so the camtorch object must not be used
        // after this.
        camtorch.release();
	}

}
