/*
 * Runs a compass screen: orientation-sensor readings are smoothed by lowPass, turned into a
 * heading label and passed to loadCircle, which rotates the GaugeView needle. GPS updates go to
 * onLocationChanged, which writes speed or altitude into degreeText when isSpeedometerEnabled or
 * isAltimeterEnabled is set; onSensorChanged writes the heading there only when both flags are
 * clear. A street-address view, a one-second timer that watches whether GPS is on, and share, rate
 * and maps actions sit beside the dial. onCreate sets up the views, the wake lock and the
 * listeners; onPause and onResume remove and restore the listeners and the wake lock.
 */
package com.zenrator.mthreemarinecompass;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Looper;
import android.os.PowerManager;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ArrayAdapter;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

public class MainActivity extends Activity implements SensorEventListener,  LocationListener {
	private SensorManager mSensorManager;
	private Sensor orientationSensor;
	/**
	 * Labels for the style spinner; onCreate fills the spinner with these four entries but leaves
	 * it invisible.
	 */
	String[] Spinnerstyles = new String[] {
			"Style1", "Style2", "Style3", "Style4"

	};

	Spinner styleSpinner;

	GaugeView gv;

	RelativeLayout root;
	SharedPreferences gaugePrefs;
	/**
	 * Fraction of the gap to the new reading that lowPass moves per event, so each step covers 15%
	 * of the way.
	 */
	static final float SMALL_ALPHA = 0.15f;
	/**
	 * Smoothed orientation values, null until the first sensor event; after that lowPass updates
	 * this same array in place.
	 */
	private float[] compassVals;
	/**
	 * Last whole-degree heading shown; onSensorChanged compares against it to skip redundant
	 * redraws, and the needle clicks redraw at it.
	 */
	private int previousDegreeValue = 0;
	PowerManager pm = null;
	PowerManager.WakeLock wl = null;
	int speedValue = 0;
	int speedValueKm = 0;
	int speedValueMetresPerSecond = 0;
	int altitude = 0;
	TextView leftText = null;
	TextView degreeText = null;
	ImageView leftImageView = null;
	ImageView rightImageView = null;
	/**
	 * Selects the dial style in loadCircle; the needle click handlers set it to 1 through 4.
	 */
	int dialType = 1;
	int diameter;
	private int fullScreenCounter = 0;
	LocationManager locationManager = null;
	
	/**
	 * At most one of these is set at a time; when both are false, degreeText shows the compass
	 * heading instead of a GPS reading.
	 */
	boolean isSpeedometerEnabled = false;
	boolean isAltimeterEnabled = false;

	private ProgressDialog progressDialog = null;
	private CountDownTimer waitTimer = null;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * This keeps this screen from turning with the device, and leaves the system-wide rotation
     * setting alone.
     */
    private void SetAutoRotationOff() {
        setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_NOSENSOR);
    }
	/**
	 * The background and needle choice follow the dialType field. Every type uses the same
	 * background drawable; only types 1 and 2 set a needle image, so types 3 and 4 keep whichever
	 * needle image was last set.
	 */
	public void loadCircle(int dialtype, int degree)
	{

		float widthvalue = 1.2f;float heightvalue = 1.2f;float xvalue = 2f;float yvalue = 2.4f;

		if(dialType == 1){
			
			gv.setGaugeBackgroundResource(R.drawable.adial400_375);			
		} else if(dialType == 2){ 
			
			gv.setGaugeBackgroundResource(R.drawable.adial400_375);			
		} else if(dialType == 3){
			
			gv.setGaugeBackgroundResource(R.drawable.adial400_375);			
		} 
		
		else if(dialType == 4){
			
			gv.setGaugeBackgroundResource(R.drawable.adial400_375);			}

		// The needle is sized from the gauge diameter: for a 400 px gauge it is 333 by 333 px,
		// offset 2 px in x and -166 px in y.
		gv.createNeedle((int) (gv.getDiameter() / widthvalue), (int)(gv.getDiameter() / heightvalue), (int) xvalue, (int) (-gv.getDiameter()/yvalue));
		if(dialType == 1){

			gv.setNeedleBackgroundResource(R.drawable.goldeninner_300);			
		} else if(dialType == 2){

			gv.setNeedleBackgroundResource(R.drawable.whiteinner_300);			
		}  

		// Converts the heading to a needle angle counted the other way round: 90 gives 270, 0
		// gives 360, and 359 gives 1.
		gv.setCurrentAngle(Math.abs(degree-360));


	}
	
	 /**
	  * Switches the digital readout to speed; onLocationChanged then overwrites the placeholder
	  * text on the next fix that carries a speed.
	  */
	 public void aaSpeedometerClick(View view)
	 {
		 aaneedle2Click(null);
		 // aaneedle2Click clears both flags, so they must be set after it returns or the mode
		 // would be lost.
		 isAltimeterEnabled=false;
		 isSpeedometerEnabled=true;
		 degreeText.setTextSize(25);
		 degreeText.setText("000 Km/H");
		
		 LinearLayout digitalBottomLayout = (LinearLayout) findViewById(R.id.digitalBottomLayout);
			
		 digitalBottomLayout.setVisibility(View.VISIBLE);
	 }
	 public void aaAltimeterClick(View view)
	 {
		 aaneedle2Click(null);
		 isAltimeterEnabled=true;
		 isSpeedometerEnabled=false;
		 degreeText.setTextSize(30);
		 degreeText.setText(" 000 m");
		 
		 LinearLayout digitalBottomLayout = (LinearLayout) findViewById(R.id.digitalBottomLayout);
			
		 digitalBottomLayout.setVisibility(View.VISIBLE);
	 }

    /**
     * Stores the system location manager in the field that onResume and onPause use, and opens the
     * location settings screen when the GPS provider is off.
     */
    private void SetGPS() {
     
        locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);

        if (!enabled) {
            Intent intent = new Intent(
                    Settings.ACTION_LOCATION_SOURCE_SETTINGS);
            startActivity(intent);
        }

       
    }

    /**
     * Any failure while showing the dialog is ignored and leaves progressDialog null, which
     * HideProgressBar accepts.
     */
    private void ShowProgressBar()
	{


		try {
			progressDialog = ProgressDialog.show(MainActivity.this, null,null);

		} catch (Exception e) {

		}
	}
    /**
     * Clears both readout modes and hides the digital text, so only the address panel shows while
     * the lookup runs.
     */
    public void ShowStreetName(View view) {

        try {
            isAltimeterEnabled = false;
            isSpeedometerEnabled = false;
            HideBottomText();
            ShowAddressText();
            ToggleDialView();
            ShowProgressBar();
            // The wait and the lookup run off the UI thread, so the progress dialog shows
            // meanwhile; the result is shown back on the UI thread.
            new Thread(new Runnable() {
                public void run() {
                    try {
                        // Waits one second before reading the last known location; an interrupted
                        // sleep is ignored and the lookup goes ahead.
                        Thread.sleep(1000);
                    } catch (Exception e) {
                    }
                    final Location location = GetLastBestLocation();

                    final String streetAddress = LatLongToAddress.GetAddress(MainActivity.this, location);

                    runOnUiThread(new Runnable() {
                        public void run() {
                            final TextView streetText = (TextView) findViewById(R.id.streetText);

                            final LinearLayout streetTextLayout = (LinearLayout) findViewById(R.id.streetTextLayout);
                            streetTextLayout.setVisibility(View.VISIBLE);

                            // Falls back from the address to raw coordinates, and to dashes when
                            // there is no fix at all.
                            if (!TextUtils.isEmpty(streetAddress)) {
                                streetText.setText(streetAddress);
                            } else if (location != null) {
                                streetText.setText(" Lat : " + location.getLatitude() + "\n Lon : "
                                        + location.getLongitude());
                            } else {
                                streetText.setText(" Lat :  -   Lon :  -  ");
                            }


                            HideProgressBar();
                        }
                    });
                }
            }).start();
        }catch (Exception e)
        {
            HideProgressBar();
        }
        // This runs whether or not the code above threw.
        LinearLayout digitalBottomLayout = (LinearLayout) findViewById(R.id.digitalBottomLayout);
        digitalBottomLayout.setVisibility(View.GONE);

    }

    /**
     * Each call registers this activity for updates from both providers at the app's 2 s, 10 m
     * rate, on the UI thread's looper; onPause removes them. A GPS fix is always preferred over a
     * network fix, whatever its age.
     */
    private Location GetLastBestLocation() {
        SetGPS();
        Location locationGPS = null;
        Location locationNet = null;
        // Each lookup sits in its own try, so a failure from one provider, such as a
        // SecurityException without location permission, leaves only that fix null.
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(
                    LocationManager.GPS_PROVIDER, 2000, 10, this, Looper.getMainLooper());
            locationGPS = locationManager
                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
        } catch (Exception e) {
        }
        try {
            LocationManager locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
            locationManager.requestLocationUpdates(
                    LocationManager.NETWORK_PROVIDER, 2000, 10, this, Looper.getMainLooper());
            locationNet = locationManager
                    .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
        } catch (Exception e) {
        }
        Location location = null;
        if (locationGPS == null) {
            if (locationNet == null) {
                location = null;
            } else {
                location = locationNet;
            }
        } else {
            location = locationGPS;
        }
        return location;
    }

    private void HideProgressBar()
	{
		if(progressDialog!=null)
		{
			progressDialog.dismiss();
			progressDialog = null;
		}
	}

    /**
     * Ticks every second for up to one hour, which is at most 3600 calls to RemoveBanner;
     * RemoveBanner cancels the timer as soon as GPS is on, and onFinish does nothing.
     */
    private void SetTimer()
  	{
  		 waitTimer = new CountDownTimer(3600000,1000) 
  		{

  			public void onTick(long millisUntilFinished) 
  			{
  				try {
                      RemoveBanner();
                  } catch (Exception e) {
                  }

  			}

  			public void onFinish() 
  			{

  			}
  		};
  		waitTimer.start();
  	}

    /**
     * Once the GPS provider is on, this hides the placeholder layout, registers the orientation
     * listener and stops the polling timer.
     */
    private void RemoveBanner()
  	{
    	locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
        boolean enabled = locationManager
                .isProviderEnabled(LocationManager.GPS_PROVIDER);
        if(enabled)
        {
  			 RelativeLayout rltLayout = (RelativeLayout) findViewById(R.id.emptyRelativeLayout);
  			rltLayout.setVisibility(View.GONE); 
  			enableSensors();
  			try {
  	  			waitTimer.cancel();
  	  			// Nulling the timer lets onDestroy skip cancelling a timer that has already
  	  			// stopped.
  	  			waitTimer = null;
  			} catch (Exception e) {
  			}
        }
  	}
	 
	 public void aanogpsClick(View view)
	 {
      SetGPS();
	   
	 }
	 @Override
		public void onLocationChanged(Location location) {
			// Fixes without a speed are ignored entirely, so altitude is also updated only from
			// fixes that carry a speed.
			if(location.hasSpeed())
			{
				// getSpeed() is in metres per second, truncated here. 10 m/s becomes 36 km/h, and
				// any speed above 180 km/h gives 180.
				speedValueMetresPerSecond = (int) location.getSpeed();

				speedValueKm = speedValueMetresPerSecond * 3.6f>180?180:(int) (speedValueMetresPerSecond * 3.6f);

				altitude = (int) location.getAltitude();

				// Negative altitudes are shown as 0.
				altitude = altitude>0?altitude:0;
				if(isAltimeterEnabled)
				{
					degreeText.setTextSize(30);
					  // Pads to three digits with a leading space: 7 m shows as " 007 m", 42 m as
					  // " 042 m", and 1234 m as " 1234 m".
					  if(altitude > 99)
					  {
						  degreeText.setText(" " + altitude + " m");
					  }else if(altitude > 9)
					  {
						  degreeText.setText(" 0" + altitude + " m");
					  }
					  else
					  {
						  degreeText.setText(" 00" + altitude + " m");  
					  }
				}
				else if(isSpeedometerEnabled)
				{
					degreeText.setTextSize(25);
					// Pads the speed to three digits: 2.9 m/s truncates to 2, and 2 × 3.6 = 7.2
					// truncates to 7, which shows as "007 Km/h".
					if(speedValueKm > 99)
					  {
						 degreeText.setText(speedValueKm + " Km/h"); 
					  }else if(speedValueKm > 9)
					  {
						  degreeText.setText("0" + speedValueKm + " Km/h");  
					  }
					  else
					  {
						  degreeText.setText("00" + speedValueKm + " Km/h");  
					  }
					 
				}
			}
		}

		@Override
		public void onProviderEnabled(String provider) {

		}

		@Override
		public void onProviderDisabled(String provider) {

		}

		@Override
		public void onStatusChanged(String provider, int status, Bundle extras) {

		}
		/**
		 * Clearing both flags makes onSensorChanged write the heading into degreeText again.
		 */
		public void DisableLocation()
	      {
	            isAltimeterEnabled=false;
	    		isSpeedometerEnabled=false;
	      }
	      private void HideBottomText()
	      {
	    	  LinearLayout digitalBottomLayout = (LinearLayout) findViewById(R.id.digitalBottomLayout);
	  			
	    	  digitalBottomLayout.setVisibility(View.GONE);
	      }
	      
	      private void ShowBottomText() {
	            LinearLayout digitalBottomLayout = (LinearLayout) findViewById(R.id.digitalBottomLayout);

	            digitalBottomLayout.setVisibility(View.VISIBLE);
	        }

	        private void ShowAddressText() {
	            LinearLayout streetTextLayout = (LinearLayout) findViewById(R.id.streetTextLayout);

	            streetTextLayout.setVisibility(View.VISIBLE);

	        }

	        private void HideAddressText() {
	            LinearLayout streetTextLayout = (LinearLayout) findViewById(R.id.streetTextLayout);

	            streetTextLayout.setVisibility(View.GONE);

	        }
	      
	      
	      private void DisableAltimeterSpeedometer()
	      {
	    	  isAltimeterEnabled=false;
	    		isSpeedometerEnabled=false; 
	      }
	      
	      
	    /**
	     * Shared pattern of the needle click handlers: set the style, leave the GPS readouts, show
	     * the heading text, hide the address, redraw at the last heading, then flip the style
	     * picker's visibility. This one selects style 4.
	     */
	    public void aaneedle2Click(View view)
	    {
	    	
	    	dialType = 4;
	    	DisableAltimeterSpeedometer();     	
	    	ShowBottomText(); 	
	    	HideAddressText();
	    	loadCircle(dialType, previousDegreeValue);
	    	ToggleDialView();
	    }
	      
	      
	    /**
	     * Selects dial style 3, with the same steps as aaneedle2Click.
	     */
	    public void aaneedle4Click(View view)
	    {
	    	
	    	dialType = 3;
	    	DisableAltimeterSpeedometer();     	
	    	ShowBottomText(); 	
	    	HideAddressText();
	    	loadCircle(dialType, previousDegreeValue);
	    	ToggleDialView();
	    }
	      
	      
	      
	      /**
	       * Selects dial style 2, which also sets the white needle image.
	       */
	      public void aaneedle0Click(View view)
		    {
		    	
		    	dialType = 2;
		    	DisableAltimeterSpeedometer();     	
		    	ShowBottomText(); 	
		    	HideAddressText();
		    	loadCircle(dialType, previousDegreeValue);
		    	ToggleDialView();
		    }
	      /**
	       * Selects dial style 1, which also sets the golden needle image.
	       */
	      public void aaneedle1Click(View view)
		    {
		    	
		    	dialType = 1;
		    	DisableAltimeterSpeedometer();     	
		    	ShowBottomText(); 	
		    	HideAddressText();
		    	loadCircle(dialType, previousDegreeValue);
		    	ToggleDialView();
		    }
	      
	      
		@Override
		public void onCreate(Bundle savedInstanceState) 
		{
			
			super.onCreate(savedInstanceState);
            // The platform requires requestWindowFeature before setContentView, so these calls
            // must stay in this order.
            requestWindowFeature(Window.FEATURE_NO_TITLE);
            getWindow().setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setContentView(R.layout.activity_main);
            SetAutoRotationOff();
            SetGPS();
            SetTimer();

			leftText = (TextView) findViewById(R.id.leftText);
			degreeText = (TextView) findViewById(R.id.degreeText);
			
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			
		
			locationManager = (LocationManager) getSystemService(Context.LOCATION_SERVICE);
			// Without an explicit looper, updates arrive on the calling thread's looper, here the
			// UI thread, so onLocationChanged can write to views.
			locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, this);
			try
			{
				enableSensors();
			}catch(Exception e)
			{
				// A failure to register the sensor is shown as a long toast, and setup continues.
				ShowInformation(e.getLocalizedMessage() + e.getMessage() + e.getStackTrace() + "Error is in onCreate" );

			}

			pm = (PowerManager) getSystemService(Context.POWER_SERVICE);
			wl = pm.newWakeLock(PowerManager.SCREEN_DIM_WAKE_LOCK, "My Tag");
			// Not counted, so one release undoes any number of acquires. onPause releases it and
			// onResume takes it again, which keeps the screen on while the activity is in front.
			wl.setReferenceCounted(false);
			wl.acquire();

			gv = (GaugeView) findViewById(R.id.gaugeView1);
			root = (RelativeLayout) findViewById(R.id.rootlayout);
			styleSpinner = (Spinner) findViewById(R.id.spinner1);

			gaugePrefs = getSharedPreferences("gaugePrefs", Context.MODE_PRIVATE);

			// set default value
			gv.setCurrentValue(gv.getMinValue());

			ArrayAdapter<String> spinnerArrayAdapter = new ArrayAdapter<String>(
					this,
					android.R.layout.simple_spinner_item,
					Spinnerstyles);
			spinnerArrayAdapter
			.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
			styleSpinner.setAdapter(spinnerArrayAdapter);

			// The spinner is filled but kept invisible.
			styleSpinner.setVisibility(View.INVISIBLE);

			DisplayMetrics displaymetrics = new DisplayMetrics();
			getWindowManager().getDefaultDisplay().getMetrics(displaymetrics);

			// Uses the shorter screen side so the gauge fits either way round: on a 1080×1920
			// screen the diameter is 1080 and the gauge gets 995 px.
			if(displaymetrics.heightPixels > displaymetrics.widthPixels)
			{
				diameter = displaymetrics.widthPixels;
			}
			else
				diameter = displaymetrics.heightPixels;

			gv.setDiameter(diameter-85);
			

			
			gaugePrefs = getSharedPreferences("gaugePrefs",
					Context.MODE_PRIVATE);
			// With nothing stored, both animation times are 1500 ms here, but onResume, which
			// always follows onCreate, applies them again with a default of 0.
			gv.setAnimationTime(gaugePrefs.getInt("defTime", 1500),
					gaugePrefs.getInt("relTime", 1500));
			gv.setNeedleAnimation(gaugePrefs.getBoolean("anim", true));

			SetFontForCompass();
            SetAutoRotationOff();
			// The first drawing of the dial, at the gauge's minimum value, before any sensor
			// reading arrives.
			loadCircle(dialType, (int)gv.getMinValue());
			
		}
		

	public void update(View view)
	{
		
	}

	/**
	 * Opens the store page for this package; if no app can handle the market URI, the failure is
	 * ignored.
	 */
	public void RateApp(View view)
	{

		try {
			Uri uri = Uri.parse("market://details?id="+getBaseContext().getPackageName());
			Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
			startActivity(goToMarket);
			
		} 
		catch (Exception e) 
		{
			
		} 

	}
	/**
	 * Shares the store link as both subject and body through a chooser; any failure to start it is
	 * ignored.
	 */
	public void smailClick(View view)
	{
		Intent sendIntent = new Intent(Intent.ACTION_SEND);
		sendIntent.setType("text/plain");
		sendIntent.putExtra(Intent.EXTRA_SUBJECT, "market://details?id="+getBaseContext().getPackageName());
		sendIntent.putExtra(Intent.EXTRA_TEXT, "market://details?id="+getBaseContext().getPackageName());
		try
		{
			startActivity(Intent.createChooser(sendIntent, "EMail"));
		}catch(Exception e)
		{
			
		}
	}

	
	/**
	 * A short toast on the application context; ShowInformation below shows a long one on the
	 * activity.
	 */
	private void showInformation (String text) {
		Toast.makeText (this.getApplicationContext (), text, Toast.LENGTH_SHORT).show ();
	}

	@Override
	public void onResume() {
		super.onResume();
		// Register a listener for the sensor.
		enableSensors();
		// Relies on the locationManager field that SetGPS filled in onCreate.
		locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 2000, 10, this);
		wl.acquire();
		gaugePrefs = getSharedPreferences("gaugePrefs",	Context.MODE_PRIVATE);
		gv.setAnimationTime(gaugePrefs.getInt("defTime", 0),gaugePrefs.getInt("relTime", 0));
		gv.setNeedleAnimation(gaugePrefs.getBoolean("anim", true));
		

	}

	@Override
	public void onPause() {
		// This unregisters the listeners and releases the wake lock; onResume registers and takes
		// them again.
		super.onPause();
		// Be sure to unregister the sensor when the activity pauses.
		mSensorManager.unregisterListener(this);
		// Uses mSensorManager, which enableSensors sets during onCreate.
		locationManager.removeUpdates(this);
		wl.release();

	}

	public void ShowInformation (String information) {
		Toast.makeText(this, information, Toast.LENGTH_LONG).show();
	}


	@Override
	public void onAccuracyChanged(Sensor sensor, int accuracy) {

	}

	@Override
	public void onSensorChanged(SensorEvent event) {
		// Unregisters while handling an event and registers again at the end, so no further event
		// is delivered while this one is processed.
		if (event.sensor.getType() == Sensor.TYPE_ORIENTATION) {
			disableSensors();
			// Passes a copy of the event values, since lowPass may overwrite the target values it
			// is given.
			compassVals = lowPass(event.values.clone(), compassVals);

			// here you get north in degree
			float degree = compassVals[0];

			// This truncates toward zero, so 359.8 becomes 359.
			int truncatedDegree = (int) degree;

			String leftString = " N ";
			// Each direction label covers 45 degrees: 24–68 is NE and 159–203 is S; 0–23 and
			// 339–359 give N, so 200 shows " S " and 340 shows " N ".
			if(truncatedDegree <= 338 && truncatedDegree > 23) {


				if(truncatedDegree > 23 && truncatedDegree <= 68) {

					leftString = "NE ";        	   // North East - "Between North and East"  

				}

				else if(truncatedDegree > 68  && truncatedDegree <= 113) {

					leftString = " E ";     // East  

				}
				else if(truncatedDegree > 113 && truncatedDegree <= 158) {

					leftString = "SE ";         	// South East - "Between South and East"

				}
				else if(truncatedDegree > 158 && truncatedDegree <= 203) {

					leftString = " S ";     	// South

				}
				else if(truncatedDegree > 203 && truncatedDegree <= 248) {

					leftString = "SW ";         	// South West - "Between South and West"  

				}
				else if(truncatedDegree > 248 && truncatedDegree <= 293) {

					leftString = " W ";     	//west


				}
				else if(truncatedDegree > 293 && truncatedDegree <= 338) {

					leftString = "NW ";         	// North West - "Between North and west" 

				}

			}
			else 
			{
				leftString = " N ";

			}

			// The text and needle are refreshed only when the whole-degree heading changes; the
			// comparison uses the previous event's value.
			if(previousDegreeValue != truncatedDegree)
			{
				if(!isAltimeterEnabled && !isSpeedometerEnabled)
				{
					degreeText.setTextSize(30);
					  if(truncatedDegree > 99)
					  {
						  degreeText.setText(leftString + truncatedDegree + "\u00B0");
					  }else if(truncatedDegree > 9)
					  {
						  degreeText.setText(leftString + "0" + truncatedDegree + "\u00B0");
					  }
					  else
					  {
						  degreeText.setText(leftString + "00" + truncatedDegree + "\u00B0");
					  }
				}
				// The cast gives the same value as truncatedDegree, so the needle and the text
				// always agree.
				loadCircle(dialType, (int)degree);
				

			}
		
			previousDegreeValue = truncatedDegree;
			// Registers again with the sensor manager, which re-arms the listener removed at the
			// start of this method.
			enableSensors();
		}
	}
	public void PostAsync()
	{
		enableSensors();
	}

	public void settingClick(View view)
	{
		ToggleDialView();

	}	
	
	// Smooths the heading and keeps it from jumping across the 0/360 wrap-around.
	protected float[] lowPass(float whereyouwanttogo[], float currentcompassposition[]) {

		float tempoutput = 0;
		// On the first event there is no previous value, so the raw reading becomes the smoothed
		// one and is not damped.
		if(currentcompassposition == null) return whereyouwanttogo;

		for (int i = 0; i < whereyouwanttogo.length; i++) 
		{


			// Before damping, the target is clamped according to where the current value lies, so
			// the output does not swing the long way round through 180. With current 300 and
			// target 10, the target becomes 359. The same clamping is applied to every component,
			// not only the heading.
			if(currentcompassposition[i] >= 270 && currentcompassposition[i] <= 355)
			{

				if(whereyouwanttogo[i] >= 270 && whereyouwanttogo[i] <= 360){ }
				else if(whereyouwanttogo[i] >= 0 && whereyouwanttogo[i] <= 90){ whereyouwanttogo[i] = 359; }

			}
			
			else if(currentcompassposition[i] >= 180 && currentcompassposition[i] <= 355)
			{
				
				
				if(whereyouwanttogo[i] >= 180 && whereyouwanttogo[i] <= 360){ }
				else if(whereyouwanttogo[i] >= 0 && whereyouwanttogo[i] <= 90){whereyouwanttogo[i] = 359; }

			}
			else if(currentcompassposition[i] <= 180 && currentcompassposition[i] >= 0)
			{

				if(whereyouwanttogo[i] <= 180){ }

			}
			else if(currentcompassposition[i] <= 270 && currentcompassposition[i] >= 90 )
			{

				if(whereyouwanttogo[i] <= 270 && whereyouwanttogo[i] >= 90){ }
				else if(whereyouwanttogo[i] >= 270 && whereyouwanttogo[i] <= 360) { whereyouwanttogo[i] = 271; }
				else if(whereyouwanttogo[i] <= 90 && whereyouwanttogo[i] >= 0) { whereyouwanttogo[i] = 89; }

			}
			else if(currentcompassposition[i] >= 355 && currentcompassposition[i] <= 360)
			{
				if(whereyouwanttogo[i] >= 180 && whereyouwanttogo[i] <= 360){ }
				else if(whereyouwanttogo[i] >= 0 && whereyouwanttogo[i] <= 90){ whereyouwanttogo[i] = 0; }


			}
			else if(currentcompassposition[i] >= 0 && currentcompassposition[i] <= 20)
			{
				if(whereyouwanttogo[i] >= 0 && whereyouwanttogo[i] <= 20){
				}
				else if(whereyouwanttogo[i] >= 20){ whereyouwanttogo[i] = 21; }
			}
			else if(currentcompassposition[i] >= 1 && currentcompassposition[i] <= 90)
			{
				if(whereyouwanttogo[i] >= 0){ }                
				if(whereyouwanttogo[i] >= 270 && whereyouwanttogo[i] <= 360){ whereyouwanttogo[i] = 0; }

			}

			// Moves 15% toward the clamped target: current 100 and target 120 give 103. With
			// current 300 and clamped target 359 the step is 8.85, giving 308.85.
			tempoutput = Math.abs(currentcompassposition[i] + SMALL_ALPHA * (whereyouwanttogo[i] - currentcompassposition[i]));
			float checkdifference = Math.abs(tempoutput - currentcompassposition[i]);


			// A step of 20 degrees or more jumps straight to the target. With current 358 and
			// target 5, the target is clamped to 0 and the step would be 53.7, so the value
			// becomes 0. With current 100 and target 300 the step is 30, so the value becomes 300.
			if(checkdifference < 20 ){ currentcompassposition[i] = tempoutput; }
			else
			{
				currentcompassposition[i] = whereyouwanttogo[i];
			}

		}


	   // Returns the same array it was given, updated in place, so compassVals keeps its identity
	   // after the first event.
	   return currentcompassposition;
  }

	public void ToggleDialView()
	{
		HorizontalScrollView hs = (HorizontalScrollView) findViewById(R.id.horizontalscrollview);

		int currentVisibility = hs.getVisibility();
		// Each call flips between visible and invisible.
		if(currentVisibility == View.VISIBLE){
			hs.setVisibility(View.INVISIBLE);
		} else {
			hs.setVisibility(View.VISIBLE);
		}

	}
	
	/**
	 * Fetches the sensor manager again on each call and stores it for disableSensors and onPause;
	 * without an orientation sensor it shows a toast and registers nothing.
	 */
	public void enableSensors() {
		mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
		orientationSensor = mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION);
        if(orientationSensor != null) {
            mSensorManager.registerListener(this,orientationSensor, SensorManager.SENSOR_DELAY_NORMAL);
        } else {
            Toast.makeText(this, "ORIENTATION Sensor not found", Toast.LENGTH_LONG).show();
        }
	}
	/**
	 * Removes this listener from all sensors, not only the orientation sensor.
	 */
	public void disableSensors() {
		mSensorManager.unregisterListener(this);
	}
	
	
	@SuppressLint("Wakelock")
	@Override
	protected void onDestroy() {
		super.onDestroy();
        // The orientation sensor is null when none was found, and then nothing was registered.
        if(orientationSensor != null) {
            mSensorManager.unregisterListener(this);
        }

		// onPause has already released the wake lock; as it is not counted, this release does
		// nothing more.
		wl.release();
		// The timer is null once RemoveBanner has stopped it.
		if(waitTimer != null) {
			waitTimer.cancel();
		}
		
	}

	public void EmailStreetAddress(View view)
    {
		String streetAddress=null;
		
		Location location = GetLastBestLocation();
		if(location!=null)
		{
			// Both start and destination are the current fix, so the map opens on the current
			// position.
			streetAddress = "http://maps.google.com/maps?" + "saddr=" + location.getLatitude() + "," + location.getLongitude() + "&daddr=" + location.getLatitude() + "," + location.getLongitude();
		}
		else
		{
			// Without any fix, a fixed pair of coordinates is used in place of the current
			// position.
			streetAddress = "http://maps.google.com/maps?" + "saddr=9.982878,76.285774&daddr=9.992084,76.286455";
		}
		
	    
		Intent intent = new Intent(android.content.Intent.ACTION_VIEW, 
				Uri.parse(streetAddress));
		// This targets the Maps activity directly rather than letting the system choose a handler.
		// If the maps app is not installed, the failure is ignored.
		intent.setClassName("com.google.android.apps.maps", "com.google.android.maps.MapsActivity");
		try {
			startActivity(intent);
		} catch (Exception e) {
		}
    }
	
	private void SetFontForCompass() {
        try {

            // Applies the same asset typeface to the three text views. Any exception, such as a
            // missing font asset, ends the loop and leaves the remaining views with their current
            // typeface.
            int fontboldArray[] = {R.id.leftText, R.id.degreeText, R.id.streetText};

            for (int i = 0; i < fontboldArray.length; i++) {
                Typeface tf = Typeface.createFromAsset(getAssets(),
                        "fonts/CIMBRIAN.TTF");

                TextView tv = (TextView) findViewById(fontboldArray[i]);
                tv.setTypeface(tf);

            }

        } catch (Exception e) {
        }

    }
	
}
