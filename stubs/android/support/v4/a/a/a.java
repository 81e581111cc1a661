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
		if (SDK >= 11) drawable.jumpToCurrentState();
	}

	public static void ˊ(Drawable drawable, boolean mirrored)
	{
		if (SDK >= 19) drawable.setAutoMirrored(mirrored);
	}

	public static boolean ˋ(Drawable drawable)
	{
		return SDK >= 19 && drawable.isAutoMirrored();
	}

	public static void ˊ(Drawable drawable, int tint)
	{
		if (SDK >= 21) drawable.setTint(tint);
	}

	public static void ˊ(Drawable drawable, ColorStateList tint)
	{
		if (SDK >= 21) drawable.setTintList(tint);
	}

	public static void ˊ(Drawable drawable, PorterDuff.Mode tintMode)
	{
		if (SDK >= 21) drawable.setTintMode(tintMode);
	}

	public static void ˊ(Drawable drawable, float x, float y)
	{
		if (SDK >= 21) drawable.setHotspot(x, y);
	}

	public static void ˊ(Drawable drawable, int left, int top, int right, int bottom)
	{
		if (SDK >= 21) drawable.setHotspotBounds(left, top, right, bottom);
	}
}
