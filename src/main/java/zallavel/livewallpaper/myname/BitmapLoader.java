/*
 * Both public methods end in one call to cut. makeRounded keeps the whole photo and turns the
 * corner size from dp into pixels. makeCircle crops the centred square of the shorter side and
 * uses half that side as the radius. cut reads that area into an int array, sorts each pixel by
 * its distance to the outline, and builds a new ARGB_8888 bitmap from the array, so the source
 * bitmap is only read.
 */
package zallavel.livewallpaper.myname;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * Cuts a photo into a shape: a rounded rectangle or the largest centred circle. Outside the shape
 * is transparent, and a border in the given colour runs along its edge.
 */
class BitmapLoader {
	/** Border width in pixels. */
	static final int BORDER = 4;

	/**
	 * cornerSize is in dp and is converted with the context's density; it is capped at half the
	 * shorter side.
	 */
	static Bitmap makeRounded(Bitmap bitmap, int borderColor, int cornerSize, Context context) {
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		// Pixels are dp times density, so 5 dp at density 2 gives a radius of 10 px.
		float radius = cornerSize * context.getResources().getDisplayMetrics().density;
		// The cap keeps opposite corner arcs from overlapping. A 40 x 20 photo accepts at most a
		// 10 px radius, which turns its short ends into full half circles.
		return cut(bitmap, 0, 0, width, height, Math.min(radius, Math.min(width, height) / 2f), borderColor);
	}

	static Bitmap makeCircle(Bitmap bitmap, int borderColor) {
		// This is the shorter side: a 40 x 20 photo gives size 20, a crop starting at left 10 and
		// top 0, and a radius of 10.
		int size = Math.min(bitmap.getWidth(), bitmap.getHeight());
		return cut(bitmap, (bitmap.getWidth() - size) / 2, (bitmap.getHeight() - size) / 2, size, size,
				size / 2f, borderColor);
	}

	/**
	 * Copies the width x height area at left/top into a rounded rectangle with corner radius r
	 * (a circle when r is half of a square's side).
	 */
	private static Bitmap cut(Bitmap bitmap, int left, int top, int width, int height, float r, int borderColor) {
		// The array holds one int per pixel, filled row by row with stride width, so pixel (x, y)
		// sits at y * width + x.
		int[] pixels = new int[width * height];
		bitmap.getPixels(pixels, 0, width, left, top, width, height);
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Distance from the pixel centre to the shape's edge, negative outside.
				float px = x + 0.5f, py = y + 0.5f;
				// dx and dy are how far the pixel centre reaches into a corner zone along each
				// axis; each is 0 when the pixel lies between the corners on that axis.
				float dx = Math.max(Math.max(r - px, px - (width - r)), 0);
				float dy = Math.max(Math.max(r - py, py - (height - r)), 0);
				// With both at 0 the nearest outline is a straight side, so the distance to the
				// nearest side is used; otherwise the edge is r minus the distance to the arc
				// centre. For a circle of 20 (r 10), pixel (0, 10) has dx 9.5, dy 0.5 and edge 10
				// − 9.51 ≈ 0.49, so it is border; pixel (0, 0) has edge ≈ −3.4, so it is
				// transparent.
				float edge = dx == 0 && dy == 0
						? Math.min(Math.min(px, width - px), Math.min(py, height - py))
						: r - (float) Math.hypot(dx, dy);
				if (edge < 0) {
					pixels[y * width + x] = Color.TRANSPARENT;
				} else if (edge < BORDER) {
					pixels[y * width + x] = borderColor;
				}
			}
		}
		return Bitmap.createBitmap(pixels, width, height, Bitmap.Config.ARGB_8888);
	}
}
