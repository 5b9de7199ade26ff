/*
 * This is a mutable data holder. create fills every field once, with a random position, speed and
 * spin, and gives each flake its own copy of the bitmap scaled to size.
 */
package zallavel.livewallpaper.myname;

import android.graphics.Bitmap;

/**
 * One falling, spinning flower. Speeds are per second; FrameUpdater moves it by real elapsed time.
 */
class Flake {
	float x;
	float y;
	float rotation;
	float speed;
	float rotationSpeed;
	int width;
	int height;
	Bitmap bitmap;

	/**
	 * A size x size flake at a random x in [0, maxX) and a random height from maxX above the top
	 * edge to maxX below it, so some show at once and the rest arrive one by one.
	 */
	static Flake create(int size, int maxX, Bitmap bitmap) {
		Flake flake = new Flake();
		flake.width = size;
		flake.height = size;
		flake.x = (float) (Math.random() * maxX);
		flake.y = (float) (Math.random() * 2 * maxX - maxX);
		// Speed falls in [50, 150) per second.
		flake.speed = (float) (50 + Math.random() * 100);
		flake.rotation = (float) (Math.random() * 180);
		// Spin falls in [−45, 45), so flakes turn either way; the starting rotation falls in [0,
		// 180).
		flake.rotationSpeed = (float) (Math.random() * 90 - 45);
		flake.bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
		return flake;
	}
}
