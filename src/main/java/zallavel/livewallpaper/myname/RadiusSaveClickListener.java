/*
 * Save button of the corner radius dialog: commits the slider value and redraws the preview with
 * it.
 */
package zallavel.livewallpaper.myname;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;

class RadiusSaveClickListener implements android.view.View.OnClickListener {
	private final ImageView icon;
	final RadiusClickListener radiusListener;

	RadiusSaveClickListener(RadiusClickListener radiusclicklistener, ImageView imageview)
	{
		
		this.radiusListener = radiusclicklistener;
		
		icon = imageview;
	}

	@Override
	public void onClick(View view)
	{
		// This is copied first because makeRounded below reads cornerSize. For example, with the
		// slider at 30, cornerSize becomes 30 before rendering.
		this.radiusListener.myPhoto.cornerSize = this.radiusListener.myPhoto.pendingCornerSize;
		this.radiusListener.myPhoto.editorDialog.cancel();
		// Only the preview is updated here; nothing is added to shapedPhotos or saved.
		Bitmap bitmap = BitmapLoader.makeRounded(this.radiusListener.myPhoto.loadScaledBitmap(), this.radiusListener.myPhoto.borderColor, this.radiusListener.myPhoto.cornerSize, this.radiusListener.myPhoto);
		BitmapDrawable bitmapdrawable = new BitmapDrawable(this.radiusListener.myPhoto.getResources(), bitmap);
		icon.setImageDrawable(bitmapdrawable);
	}
}
