// Stand-in for the ad service's listener: callbacks that callers override; the stand-in ads never call them.
package com.google.android.gms.ads;

public abstract class AdListener
{
	public void ˊ()
	{
	}

	public void ˋ()
	{
	}

	public void ˎ()
	{
	}

	public void onAdFailedToLoad(int errorCode)
	{
	}
}
