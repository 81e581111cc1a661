// Stand-in for the analytics service, whose server can't be had here: it writes what it is told to the Android log.
package com.yandex.metrica;

import android.app.Activity;
import android.util.Log;

public class YandexMetrica
{
	private static final String TAG = "YandexMetrica";

	public static void onPauseActivity(Activity activity)
	{
		Log.i(TAG, "pause " + activity.getClass().getSimpleName());
	}

	public static void onResumeActivity(Activity activity)
	{
		Log.i(TAG, "resume " + activity.getClass().getSimpleName());
	}

	public static void reportEvent(String event)
	{
		Log.i(TAG, event);
	}
}
