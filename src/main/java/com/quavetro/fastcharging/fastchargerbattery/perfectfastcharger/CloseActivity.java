/*
 * Ends the app's task on creation: finishAffinity finishes this activity and every one beneath it.
 */
package com.quavetro.fastcharging.fastchargerbattery.perfectfastcharger;

import android.app.Activity;
import android.os.Bundle;

public class CloseActivity extends Activity
{
	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		finishAffinity();
	}
}
