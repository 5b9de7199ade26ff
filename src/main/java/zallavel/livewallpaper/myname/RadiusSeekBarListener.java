package zallavel.livewallpaper.myname;

import android.widget.SeekBar;

/**
 * Keeps the slider position as a pending radius in borderSize.
 */
class RadiusSeekBarListener implements android.widget.SeekBar.OnSeekBarChangeListener {
	final RadiusClickListener radiusListener;

	RadiusSeekBarListener(RadiusClickListener radiusclicklistener)
	{
		
		this.radiusListener = radiusclicklistener;
	}

	@Override
	public void onProgressChanged(SeekBar seekbar, int i, boolean flag)
	{
		// Pending value only; RadiusSaveClickListener copies it to cornerSize.
		this.radiusListener.myPhoto.borderSize = i;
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
