package com.quavetro.fastcharging.fastchargerbattery.perfectfastcharger;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.os.Handler;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.yandex.metrica.YandexMetrica;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.List;
import java.util.Stack;

@SuppressLint("NewApi")
public class ActivityCharger extends Activity
{
	float density;
	boolean fastModeOn;
	Button fastButton;	
	IconAnimator animator;	
	View chargeView;
	
	String healthStatus;
	String plugStatus;
	
	boolean bluetoothEnabled;
	boolean wifiConnected;
	boolean mobileDataEnabled;
	
	ImageView batteryImage;
	Stack<Integer> batteryImages;
	int imageCount;
	
	RelativeLayout layout;
		
	private InterstitialAd interstitialAd;
	
	TextView healthText;
	TextView chargingText;
	TextView plugText;
	TextView temperatureText;
	TextView technologyText;
	TextView voltageText;
	TextView extraText;
	TextView levelText;
	
	int batteryLevel;
	
	BluetoothAdapter bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();
	
	int clickCount = 1 ;
	
	int sdkVersion = android.os.Build.VERSION.SDK_INT;
	
	AlertDialog dialog;
	AlertDialog.Builder dialogBuilder;
	
	boolean chargingStarted = false;
	
	boolean exitRequested = false;
	
	private Integer showCount;
	private int chargeThreshold = 3;	
	
	private boolean adFlag = false;
	
	private Boolean firstTime = null;
	
	private boolean checkFirstTime()
	{
	    if (firstTime == null)
	    {
	        SharedPreferences mPreferences = getSharedPreferences("first_time", Context.MODE_PRIVATE);
	        firstTime = mPreferences.getBoolean("firstTime", true);
	        if (firstTime)
	        {
	            SharedPreferences.Editor editor = mPreferences.edit();
	            editor.putBoolean("firstTime", false);
	            editor.apply();
	        }
	    }
	    return firstTime;
	}
	
	public BroadcastReceiver batteryReceiver = new BroadcastReceiver()
		{

			public void onReceive(Context context, Intent intent)
			{

				int health = intent.getIntExtra(BatteryManager.EXTRA_HEALTH, 0);
				int level = intent.getIntExtra(BatteryManager.EXTRA_LEVEL, 0);
				int plugged = intent.getIntExtra(BatteryManager.EXTRA_PLUGGED, 0);
				String technology = intent.getExtras().getString(BatteryManager.EXTRA_TECHNOLOGY);
				int temperature = intent.getIntExtra(BatteryManager.EXTRA_TEMPERATURE, 0);
				int voltage = intent.getIntExtra(BatteryManager.EXTRA_VOLTAGE, 0);
				batteryLevel = level;
				updateBatteryIcon();
					
				if (plugged == BatteryManager.BATTERY_PLUGGED_USB)
				{
					plugStatus = getString(R.string.text_usb);
					if(fastModeOn){chargingText.setText(getString(R.string.text_fast_mode_on));}else
					{
						chargingText.setText(getString(R.string.text_plugged_in));
					}
				}

				else if (plugged == BatteryManager.BATTERY_PLUGGED_AC)
				{
					plugStatus = getString(R.string.text_charger);
					if(fastModeOn){chargingText.setText(getString(R.string.text_fast_mode_on));}else
					{
						chargingText.setText(R.string.text_plugged_in);
					}
				}

				else
				{
					plugStatus = getString(R.string.text_none);
						chargingText.setText(getString(R.string.text_plugged_out));
						if(chargingStarted){stopCharging();}
						chargingStarted = false;
						clickCount = 1;
					}
					
					if (health == BatteryManager.BATTERY_HEALTH_GOOD)
					{
						healthStatus = getString(R.string.text_good);
					}

					else if (health == BatteryManager.BATTERY_HEALTH_OVERHEAT)
					{
						healthStatus = getString(R.string.text_heat);
					}

					else if (health == BatteryManager.BATTERY_HEALTH_DEAD)
					{
						healthStatus = getString(R.string.text_dead);
					}

					else if (health == BatteryManager.BATTERY_HEALTH_COLD)
					{
						healthStatus = getString(R.string.text_cold);
					}
					
					levelText.setText(level + "%");
					healthText.setText(healthStatus);
					plugText.setText(plugStatus);
					temperatureText.setText( temperature/10 + "\u00b0C");
					technologyText.setText(technology);
					voltageText.setText( voltage + " mV");
		}
	};
	
	public void updateBatteryIcon()
	{
		if (batteryLevel <= 15){batteryImage.setBackgroundResource(R.drawable.battery1);}
		if (batteryLevel <= 40 && batteryLevel > 15) {batteryImage.setBackgroundResource(R.drawable.battery2);}
		if (batteryLevel <= 60 && batteryLevel > 40) {batteryImage.setBackgroundResource(R.drawable.battery3);}
		if (batteryLevel < 100 && batteryLevel > 60) {batteryImage.setBackgroundResource(R.drawable.battery4);}
		if (batteryLevel == 100){batteryImage.setBackgroundResource(R.drawable.battery5);}
	}
	
	public void checkNetworkState()
	{
		try
		{
			ConnectivityManager mConnectivityManager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
			NetworkInfo mWifi = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
			wifiConnected = mWifi.isConnected();
			NetworkInfo mData = mConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
			mobileDataEnabled = mData.isConnectedOrConnecting();
			if(bluetoothAdapter != null && bluetoothAdapter.isEnabled())
			{
				bluetoothEnabled = true;
			}
			
		}catch(Exception e){}
	}
	
	public void fastcharge(View btn)
	{
		clickCount++;
		if (clickCount%2 == 0) 
		{
			 animator = new IconAnimator();
			 startCharging();
		} 
		else 
		{   				
			stopCharging();
		}

	}
		
	public void resetGpsSettings()
	{
		Intent intent = new Intent("android.location.GPS_ENABLED_CHANGE");
	    intent.putExtra("enabled", false);
	    this.sendBroadcast(intent);
	    String provider = Settings.Secure.getString(getContentResolver(), Settings.Secure.LOCATION_PROVIDERS_ALLOWED);
	        if(provider.contains("gps"))
	        {
	        final Intent poke = new Intent();
	        poke.setClassName("com.android.settings", "com.android.settings.widget.SettingsAppWidgetProvider");
	        poke.addCategory(Intent.CATEGORY_ALTERNATIVE);
	        poke.setData(Uri.parse("3"));
	        sendBroadcast(poke);       	
	   }
	}
	
	public void killBackgroundApps() 
	{
		 ActivityManager am = (ActivityManager) getSystemService(ACTIVITY_SERVICE);
		    List<ApplicationInfo> packages = getPackageManager().getInstalledApplications(0);
		    for (ApplicationInfo packageInfo : packages) 
		    {
		        if ((packageInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)
		        {
		            continue;
		        }
		        if (packageInfo.packageName.equals("com.quavetro.fastcharging.fastchargerbattery.perfectfastcharger"))
		        {
		            continue;
		        }
		        am.killBackgroundProcesses(packageInfo.packageName);
		    }
	}
	@Override
	public void onBackPressed() {
		super.onBackPressed();
		finish();
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		showCount = incrementShowCount();
		if (showCount > chargeThreshold) {    
            setupAds();     
        }               
		setContentView(R.layout.activity_main);
		AdView mAdView = findViewById(R.id.adView);
		AdRequest adsRequest = new AdRequest.Builder().ˊ();	
		mAdView.loadAd(adsRequest);
		
		this.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
		
		density = this.getResources().getDisplayMetrics().density;
		layout = findViewById(R.id.RL);			
		batteryImage = findViewById(R.id.img);
		batteryImages = new Stack<Integer>();
		batteryImages.add(R.drawable.battery1);
		batteryImages.add(R.drawable.battery2);
		batteryImages.add(R.drawable.battery3);
		batteryImages.add(R.drawable.battery4);
		batteryImages.add(R.drawable.battery5);
		imageCount = batteryImages.size();
		
		healthText = findViewById(R.id.textView);
		chargingText = findViewById(R.id.textView1);
		plugText = findViewById(R.id.textView3);
		temperatureText = findViewById(R.id.textView4);
		technologyText = findViewById(R.id.textView5);
		voltageText = findViewById(R.id.textView6);
		extraText = findViewById(R.id.textView2);
		levelText = findViewById(R.id.chargelevel);		
				
		fastButton = findViewById(R.id.fast);
		this.registerReceiver(this.batteryReceiver,new IntentFilter(Intent.ACTION_BATTERY_CHANGED));	
		fastcharge(fastButton);
		
		checkFirstTime();
		
		startService(new Intent(ActivityCharger.this, ActivityActivityChargerService.class));	
			
	}
	
	
	
	public class IconAnimator extends Thread
	{
		int frame = 0;
		boolean running = true;
		int delayMillis = 250;
		
		void stopAnimation()
		{
			running = false;
		}
		
		public void run()
		{
			if(running)
			{
				frame++;
				if(frame == imageCount)
				{
					frame = 0;
				}
				batteryImage.setBackgroundResource(batteryImages.get(frame));
				
				batteryImage.postDelayed(this, delayMillis);
			}
			
		}
	}
	
	
	public void checkBatteryState(View button)
	{
		int status = 0;
		IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
		Intent intent = getApplicationContext().registerReceiver(null, filter);
		if (intent != null)
		{
			status = intent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
		}
		if(status == BatteryManager.BATTERY_STATUS_CHARGING)
		{
			chargingStarted = true;
			disableConnections();
			chargingText.setText(getString(R.string.text_fast_mode_on));
			fastButton.setText(getString(R.string.text_stop));
			animator.run();
			fastModeOn = true;
			Toast.makeText(ActivityCharger.this,getString(R.string.text_using_fast), Toast.LENGTH_SHORT).show();
			
			killBackgroundApps();
			
			if(showCount > chargeThreshold)
			{
				Handler handler = new Handler();    
	            handler.postDelayed(new Runnable() {
	              public void run()
	              {
	                  showInterstitial();
	              }
	            }, 3000);
			}
			

		}else
		if(status == BatteryManager.BATTERY_STATUS_FULL)
		{
			showStatusDialog(2);
		}
		else
		{
			clickCount--;
			showStatusDialog(1);
		}

		}
		
		protected Dialog showStatusDialog(int id)
		{
			dialogBuilder = new AlertDialog.Builder(this);
			
			if(id == 1)
			{
				dialogBuilder.setTitle(getString(R.string.text_plugin));
				dialogBuilder.setIcon(R.drawable.icon128);
				dialogBuilder.setMessage(getString(R.string.text_please_plugin));
				dialogBuilder.setCancelable(false);
				dialogBuilder.setPositiveButton(getString(R.string.text_cancel), new DialogInterface.OnClickListener()
				{
					
					@Override
					public void onClick(DialogInterface dialog, int which)
					{
						Toast.makeText(ActivityCharger.this, getString(R.string.text_need_plugin), Toast.LENGTH_SHORT).show();
						
					}
				});
			}
			
			else
				if(id == 2)
				{
					dialogBuilder.setTitle(getString(R.string.text_charged));
					dialogBuilder.setIcon(R.drawable.icon128);
					dialogBuilder.setMessage(getString(R.string.text_please_discharge));
					dialogBuilder.setCancelable(false);
					dialogBuilder.setNegativeButton("OK", new DialogInterface.OnClickListener()
					{
						
						@Override
						public void onClick(DialogInterface dialog, int which)
						{
							finishOrClose();
							
						}
					});
					
				}
			dialog = dialogBuilder.create();
			dialog.show();
			return dialog;
		}
		
		@Override
		protected void onDestroy()
		{    	
			unregisterReceiver(batteryReceiver);
			super.onDestroy();
		}
		
		@Override
		protected void onPause()
		{
			YandexMetrica.onPauseActivity(this);
			super.onPause();
		}
		@Override
		protected void onResume()
		{
			super.onResume();
			YandexMetrica.onResumeActivity(this);
		}
		public void startCharging()
		{
			YandexMetrica.reportEvent("Started");
			updateBatteryIcon();
			checkBatteryState(chargeView);			
		}	
		
		public void stopCharging()
		{
			YandexMetrica.reportEvent("Stopped");
			fastModeOn = false;
			fastButton.setText(getString(R.string.text_start));
			animator.stopAnimation();
			restoreConnections();
			updateBatteryIcon();
			if(showCount > chargeThreshold)
			{	
				showInterstitial();
			}
		}
		
		public void restoreConnections()
		{
			checkNetworkState();
			if (!wifiConnected){enableWifi();}	
			if (!mobileDataEnabled){setMobileDataEnabled(true, ActivityCharger.this);}
			
		}
		
		public void disableConnections()
		{
			checkNetworkState();
			if (sdkVersion < android.os.Build.VERSION_CODES.KITKAT)
			{
				resetGpsSettings();	
			}		
			
			if (wifiConnected && showCount < chargeThreshold){disableWifi();}	
			if (mobileDataEnabled){setMobileDataEnabled(false, ActivityCharger.this);}
			
		}
		
		// Switches mobile data through hidden platform APIs, picked by API level
		boolean setMobileDataEnabled(boolean enabled, ActivityCharger activityCharger)
		{
			
			
			try 
			{
			
				if (sdkVersion == android.os.Build.VERSION_CODES.FROYO)
				{
					TelephonyManager telephonyService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
					Method getITelephonyMethod = Class.forName(telephonyService.getClass().getName()).getDeclaredMethod(
							"getITelephony");
					getITelephonyMethod.setAccessible(true);
					Object iTelephony = getITelephonyMethod.invoke(telephonyService);
					Class<?> iTelephonyClass = Class.forName(iTelephony.getClass().getName());
					if (enabled)
					{

						Method dataConnSwitchmethod = iTelephonyClass.getDeclaredMethod("enableDataConnectivity");
						dataConnSwitchmethod.setAccessible(false);
						dataConnSwitchmethod.invoke(iTelephony);

					}
					else
					{
						Method dataConnSwitchmethod = iTelephonyClass.getDeclaredMethod("disableDataConnectivity");
						dataConnSwitchmethod.setAccessible(false);
						dataConnSwitchmethod.invoke(iTelephony);
					}
				
				}else if (sdkVersion < android.os.Build.VERSION_CODES.LOLLIPOP)
				{
					ConnectivityManager cmgr = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
	    			Field iConnectivityManagerField = Class.forName(cmgr.getClass().getName()).getDeclaredField("mService");
	    			iConnectivityManagerField.setAccessible(true);
	    			Object iConnectivityManager = iConnectivityManagerField.get(cmgr);
	    			Class<?> iConnectivityManagerClass = Class.forName(iConnectivityManager.getClass().getName());
	    			Method setMobileDataEnabledMethod = iConnectivityManagerClass.getDeclaredMethod("setMobileDataEnabled", Boolean.TYPE);
	    			setMobileDataEnabledMethod.setAccessible(true);
	    			setMobileDataEnabledMethod.invoke(iConnectivityManager,enabled);
	
				} else {
					try
					{
			            TelephonyManager telephonyService = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
			            Method setDataEnabled = telephonyService.getClass().getDeclaredMethod("setDataEnabled", Boolean.TYPE);
			            if (null != setDataEnabled)
			            {
			                setDataEnabled.invoke(telephonyService, enabled);
			            }
			        } 
					catch (Exception e)
			        {
			            Log.e("ActivityCharger", "Error setting mobile data state", e);
			            return false;
			        }
				}
				return true;
			} catch (Exception e)
			{
				return false;
			}
		}
		
		public void disableWifi()
		{
	    	WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
	    	wifiManager.setWifiEnabled(false);
		}
	      
		public void enableWifi()
		{
		    WifiManager wifiManager = (WifiManager) getSystemService(WIFI_SERVICE);
		    wifiManager.setWifiEnabled(true);
		}
		
		public void setupAds() 
		{
	        restoreConnections();	        
	        interstitialAd = new InterstitialAd(this);
	        interstitialAd.setAdUnitId(getString(R.string.Admob_interstitial));
	        interstitialAd.setAdListener(new AdListener() {
	            @Override
	            public void ˊ() {
	                super.ˊ();
	            }

	            @Override
	            public void ˋ() {
	            	 if(exitRequested)killApp();            	
	            	 loadAdRequest();
	                super.ˋ();
	            }

	            @Override
	            public void onAdFailedToLoad(int errorCode) {
	            	 if(exitRequested)killApp();	            	
	            	 loadAdRequest();
	                super.onAdFailedToLoad(errorCode);
	            }

	            @Override
	            public void ˎ() {
	                super.ˎ();
	            }
	        });
	        loadAdRequest();
	    }
	    private void loadAdRequest() {
	        interstitialAd.loadAd(new AdRequest.Builder().ˊ());
	    }    
	    @SuppressWarnings("deprecation")
		private void showInterstitial() 
	    {
	        if (interstitialAd.ˊ()) 
	        {
	            interstitialAd.ˋ();
	            YandexMetrica.reportEvent("Show interstitial");
	        }else
	        {
	        	if(exitRequested)killApp();	        	
	        }
	    }	
	                     
	    // On back: restore connections, leave, and pass KEYCODE_1 on to the default handling
	    public boolean onKeyDown(int keyCode, KeyEvent event)
	    {
	    	if ( keyCode == KeyEvent.KEYCODE_BACK )
	    	{
	    		restoreConnections();
	    		keyCode = KeyEvent.KEYCODE_1;
	    		finishOrClose();
			}
	    	super.onKeyDown(keyCode, event);
	    	return true;
	    }
	    
	    private void finishOrClose()
	    {
	    	if(showCount != chargeThreshold && showCount != 5 && showCount != 10 )
			{
	    		exitRequested = true;
		    	killApp();	        		
			}
			else
	    	{	 	    		
	    		Intent intent = new Intent(ActivityCharger.this, CloseActivity.class);
		    	startActivity(intent);   		
	    	}
	    }
        
	    private int incrementShowCount()
		{
			SharedPreferences show = getSharedPreferences("count_show", Context.MODE_PRIVATE);
			showCount = show.getInt("countshow", 1);
			SharedPreferences.Editor editor = show.edit();
			editor.putInt("countshow", showCount + 1);
			editor.apply();
			return showCount;
		}
	
		@SuppressWarnings("deprecation")
		private void killApp()
		{	        	

			moveTaskToBack(true);
			finish();
			android.os.Process.killProcess(android.os.Process.myPid());
			System.exit(0);
		}		

}
