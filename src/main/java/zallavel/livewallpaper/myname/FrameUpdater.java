package zallavel.livewallpaper.myname;

/**
 * One frame tick: refresh sizes, advance particles and flakes by real elapsed time, move the
 * photo, then draw. drawFrame posts this again.
 */
class FrameUpdater implements Runnable {
	final WallpaperEngine engine;

	FrameUpdater(WallpaperEngine engine) {
		this.engine = engine;
	}

	@Override
	public void run() {
		this.engine.service.updateScreenSize();

		this.engine.updateParticles();

		long now = System.currentTimeMillis();
		// Seconds since the last frame, used to move the flakes
		float passed = (now - this.engine.lastFrameTime) / 1000.0f;
		this.engine.lastFrameTime = now;

		for (int i = 0; i < this.engine.flakeCount; i++) {
			Flake flake = engine.flakes.get(i);
			flake.y += flake.speed * passed;
			if (flake.y > engine.service.surfaceHeight) {
				// A flake past the bottom restarts just above the top edge, fully hidden.
				flake.y = 0 - flake.height;
			}
			flake.rotation += flake.rotationSpeed * passed;
			
		}		

		if (engine.service.photoShown) {
			// The photo moves 5 px per tick, turning back once it passes the right edge.
			if (engine.service.scrollX > engine.service.surfaceWidth + 10) {
                engine.service.turnedBack = true;
				engine.service.movingRight = false;
			} else if (engine.service.scrollX <= -engine.service.displayHeight / 2) {
				engine.service.movingRight = true;
				engine.service.turnedBack = false;
			}
			if (engine.service.movingRight) {
				engine.service.scrollX += 5;
			} else {
				engine.service.scrollX -= 5;
			}
		}

		engine.drawFrame();

	}

}
