/*
 * Follows the radius slider for the corner radius dialog; touch start and stop events are ignored.
 */
package zallavel.livewallpaper.myname;

import android.widget.SeekBar;

/**
 * Keeps the slider position as a pending radius in pendingCornerSize.
 */
class RadiusSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final RadiusClickListener radiusListener;

	RadiusSeekBarListener(RadiusClickListener radiusclicklistener)
	{
		
		this.radiusListener = radiusclicklistener;
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int progress, boolean flag)
	{
		// The fromUser flag is not checked, so progress set from code after this listener is
		// attached also updates the pending value.
		this.radiusListener.myPhoto.pendingCornerSize = progress;
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekbar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekbar)
	{
	}
}
