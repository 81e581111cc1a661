/*
 * Runs the app headlessly and prints what the last screen shows. It posts the battery state, opens
 * the launcher activity and follows each started activity until one starts none. It then prints
 * the labelled text views, any dialog still showing and the latest toast. battery() also serves
 * the other tests as their way to fake the battery.
 */
package com.quavetro.fastcharging.fastchargerbattery.perfectfastcharger;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.os.BatteryManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

// Starts the app as its launcher would, with Robolectric as the host: mvn -q test -Dtest=StartApp
// The battery state comes from -D properties named after BatteryManager's extras; unplugged by default.
@RunWith(RobolectricTestRunner.class)
public class StartApp
{
	// The system's part: the sticky battery broadcast that a device always holds
	static void battery(int status, int plugged, int level, int health, int temperature, int voltage, String technology)
	{
		// The broadcast is sticky, so it stays held after delivery and each call replaces the last
		// one; an activity that registers later still gets this state at once.
		RuntimeEnvironment.getApplication().sendStickyBroadcast(new Intent(Intent.ACTION_BATTERY_CHANGED)
				.putExtra(BatteryManager.EXTRA_STATUS, status)
				.putExtra(BatteryManager.EXTRA_PLUGGED, plugged)
				.putExtra(BatteryManager.EXTRA_LEVEL, level)
				.putExtra(BatteryManager.EXTRA_HEALTH, health)
				.putExtra(BatteryManager.EXTRA_TEMPERATURE, temperature)
				.putExtra(BatteryManager.EXTRA_VOLTAGE, voltage)
				.putExtra(BatteryManager.EXTRA_TECHNOLOGY, technology));
		// Running the main looper delivers the broadcast to receivers that are already registered,
		// so callers can assert right after this returns.
		shadowOf(getMainLooper()).idle();
	}

	@Test
	public void start() throws Exception
	{
		// Integer.getInteger falls back to the default when the property is absent or not a
		// number; for example, -Dstatus=2 asks for charging.
		battery(Integer.getInteger("status", BatteryManager.BATTERY_STATUS_DISCHARGING), Integer.getInteger("plugged", 0),
				Integer.getInteger("level", 50), Integer.getInteger("health", BatteryManager.BATTERY_HEALTH_GOOD),
				Integer.getInteger("temperature", 300), Integer.getInteger("voltage", 4000), System.getProperty("technology", "Li-ion"));
		Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		Activity activity = null;
		while (intent != null)
		{
			// Loads the class that the intent names, so every started intent must name its
			// component.
			activity = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class), intent).setup().get();
			// Two seconds of looper time outlast the splash's one-second hand-over, so the loop
			// moves on to ActivityCharger.
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(2));
			intent = shadowOf(activity).getNextStartedActivity();
		}
		System.out.println("Screen: " + activity.getClass().getSimpleName());
		print(activity.getWindow().getDecorView(), activity);
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		if (dialog != null && dialog.isShowing())
		{
			System.out.println("Dialog: " + shadowOf(dialog).getTitle() + " - " + shadowOf(dialog).getMessage());
		}
		if (ShadowToast.getTextOfLatestToast() != null)
		{
			System.out.println("Toast: " + ShadowToast.getTextOfLatestToast());
		}
	}

	private static void print(View view, Activity activity)
	{
		// Buttons extend TextView, so their labels print too, each under its resource entry name,
		// as in "fast: Stop".
		if (view instanceof TextView && view.getId() != View.NO_ID)
		{
			System.out.println(activity.getResources().getResourceEntryName(view.getId()) + ": " + ((TextView) view).getText());
		}
		for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++)
		{
			print(((ViewGroup) view).getChildAt(i), activity);
		}
	}
}
