package android.support.v7.c.a;

import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.PorterDuff;
import android.graphics.Rect;
import android.graphics.Region;
import android.graphics.drawable.Drawable;

public class a extends Drawable implements Drawable.Callback 
{
	public a(Drawable drawable)
	{
		ˊ(drawable);
	}

	@Override
	public void draw(Canvas canvas) 
	{
		ˊ.draw(canvas);
	}
	
	@Override
	protected void onBoundsChange(Rect rect) 
	{
		ˊ.setBounds(rect);
	}

	@Override 
	public void setChangingConfigurations(int configs) 
	{		
		ˊ.setChangingConfigurations(configs);
	}

	@Override
	public int getChangingConfigurations() 
	{	
		return ˊ.getChangingConfigurations();
	}

	@Override
	public void setDither(boolean dither) 
	{	
		ˊ.setDither(dither);
	}

	@Override
	public void setFilterBitmap(boolean filter) 
	{	
		ˊ.setFilterBitmap(filter);
	}

	@Override
	public void setAlpha(int alpha) 
	{	
		ˊ.setAlpha(alpha);
	}

	@Override
	public void setColorFilter(ColorFilter filter) 
	{	
		ˊ.setColorFilter(filter);
	}

	@Override
	public boolean isStateful() 
	{	
		return ˊ.isStateful();
	}

	@Override
	public boolean setState(int[] stateSet) 
	{	
		return ˊ.setState(stateSet);
	}

	@Override
	public int[] getState() 
	{	
		return ˊ.getState();
	}

	@Override
	public void jumpToCurrentState() 
	{	
		android.support.v4.a.a.a.ˊ(ˊ);
	}

	@Override
	public Drawable getCurrent() 
	{		
		return ˊ.getCurrent();
	}

	@Override
	public boolean setVisible(boolean visible, boolean restart) 
	{	
		return super.setVisible(visible, restart) || ˊ.setVisible(visible, restart);
	}

	@Override
	public int getOpacity() 
	{	
		return ˊ.getOpacity();
	}

	@Override
	public Region getTransparentRegion() 
	{	
		return ˊ.getTransparentRegion();
	}

	
	@Override
	public int getIntrinsicWidth() 
	{
		return ˊ.getIntrinsicWidth();
	}

	@Override
	public int getIntrinsicHeight() 
	{
		return ˊ.getIntrinsicHeight();
	}

	@Override
	public int getMinimumWidth() 
	{
		return ˊ.getMinimumWidth();
	}

	@Override
	public int getMinimumHeight() 
	{
		return ˊ.getMinimumHeight();
	}

	@Override
	public boolean getPadding(Rect rect) 
	{
		return ˊ.getPadding(rect);
	}

	@Override
	public void invalidateDrawable(Drawable drawable) 
	{
		invalidateSelf();
	}

	@Override
	public void scheduleDrawable(Drawable drawable, Runnable runnable, long delay) 
	{
		scheduleSelf(runnable, delay);
	}

	@Override
	public void unscheduleDrawable(Drawable drawable, Runnable runnable) 
	{
		unscheduleSelf(runnable);
	}
	
	@Override
	protected boolean onLevelChange(int level) 
	{
		return ˊ.setLevel(level);
	}
		
	@Override
	public void setAutoMirrored(boolean mirrored) 
	{
		android.support.v4.a.a.a.ˊ(ˊ, mirrored);    	
	}

	@Override
	public boolean isAutoMirrored() 
	{
		return android.support.v4.a.a.a.ˋ(ˊ);
	}

	@Override
	public void setTint(int tintColor) 
	{
		android.support.v4.a.a.a.ˊ(ˊ, tintColor);
	}

	@Override
	public void setTintList(ColorStateList tint) 
	{
		android.support.v4.a.a.a.ˊ(ˊ, tint);
	}

	@Override
	public void setTintMode(PorterDuff.Mode tintMode) 
	{
		android.support.v4.a.a.a.ˊ(ˊ, tintMode);
	}

	@Override
	public void setHotspot(float x, float y) 
	{
		android.support.v4.a.a.a.ˊ(ˊ, x, y);
	}

	@Override
	public void setHotspotBounds(int left, int top, int right, int bottom) 
	{
		android.support.v4.a.a.a.ˊ(ˊ, left, top, right, bottom);
	}
	
	public Drawable ˊ() 
	{
		return ˊ;
	}

	public void ˊ(Drawable drawable) 
	{
		if (this.ˊ != null)
		{
			this.ˊ.setCallback(null);
		}

		this.ˊ = drawable;

		if (drawable != null)
		{
			drawable.setCallback(this);
		}
	}

	private Drawable ˊ;
}
