/*
 * Runs a fullscreen flashlight screen with one button that switches the camera flash between torch
 * and off, swapping the black and white colors of the background and button. The camera and its
 * parameters are fields shared by the lifecycle methods and the click listener. The button's label
 * is the only record of whether the torch is lit. onCreate opens the camera, wires the button and
 * loads a banner and an interstitial ad. onStart reopens the camera and resets the screen to the
 * off state, and onStop releases the camera.
 */
package com.lannelor.led.on.off;

import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.hardware.Camera;
import android.hardware.Camera.Parameters;
import android.os.Bundle;
import android.support.v7.app.ActionBarActivity;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

public class MainActivity extends ActionBarActivity{

	private Camera camera;
	/**
	 * Parameters object read from the camera, changed by the click listener, then written back
	 * with setParameters.
	 */
	Parameters parameters;
	private Button button;
	
	Context context=this;
	
	InterstitialAd interstitialAds;
	
	
	

	@Override
	protected void onStart() {
		
		super.onStart();
		     if(camera != null)
		     {
		         camera.release();
		     }
		    // The label "Light On" means the torch is off, so after a restart the next tap turns
		    // the torch on.
		    button .setText( "Light On");
		     
	               RelativeLayout  bgElement  = (RelativeLayout ) findViewById(R.id.relativeLayout1);
	       	    	   bgElement.setBackgroundColor(Color.BLACK);
	       	    	   
	       	    	   button .setBackgroundColor(Color.WHITE);
	       		    	button.setTextColor(Color.BLACK);


		    	// Clearing the field makes the open branch below always run. It also keeps camera
		    	// null if Camera.open throws.
		    	camera =null;    
		            
			    	if(camera ==null){
			        try{
			            // Camera.open throws RuntimeException when the camera is busy or
			            // unavailable. The catch logs it and leaves camera null, and the click
			            // handler then does nothing.
			            camera = Camera.open();
			            parameters = camera.getParameters();
			                 }catch(RuntimeException e){
			                 Log.e("Camera Error. Failed to Open. Error: ", String.valueOf(e.getMessage()));
			                 }
			       	    	
		}    	    	
		
	}

	
	
	@Override
	protected void onStop() {
		
		super.onStop();
		     /////////////////Release Camera Hardware/////////////////////
		    
		            if(camera != null)
		            {
		                // Releasing here frees the camera for other apps while this screen is
		                // hidden.
		                camera.release();
		            }
		        
	}



	@Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        /////// Remove notification bar //////////        
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
            // requestWindowFeature runs before setContentView because window features must be
            // requested before content is set.
            this.getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,WindowManager.LayoutParams.FLAG_FULLSCREEN);
		    
        		setContentView(R.layout.activity_main);
        		
        		
        		 button = (Button) findViewById(R.id.button1);
        		    
    	    	   RelativeLayout  bgElement  = (RelativeLayout ) findViewById(R.id.relativeLayout1);
    	    	   bgElement.setBackgroundColor(Color.BLACK);
    	    	   
    	    	   button .setBackgroundColor(Color.WHITE);
    		    	button.setTextColor(Color.BLACK);
        		



		     boolean hasCamera = context.getPackageManager().
		    		    hasSystemFeature(PackageManager.FEATURE_CAMERA);
		    		              // With no camera, neither the click listener nor the ads are set
		    		              // up, so the button does nothing.
		    		              if (!hasCamera) {
		    		                 Log.e("err", "Device has no camera!");
		    	        }else{
		        		      
		try{
		camera = Camera.open();
        parameters = camera.getParameters();
		}catch(RuntimeException e){
			Log.e("Camera Error. Failed to Open. Error: ", String.valueOf(e.getMessage()));
		}
                 
   button.setOnClickListener(new View.OnClickListener() {
							
								@Override
								public void onClick(View view) {

									// Covers a failed Camera.open, where camera is still null.
									if(camera == null){
										return;
									}

									// "Light Off" on the button means the torch is currently lit,
									// so this branch turns it off.
									if("Light Off".equals(button.getText().toString())){
										
										Toast.makeText(MainActivity.this, "Tourch is Turn Off", Toast.LENGTH_SHORT).show();
										
										   button .setText( "Light On");
											parameters.setFlashMode(Parameters.FLASH_MODE_OFF);
								            // Changes to parameters take effect only once they are
								            // passed back through setParameters.
								            camera.setParameters(parameters);
								            // Stopping the preview matches the startPreview call
								            // in the torch-on branch.
								            camera.stopPreview();
								           
								            
								            RelativeLayout  bgElement  = (RelativeLayout ) findViewById(R.id.relativeLayout1);
						    	    	   bgElement.setBackgroundColor(Color.BLACK);
						    	    	   
						    	    	   button .setBackgroundColor(Color.WHITE);
						    		    	button.setTextColor(Color.BLACK);
										
									}else{
										
										Toast.makeText(MainActivity.this, "Tourch is Turn On", Toast.LENGTH_SHORT).show();
										
										button .setText( "Light Off");
										// Torch mode keeps the flash lit continuously rather than
										// firing once.
										parameters.setFlashMode(Parameters.FLASH_MODE_TORCH);
				  	                  camera.setParameters(parameters);
				                      camera.startPreview();
			                             
			                             
			                             RelativeLayout  bgElement  = (RelativeLayout ) findViewById(R.id.relativeLayout1);
					    	    	   // These colors are the inverse of the off state: white
					    	    	   // background, black button, white text.
					    	    	   bgElement.setBackgroundColor(Color.WHITE);
					    	    	   
					    	    	   button .setBackgroundColor(Color.BLACK);
					    		    	button.setTextColor(Color.WHITE);
									}
								 									
								}
							});


    		    	
			
			// Any exception during ad setup is swallowed, so a failure here leaves the flashlight
			// working.
			try
		{
				
			// BANNER ADS
			AdView bannerAd = new AdView(this);
			bannerAd.setAdSize(AdSize.SMART_BANNER);
			bannerAd.setAdUnitId(Global.bannerid);
			
			
			// The banner goes into mainLayout, and that layout is made visible only when an ad
			// loads.
			final RelativeLayout layout = (RelativeLayout) this.findViewById(R.id.mainLayout);
			layout.addView(bannerAd);
			AdRequest adRequest = new AdRequest.Builder().build();
			bannerAd.setAdListener(new AdListener() {
				@Override
				public void onAdLoaded() {
					layout.setVisibility(View.VISIBLE);
				}
			});
			bannerAd.loadAd(adRequest);
			
			// INTERSTITIALS ADS
			interstitialAds = new InterstitialAd(this);
			interstitialAds.setAdUnitId(Global.interid);
			
			// The same AdRequest built for the banner is reused for the interstitial.
			interstitialAds.loadAd(adRequest);
			
			interstitialAds.setAdListener(new AdListener(){
				@Override
				public void onAdLoaded() {
					if (interstitialAds.isLoaded()){
						// The interstitial is shown as soon as it loads, which happens right after
						// the screen opens.
						interstitialAds.show();
					} 
				}
				
				@Override
				public void onAdFailedToLoad(int errorCode) {
					
				}
			});
			
		}
		catch (Exception e){
			
		}       		      
           
		    	        }
		                 
		                
		                }
}
