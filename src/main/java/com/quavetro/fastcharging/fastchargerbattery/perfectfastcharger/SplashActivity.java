/*
 * Shows the app icon as the whole screen, then after one second opens ActivityCharger and finishes
 * itself, so the splash leaves the back stack.
 */
package com.quavetro.fastcharging.fastchargerbattery.perfectfastcharger;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.widget.ImageView;

public class SplashActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		ImageView icon = new ImageView(this);
		icon.setImageResource(R.drawable.icon128);
		setContentView(icon);
		// The no-argument Handler posts to the Looper of the thread that runs onCreate, which is
		// the main thread.
		new Handler().postDelayed(new Runnable()
		{
			public void run()
			{
				startActivity(new Intent(SplashActivity.this, ActivityCharger.class));
				finish();
			}
		}, 1000);
	}
}
