/*
 * Receives the colour picker's result and applies it at once. The new border colour is stored on
 * MyPhoto and used to tint the hex label. The preview icon is then redrawn in the currently
 * checked shape. Cancelling leaves all of these untouched.
 */
package zallavel.livewallpaper.myname;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorPickedListener implements AmbilWarnaDialog.OnAmbilWarnaListener {
	private final TextView hexText;
	private final RadioGroup group;
	private final ImageView icon;
	final ColorClickListener colorListener;

	ColorPickedListener(ColorClickListener colorclicklistener, TextView textview, RadioGroup radiogroup, ImageView imageview)
	{
		
		this.colorListener = colorclicklistener;
		
		hexText = textview;
		
		group = radiogroup;
		
		icon = imageview;
	}

	@Override
	public void onCancel(AmbilWarnaDialog dialog)
	{
	}

	@Override
	public void onOk(AmbilWarnaDialog dialog, int color)
	{
		// This is written before rendering because makeRounded and makeCircle below read
		// borderColor from myPhoto. Unlike the corner radius, there is no pending step, so OK
		// commits the colour straight away.
		this.colorListener.myPhoto.borderColor = color;
		hexText.setTextColor(this.colorListener.myPhoto.borderColor);
		// If neither shape is checked, only the stored colour and the label change, and the
		// preview keeps its old image.
		if(group.getCheckedRadioButtonId() == R.id.rounded)
		{
			Bitmap bitmap = BitmapLoader.makeRounded(this.colorListener.myPhoto.loadScaledBitmap(), this.colorListener.myPhoto.borderColor, this.colorListener.myPhoto.cornerSize, this.colorListener.myPhoto);
			BitmapDrawable bitmapdrawable = new BitmapDrawable(this.colorListener.myPhoto.getResources(), bitmap);
			icon.setImageDrawable(bitmapdrawable);
		} else
		if(group.getCheckedRadioButtonId() == R.id.circle)
		{
			Bitmap bitmap = BitmapLoader.makeCircle(this.colorListener.myPhoto.loadScaledBitmap(), this.colorListener.myPhoto.borderColor);
			BitmapDrawable bitmapdrawable = new BitmapDrawable(this.colorListener.myPhoto.getResources(), bitmap);
			icon.setImageDrawable(bitmapdrawable);
		}
	}
}
