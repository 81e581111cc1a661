package com.quavetro.fastcharging.fastchargerbattery.perfectfastcharger;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.BatteryManager;
import android.os.IBinder;

public class ActivityActivityChargerService extends Service
{
	public void onCreate()
	{
		super.onCreate();
		registerReceiver(receiver, new IntentFilter(Intent.ACTION_POWER_CONNECTED));

	}
	
	public void onDestroy()
	{
		unregisterReceiver(receiver);
		super.onDestroy();
	}
	
	public IBinder onBind(Intent intent)
	{
		return null;
	}
	
	public BroadcastReceiver receiver = new BroadcastReceiver()
	{
		public void onReceive(Context context, Intent intent)
		{
			IntentFilter filter = new IntentFilter(Intent.ACTION_BATTERY_CHANGED);
			Intent batteryIntent = getApplicationContext().registerReceiver(null, filter);
			int status = batteryIntent.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
			if (status == BatteryManager.BATTERY_STATUS_CHARGING)
			{
				Intent launchIntent = new Intent(getBaseContext(), SplashActivity.class);
				launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
				getApplication().startActivity(launchIntent);
			}
		}
	};
}
