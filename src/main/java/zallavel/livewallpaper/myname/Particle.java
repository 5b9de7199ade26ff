/*
 * Models one particle that grows, drifts and fades over a fixed number of update calls. Each
 * update derives every value from age / lifetime. Size goes from maxSize to 1.5 × maxSize.
 * Position moves from the start point by up to 20 units on each axis.
 */
package zallavel.livewallpaper.myname;

public class Particle {

	float x;
	float y;
	float maxSize;
	float growth;
	float baseX, baseY;
	float driftX, driftY;
	float size;
	int color;
	int alpha;
	int age;
	int lifetime;

	public Particle(float x, float y, float maxSize, int color, int lifetime) {
		this.x = x;
		this.baseX = x;
		this.driftX = (float) (Math.random() * 40 - 20);
		this.y = y;
		this.baseY = y;
		this.driftY = (float) (Math.random() * 40 - 20);
		this.maxSize = maxSize;
		this.size = maxSize;
		this.growth = 0.5f * maxSize;
		this.color = color;
		this.alpha = 0;
		this.lifetime = lifetime;
	}

	void update() {
		age++;
		float factor = (float) age / lifetime;
		size = maxSize + factor * growth;
		x = baseX + factor * (driftX);
		y = baseY + factor * (driftY);
		// fade in during the first quarter of the lifetime, then fade out
		if (factor <= 0.25f) {
			// Alpha rises as 512 × factor, then falls linearly to 0 at factor 1. Both branches
			// give 128 at factor 0.25, and factor 0.625 gives 64.
			alpha = (int) (2048 * factor / 4);
		} else {
			alpha = (int) (-512 * (factor - 1) / 3);
		}
	}

	boolean isExpired() {
		// This is true only once age passes lifetime, that is, after lifetime + 1 updates.
		return age > lifetime;
	}
}
