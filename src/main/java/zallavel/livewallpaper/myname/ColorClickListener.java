/*
 * Opens a colour picker dialog for the photo's border colour. The dialog starts on
 * myPhoto.borderColor. The chosen colour is handled by a ColorPickedListener, which receives the
 * hex label, shape group and preview icon passed through from here.
 */
package zallavel.livewallpaper.myname;

import android.view.View;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import yuku.ambilwarna.AmbilWarnaDialog;

class ColorClickListener implements android.view.View.OnClickListener {
	private final RadioGroup group;
	private final TextView hexText;
	private final ImageView icon;
	final MyPhoto myPhoto;

	ColorClickListener(MyPhoto myphoto, TextView textview, RadioGroup radiogroup, ImageView imageview)
	{
		
		this.myPhoto = myphoto;
		
		hexText = textview;
		
		group = radiogroup;
		
		icon = imageview;
	}

	@Override
	public void onClick(View view)
	{
		(new AmbilWarnaDialog(this.myPhoto, this.myPhoto.borderColor, new ColorPickedListener(this, hexText, group, icon))).show();
	}
}
