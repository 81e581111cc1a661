/*
 * Drives ActivityCharger under Robolectric by faking what the system reports: the sticky battery
 * broadcast, the wifi and mobile network state and switches, and the launch count kept in shared
 * preferences. Each test sets that state before open(), because the activity reads it while it is
 * being created. The tests then change the state again to act out plugging in, unplugging or the
 * user's own switching. The asserts read the screen's text views, the battery icon's resource,
 * toasts, dialogs, the next started activity and the same wifi and telephony managers the helpers
 * set.
 */
package com.quavetro.fastcharging.fastchargerbattery.perfectfastcharger;

import static android.os.BatteryManager.BATTERY_HEALTH_GOOD;
import static android.os.BatteryManager.BATTERY_PLUGGED_AC;
import static android.os.BatteryManager.BATTERY_PLUGGED_USB;
import static android.os.BatteryManager.BATTERY_STATUS_CHARGING;
import static android.os.BatteryManager.BATTERY_STATUS_DISCHARGING;
import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.AlertDialog;
import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiManager;
import android.os.BatteryManager;
import android.os.Bundle;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;
import android.widget.TextView;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ActivityChargerTest
{
	private final Context context = RuntimeEnvironment.getApplication();
	private final WifiManager wifi = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
	private final TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);

	/**
	 * Fixes the rest of the battery extras: a temperature of 312 tenths of a degree shows as
	 * "31°C" and a voltage of 4100 shows as "4100 mV", as the first test asserts.
	 */
	private static void battery(int status, int plugged, int level, int health)
	{
		StartApp.battery(status, plugged, level, health, 312, 4100, "Li-ion");
	}

	// The system's part: what ConnectivityManager reports of wifi and mobile data
	private void network(boolean wifiConnected, boolean dataConnected)
	{
		ConnectivityManager connectivity = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(wifiConnected
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, wifiConnected));
		shadowOf(connectivity).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(dataConnected
				? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED, ConnectivityManager.TYPE_MOBILE, 0, true, dataConnected));
		// The switches are set as well as the NetworkInfo because the asserts read isWifiEnabled
		// and isDataEnabled, which follow these switches.
		wifi.setWifiEnabled(wifiConnected);
		telephony.setDataEnabled(dataConnected);
	}

	private static ActivityCharger open()
	{
		// setup() takes the activity through create, start and resume and makes it visible, so
		// everything done on opening has happened when this returns.
		return Robolectric.buildActivity(ActivityCharger.class).setup().get();
	}

	private static String text(ActivityCharger activity, int id)
	{
		return ((TextView) activity.findViewById(id)).getText().toString();
	}

	private static int icon(ActivityCharger activity)
	{
		// Gives the resource id that the background drawable was inflated from, so it only works
		// while the background is set from a resource.
		return shadowOf(activity.findViewById(R.id.img).getBackground()).getCreatedFromResId();
	}

	private static void launchCount(int count)
	{
		// commit() writes synchronously, so the count is stored before the next open() reads it.
		RuntimeEnvironment.getApplication().getSharedPreferences("count_show", Context.MODE_PRIVATE).edit().putInt("countshow", count).commit();
	}

	@Test
	public void openedWhileChargingStartsFastMode()
	{
		// Installs one other package so that the background-package assert can show the activity
		// asked ActivityManager to kill that package's background processes.
		shadowOf(context.getPackageManager()).addPackage("com.example.other");
		int[] plugs = {BATTERY_PLUGGED_USB, BATTERY_PLUGGED_AC};
		String[] plugTexts = {"USB", "AC charger"};
		// Makes two passes, each on a fresh activity: USB with the stored count at 1, then AC with
		// it at 4.
		for (int i = 0; i < plugs.length; i++)
		{
			launchCount(3 * i + 1); // the second opening is past the ad threshold
			network(false, true);
			battery(BATTERY_STATUS_CHARGING, plugs[i], 70, BATTERY_HEALTH_GOOD);
			ActivityCharger activity = open();
			assertEquals("70%", text(activity, R.id.chargelevel));
			assertEquals("Good", text(activity, R.id.textView));
			assertEquals(plugTexts[i], text(activity, R.id.textView3));
			assertEquals("31°C", text(activity, R.id.textView4));
			assertEquals("Li-ion", text(activity, R.id.textView5));
			assertEquals("4100 mV", text(activity, R.id.textView6));
			assertEquals("Stop", text(activity, R.id.fast));
			assertEquals("Fast charging started", ShadowToast.getTextOfLatestToast());
			assertFalse(telephony.isDataEnabled());
			assertEquals("com.example.other", shadowOf((ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE)).getBackgroundPackage());
			// While charging, the icon is animated rather than fixed by level: it shows battery2
			// on opening and battery3 after 250 ms of main-looper time.
			assertEquals(R.drawable.battery2, icon(activity));
			shadowOf(getMainLooper()).idleFor(Duration.ofMillis(250));
			assertEquals(R.drawable.battery3, icon(activity));
			shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
		}
		// The analytics stub logs each reported event under this tag, so a "Started" entry means
		// the activity reported that event.
		assertTrue(ShadowLog.getLogsForTag("YandexMetrica").stream().anyMatch(log -> log.msg.equals("Started")));
	}

	@Test
	public void openedWhileNotChargingAsksForCharger()
	{
		network(true, true);
		battery(BATTERY_STATUS_DISCHARGING, 0, 50, BATTERY_HEALTH_GOOD);
		ActivityCharger activity = open();
		assertTrue(wifi.isWifiEnabled());
		assertTrue(telephony.isDataEnabled());
		network(false, false); // switched off by the user; a later reading leaves them off
		battery(BATTERY_STATUS_DISCHARGING, 0, 49, BATTERY_HEALTH_GOOD);
		assertFalse(wifi.isWifiEnabled());
		assertFalse(telephony.isDataEnabled());
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Plug in", shadowOf(dialog).getTitle());
		// The dialog's button handler posts the click to the main looper, so the idle is needed
		// before the toast and the button text can be checked.
		dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals("Fast mode needs a charger", ShadowToast.getTextOfLatestToast());
		assertEquals("Start", text(activity, R.id.fast));

		battery(BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_AC, 50, BATTERY_HEALTH_GOOD);
		activity.findViewById(R.id.fast).performClick();
		assertEquals("Stop", text(activity, R.id.fast));
	}

	@Test
	public void openedFullShowsChargedDialogThatCloses()
	{
		launchCount(3);
		// A full battery that is plugged in opens a "Charged" dialog, and its negative button
		// starts CloseActivity, which ends the task.
		battery(BatteryManager.BATTERY_STATUS_FULL, BATTERY_PLUGGED_AC, 100, BATTERY_HEALTH_GOOD);
		ActivityCharger activity = open();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("Charged", shadowOf(dialog).getTitle());
		dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
		shadowOf(getMainLooper()).idle();
		assertEquals(CloseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void unpluggedInFastModeStopsAndRestoresConnections()
	{
		network(true, true);
		battery(BATTERY_STATUS_CHARGING, BATTERY_PLUGGED_USB, 50, BATTERY_HEALTH_GOOD);
		ActivityCharger activity = open();
		assertFalse(wifi.isWifiEnabled());
		assertFalse(telephony.isDataEnabled());
		// A one-element array is used because the anonymous callback can only capture an
		// effectively final local but must still count.
		int[] destroyed = {0};
		activity.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks()
		{
			public void onActivityCreated(Activity a, Bundle state) {}
			public void onActivityStarted(Activity a) {}
			public void onActivityResumed(Activity a) {}
			public void onActivityPaused(Activity a) {}
			public void onActivityStopped(Activity a) {}
			public void onActivitySaveInstanceState(Activity a, Bundle state) {}
			public void onActivityDestroyed(Activity a) { destroyed[0]++; }
		});

		// Both connections stay off, as fast mode left them, so the asserts after the unplug show
		// the activity switching them back on.
		network(false, false);
		battery(BATTERY_STATUS_DISCHARGING, 0, 50, BATTERY_HEALTH_GOOD);
		assertEquals("Start", text(activity, R.id.fast));
		assertTrue(wifi.isWifiEnabled());
		assertTrue(telephony.isDataEnabled());
		assertEquals(0, destroyed[0]); // the screen stays open, not destroyed
	}

	@Test
	public void batteryIconFollowsLevelAndHealthIsNamed()
	{
		battery(BATTERY_STATUS_DISCHARGING, BATTERY_PLUGGED_USB, 50, BATTERY_HEALTH_GOOD);
		// The activity is opened once, and each later battery() broadcast updates this same
		// activity while discharging, so the icon follows the level alone.
		ActivityCharger activity = open();
		// Levels 15, 40, 60, 99 and 100 map to battery1 through battery5; 99 still shows battery4,
		// so only a full 100 gives battery5.
		int[] levels = {15, 40, 60, 99, 100};
		int[] icons = {R.drawable.battery1, R.drawable.battery2, R.drawable.battery3, R.drawable.battery4, R.drawable.battery5};
		int[] healths = {BATTERY_HEALTH_GOOD, BatteryManager.BATTERY_HEALTH_OVERHEAT, BatteryManager.BATTERY_HEALTH_DEAD, BatteryManager.BATTERY_HEALTH_COLD, BATTERY_HEALTH_GOOD};
		String[] healthTexts = {"Good", "Overheat", "Dead", "Cold", "Good"};
		for (int i = 0; i < levels.length; i++)
		{
			battery(BATTERY_STATUS_DISCHARGING, BATTERY_PLUGGED_USB, levels[i], healths[i]);
			assertEquals(icons[i], icon(activity));
			assertEquals(healthTexts[i], text(activity, R.id.textView));
		}
	}

	@Test
	public void backKeyRestoresConnectionsAndClosesOnThirdLaunch()
	{
		battery(BATTERY_STATUS_DISCHARGING, 0, 50, BATTERY_HEALTH_GOOD);
		// Each open() counts one launch; only the third activity, the one kept, gets the back key.
		open();
		open();
		ActivityCharger activity = open();
		// Both connections are off before the key is pressed, so the asserts show that the back
		// key switched them on.
		network(false, false);
		activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
		assertTrue(wifi.isWifiEnabled());
		assertTrue(telephony.isDataEnabled());
		assertEquals(CloseActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}
}
