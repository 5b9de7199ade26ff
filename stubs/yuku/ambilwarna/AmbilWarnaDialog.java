/*
 * Stand-in for the AmbilWarna colour picker library (yuku.ambilwarna), which no registry here
 * serves. show() opens a dialog with red, green and blue sliders and a swatch showing the colour;
 * OK hands the colour to onOk, Cancel calls onCancel.
 */
package yuku.ambilwarna;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.view.View;

public class AmbilWarnaDialog implements SeekBar.OnSeekBarChangeListener {

	public interface OnAmbilWarnaListener {
		void onCancel(AmbilWarnaDialog dialog);

		void onOk(AmbilWarnaDialog dialog, int color);
	}

	private final Context context;
	private final OnAmbilWarnaListener listener;
	private final View swatch;
	private final SeekBar[] sliders = new SeekBar[3];

	public AmbilWarnaDialog(Context context, int color, OnAmbilWarnaListener listener) {
		this.context = context;
		this.listener = listener;
		swatch = new View(context);
		swatch.setMinimumHeight(120);
		int[] channels = { Color.red(color), Color.green(color), Color.blue(color) };
		for (int i = 0; i < 3; i++) {
			sliders[i] = new SeekBar(context);
			sliders[i].setMax(255);
			sliders[i].setProgress(channels[i]);
			sliders[i].setOnSeekBarChangeListener(this);
		}
		onProgressChanged(null, 0, false);
	}

	int getColor() {
		return Color.rgb(sliders[0].getProgress(), sliders[1].getProgress(), sliders[2].getProgress());
	}

	/**
	 * Red, green and blue sliders; the real AmbilWarna picker has a hue bar and a saturation-value
	 * square.
	 */
	public void show() {
		LinearLayout layout = new LinearLayout(context);
		layout.setOrientation(LinearLayout.VERTICAL);
		layout.addView(swatch);
		for (SeekBar slider : sliders) {
			layout.addView(slider);
		}
		new AlertDialog.Builder(context).setView(layout).setCancelable(false)
				.setPositiveButton("OK", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onOk(AmbilWarnaDialog.this, getColor());
					}
				}).setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
					@Override
					public void onClick(DialogInterface dialog, int which) {
						listener.onCancel(AmbilWarnaDialog.this);
					}
				}).show();
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
		swatch.setBackgroundColor(getColor());
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
