// Stand-in for the ad service's full-screen ad: no ad ever loads, so ˊ() (is loaded) answers false and ˋ() (show) shows nothing.
package com.google.android.gms.ads;

import android.content.Context;

public class InterstitialAd
{
	public InterstitialAd(Context context)
	{
	}

	public void setAdUnitId(String adUnitId)
	{
	}

	public void setAdListener(AdListener listener)
	{
	}

	public void loadAd(AdRequest request)
	{
	}

	public boolean ˊ()
	{
		return false;
	}

	public void ˋ()
	{
	}
}
