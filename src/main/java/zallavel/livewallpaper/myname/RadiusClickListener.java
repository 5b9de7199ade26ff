/*
 * Opens the corner radius editor, but only when the rounded shape is checked. A fresh dialog is
 * stored in myPhoto.editorDialog and its slider in myPhoto.seekBar. The save and cancel listeners
 * reach both through this object. Only the save button copies the slider's pending value into
 * cornerSize and redraws the preview.
 */
package zallavel.livewallpaper.myname;

import android.app.Dialog;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.SeekBar;

class RadiusClickListener implements android.view.View.OnClickListener {
	private final RadioGroup group;
	private final ImageView icon;
	final MyPhoto myPhoto;

	RadiusClickListener(MyPhoto myphoto, RadioGroup radiogroup, ImageView imageview)
	{
		
		this.myPhoto = myphoto;
		
		group = radiogroup;
		
		icon = imageview;
	}

	@Override
	public void onClick(View view)
	{
		// A circle has no corners, so the click is ignored.
		if(group.getCheckedRadioButtonId() != R.id.rounded)
			return;
		// A new dialog is made on each click and replaces the field, so the save and cancel
		// listeners act on the one opened last.
		this.myPhoto.editorDialog = new Dialog(this.myPhoto);
		this.myPhoto.editorDialog.setTitle("");
		this.myPhoto.editorDialog.setContentView(R.layout.radius);
		this.myPhoto.seekBar = (SeekBar)this.myPhoto.editorDialog.findViewById(R.id.volume_bar);
		Button save = (Button)this.myPhoto.editorDialog.findViewById(R.id.btnDialogSave);
		Button button = (Button)this.myPhoto.editorDialog.findViewById(R.id.btnDialogCancel);
		// The slider starts at the committed cornerSize, which is also the pending value until it moves.
		this.myPhoto.seekBar.setProgress(this.myPhoto.cornerSize);
		this.myPhoto.pendingCornerSize = this.myPhoto.cornerSize;
		// Slider moves only update pendingCornerSize; cornerSize changes only on save.
		this.myPhoto.seekBar.setOnSeekBarChangeListener(new RadiusSeekBarListener(this));
		save.setOnClickListener(new RadiusSaveClickListener(this, icon));
		button.setOnClickListener(new RadiusCancelClickListener(this));
		this.myPhoto.editorDialog.show();
	}
}
