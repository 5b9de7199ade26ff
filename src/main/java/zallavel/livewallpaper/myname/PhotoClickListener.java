/*
 * Shows the ChoosebackPhoto activity's pickerMenu anchored to whichever view was clicked.
 */
package zallavel.livewallpaper.myname;

import android.view.View;

class PhotoClickListener implements View.OnClickListener {
	final ChoosebackPhoto activity;

	PhotoClickListener(ChoosebackPhoto activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.pickerMenu.show(v);
	}
}
