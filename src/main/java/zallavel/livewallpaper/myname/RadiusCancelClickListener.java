/*
 * Cancel button of the corner radius dialog. It cancels the dialog, so the slider's
 * pendingCornerSize is dropped and cornerSize keeps its value.
 */
package zallavel.livewallpaper.myname;

import android.view.View;

class RadiusCancelClickListener implements android.view.View.OnClickListener {
	final RadiusClickListener radiusListener;

	RadiusCancelClickListener(RadiusClickListener radiusclicklistener)
	{
		
		this.radiusListener = radiusclicklistener;
	}

	@Override
	public void onClick(View view)
	{
		this.radiusListener.myPhoto.editorDialog.cancel();
	}
}
