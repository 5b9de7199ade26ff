/*
 * Redraws the preview icon whenever the shape radio selection changes. It uses myPhoto's current
 * borderColor and, for rounded, cornerSize. Nothing is queued or saved here;
 * ApplyShapeClickListener does that.
 */
package zallavel.livewallpaper.myname;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.ImageView;
import android.widget.RadioGroup;

class ShapeChangedListener implements android.widget.RadioGroup.OnCheckedChangeListener {
	private final RadioGroup group;
	private final ImageView icon;
	final MyPhoto myPhoto;

	ShapeChangedListener(MyPhoto myphoto, RadioGroup radiogroup, ImageView imageview)
	{
		
		this.myPhoto = myphoto;
		
		group = radiogroup;
		
		icon = imageview;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int i)
	{
		// The checked id is read from the stored group rather than from the callback's arguments.
		// An id that is neither rounded nor circle leaves the icon as it was.
		if(group.getCheckedRadioButtonId() == R.id.rounded)
		{
			Bitmap bitmap1 = this.myPhoto.loadScaledBitmap();
			Bitmap bitmap2 = BitmapLoader.makeRounded(bitmap1, this.myPhoto.borderColor, this.myPhoto.cornerSize, this.myPhoto);
			BitmapDrawable bitmapdrawable = new BitmapDrawable(this.myPhoto.getResources(), bitmap2);
			icon.setImageDrawable(bitmapdrawable);
		} else
		if(group.getCheckedRadioButtonId() == R.id.circle)
		{
			Bitmap bitmap = BitmapLoader.makeCircle(this.myPhoto.loadScaledBitmap(), this.myPhoto.borderColor);
			BitmapDrawable bitmapdrawable1 = new BitmapDrawable(this.myPhoto.getResources(), bitmap);
			icon.setImageDrawable(bitmapdrawable1);
		}
	}
}
