/*
 * Checks the app's entry points under Robolectric. The launcher intent reaches the splash, which
 * hands over to ActivityCharger after a second, and charger-connected broadcasts open the splash
 * only while the sticky battery state says charging. CloseActivity finishes at once. The last test
 * sets bounds, level, state and tint through a, swaps the drawable it holds, and asserts what the
 * inner drawables end up with.
 */
package com.quavetro.fastcharging.fastchargerbattery.perfectfastcharger;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.os.BatteryManager;
import android.support.v7.c.a.a;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AppTest
{
	@Test
	public void launcherSplashOpensMainScreen()
	{
		Context context = RuntimeEnvironment.getApplication();
		Intent launch = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		assertEquals(SplashActivity.class.getName(), launch.getComponent().getClassName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launch).setup().get();
		// One second exactly reaches the splash's 1000 ms delay, since idleFor runs tasks due at
		// or before the new time.
		shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
		assertEquals(ActivityCharger.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertTrue(splash.isFinishing());
	}

	@Test
	public void chargerPluggedInOpensSplashOnlyWhileCharging()
	{
		// The service is only created, never started; the asserts show that this is enough for
		// POWER_CONNECTED broadcasts to be handled.
		Robolectric.buildService(ActivityActivityChargerService.class).create();
		Application app = RuntimeEnvironment.getApplication();
		// The broadcast alone decides nothing: with a discharging sticky state it opens no screen.
		StartApp.battery(BatteryManager.BATTERY_STATUS_DISCHARGING, 0, 50, BatteryManager.BATTERY_HEALTH_GOOD, 300, 4000, "Li-ion");
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		shadowOf(getMainLooper()).idle();
		assertNull(shadowOf(app).getNextStartedActivity());

		StartApp.battery(BatteryManager.BATTERY_STATUS_CHARGING, BatteryManager.BATTERY_PLUGGED_AC, 50, BatteryManager.BATTERY_HEALTH_GOOD, 300, 4000, "Li-ion");
		app.sendBroadcast(new Intent(Intent.ACTION_POWER_CONNECTED));
		shadowOf(getMainLooper()).idle();
		Intent opened = shadowOf(app).getNextStartedActivity();
		assertEquals(SplashActivity.class.getName(), opened.getComponent().getClassName());
		// An intent started from outside an activity needs FLAG_ACTIVITY_NEW_TASK, or the platform
		// refuses the start.
		assertTrue((opened.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
	}

	@Test
	public void closeScreenEndsItsTask()
	{
		assertTrue(Robolectric.buildActivity(CloseActivity.class).setup().get().isFinishing());
	}

	@Test
	public void drawableWrapperForwardsAndSwaps()
	{
		// The overridden setTintList records whatever reaches the inner drawable.
		final ColorStateList[] tint = new ColorStateList[1];
		ColorDrawable inner = new ColorDrawable(Color.RED)
		{
			@Override
			public void setTintList(ColorStateList tintList)
			{
				tint[0] = tintList;
			}
		};
		a wrapper = new a(inner);
		wrapper.setBounds(1, 2, 30, 40);
		wrapper.setLevel(5000);
		wrapper.setState(new int[] {android.R.attr.state_pressed});
		// The assert expects setTint to arrive at the inner drawable as a tint list with blue as
		// its default color.
		wrapper.setTint(Color.BLUE);
		assertEquals(new Rect(1, 2, 30, 40), inner.getBounds());
		assertEquals(5000, inner.getLevel());
		assertArrayEquals(new int[] {android.R.attr.state_pressed}, inner.getState());
		assertEquals(Color.BLUE, tint[0].getDefaultColor());

		ColorDrawable other = new ColorDrawable(Color.GREEN);
		// The asserts expect ˊ(other) to clear the old drawable's callback and to make the wrapper
		// the new one's callback, so the new drawable's invalidations reach it.
		wrapper.ˊ(other);
		assertSame(other, wrapper.ˊ());
		assertNull(inner.getCallback());
		assertSame(wrapper, other.getCallback());
		assertEquals(Color.GREEN, ((ColorDrawable) wrapper.getCurrent()).getColor());
	}
}
