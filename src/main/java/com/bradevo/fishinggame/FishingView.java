package com.bradevo.fishinggame;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Vibrator;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.autonavi.minimap.fishing.FishConfig;
import com.autonavi.minimap.fishing.FishingUtils;
import com.bradevo.datamold.AnimationFrames;
import com.bradevo.datamold.FishSprite;
import com.bradevo.datamold.GameApplication;
import com.bradevo.datamold.PaintStyle;
import com.bradevo.flickfishing.R;

/**
 * This class is responsible for managing the fishing game logic, including
 * handling interactions with a sensor, processing various fishing states,
 * drawing game elements on a canvas, and managing threads for reeling in the fish.
 */
public class FishingView extends View {
	Context context;

	/**
	 * Factor derived from the rod, the line and the fish, used for controlling the game difficulty.
	 */
	float fightFactor = 10;

	/**
	 * The tension on the fishing line, indicating how much force is being applied.
	 */
	float tension = 1;

	/**
	 * Boolean to indicate whether the player is currently holding the reel button.
	 */
	boolean touching = false;

	/**
	 * X coordinate of the touch event on the screen.
	 */
	float touchX = 0;

	/**
	 * Y coordinate of the touch event on the screen.
	 */
	float touchY = 0;

	/**
	 * The length of the fishing line currently out in the water.
	 */
	float lineLength = 50;

	/**
	 * The length of the fishing line at the start of the cast.
	 */
	float maxLineLength = 50;

	/**
	 * The depth shown under the depth icon; it drops while the line is reeled in.
	 */
	float depth = 10;

	/**
	 * The depth at the start of the cast.
	 */
	float maxDepth = 10;

	/**
	 * How much the depth drops for each unit of line reeled in.
	 */
	float depthRate = 0;

	Paint bitmapPaint = null;
	Paint textPaint = null;
	AnimationFrames catchResult = null;
	String pendingMessage = "";
	boolean pendingFlag = false;
	/**
	 * Bound to the looper of the thread that builds the view. Dialogs from worker threads are
	 * posted through it.
	 */
	private final Handler uiHandler = new Handler();

	/**
	 * A builder for creating dialog prompts to alert the player to mistakes or fishing results.
	 */
	AlertDialog.Builder promptDialog = null;

	/**
	 * A builder for creating dialogs to prompt the player after catching a fish (e.g., keep or release).
	 */
	AlertDialog.Builder catchDialog = null;

	/**
	 * The drawing coordinates for the fish during the reeling animation.
	 */
	int fishDrawX = 0;
	int fishDrawY = 0;

	/**
	 * The current frame of the fish in the reeling animation.
	 */
	int fishFrame = 0;

	/**
	 * Ticks left before the fish bites; -1 when no bite is pending.
	 */
	int biteDelay = -1;

	/**
	 * Background animation frames for the fishing scene.
	 */
	Bitmap[] backgroundFrames = new Bitmap[3];

	/**
	 * Boolean that indicates if the fishing view is ready to display.
	 */
	boolean ready = false;

	/**
	 * The point where the fishing line ends once a fish has bitten.
	 */
	Point castTarget = new Point();

	/**
	 * The offset used for swinging the fishing line while a fish is on the hook.
	 */
	int swingOffset = 0;

	/**
	 * Vibrator for providing haptic feedback during interactions like fish bites or catching events.
	 */
	private Vibrator vibrator;
	private SensorManager sensorManager = null;
	private SensorEventListener sensorListener = null;

	/**
	 * The x-axis value from the tilt sensor (left-right tilt).
	 */
	private float tiltX;

	/**
	 * The y-axis value from the tilt sensor (up-down tilt).
	 */
	private float tiltY;

	/**
	 * The z-axis value from the tilt sensor (tilt from front to back).
	 */
	private float tiltZ;

	/**
	 * Thread responsible for swinging the fishing line while a fish is on the hook.
	 */
	SwingThread swingThread = null;

	/**
	 * Thread responsible for reeling in the fish.
	 */
	ReelThread reelThread = null;

	/**
	 * Background thread for updating game elements like line length and fish catching.
	 */
	UpdateThread updateThread = null;

	/**
	 * The current frame of the background animation.
	 */
	int frameCount = 0;

	/**
	 * Flag set to true when the user exits the fishing screen, indicating the game is no longer in use.
	 */
	boolean released = false;

	/**
	 * Constructor for creating an instance of FishingView in code.
	 *
	 * @param context The context to use. Usually your {@link Activity} object.
	 */
	public FishingView(Context context) {
		super(context);
		this.context = context;
		this.released = false;

		// Each constructor starts UpdateThread at once, and it keeps ticking until release sets
		// its stopped flag.
		updateThread = new UpdateThread();
		updateThread.start();
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Constructor to inflate the FishingView from an XML layout file.
	 *
	 * @param context The context to use.
	 * @param attrs   The attributes of the XML tag that is inflating the view.
	 */
	public FishingView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		this.released = false;

		updateThread = new UpdateThread();
		updateThread.start();
		vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
	}

	/**
	 * Current rod state
	 * 0 : ready
	 * 1 : throwing
	 * 2 : swing
	 * 3 : reeling
	 * 4 : get the fish
	 */
	int state = 0;

	FishSprite hook;
	PaintStyle lineModel;
	int rodIndex = 0;

	/**
	 * Sets up the fishing rod, including loading the images and
	 * preparing the game for fishing. It also registers the tilt sensor
	 * and loads the background frames for the selected rod.
	 *
	 * @param rodIndex The index of the selected rod
	 */
	public void setupRod(int rodIndex) {
		this.rodIndex = rodIndex;

		hookX = 0;
		hookY = 0;

		fightFactor = 0;

		//Reset line tension value
		tension = 1;
		//Reset touch status
		touching = false;
		//Reset touch coordinate
		touchX = 0;
		touchY = 0;

		//Reset cast distance
		lineLength = 50;

		//Reset state
		state = 0;

		hook = new FishSprite(context);
		hook.rodLevel = GameApplication.instance.currentPole;

		lineModel = new PaintStyle();
		lineModel.lineLevel = GameApplication.instance.currentLine;

		reelButton = FishingUtils.loadBitmap(R.drawable.yao_bi_b_image, context);
		reelButtonShadow = FishingUtils.loadBitmap(R.drawable.yao_bi_a_image, context);

		bitmapPaint = new Paint();
		bitmapPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		textPaint = new Paint(Paint.ANTI_ALIAS_FLAG | Paint.FAKE_BOLD_TEXT_FLAG);
		textPaint.setARGB(255, 108, 145, 251);
		textPaint.setTextSize(60);
		textPaint.setFlags(Paint.ANTI_ALIAS_FLAG);

		//Reset state
		state = 0;

		//Reset catch fish
		fishDrawX = 0;
		fishDrawY = 0;

		lineOutIcon = FishingUtils.loadBitmap(R.drawable.line_out_image, context);
		depthIcon = FishingUtils.loadBitmap(R.drawable.depth_image, context);
		totalWeightIcon = FishingUtils.loadBitmap(R.drawable.total_weight_image, context);
		rodIcon = FishingUtils.loadBitmap(R.drawable.rod_no, context);
		lineIcon = FishingUtils.loadBitmap(R.drawable.line_no, context);

		Typeface fontFace = Typeface.create(Typeface.SANS_SERIF, Typeface.BOLD);
		textPaint.setTypeface(fontFace);

		postInvalidate();

		//Read tilt sensor
		if (sensorManager == null) {
			sensorManager = (SensorManager) context
					.getSystemService(Context.SENSOR_SERVICE);

			sensorListener = new SensorEventListener() {
				@Override
				public void onSensorChanged(SensorEvent event) {
					tiltX = event.values[0];
					tiltY = event.values[1];
					tiltZ = event.values[2];

					if (state == 0) {
						if (hook != null) {
							// Only in state 0. A phone held level gives tiltY near 0 and type 5;
							// the result is clamped to 1..9.
							int type = (int) tiltY + 5;
							if (type < 1) {
								type = 1;
							}
							if (type > 9) {
								type = 9;
							}

							hook.setType(type, context);
							postInvalidate();
						}
					}
				}

				@Override
				public void onAccuracyChanged(Sensor sensor, int accuracy) {
				}
			};

			Sensor sen = sensorManager.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
			sensorManager.registerListener(sensorListener, sen, SensorManager.SENSOR_DELAY_GAME);
		}

		//Reset reel
		if (reelThread != null) {
			reelThread.stopped = true;
			reelThread = null;
		}

		catchResult = null;
		depth = 0;
		// ready stays false while the frames are replaced, so onDraw skips the background. It is
		// set true even if loading threw; onDraw guards the draw itself.
		ready = false;

		//Load background frames
		try {
			int[] frames = FishConfig.getVideoFrames(rodIndex);
			backgroundFrames[0] = FishingUtils.loadBitmap(frames[0], context);
			backgroundFrames[1] = FishingUtils.loadBitmap(frames[1], context);
			backgroundFrames[2] = FishingUtils.loadBitmap(frames[2], context);

			// Scales all three frames to exactly the screen size, without keeping the aspect
			// ratio, but only when the first frame is narrower than the screen.
			if (backgroundFrames[0].getWidth() < FishingUtils.screenWidth) {
				for (int i = 0; i < backgroundFrames.length; i++) {
					backgroundFrames[i] = scaleBitmap(backgroundFrames[i],
							FishingUtils.screenWidth, FishingUtils.screenHeight
					);
				}
			}
		} catch (Exception ex) {
		}

		ready = true;
	}

	int hookX;
	int hookY;

	Bitmap reelButton;
	Bitmap reelButtonShadow;

	/**
	 * This function is the main drawing routine of the FishingView. It is responsible for rendering
	 * the game interface and elements on the canvas each frame. This method is called whenever the
	 * system requires the view to be redrawn (e.g., when invalidate() is called).
	 *
	 * Key responsibilities of onDraw() include:
	 * - Drawing the fishing line and the hook's position based on its current state.
	 * - Drawing the fish and its animations depending on the current state (e.g., reeling, catching).
	 * - Drawing all relevant UI elements such as buttons, line length, depth, weight, and rod information.
	 * - Handling animations such as the reeling of the fishing line and fish catching animations.
	 * - Drawing the fishing line based on its current length and swinging state.
	 * - Adjusting positions dynamically based on game states like reeling, catching, or casting.
	 *
	 * @param canvas The canvas on which the view content will be drawn.
	 */
	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);

		//Draw background
		if (ready) {
			if (backgroundFrames != null) {
				if (frameCount >= backgroundFrames.length || frameCount < 0) {
					frameCount = 0;
				}
			}

			try {
				canvas.drawBitmap(backgroundFrames[frameCount], 0,
						0, bitmapPaint);
			} catch (Exception ex) {
			}
		}

		int infoIconHeight = 0;
		int infoIconWidth = 0;
		int statusTextHeight = 0;

		int lineX = 0;
		int lineY = 0;

		int distDialogLeft = 0;
		int distDialogTop = 0;

		int swingOffsetX = 0;

		if (hook != null) {
			if (hook == null) {
				return;
			} else {

				//Draw the fishing line from the handle to the fish tail.
				if (state != 0 && state != 4) {
					if (state >= 1) {
						drawFishingLine(canvas);
					}
				}

				//Start draw the fish
				if (state == 0 || state == 4) {
					//Draw the fish tail
					if (hook != null) {
						if (hook.image != null) {
							canvas.drawBitmap(hook.image,
									FishingUtils.screenWidth / 2 + hook.offsetX,
									FishingUtils.screenHeight - hook.image.getHeight() + 20, bitmapPaint
							);
						}
					}
				} else if (state == 1) {
					//Draw the whole fish
					swingOffsetX = hook.imageWidth;
					try {
						canvas.drawBitmap(hook.image,
								hookX - swingOffsetX,
								hookY, bitmapPaint
						);
					} catch (Exception ex) {
					}
				} else if (state >= 2) {
					//Draw the caught fish
					swingOffsetX = hook.imageWidth;
					try {
						if (hook != null) {
							if (hook.wideImage != null) {
								canvas.drawBitmap(hook.wideImage,
										hookX - swingOffsetX,
										hookY, bitmapPaint
								);
							}
						}
					} catch (Exception ex) {
					}
				}
				//End fish drawing

				if (touching) {
					//Draw reel button as pressed
					canvas.drawBitmap(reelButton,
							FishingUtils.screenWidth - (reelButton.getWidth()) - 20,
							FishingUtils.screenHeight - reelButton.getHeight() - 20,
							bitmapPaint
					);

					int paddingLeft = reelButtonShadow.getWidth() - reelButton.getWidth();
					int paddingTop = reelButtonShadow.getHeight() - reelButton.getHeight();
					paddingLeft = paddingLeft / 2;
					paddingTop = paddingTop / 2;

					//Draw reel shadow
					canvas.drawBitmap(reelButtonShadow,
							FishingUtils.screenWidth - (reelButton.getWidth()) - 20 - paddingLeft,
							FishingUtils.screenHeight - reelButton.getHeight() - 20 - paddingTop,
							bitmapPaint
					);

					//Draw reel button
					canvas.drawBitmap(reelButton,
							FishingUtils.screenWidth - (reelButton.getWidth()) - 20,
							FishingUtils.screenHeight - reelButton.getHeight() - 20,
							bitmapPaint
					);
				} else {
					//Draw reel button as normal
					canvas.drawBitmap(reelButton,
							FishingUtils.screenWidth - (reelButton.getWidth()) - 20,
							FishingUtils.screenHeight - reelButton.getHeight() - 20,
							bitmapPaint
					);
				}

				//Draw cast distance and depth
				Paint.FontMetrics fontMetrics = textPaint.getFontMetrics();
				statusTextHeight = (int) (Math.ceil(fontMetrics.descent - fontMetrics.top) - 10);    //The line height.
				// The icon column starts so that the first icon's bottom edge sits at one tenth of
				// the screen height.
				infoIconHeight = FishingUtils.screenHeight / 10 - lineOutIcon.getHeight();

				lineX = 10;
				lineY = infoIconHeight;
				canvas.drawBitmap(lineOutIcon, lineX, lineY, bitmapPaint);
				lineY += lineOutIcon.getHeight();

				if (state == 0 || state == 4) {
					String lineString = "0";

					Rect bounds = new Rect();
					textPaint.getTextBounds(lineString, 0, lineString.length(), bounds);
					int distDialogWidth = bounds.width();
					int distDialogHeight = bounds.height();

					distDialogLeft = 10;
					distDialogLeft += lineOutIcon.getWidth();
					distDialogLeft -= distDialogWidth;
					// Roughly centres the text under the icon column: (10 + iconWidth - textWidth)
					// / 2. An 80 px icon and 30 px text give x = 30.
					distDialogLeft = distDialogLeft / 2;

					distDialogTop = lineY;
					distDialogTop += distDialogHeight;
					distDialogTop += 2;

					canvas.drawText(lineString, distDialogLeft, distDialogTop, textPaint);
					lineY += statusTextHeight;
				} else if (state >= 1) {
					//Draw text
					String lineString = (int) lineLength + "";

					Rect bounds = new Rect();
					textPaint.getTextBounds(lineString, 0, lineString.length(), bounds);
					int distDialogWidth = bounds.width();
					int distDialogHeight = bounds.height();

					distDialogLeft = 10;
					distDialogLeft += lineOutIcon.getWidth();
					distDialogLeft -= distDialogWidth;
					distDialogLeft = distDialogLeft / 2;

					distDialogTop = lineY;
					distDialogTop += distDialogHeight;
					distDialogTop += 2;

					canvas.drawText(lineString, distDialogLeft, distDialogTop, textPaint);
					lineY += statusTextHeight;
				}

				lineX = 10;
				canvas.drawBitmap(depthIcon, lineX, lineY, bitmapPaint);
				lineY += depthIcon.getHeight();

				//Draw text
				int d = (int) depth;
				String depthString = d + "";

				Rect bounds = new Rect();
				textPaint.getTextBounds(depthString, 0, depthString.length(), bounds);
				int depthTextWidth = bounds.width();
				int depthTextHeight = bounds.height();

				distDialogLeft = 10;
				distDialogLeft += lineOutIcon.getWidth();
				distDialogLeft -= depthTextWidth;
				distDialogLeft = distDialogLeft / 2;

				distDialogTop = lineY;
				distDialogTop += depthTextHeight;
				distDialogTop += 2;

				canvas.drawText(depthString, distDialogLeft,
						distDialogTop, textPaint
				);

				lineY += statusTextHeight;

				lineX = 10;
				canvas.drawBitmap(rodIcon, lineX, lineY, bitmapPaint);
				lineY += rodIcon.getHeight();

				String rodLevel = " ";
				if (hook != null) {
					// Rod and line levels are stored from 0 and shown from 1.
					rodLevel = (hook.rodLevel + 1) + "";
				}

				Rect bounds2 = new Rect();
				textPaint.getTextBounds(rodLevel, 0, rodLevel.length(), bounds2);
				int rodLevelWidth = bounds2.width();
				int rodLevelHeight = bounds2.height();

				distDialogLeft = 10;
				distDialogLeft += lineOutIcon.getWidth();
				distDialogLeft -= rodLevelWidth;
				distDialogLeft = distDialogLeft / 2;

				distDialogTop = lineY;
				distDialogTop += rodLevelHeight;
				distDialogTop += 2;

				canvas.drawText(rodLevel, distDialogLeft, distDialogTop, textPaint);

				lineY += statusTextHeight;
				canvas.drawBitmap(lineIcon, lineX, lineY, bitmapPaint);
				lineY += lineIcon.getHeight();

				String lineLevel = " ";
				if (hook != null) {
					lineLevel = (lineModel.lineLevel + 1) + "";
				}

				Rect bounds3 = new Rect();
				textPaint.getTextBounds(lineLevel, 0, lineLevel.length(), bounds3);
				int lineWidth = bounds3.width();
				int lineHeight = bounds3.height();

				distDialogLeft = 10;
				distDialogLeft += lineOutIcon.getWidth();
				distDialogLeft -= lineWidth;
				distDialogLeft = distDialogLeft / 2;

				distDialogTop = lineY;
				distDialogTop += lineHeight;
				distDialogTop += 2;

				canvas.drawText(lineLevel, distDialogLeft, distDialogTop, textPaint);

				lineY += statusTextHeight;

				//Draw the total catch weight.
				infoIconWidth = FishingUtils.screenWidth
						- totalWeightIcon.getWidth() - 10;

				lineX = infoIconWidth;
				lineY = 20;

				canvas.drawBitmap(totalWeightIcon, infoIconWidth, 20, bitmapPaint);

				String catchTotalWeightString = GameApplication.instance.fishHeavy + "";

				Rect bounds4 = new Rect();
				textPaint.getTextBounds(catchTotalWeightString, 0,
						catchTotalWeightString.length(), bounds4
				);
				int catchTotalWeightWidth = bounds4.width();
				int catchTotalWeightHeight = bounds4.height();

				distDialogLeft = totalWeightIcon.getWidth();
				distDialogLeft = (distDialogLeft - catchTotalWeightWidth);
				distDialogLeft /= 2;

				distDialogTop = 20;
				distDialogTop += catchTotalWeightHeight;
				distDialogTop += totalWeightIcon.getHeight();

				distDialogLeft += infoIconWidth;

				canvas.drawText(catchTotalWeightString, distDialogLeft, distDialogTop, textPaint);

				//End draw info.

				if (state >= 2 && state != 4) {
					if (state == 3) {
						int i = 0;

						// One fifteenth of a fifth of the screen width; a 1080 px screen gives 14
						// px bars. Widths that round to 0 use 2.
						int barWidth = FishingUtils.screenWidth / 5 / 15;
						if (barWidth <= 0) {
							barWidth = 2;
						}

						int barX = FishingUtils.screenWidth / 2;
						barX += 15;
						int barY = FishingUtils.screenHeight - 50;

						int barSpace = 4;

						//Draw the ruler
						for (i = 0; i < 15; i++) {
							barX += barWidth;
							barX += barSpace;

							canvas.drawRect(barX, barY, barX + barWidth, barY + barWidth * 3, createPaint(0xFFFFFFFF)    //ARGB(255, 255, 255, 255)
							);
						}

						//Draw the tension value
						float colorValue = (float) (tension * 3.0);
						if (colorValue > 255) {
							colorValue = 255;
						}
						int colorLevel = (int) colorValue;
						Paint tensionPaint = new Paint();
						tensionPaint.setARGB(255, colorLevel, 255 - colorLevel, 0);
						tensionPaint.setTextSize(35);
						tensionPaint.setStyle(Paint.Style.FILL);

						barX = FishingUtils.screenWidth / 2;
						barX += 15;

						// Tension 100 / 6.6 gives 15 bars, filling the 15-slot ruler drawn above.
						int tensionLevel = (int) (tension / 6.6);

						for (i = 0; i < tensionLevel; i++) {
							barX += barWidth;
							barX += barSpace;

							canvas.drawRect(barX, barY, barX + barWidth,
									barY + barWidth * 3, tensionPaint
							);
						}
					}
				}

				if (state == 3) {
					// Fight logic runs here in the draw pass. Tension at or below 0, or at 100,
					// ends the fight as an escape.
					if (tension <= 0 || tension >= 100) {
						//Alert
						onFishEscaped();
					} else if (lineLength <= 0) {
						if (swingThread != null) {
							swingThread.cancelled = true;
							swingThread = null;
						}

						state = 4;

						if (reelThread == null) {
							reelThread = new ReelThread();
							reelThread.start();
						}
					}
				}

				// Only draws once ReelThread has set positive coordinates, and only while the
				// frame index is inside the array.
				if (state == 4) {
					if (fishDrawX > 0) {
						if (fishDrawY > 0) {
							if (catchResult.frames != null) {
								if (catchResult.frames.length > fishFrame) {
									try {
										if (catchResult.frames[fishFrame] != null) {
											canvas.drawBitmap(
													catchResult.frames[fishFrame],
													fishDrawX,
													fishDrawY, bitmapPaint
											);
										}
									} catch (Exception ex) {
									}
								}
							}
						}
					}
				}
			}
		}
	}

	Paint createPaint(int colorInt) {
		Paint paint = new Paint();
		paint.setColor(colorInt);
		return paint;
	}

	int lineEndX, lineEndY;

	/**
	 * Draws the fishing line based on the current state of the game.
	 *
	 * @param canvas The canvas on which to draw the fishing line.
	 */
	private void drawFishingLine(Canvas canvas) {
		if (state == 1) {
			int imageWidth = hook.imageWidth;

			if (hook.imageWidth <= 0) {
				int handleButtonOffsetY = FishingUtils.screenHeight / 8;

				// The line end moves right by half of what 60 exceeds the line length. A line of
				// 50 moves it 5 px, from hookX - 40 to hookX - 35.
				float x = (60 - lineLength) / 2;
				float ex = hookX - 40;
				ex += x;

				float ey = handleButtonOffsetY + hookY;

				//Draw fishing line
				canvas.drawLine(hookX - imageWidth + 8, hookY, ex, ey, lineModel.paint);

				lineEndX = (int) ex;
				lineEndY = (int) ey;
			} else {
				int handleButtonOffsetY = FishingUtils.screenHeight / 8;

				float x = (60 - lineLength) / 2;
				float ex = hookX + 40;
				ex -= x;

				float ey = handleButtonOffsetY + hookY;

				int offset = 0;
				// Types above 5 move the line start down by (type - 4) * 2; type 9 gives 10 px.
				if (hook.type > 5) {
					offset = hook.type - 4;
					offset *= 2;
				}

				//Draw fishing line at catch fish mode
				canvas.drawLine(hookX - 4, hookY +
						offset, ex, ey, lineModel.paint);

				lineEndX = (int) ex;
				lineEndY = (int) ey;
			}
		} else {
			// After a bite, castTarget is positive and the line end follows swingOffset. Otherwise
			// it stays at the last end point from state 1.
			if (castTarget.x > 0 && castTarget.y > 0) {
				canvas.drawLine(hookX - hook.imageWidth,
						hookY,
						castTarget.x + swingOffset,
						castTarget.y,
						lineModel.paint
				);
			} else {
				canvas.drawLine(hookX - hook.imageWidth,
						hookY, lineEndX,
						lineEndY, lineModel.paint
				);
			}
		}
	}

	/**
	 * This function is called when a touch event occurs on the screen.
	 * It determines how the hook responds based on the current state and handles all interactions.
	 * The hook's state changes based on player actions, like casting, waiting for a bite, or reeling in a fish.
	 *
	 * @param event The motion event associated with the touch action.
	 * @return True if the touch event was handled, false otherwise.
	 */
	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (hook == null) {
			return false;
		}

		//Read touch event
		if (state == 4) {
			return true;
		}

		float x = event.getX();
		float y = event.getY();

		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				break;

			case MotionEvent.ACTION_MOVE:
				touchX = x;
				touchY = y;

				if (state == 0) {
					break;
				} else if (state == 1) {
					//Reel hotzone
					int rightOffsetX = reelButton.getWidth();
					rightOffsetX += 20;
					int bottomOffsetY = reelButton.getHeight();
					bottomOffsetY += 20;

					if (touchX >= FishingUtils.screenWidth - rightOffsetX &&
							(touchX <= FishingUtils.screenWidth) &&
							touchY >= FishingUtils.screenHeight - bottomOffsetY &&
							touchY <= FishingUtils.screenHeight) {
						//Start winding
						touching = true;
					} else {
						//Stop winding
						touching = false;
					}
				} else if (state == 2) {
					//Read reel hotzone
					int rightOffsetX = reelButton.getWidth();
					rightOffsetX += 20;
					int bottomOffsetY = reelButton.getHeight();
					bottomOffsetY += 20;

					if (touchX >= FishingUtils.screenWidth - rightOffsetX &&
							(touchX <= FishingUtils.screenWidth) &&
							touchY >= FishingUtils.screenHeight - bottomOffsetY &&
							touchY <= FishingUtils.screenHeight) {
						//Start reel
						state = 3;
						touching = true;
					} else {
						touching = false;
					}

					//Stop swing from switching to reeling by itself
					if (swingThread != null) {
						// Any move during the swing disables SwingThread's automatic switch to
						// reeling.
						swingThread.active = false;
					}
				} else if (state == 3) {
					//Read reel hotzone
					int rightOffsetX = reelButton.getWidth();
					rightOffsetX += 20;
					int bottomOffsetY = reelButton.getHeight();
					bottomOffsetY += 20;

					if (touchX >= FishingUtils.screenWidth - rightOffsetX &&
							(touchX <= FishingUtils.screenWidth) &&
							touchY >= FishingUtils.screenHeight - bottomOffsetY &&
							touchY <= FishingUtils.screenHeight) {
						//Start wind
						touching = true;
					} else {
						//Stop wind
						touching = false;
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				if (state == 0) {
					// A cast happens on lift only in state 0 and while no prompt dialog is open.
					if (promptDialog == null) {
						if (hook.imageWidth <= 0) {
							hookX = FishingUtils.screenWidth / 2 + hook.offsetX;
						} else {
							hookX = FishingUtils.screenWidth / 2 + hook.imageWidth;
						}

						try {
							if (hook != null) {
								if (hook.background != null) {
									// hookY is set only when the sprite has a background. If
									// reading the image throws, a fixed offset from the bottom
									// edge is used instead.
									hookY = FishingUtils.screenHeight - hook.image.getHeight() + 20;
								}
							}
						} catch (Exception ex) {
							//Set launch coordinate.
							hookY = FishingUtils.screenHeight - 470 + 100;
						}

						//Throwing
						state = 1;

						//Random the fish value
						lineLength = FishConfig.randomDistance(rodIndex);
						maxLineLength = lineLength;

						depth = FishConfig.randomDepth(rodIndex);
						maxDepth = depth;

						depthRate = depth / lineLength;

						//Get delay time before the fish swallow the bait
						biteDelay = FishConfig.randomBiteDelay(rodIndex) * 20;
					}
				} else if (state == 1) {
					//Stop winding
					touching = false;
				} else if (state == 3) {
					//Stop reeling
					touching = false;
				}

				postInvalidate();
				break;

			default:
				break;
		}
		return true;
	}

	/**
	 * Called when a fish bites the line.
	 * It picks the fish, sets the fight factor from the rod, the line and the fish,
	 * starts swinging the line and vibrates the device.
	 */
	private void onFishBite() {
		if (released) {
			return;
		}

		//Fish bite
		state = 2;

		hookY += 20;

		catchResult = FishConfig.pickFish(rodIndex, context);
		// Eleven is used when pickFish returns null or reading its scale throws.
		float level = 11;
		try {
			level = hook.rodLevel * 3 + 6 + lineModel.lineLevel - catchResult.scale;
		} catch (Exception ex) {
		}

		fightFactor = 1 / level;
		// A negative level makes the factor negative, and it is replaced by 10.
		if (fightFactor <= 0) {
			fightFactor = 10;
		}

		//Show fish
		try {
			hook.setType(5, context);
		} catch (Exception ex) {
		}

		hookX = FishingUtils.screenWidth / 2;
		int verticalDif = FishingUtils.screenHeight / 4;

		// Uses the same end formula as state 1, but from the screen centre and a quarter-screen
		// drop below the hook.
		float x = (60 - lineLength) / 2;
		float ex = hookX - 40;
		ex += x;

		float ey = verticalDif;
		ey += hookY;

		castTarget.x = (int) ex;
		castTarget.y = (int) ey;

		if (swingThread != null) {
			swingThread.cancelled = true;
			swingThread = null;
		}

		if (released) {
			return;
		}

		swingThread = new SwingThread();
		swingThread.start();

		if (released) {
			return;
		}

		// Waits 100 ms and vibrates 400 ms, three times. The -1 means the pattern is not repeated.
		long[] pattern = {100, 400, 100, 400, 100, 400}; // off, on, off, on, off, on
		vibrator.vibrate(pattern, -1);
	}

	private void onFishEscaped() {
		if (swingThread != null) {
			swingThread.cancelled = true;
			swingThread = null;
		}
		// State goes back to 0 before the prompt thread starts, so the next draw does not run the
		// escape check again.
		state = 0;

		new Thread() {
			@Override
			public void run() {
				// Tension at 100 means the line hit its limit. Otherwise the fight ended with
				// tension at or below 0.
				if (tension >= 100) {
					showPrompt("Fish run ! Suggest to buy better Fishing rod and Fishing line");
				} else {
					showPrompt("Fish run !");
				}
			}
		}.start();

	}

	/**
	 * Shows a dialog prompt with the given message to inform the player about game events
	 * (for example, when a fish escapes).
	 * Its Cancel button closes the dialog and sets up the rod again.
	 *
	 * @param message The message to display in the prompt.
	 */
	protected void showPrompt(final String message) {
		//Don't double dispose the dialog
		if (promptDialog == null) {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					// Runs on the thread that built the view, since showPrompt is called from a
					// worker thread.
					promptDialog = new AlertDialog.Builder(context);
					promptDialog.setMessage(message);
					promptDialog.setTitle("Prompt:");
					promptDialog.setNegativeButton("Cancel",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									//Re-enable rod
									setupRod(rodIndex);

									dialog.dismiss();
									// Clearing the builder lets the next escape show a prompt
									// again.
									promptDialog = null;
								}
							}
					);

					promptDialog.create().show();
				}
			});
		}
	}

	/**
	 * Decreases the tension on the line during the fight. When touching is false,
	 * the tension decreases depending on the fight factor.
	 */
	private void decreaseTension() {
		float reduc = 0;
		if (state == 3) {
			if (!touching) {
				// Runs twice per five-tick cycle. With factor 0.1, each call takes 1 off the
				// tension while the player is not reeling.
				reduc = fightFactor * 10;
				tension -= reduc;
			}
		}
	}

	/**
	 * Displays a dialog after catching a fish, allowing the player to choose
	 * whether to retain or release the fish.
	 * If the player chooses to retain the fish, its weight is added to the player's total.
	 * If the player chooses to release, they can continue fishing.
	 */
	protected void showCatchDialog() {
		//Don't double dispose the dialog
		if (catchDialog != null) {
			setupRod(rodIndex);
		} else {
			uiHandler.post(new Runnable() {
				@Override
				public void run() {
					if (catchResult == null) {
						return;
					}

					// The view may have been released between posting and running.
					if (released) {
						return;
					}

					String msg;
					if (catchResult == null) {
						msg = "You catch fish 1 LB, retention?";
					} else {
						msg = "You catch fish " + catchResult.scale +
								" LB, retention?";
					}

					catchDialog = new AlertDialog.Builder(context);
					catchDialog.setMessage(msg);
					catchDialog.setTitle("Prompt:");
					catchDialog.setPositiveButton("Retain",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									try {
										// The fish's scale is added to the stored total and then
										// saved.
										GameApplication.instance.fishHeavy += catchResult.scale;

										//Re-enable rod
										setupRod(rodIndex);

										dialog.dismiss();
										catchDialog = null;

										GameApplication.instance.saveData();
									} catch (Exception ex) {
									}
								}
							}
					);
					catchDialog.setNegativeButton("Released",
							new DialogInterface.OnClickListener() {
								@Override
								public void onClick(DialogInterface dialog, int which) {
									//Re-enable rod
									setupRod(rodIndex);
									dialog.dismiss();
									catchDialog = null;
								}
							}
					);

					if (released) {
						return;
					}

					catchDialog.create().show();
				}
			});
		}
	}

	private Bitmap lineOutIcon;
	private Bitmap depthIcon;
	private Bitmap totalWeightIcon;
	private Bitmap rodIcon;
	private Bitmap lineIcon;

	/**
	 * Call this function before close the fishing view.
	 * This function ensures that all bitmaps used in the game are properly recycled
	 * to release memory resources. It also stops any running threads, such as
	 * the reel thread and update thread, to ensure smooth closing of the view.
	 */
	public void release() {
		//Recycle the bitmaps

		int i = 0;

		if (catchResult != null) {
			catchResult.recycleFrames();
		}
		catchResult = null;
		if (hook != null) {
			hook.recycle();
		}
		hook = null;

		// Assumes setupRod has run, since the button and icon bitmaps are recycled without null
		// checks.
		reelButton.recycle();
		reelButton = null;
		if (reelButtonShadow != null) {
			reelButtonShadow.recycle();
		}
		reelButtonShadow = null;
		ready = false;

		if (backgroundFrames != null) {
			for (i = 0; i < backgroundFrames.length; i++) {
				if (backgroundFrames[i] != null) {
					backgroundFrames[i].recycle();
				}
				backgroundFrames[i] = null;
			}
			backgroundFrames = null;
		}

		lineOutIcon.recycle();
		depthIcon.recycle();
		totalWeightIcon.recycle();
		rodIcon.recycle();
		lineIcon.recycle();

		vibrator.cancel();
		sensorManager.unregisterListener(sensorListener);

		//Indicate the view is closed
		released = true;
		// UpdateThread makes one more pass after release; it stops the reel sound instead of
		// playing it on.
		touching = false;

		if (reelThread != null) {
			reelThread.stopped = true;
		}
		reelThread = null;
		if (updateThread != null) {
			// Setting stopped ends UpdateThread's loop. The flag is checked once
			// per tick, so the thread can still make one more pass after release.
			updateThread.stopped = true;
		}
		updateThread = null;

		System.gc();
	}

	/**
	 * This class handles the swinging animation of the fishing line
	 * while a fish is on the hook. After a set time, unless the player
	 * touched the screen, the state transitions to reeling the fish.
	 */
	class SwingThread extends Thread {
		int phase = 0;
		boolean cancelled = false;
		public boolean active = true;

		@Override
		public synchronized void start() {
			// swingOffset is reset before the thread starts, so the first draw after a bite does
			// not use the previous fish's offset.
			phase = 1;
			swingOffset = 0;

			super.start();
		}

		@Override
		public void run() {
			phase = 1;

			boolean pullDirection = false;
			long timeSum = 0;
			int delayInterval = 20;
			int pullSpeed = 3;
			swingIndex = 0;
			long maxOffset = GameApplication.instance.sizes[swingIndex];

			while (true) {
				if (cancelled) {
					break;
				}

				//Pull the line

				if (pullDirection) {
					swingOffset -= pullSpeed;
					// The swing reverses once it passes delayInterval + maxOffset. A sizes value
					// of 30 turns it at plus or minus 50.
					if (swingOffset < (0 - (delayInterval + maxOffset))) {
						// The index wraps at the end of sizes.
						if (swingIndex >= GameApplication.instance.sizes.length - 1) {
							swingIndex = 0;
						} else {
							swingIndex++;
						}
						maxOffset = GameApplication.instance.sizes[swingIndex];
						pullDirection = !pullDirection;
					}
				} else {
					swingOffset += pullSpeed;
					if (swingOffset > (delayInterval + maxOffset)) {
						if (swingIndex >= GameApplication.instance.sizes.length - 1) {
							swingIndex = 0;
						} else {
							swingIndex++;
						}
						maxOffset = GameApplication.instance.sizes[swingIndex];
						pullDirection = !pullDirection;
					}
				}

				//Wait 10 ms
				try {
					Thread.sleep(10);
					timeSum += 10 * 2;
				} catch (InterruptedException e) {
					e.printStackTrace();
				}

				// timeSum grows by 20 for every 10 ms sleep, so the threshold is reached after 150
				// passes, about 1.5 s of sleeping. Any move in state 2 clears active, which stops
				// this automatic switch to reeling.
				if (timeSum > 3000 && active) {
					//Start reel
					state = 3;
					// Tension starts at 0 on this path, and onDraw treats tension at or below 0 in
					// state 3 as an escape unless a touching tick raises it first.
					tension = 0;
					break;
				}
			}

			phase = 2;
		}
	}

	private int swingIndex = 0;

	/**
	 * This class manages the reeling process for catching fish.
	 * It handles the animation as the fish is pulled in by the player.
	 */
	class ReelThread extends Thread {
		public boolean stopped = false;

		@Override
		public void run() {
			fishFrame = 0;

			fishDrawX = hookX;

			if (catchResult != null &&
					catchResult.frames != null &&
					catchResult.frames[0] != null) {
				// The landing animation starts with half of the first frame below the bottom edge
				// of the screen.
				fishDrawY = FishingUtils.screenHeight -
						(catchResult.frames[0].getHeight() / 2);
			} else {
				fishDrawY = FishingUtils.screenHeight / 2;
			}

			// 8 x 4 steps of 50 ms lift the fish over about 1.6 s, 40 px per step, never above y =
			// 50.
			for (int j = 0; j < 8; j++) {
				for (int i = 0; i < 4; i++) {
					if (stopped) return;

					try {
						Thread.sleep(50);
					} catch (Exception ex) {
					}

					if (stopped) return;

					fishDrawY -= 40;
					if (fishDrawY <= 50) {
						fishDrawY = 50;
					}

					// Frames play in the order 0, 1, 2, 1, so catchResult needs at least three
					// frames.
					fishFrame = i;
					if (fishFrame == 3) {
						fishFrame = 1;
					}
				}
			}

			// State returns to 0 before the dialog is posted. From then on onDraw shows the idle
			// rod and no landed fish.
			state = 0;    //Back to idle state
			showCatchDialog();
		}
	}

	/**
	 * This thread runs continuously to update the game logic.
	 * It is launched in a separate thread to avoid blocking UI updates.
	 * It updates game states such as reeling, waiting for bites, and catching fish,
	 * and decreases tension during the fight.
	 */
	class UpdateThread extends Thread {
		public boolean stopped = false;

		@Override
		public void run() {
			int frameTick = 0;
			int one200ms = 0;
			int sleepTime = 50;

			while (true) {
				if (stopped) {
					break;
				}

				try {
					Thread.sleep(sleepTime);
				} catch (Exception ex) {
				}

				if (state == 1) {
					//Fishing line released, wait for the fish
					if (one200ms >= 200 / sleepTime) {
						if (lineLength > 0) {
							if (touching) {
								lineLength -= 1;

								depth -= depthRate;
								one200ms = 0;
							} else {
								if (lineLength < maxLineLength) {
									//Line back
									if (depth < maxDepth) {
										depth += 0.1;
									}
									one200ms = 0;
								} else {
									lineLength = maxLineLength;

									one200ms = 0;
								}
							}
						} else {

							one200ms = 0;
						}
					} else {
						one200ms++;
					}

					if (lineLength <= 0) {
						//Line empty , reset rod
						if (swingThread != null) {
							swingThread.cancelled = true;
							swingThread = null;
						}

						//No bite once the cast has ended
						biteDelay = -1;
						state = 0;

						//Reset tension
						tension = 0;
						touching = false;
					}
				} else if (state == 3) {
					//Reel
					if (touching) {
						lineLength -= 1;
						depth -= depthRate;
					}

					if (touching) {
						// With factor 0.1 the rate is 1 per tick. A rate below 1 is raised to 45,
						// the same as a rate above 45.
						float changeRate = fightFactor * 10.0F;

						//Tension increase factor, max 45
						if (changeRate > 45 || changeRate < 1) {
							changeRate = 45;
						}

						tension = changeRate + tension;    //Tension increase
						if (tension >= 100) {
							tension = 100;
						}
					} else {
						// When not reeling, the fish pulls 0.2 units of line back out on every
						// tick.
						lineLength += 0.2;

						if (depth <= 0) {
							depth = 0;
						}
					}
				}

				// The countdown runs on every tick while a cast waits. Reaching 0 fires onFishBite
				// once, and -1 then keeps it idle until the next cast.
				if (biteDelay > 0) {
					biteDelay--;
				} else if (biteDelay == 0) {
					biteDelay = -1;

					//Twitch
					onFishBite();
				}

				//Start or stop the reel loop
				if (touching) {
					if (lineLength > 0) {
						FishingUtils.startLoop();
					} else {
						FishingUtils.stopLoop();
					}
				} else {
					FishingUtils.stopLoop();
				}

				if (lineLength <= 0) {
					FishingUtils.stopLoop();
				}

				// frameCount advances every fifth tick, about every 250 ms. onDraw wraps it to 0
				// when it passes the frame array.
				if (frameTick < 4) {
					frameTick++;
				} else {
					//Draw next frame
					frameCount++;
					frameTick = 0;
				}

				// Ticks 1 and 3 of each five-tick cycle lower the tension, so it drops twice per
				// frame step.
				if (frameTick == 1 || frameTick == 3) {
					decreaseTension();
				}

				postInvalidate();
			}

		}
	}

	/**
	 * Scales the given bitmap to the specified width and height.
	 *
	 * @param bitmap The bitmap to be scaled.
	 * @param width  The target width.
	 * @param height The target height.
	 * @return The scaled bitmap.
	 */
	public Bitmap scaleBitmap(Bitmap bitmap, int width, int height) {
		Bitmap bm = null;
		try {
			int iWidth = bitmap.getWidth();
			int iHeight = bitmap.getHeight();

			Matrix matrix = new Matrix();
			matrix.postScale(width / (float) iWidth, height / (float) iHeight);

			bm = Bitmap.createBitmap(bitmap, 0, 0, iWidth, iHeight, matrix, true);
			// The source is recycled only when a new bitmap came back and both its width and
			// height differ from the source.
			if (bitmap != bm && (bm.getWidth() != iWidth && bm.getHeight() != iHeight)) {
				bitmap.recycle();
			}
		} catch (Exception ex) {
		}

		return bm;
	}
}
