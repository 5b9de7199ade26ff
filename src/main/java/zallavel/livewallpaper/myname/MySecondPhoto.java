/*
 * Reuses MyPhoto: the constructor sets imageName before onCreate runs, and onCreate then hands the
 * pick-photo button a SecondPhotoClickListener.
 */
package zallavel.livewallpaper.myname;

import android.os.Bundle;

/**
 * The MyPhoto screen for the wallpaper's second photo, saved as image2.png.
 */
public class MySecondPhoto extends MyPhoto {

	public MySecondPhoto() {
		imageName = "image2.png";
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		findViewById(R.id.image_pickphoto).setOnClickListener(new SecondPhotoClickListener(this));
	}
}
