// Stand-in for the support library's drawable helpers, under the names that android.support.v7.c.a.a calls.
// Each applies the call to the given Drawable where the platform has it.
package android.support.v4.a.a;

import android.content.res.ColorStateList;
import android.graphics.PorterDuff;
import android.graphics.drawable.Drawable;
import android.os.Build;

public class a
{
	private static final int SDK = Build.VERSION.SDK_INT;

	public static void ˊ(Drawable drawable)
	{
		if (SDK >= Build.VERSION_CODES.HONEYCOMB) drawable.jumpToCurrentState();
	}

	public static void ˊ(Drawable drawable, boolean mirrored)
	{
		if (SDK >= Build.VERSION_CODES.KITKAT) drawable.setAutoMirrored(mirrored);
	}

	public static boolean ˋ(Drawable drawable)
	{
		return SDK >= Build.VERSION_CODES.KITKAT && drawable.isAutoMirrored();
	}

	public static void ˊ(Drawable drawable, int tint)
	{
		if (SDK >= Build.VERSION_CODES.LOLLIPOP) drawable.setTint(tint);
	}

	public static void ˊ(Drawable drawable, ColorStateList tint)
	{
		if (SDK >= Build.VERSION_CODES.LOLLIPOP) drawable.setTintList(tint);
	}

	public static void ˊ(Drawable drawable, PorterDuff.Mode tintMode)
	{
		if (SDK >= Build.VERSION_CODES.LOLLIPOP) drawable.setTintMode(tintMode);
	}

	public static void ˊ(Drawable drawable, float x, float y)
	{
		if (SDK >= Build.VERSION_CODES.LOLLIPOP) drawable.setHotspot(x, y);
	}

	public static void ˊ(Drawable drawable, int left, int top, int right, int bottom)
	{
		if (SDK >= Build.VERSION_CODES.LOLLIPOP) drawable.setHotspotBounds(left, top, right, bottom);
	}
}
