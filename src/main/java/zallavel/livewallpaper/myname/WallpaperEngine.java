/*
 * Drives a live wallpaper, keeping most of its state in fields of the owning ZallaVelService. The
 * constructor reads display sizes and every preference; onSurfaceChanged builds the flakes and
 * seeds sparkles. A frame loop runs through the service's handler: drawFrame paints the
 * background, the photo, flakes and/or sparkles, and the name, then posts FrameUpdater 18 ms later
 * while visible, and FrameUpdater advances the animation and calls drawFrame again. Hiding the
 * wallpaper or losing the surface removes the pending callback, which stops the loop. Preference
 * edits arrive in onSharedPreferenceChanged, which updates the service fields and, for any key,
 * rebuilds the text paint.
 */
package zallavel.livewallpaper.myname;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.graphics.Typeface;
import android.os.Bundle;
import android.service.wallpaper.WallpaperService;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/**
 * Live wallpaper engine. It draws a background, an optional photo, falling flakes and/or
 * sparkle particles, and the user's name text. It reads its settings from shared preferences and
 * re-reads them on every change.
 */
class WallpaperEngine extends WallpaperService.Engine
		implements SharedPreferences.OnSharedPreferenceChangeListener {
	final ZallaVelService service;
	
	WallpaperEngine(ZallaVelService service) {
		// WallpaperService.Engine is an inner class, so its constructor must be called with the
		// service as the enclosing instance.
		service.super();
		this.service = service;
		
		// Decoded once and reused for every sparkle drawn.
		sparkBitmap = BitmapFactory.decodeResource(service.getResources(),
				R.drawable.ffff);

		DisplayMetrics displayMetrics = service.getApplicationContext().getResources().getDisplayMetrics();
		// displayHeight also bounds the photo's leftward travel in FrameUpdater, which turns it
		// right once scrollX reaches -displayHeight/2.
		service.displayHeight = displayMetrics.heightPixels;
		service.displayWidth = displayMetrics.widthPixels;
		service.alphaPaint = new Paint();
		service.alphaPaint.setAlpha(255);

		// The same preferences file the settings screens write to, so their edits reach this
		// engine.
		preferences = service.getSharedPreferences(SplashActivity.prefsName, Context.MODE_PRIVATE);
		// From here on until onDestroy, every preference edit calls onSharedPreferenceChanged on
		// this engine.
		preferences.registerOnSharedPreferenceChangeListener(this);

		// Used to stretch background images to the canvas; filtering and dithering smooth the
		// scaled result.
		bitmapPaint = new Paint();
		bitmapPaint.setAntiAlias(true);
		bitmapPaint.setFilterBitmap(true);
		bitmapPaint.setDither(true);

		DisplayMetrics metrics = new DisplayMetrics();
		Display display = ((WindowManager) service.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay();
		display.getMetrics(metrics);
		// A first guess at the surface size; onSurfaceChanged overwrites it with the real surface
		// size.
		service.surfaceWidth = display.getWidth();
		service.surfaceHeight = display.getHeight();

		// Replaces the Paint made by the field initializer, which runs before this body;
		// drawSparkles later sets this paint's colour and style again for each particle.
		paint = new Paint();
		paint.setColor(Color.RED);
		paint.setStyle(Paint.Style.FILL);
		paint.setAntiAlias(true);

		// Must be loaded before onSurfaceChanged, since addFlakes passes it to every Flake.create
		// call.
		service.flowerBitmap = service.loadBitmap(R.drawable.flowerfall);

		// Sizes and text size depend on the screen height
		if (service.surfaceHeight <= 320) {
			// For example, a surface height of 800 takes the middle branch: 120 by 120 images,
			// text size 30 and scrollY = 400 - 128 = 272.
			service.imageWidth = 50;
			service.imageHeight = 50;
			paint.setTextSize(15.0F);
			service.scrollY = service.surfaceHeight / 2 - 100;
		} else if (service.surfaceHeight <= 900) {
			service.imageWidth = 120;
			service.imageHeight = 120;
			paint.setTextSize(30.0F);
			service.scrollY = service.surfaceHeight / 2 - 128;
		} else {
			service.imageWidth = 200;
			service.imageHeight = 200;
			paint.setTextSize(60.0F);
			service.scrollY = service.surfaceHeight / 2 - 150;
		}

		// Runs the full load once, so every setting and the text paint exist before the first
		// frame is drawn.
		onSharedPreferenceChanged(preferences, null);
	}

	/**
	 * Last wallpaper scroll offsets as reported by onOffsetsChanged.
	 */
	private float xOffsetPercent;
	private float yOffsetPercent;
	
	/**
	 * The same instance is always posted and removed, so removeCallbacks clears any pending frame
	 * and at most one stays queued.
	 */
	private final Runnable drawRunner = new FrameUpdater(this);
	/**
	 * drawFrame only schedules the next frame while this is true.
	 */
	private boolean visible;

	private Rect surfaceFrame = getSurfaceHolder().getSurfaceFrame();

	private SharedPreferences preferences;
	private final Paint bitmapPaint;

	Bitmap sparkBitmap;
	/**
	 * Sparkle particles; every read and write is done while holding a lock on this set.
	 */
	Set<Particle> particles = new HashSet<Particle>();
	/**
	 * Engine copies of the surface size, set in onSurfaceChanged; drawSparkles culls against
	 * surfaceWidth, while flakes and spawning use the service's size.
	 */
	int surfaceHeight;
	int spawnWidth;
	int frameCount = 0;
	int surfaceWidth;
	/**
	 * Pixel scroll offsets, added when drawing sparkles and subtracted from tap positions.
	 */
	int xOffsetPixels;
	int yOffsetPixels;

	@Override
	public void onCreate(SurfaceHolder surfaceHolder) {
		super.onCreate(surfaceHolder);
		
		// Stored on the service for code outside this class.
		service.desiredWidth = this.getDesiredMinimumWidth();

		// Needed for onTouchEvent to receive touches, which move the name position.
		setTouchEventsEnabled(true);
	}

	@Override
	public void onVisibilityChanged(boolean visible) {
		this.visible = visible;
		if (visible) {
			// Each time the wallpaper becomes visible, the enabled photos are reloaded and their
			// attempt counters increase.
			if(ZallaVelService.imageEnabled) {
			service.imageAttempts++;
			service.loadFirstPhoto();
			service.loadSecondPhoto();
			}
			if(ZallaVelService.backImageEnabled) {
			service.backAttempts++;
			service.loadBackgroundPhoto();
			}

			// Draws at once and restarts the frame loop.
			drawFrame();
		} else {
			// Stops the loop while hidden; drawFrame will not post again because visible is now
			// false.
			service.handler.removeCallbacks(drawRunner);
		}
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// Pairs with the registration in the constructor, so a destroyed engine stops receiving
		// preference callbacks.
		preferences.unregisterOnSharedPreferenceChangeListener(this);
	}

	@Override
	public void onSurfaceDestroyed(SurfaceHolder holder) {
		super.onSurfaceDestroyed(holder);
		// Clearing visible first means a drawFrame already in progress will not post another frame
		// onto the dead surface.
		this.visible = false;
		service.handler.removeCallbacks(drawRunner);
	}

	@Override
	public void onOffsetsChanged(float xOffset, float yOffset, float xStep,
			float yStep, int xPixels, int yPixels) {
		// xOffset and yOffset are fractions of the scroll range; xPixels and yPixels are the
		// matching pixel shifts.
		this.xOffsetPercent = xOffset;
		this.yOffsetPercent = yOffset;
		this.xOffsetPixels = xPixels;
		this.yOffsetPixels = yPixels;
	}

	@Override
	public void onSurfaceCreated(SurfaceHolder holder) {
		super.onSurfaceCreated(holder);
	}

	@Override
	public void onSurfaceChanged(SurfaceHolder holder, int format, int width,
			int height) {
		super.onSurfaceChanged(holder, format, width, height);
		this.service.surfaceWidth = width;
		this.service.surfaceHeight = height;
			
        	// The list is rebuilt from scratch so flakeCount, which the loops use as a bound,
        	// matches flakes.size(). For example, a height of 1280 gives 60 flakes and a height of
        	// 800 gives 40.
        	flakes.clear();
            flakeCount = 0;
            if(this.service.surfaceHeight <= 320) {
                addFlakes(15);
            } else if(this.service.surfaceHeight > 320 && this.service.surfaceHeight <= 480) {
                addFlakes(25);
            } else if(this.service.surfaceHeight > 480 && this.service.surfaceHeight <= 800) {
                addFlakes(40);
            } else {
            	addFlakes(60);
            }

		// Resets the timers so FrameUpdater's first elapsed time is measured from now; with the
		// initial 0 it would be the whole epoch in seconds and throw the flakes far off screen.
		lastFpsTime = System.currentTimeMillis();
		lastFrameTime = lastFpsTime;

		fpsFrames = 0;

		this.surfaceHeight = height;

		// Outside preview the spawn area spans two screen widths
		if (this.isPreview()) {
			this.spawnWidth = width;
		} else {
			this.spawnWidth = width * 2;
		}
		this.surfaceWidth = width;

		// Seeds 20 sparkles so the effect is visible at once instead of building up one frame at a
		// time.
		for (int i = 0; i < 20; i++) {
			spawnRandomSparkle();
		}

		drawFrame();
	}

	/**
	 * Advances every particle by one step and drops expired ones through the iterator, which
	 * avoids a ConcurrentModificationException.
	 */
	protected void updateParticles() {
		synchronized (particles) {
			for (Iterator<Particle> iter = particles.iterator(); iter.hasNext();) {
				Particle p = iter.next();
				p.update();

				if (p.isExpired()) {
					iter.remove();
				}
			}

			// Outside preview, frames 1, 2, 3 and 4 spawn a sparkle on frames 2 and 4 only.
			frameCount++;
			// Spawn every frame in preview, every other frame otherwise
			if (this.isPreview() || frameCount % 2 == 0) {
				spawnRandomSparkle();
			}
		}
	}

	/**
	 * Math.random() is in [0, 1), so x falls in [0, surfaceWidth) and y in [0, surfaceHeight).
	 */
	void spawnRandomSparkle() {
		spawnSparkle((int) (this.service.surfaceWidth * Math.random()),
				(int) (this.service.surfaceHeight * Math.random()));
	}

	/**
	 * Maps a hue fraction in [0, 1] to degrees, with full saturation and value: 0.5 becomes 180
	 * degrees.
	 */
	int hueToColor(float hue) {
		// Convert to a color-space with equal intensities
		float[] hsv = { hue * 360, 1, 1 };

		return Color.HSVToColor(hsv);
	}

	/**
	 * The radius value falls in [40, 60).
	 */
	void spawnSparkle(int x, int y) {
		final float r = (float) (40 + Math.random() * 20);

		float hue = (float) 0.05;
		// Hue follows the vertical position: at y = 400 on an 800-px surface it is 0.05 + 0.5 =
		// 0.55, less up to 0.1, so it ends in (0.45, 0.55].
		hue += (y / (float) this.service.surfaceHeight);
		hue -= Math.random() * 0.1;

		// Wraps the hue into [0, 1]: near the top -0.05 becomes 0.95, and past the bottom 1.03
		// becomes 0.03.
		if (hue < 0) {
			hue = 1 + hue;
		}
		if (hue > 1) {
			hue = hue - 1;
		}

		final int c = hueToColor(hue);

		// The lifetime is 40 to 59, handed to Particle.
		final int lifetime = 40 + ((int) (Math.random() * 20));

		Particle newP = new Particle(x, y, r, c, lifetime);

		// Uses the same lock as updateParticles and drawSparkles, so a tap can add a particle
		// while a frame is running.
		synchronized (particles) {
			particles.add(newP);
		}

	}

	@Override
	public Bundle onCommand(String action, int x, int y, int z, Bundle extras,
			boolean resultRequested) {
		// The pixel offsets are subtracted here and added back in drawSparkles, so the sparkle
		// appears where the tap landed.
		if ("android.wallpaper.tap".equals(action)) { //$NON-NLS-1$
			// Respond to a user tap
			spawnSparkle(x - this.xOffsetPixels, y - this.yOffsetPixels);
		}
		return super.onCommand(action, x, y, z, extras, resultRequested);
	}

	Paint paint = new Paint();
	/**
	 * The number of flakes moved and drawn; the loops index flakes up to this count, so it must
	 * not exceed the list size.
	 */
	int flakeCount = 0;
	ArrayList<Flake> flakes = new ArrayList<Flake>();
	/**
	 * FrameUpdater reads and rewrites this each tick to measure elapsed time.
	 */
	long lastFrameTime;
    /**
     * The fps counters only advance while effect is 0 or 2.
     */
    long lastFpsTime;
    int fpsFrames = 0;
    float fps = 0;
    /**
     * One matrix is reused for every flake; setTranslate resets it before each flake is
     * transformed.
     */
    Matrix flakeMatrix = new Matrix();
	String fpsText = "";
	String debugText = "";

    /**
     * Sets the number of flakes to draw and updates the debug text.
     * @param numFlakes the number of flakes
     */
    private void setFlakeCount(int numFlakes) {
        this.flakeCount = numFlakes;
        debugText = "numFlakes: " + flakeCount;
    }

	  /**
	   * Appends flakes whose size depends on the surface height: up to 320 gives 20, up to 480
	   * gives 30, up to 800 gives 50, up to 964 gives 65, and anything taller gives 90. At 1280 px
	   * tall each new flake gets 90. The second argument is surfaceWidth - 10, and the count grows
	   * by numFlakes through setFlakeCount.
	   */
	  void addFlakes(int numFlakes) {	
          // Flake size grows with the screen height
          if(this.service.surfaceHeight <= 320) {
         	  for (int i = 0; i < numFlakes; i++) {
        		  flakes.add(Flake.create(20, this.service.surfaceWidth-10, this.service.flowerBitmap));
				}
          } else if(this.service.surfaceHeight > 320 && this.service.surfaceHeight <= 480) {
         	  for (int i = 0; i < numFlakes; i++) {
         		  flakes.add(Flake.create(30, this.service.surfaceWidth-10, this.service.flowerBitmap));
				}
          } else if(this.service.surfaceHeight > 480 && this.service.surfaceHeight <= 800) {
         	  for (int i = 0; i < numFlakes; i++) {
        		  flakes.add(Flake.create(50, this.service.surfaceWidth-10, this.service.flowerBitmap));
				}
          } else if(this.service.surfaceHeight > 800 && this.service.surfaceHeight <= 964) {
         	  for (int i = 0; i < numFlakes; i++) {
         		  flakes.add(Flake.create(65, this.service.surfaceWidth-10, this.service.flowerBitmap));
				}
          }  else {
         	  for (int i = 0; i < numFlakes; i++) {
         		  flakes.add(Flake.create(90, this.service.surfaceWidth-10, this.service.flowerBitmap));
				}
          }		  
          setFlakeCount(flakeCount + numFlakes);
      }
	
	/**
	 * Update frame
	 */
	void drawFrame() {		
	     // Layer order is background, then photo, then flakes/sparkles, then text, each
	     // painted over the last.
	     SurfaceHolder holder = getSurfaceHolder();
	        Canvas c = null;
	        
		try {
			// lockCanvas returns null when the surface cannot be drawn on; that frame is skipped
			// but still rescheduled below.
			c = holder.lockCanvas(null);
			if (c != null) {
				synchronized (holder) {
					// When personalised, background takes priority over builtInBackground. Otherwise
					// only builtInBackground is tried, and green is used if nothing is set. Images are
					// stretched to the canvas size.
					if (this.service.personalised) {
						if (this.service.background != null) {
	                    // The source rect is the whole bitmap and the target is the whole canvas,
	                    // so the image is scaled to fill it whatever its aspect ratio.
	                    c.drawBitmap(this.service.background, new Rect(0,0,
	                    		this.service.background.getWidth(), this.service.background.getHeight()),
	                    		new Rect(0,0,c.getWidth(),c.getHeight()),
	                    		bitmapPaint);
						
						} else if(this.service.builtInBackground != null) {
	                        c.drawBitmap(this.service.builtInBackground, new Rect(0,0,
	                        		this.service.builtInBackground.getWidth(), this.service.builtInBackground.getHeight()),
	                        		new Rect(0,0,c.getWidth(),c.getHeight()),
	                        		bitmapPaint);
						} else {
					              // No image loaded. Fill the background with default color.
						          c.drawColor(Color.GREEN);
						}
					} else {
						if(this.service.builtInBackground != null) {
		                    c.drawBitmap(this.service.builtInBackground, new Rect(0,0,
		                    		this.service.builtInBackground.getWidth(), this.service.builtInBackground.getHeight()),
		                    		new Rect(0,0,c.getWidth(),c.getHeight()),
		                    		bitmapPaint);
							} else {
							          // No image loaded. Fill the background with default color.
								      c.drawColor(Color.GREEN);
							}
						
					}
	                // photoMode 1 draws secondPhoto while turnedBack and firstPhoto otherwise, but only when
	                // both exist. photoMode 0 draws firstPhoto. photoMode 2 turns photoShown off.
	                if(this.service.photoShown){
	                	if(this.service.photoMode == 1) {
	                        if (this.service.secondPhoto != null 
	                        		&& this.service.firstPhoto != null) {
	                        if(this.service.turnedBack) {
		                        c.drawBitmap(this.service.secondPhoto, this.service.scrollX, this.service.scrollY, null);

	                        } else {
		                        c.drawBitmap(this.service.firstPhoto, this.service.scrollX, this.service.scrollY, null);
	                        }
	                        } 
	                	} else if(this.service.photoMode == 0) {
	                	if (this.service.firstPhoto != null) {
	                        c.drawBitmap(this.service.firstPhoto, this.service.scrollX, this.service.scrollY, null);
	                	}
	                	}

	                }
	                // Flower Falling Start:
					if (this.service.effect == 0) {
				        // Draw each flake.
				        for (int i = 0; i < flakeCount; i++) {
				            // effect picks what is drawn: 0 draws flakes, 1 sparkles, 2 both. Any
				            // other value draws neither.
				            Flake flake = flakes.get(i);
				
				            // Apply transformations to matrix so image is
				            // rotated around its center.
				            flakeMatrix.setTranslate(
				                -flake.width/2, -flake.height/2);
				            flakeMatrix.postRotate(flake.rotation);
				            // With rotation 0 the translations leave the flake's top-left corner
				            // at (x, y); a 50-px flake at x 100 turns about x 125.
				            flakeMatrix.postTranslate(
				                flake.width/2 + flake.x,
				                flake.height/2 + flake.y);
				            c.drawBitmap(flake.bitmap, flakeMatrix, null);
				        }
	
				        // Track the frames-per-second
				        fpsFrames++;
				        long now = System.currentTimeMillis();
				        long timePassed = now - lastFpsTime;
				        // The rate is averaged over a window of more than a second: for example,
				        // 60 frames in 1200 ms gives 60 / 1.2 = 50 fps.
				        if (timePassed > 1000) {
				            fps = fpsFrames / (timePassed / 1000.0f);
				            fpsText = "fps: " + fps;
				            lastFpsTime = now;
				            fpsFrames = 0;
				        }
						
					} else if(this.service.effect == 1) {
				          // Illumination effect!
				          this.drawSparkles(c);
						
					} else if(this.service.effect ==2) {
						
						// Draw each flake.
						for (int i = 0; i < flakeCount; i++) {
							Flake flake = flakes.get(i);
	
							// Apply transformations to matrix so image is
							// rotated around its center.
							flakeMatrix.setTranslate(-flake.width / 2, -flake.height / 2);
							flakeMatrix.postRotate(flake.rotation);
							flakeMatrix.postTranslate(flake.width / 2 + flake.x,
									flake.height / 2 + flake.y);
							c.drawBitmap(flake.bitmap, flakeMatrix, null);
						}
	
						// Track the frames-per-second
						fpsFrames++;
						long now = System.currentTimeMillis();
						long timePassed = now - this.lastFpsTime;
						if (timePassed > 1000) {
							this.fps = this.fpsFrames / (timePassed / 1000.0f);
							this.fpsText = "fps: " + this.fps;
							this.lastFpsTime = now;
							this.fpsFrames = 0;
						}
	
				        // Drawn after the flakes, so sparkles appear on top of them.
				        drawSparkles(c);
											
					}
	 
	                // Flower End.
	                
		            // Finally draw the user text over everything.
	                if(this.service.nameShown) {
						// scrolling moves the name across the screen. Otherwise the name is drawn with a
						// shadow.
						if(this.service.scrolling) {
					        this.service.drawScrollingText(c);
						} else {
					        this.service.drawShadowText(c);
						}
					        }
				}
			}
		} finally {
			// Only a canvas that was locked is posted; a failure while posting is logged so the
			// rescheduling below still runs.
			if (c != null) {
				try {
					holder.unlockCanvasAndPost(c);
				} catch(Throwable localThrowable) {
					Log.e("draw", "unlockCanvasAndPost", localThrowable);
				}
			}
		}

		// Removing before posting keeps a single pending frame even when drawFrame is also called
		// from lifecycle methods. The 18 ms delay plus drawing time sets the frame rate, below
		// about 55 fps.
		service.handler.removeCallbacks(drawRunner);
		if (visible) {
			service.handler.postDelayed(drawRunner, 18);
		}
	}
	
	  /**
	   * Particles with alpha 0 are skipped. Particles whose horizontal extent lies outside the
	   * visible window are culled: with xOffsetPixels -360 and surfaceWidth 720, only x from 360 -
	   * size to 1080 + size is drawn.
	   */
	  void drawSparkles(Canvas canvas) {
		synchronized (particles) {
			for (Iterator<Particle> iter = particles.iterator(); iter.hasNext();) {
				Particle p = iter.next();

				if (p.alpha == 0) {
					continue;
				}

				if ((p.x - p.size) > (-xOffsetPixels + surfaceWidth)
						|| (p.x + p.size) < -xOffsetPixels) {
					continue;
				}

				paint.setAntiAlias(true);

				// The paint carries the particle's alpha, so the sparkle bitmap fades as alpha
				// drops.
				paint.setColor(Color.argb(p.alpha, Color.red(p.color),
						Color.green(p.color), Color.blue(p.color)));
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				canvas.drawBitmap(sparkBitmap, p.x + xOffsetPixels, p.y
						+ yOffsetPixels, paint);

				// Second pass, with each channel moved toward white as 63 + 3/4 of the channel:
				// 200 becomes 213 and 0 becomes 63.
				paint.setColor(Color.argb(p.alpha,
						63 + ((3 * Color.red(p.color)) / 4), 63
								+ ((3 * Color.green(p.color)) / 4), 63
								+ ((3 * Color.blue(p.color)) / 4)));
				paint.setStyle(Paint.Style.STROKE);
				paint.setStrokeWidth(3);
				canvas.drawBitmap(sparkBitmap, p.x + xOffsetPixels, p.y
						+ yOffsetPixels, paint);
			}
		}
	}


	@Override
	public void onTouchEvent(MotionEvent event) {
		super.onTouchEvent(event);
		// Every touch event, including moves, sets the name position to the finger's coordinates.
		this.service.textX = (int)event.getX();
		this.service.textY = (int)event.getY();
	}

	@Override
	public void onSharedPreferenceChanged(SharedPreferences prefs, String key) {
		// A null key loads every preference
		final Resources resources=this.service.getResources();
		// A null key, passed from the constructor, loads every setting. List settings are stored
		// as strings and parsed to ints, so a non-numeric value throws NumberFormatException.
		if(key==null){
			service.backgroundImage= Integer.valueOf(prefs.getString(resources.getString(R.string.preferences_bgimage_key),resources.getString(R.string.preferences_bgimage_default)));
			service.effect= Integer.valueOf(prefs.getString(resources.getString(R.string.preferences_effect_key),resources.getString(R.string.preferences_effect_default)));
			service.nameShown = prefs.getBoolean(resources.getString(R.string.preferences_myname_enable_key), Boolean.valueOf(resources.getString(R.string.preferences_myname_enable_default)));
			service.personalised = prefs.getBoolean(resources.getString(R.string.preferences_personalised_key), Boolean.valueOf(resources.getString(R.string.preferences_personalised_default)));
			service.photoMode = Integer.valueOf(prefs.getString(resources.getString(R.string.preferences_myPhoto_key),resources.getString(R.string.preferences_myPhoto_default)));
				   // Values 0 and 1 enable the photo and 2 disables it. Any other value
				   // leaves photoShown unchanged.
				   if(service.photoMode ==0) {
					   service.photoShown=true;
				   } else if(service.photoMode ==1) {
					   service.photoShown= true;
				   } else if(service.photoMode ==2) {
					   service.photoShown= false;
				   }
		       // Runs after backgroundImage has been read above, since it is the value this load
		       // uses.
		       service.loadBuiltInBackground();
		       service.layoutMode= Integer.valueOf(prefs.getString(resources.getString(R.string.preferences_myname_position_key),resources.getString(R.string.preferences_myname_position_default)));
		       service.nameAnimation= Integer.valueOf(prefs.getString(resources.getString(R.string.preferences_animatedname_key),resources.getString(R.string.preferences_animatedname_default)));
		       service.font= Integer.valueOf(prefs.getString(resources.getString(R.string.preferences_font_key),resources.getString(R.string.preferences_font_default)));	
		       // Only 0 and 1 change scrolling. Other values keep the previous mode.
		       if(service.nameAnimation == 0) {
		     		service.scrolling = true;
		     	} else if(service.nameAnimation == 1) {
		     		service.scrolling = false;
		     	}	
		       // Values 0 to 6 each pick the matching font asset; any other value keeps the
		       // previous typeface.
		       if(this.service.font == 0) {
		     		service.typeface = Typeface.createFromAsset(service.getAssets(), "font0.ttf");
		            } else  if(this.service.font == 1) {
		            	service.typeface  = Typeface.createFromAsset(service.getAssets(), "font1.ttf");
		            } else if(this.service.font == 2) {
		            	service.typeface = Typeface.createFromAsset(service.getAssets(), "font2.ttf");
		            } else if(this.service.font == 3) {
		            	service.typeface = Typeface.createFromAsset(service.getAssets(), "font3.ttf");
		            } else if(this.service.font == 4) {
		            	service.typeface = Typeface.createFromAsset(service.getAssets(), "font4.ttf");
		            } else if(this.service.font == 5) {
		            	service.typeface = Typeface.createFromAsset(service.getAssets(), "font5.ttf");
		            } else if(this.service.font == 6) {
		            	service.typeface = Typeface.createFromAsset(service.getAssets(), "font6.ttf");
		            }
		}else if (key.equals(resources.getString(R.string.preferences_font_key))) {
		        this.service.font = Integer.parseInt(prefs.getString(key, resources.getString(R.string.preferences_font_default)));	
      		   if(this.service.font == 0) {
		     		service.typeface = Typeface.createFromAsset(service.getAssets(), "font0.ttf");
		            } else  if(this.service.font == 1) {
		            	service.typeface  = Typeface.createFromAsset(service.getAssets(), "font1.ttf");
		            } else if(this.service.font == 2) {
		            	service.typeface = Typeface.createFromAsset(service.getAssets(), "font2.ttf");
		            } else if(this.service.font == 3) {
		            	service.typeface = Typeface.createFromAsset(service.getAssets(), "font3.ttf");
		            } else if(this.service.font == 4) {
		            	service.typeface = Typeface.createFromAsset(service.getAssets(), "font4.ttf");
		            } else if(this.service.font == 5) {
		            	service.typeface = Typeface.createFromAsset(service.getAssets(), "font5.ttf");
		            } else if(this.service.font == 6) {
		            	service.typeface = Typeface.createFromAsset(service.getAssets(), "font6.ttf");
		            }
		}
      else if (key.equals(resources.getString(R.string.preferences_animatedname_key))) {
      		service.nameAnimation= Integer.parseInt(prefs.getString(key, resources.getString(R.string.preferences_animatedname_default)));
         	if (service.nameAnimation == 0){
         		service.scrolling = true;
         	} else if(service.nameAnimation == 1) {
         		service.scrolling = false;
         	}
	} else if (key.equals(resources.getString(R.string.preferences_bgimage_key))) {
			  // A changed background choice reloads the built-in image at once.
			  service.backgroundImage= Integer.parseInt(prefs.getString(key, resources.getString(R.string.preferences_bgimage_default)));			  
		  service.loadBuiltInBackground();			  		
	   }  else if (key.equals(resources.getString(R.string.preferences_effect_key))) {
			  service.effect= Integer.parseInt(prefs.getString(key, resources.getString(R.string.preferences_effect_default)));			  
	 	   }  else if (key.equals(resources.getString(R.string.preferences_personalised_key))) {
	 			  service.personalised = prefs.getBoolean(key, Boolean.valueOf(resources.getString(R.string.preferences_personalised_default)));			  
		 	   }  else if (key.equals(resources.getString(R.string.preferences_myname_enable_key))) {
	 			  service.nameShown = prefs.getBoolean(key, Boolean.valueOf(resources.getString(R.string.preferences_myname_enable_default)));			  
		 	   }  else if (key.equals(resources.getString(R.string.preferences_myPhoto_key))) {
		 			  service.photoMode = Integer.parseInt(prefs.getString(key, resources.getString(R.string.preferences_myPhoto_default)));
					   if(service.photoMode == 0) {
						   service.photoShown=true;
					   } else if(service.photoMode == 1) {
						   service.photoShown= true;
					   } else if(service.photoMode == 2) {
						   service.photoShown= false;
					   }
			 	   }  else if (key.equals(resources.getString(R.string.preferences_myname_position_key))) {
			 			  service.layoutMode = Integer.parseInt(prefs.getString(key, resources.getString(R.string.preferences_myname_position_default)));			  
				 	   }	   
     			// The tail runs for every key, so colour picker saves take effect here. The
     			// defaults are opaque yellow and opaque red, which are also the colour pickers'
     			// starting colours.
     			service.textColor = prefs.getInt("color_Text", 0xFFFFFF00);
     			service.shadowColor = prefs.getInt("scolor_Text", 0xFFFF0000);
     			
				// firstName reads "myNmae" and secondName reads "myNmaes". These keys must match
				// wherever the names are written.
				service.secondName = prefs.getString("myNmaes", "Second Name");//$NON-NLS-1$
                service.firstName = prefs.getString("myNmae", "First Name");//$NON-NLS-1$     			
     			
                // New objects replace the old ones, so drawing code that reads service.textPaint
                // picks up the new colours on its next frame.
                service.textMatrix = new Matrix();

            	service.textPaint = new Paint();
            	service.textPaint.setColor(Color.GRAY);
            	service.textPaint.setFakeBoldText(true);
            	service.textPaint.setAntiAlias(true);
     			
     			// Three stops use the text colour and the last uses the shadow colour; rebuilding
     			// each colour from its own channels gives the same value.
     			int colors[] = new int[4];

     		    int red=Color.red(service.textColor);
     		    int green=Color.green(service.textColor);
     		    int blue=Color.blue(service.textColor);
     		    int alpha=Color.alpha(service.textColor);

       		    int sred=Color.red(service.shadowColor);
      		    int sgreen=Color.green(service.shadowColor);
      		    int sblue=Color.blue(service.shadowColor);
      		    int salpha=Color.alpha(service.shadowColor);

         		colors[0]=(Color.argb(alpha,red,green,blue));
         		colors[1]=(Color.argb(alpha,red,green,blue));
         		colors[2]=(Color.argb(alpha,red,green,blue));
         		colors[3]=(Color.argb(salpha,sred,sgreen,sblue));
        	    
        	    // The gradient runs along x from 0 to 200 px: solid text colour up to 120 px (0.6
        	    // × 200), blending to the shadow colour at 200. MIRROR then reflects it, so it
        	    // fades back to the text colour by 280 px, and the pattern repeats every 400 px.
        	    LinearGradient shader = new LinearGradient(0, 0, 200, 0, colors, new float[] { 0, 0.3f, 0.6f, 1f },Shader.TileMode.MIRROR);
        	    service.textPaint.setShader(shader);
	}


}
