/*
 * Runs a game loop on its own thread that updates and draws the active screen, aiming for about 60
 * frames per second. Surface callbacks start the loop once the surface exists and stop it, waiting
 * for the thread, when the surface is destroyed. Setting a next screen makes the loop dispose the
 * current one and start a background thread that initializes the new screen. While no ready screen
 * is current, the progress screen is updated and drawn instead. The surfaceHolder object is the
 * lock shared by the loop and that loader thread. Touch, back and shake input go to the current
 * screen.
 */
package com.velletra.game;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.Log;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;

public class GameView extends SurfaceView implements SurfaceHolder.Callback, Runnable,
        View.OnTouchListener, View.OnKeyListener, ShakeEventListener.OnShakeListener {
    private AbstractGameManager manager;
    private Thread runner;

    private ScreenObject progressScreen;
    private ScreenObject currentScreen = null;
    /**
     * Set from outside to request a screen switch; the loop picks it up on its next frame while
     * the surface exists.
     */
    private ScreenObject nextScreen = null;

    /**
     * Volatile because stopView writes it from another thread and the loop thread must see the
     * change to leave its while loop.
     */
    private volatile boolean runFlag = true;
    /**
     * Set and cleared by the surface callbacks; while false the loop only sleeps in 10 ms steps
     * and draws nothing.
     */
    private boolean surfaceCreated = false;

    private static long FRAMES_PER_SECOND = 60;
    /**
     * Integer division, so 1000 / 60 gives 16 ms per frame.
     */
    private static long BASE_FRAME_DURATION = 1000 / FRAMES_PER_SECOND;
    /**
     * Whole length of the previous loop pass, including its sleep, handed to the screens as the
     * elapsed time; it is 0 on the first frame.
     */
    private int loopDelta = 0;
    // null canvases since the last warning
    private int canvasNotReadyCounter = 0;

    // FPSCounter
    private FPSCounter counter;

    public final SurfaceHolder surfaceHolder;

    public GameView(Context context, AttributeSet attrs) {
        super(context, attrs);

        surfaceHolder = getHolder();
        // Registers this view for surface callbacks, which start and stop the loop thread.
        surfaceHolder.addCallback(this);

        setOnTouchListener(this);
        setOnKeyListener(this);

        // create the fps counter
        counter = new FPSCounter();
    }

    public void setManager(AbstractGameManager manager) {
        this.manager = manager;
    }

    public void startView() {
        // Only one loop thread at a time: a second call while the thread runs does nothing.
        if (runner == null) {
            runner = new Thread(this);
            // Set again before starting because an earlier stopView left it false.
            runFlag = true;
            runner.start();
        }
    }

    /**
     * Waits until the loop thread has finished its current frame and ended, so that no loop draws
     * on a destroyed surface or runs alongside the next one.
     */
    public void stopView() {
        if (runner != null) {
            // The loop checks this flag only at the top of each pass, so the current frame and its
            // sleep finish first.
            runFlag = false;
            try {
                runner.join();
            } catch (InterruptedException e) {
                // nothing to do ...
            }
            // Clearing the reference lets a later startView create a fresh thread, since a Java
            // thread cannot be started twice.
            runner = null;
        }
    }

    public void setProgressScreen(ScreenObject progressScreen) {
        this.progressScreen = progressScreen;
    }

    public ScreenObject getProgressScreen() {
        return progressScreen;
    }

    public ScreenObject getCurrentScreen() {
        return currentScreen;
    }

    public ScreenObject getNextScreen() {
        return nextScreen;
    }

    public void setNextScreen(ScreenObject nextScreen) {
        this.nextScreen = nextScreen;
    }

    public void setCurrentScreen(ScreenObject currentScreen) {
        this.currentScreen = currentScreen;
    }

    /**
     * Handles next screen, updating and drawing.
     */
    @Override
    public void run() {
        while (runFlag) {
            long frameStart = System.currentTimeMillis();
            Canvas c = null;
            long frameDuration = 0;
            long sleepTime = 0;

            // if surface is created
            if (surfaceCreated) {
                try {
                    // May return null, for example while the surface is not ready; drawView counts
                    // that case instead of drawing.
                    c = surfaceHolder.lockCanvas();

                    // Held for the whole update and draw so the loader thread cannot swap
                    // currentScreen and nextScreen in the middle of a frame.
                    synchronized (surfaceHolder) {
                        // initialize and go next screen?
                        if (nextScreen != null) {
                            // first switch out the current screen...
                            if (currentScreen != null) {
                                // TO_REMOVE makes onTouch and onBackPressed ignore the screen
                                // while it is being disposed.
                                currentScreen.setState(ScreenObject.State.TO_REMOVE);
                                currentScreen.dispose();
                                currentScreen = null;
                                System.gc();
                            }

                            // the next screen
                            ScreenObject.State nextScreenState = nextScreen.getState();
                            // Only a CREATED screen starts a loader; later frames see LOADING and
                            // skip this, so each screen gets one loader thread.
                            if (nextScreenState == ScreenObject.State.CREATED) {
                                nextScreen.setState(ScreenObject.State.LOADING);

                                // new thread for loading resources...
                                new Thread() {
                                    public void run() {

                                        if (nextScreen == null) {
                                            Log.e(getClass().getSimpleName(),
                                                    " [run] nextScreen is null !!!");
                                        }

                                        // Runs outside the lock, so the loop keeps drawing the
                                        // progress screen while resources load.
                                        nextScreen.init();
                                        nextScreen.setState(ScreenObject.State.READY);

                                        // replace current screen with next screen, and set next
                                        // screen null, under the lock so that no frame sees both set
                                        synchronized (surfaceHolder) {
                                            currentScreen = nextScreen;
                                            nextScreen = null;
                                        }
                                    }
                                }.start();
                            }
                        }// end nextScreen != null

                        long startFrame = System.currentTimeMillis();

                        // game update, physics, etc
                        updateView(loopDelta);

                        // drawing over updating view
                        drawView(c);

                        // time frame variation
                        frameDuration = (System.currentTimeMillis() - startFrame);
                        // Example: with 16 ms per frame and 5 ms of work, sleepTime is 11; a 20 ms
                        // frame gives -4, clamped to 0.
                        sleepTime = BASE_FRAME_DURATION - frameDuration;
                        if (sleepTime < 0) {
                            sleepTime = 0;
                        }
                    }// end synch
                } finally {
                    // unlock canvas
                    if (c != null) {
                        // In finally so the canvas is released and posted even if an update or
                        // draw throws.
                        surfaceHolder.unlockCanvasAndPost(c);
                    }
                }
            } else { // surface is not ready yet
                try {
                    Thread.sleep(10); // wait for surface creation...
                } catch (InterruptedException e) {
                    // nothing to do !!!
                }
                Log.i(getClass().getSimpleName(), "Surface not created ...");
            }// end surface created if stm

            // Sleeps after the lock and canvas are released, so the loader thread is not blocked
            // during the wait.
            if (sleepTime > 0) {
                try {
                    // add variable time waiting framerate
                    Thread.sleep(sleepTime);
                } catch (InterruptedException e) {
                    // nothing to do ...
                }
            }

            // Counts work plus sleep, so a 5 ms frame followed by an 11 ms sleep gives roughly 16.
            loopDelta = (int) (System.currentTimeMillis() - frameStart);
        }// end while run
    }// end run

    /**
     * Updates the current screen only once it reports ready; otherwise the progress screen gets
     * the elapsed time.
     */
    private void updateView(int duration) {
        if (currentScreen != null) {
            if (currentScreen.isReady()) {
                currentScreen.update(duration);
            } else {
                progressScreen.update(duration);
            }
        } else {
            if (progressScreen == null) {
                Log.i(getClass().getSimpleName(), "progressScreen IS NULL !!!!");
            }
            progressScreen.update(duration);
        }
    }

    /**
     * Warns once every 10 null canvases rather than on every frame, then clears to black and draws
     * with the same ready-or-progress rule as updateView.
     */
    private void drawView(Canvas canvas) {
        // canvas not ready yet ?
        if (canvas == null) {
            canvasNotReadyCounter++;
            if (canvasNotReadyCounter == 10) {
                canvasNotReadyCounter = 0;
                Log.w(getClass().getSimpleName(), "Canvas not ready yet...");
            }
        } else {
            canvas.drawColor(Color.BLACK);

            if (currentScreen != null) {
                if (currentScreen.isReady()) {
                    currentScreen.draw(canvas);
                } else {
                    progressScreen.draw(canvas);
                }
            } else {
                progressScreen.draw(canvas);
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceCreated = true;
        Log.i(getClass().getSimpleName(), "surfaceCreated");
        // The flag is set first so the new loop thread draws from its first pass.
        startView();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        Log.i(getClass().getSimpleName(), "surfaceChanged");
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        Log.i(getClass().getSimpleName(), "surfaceDestroyed");
        // Waits for the loop to end before the flag is cleared, so no frame locks a canvas on the
        // destroyed surface.
        stopView();
        surfaceCreated = false;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (currentScreen != null) {
            // when screen is not exiting
            if (currentScreen.screenState != ScreenObject.State.TO_REMOVE) {
                currentScreen.onTouch(v, event);
            }
        }
        // Returning true consumes every touch, including those that arrive while no screen is
        // current.
        return true; // we're using touch listener
    }

    public void onBackPressed() {
        if (currentScreen != null) {
            // when screen is not exiting
            if (currentScreen.screenState != ScreenObject.State.TO_REMOVE) {
                currentScreen.onBackPressed();
            }
        }
    }

    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        Log.w(getClass().getSimpleName(), "onKey not supported");
        // Key events are consumed and ignored.
        return true;
    }

    @Override
    public void onShake() {
        // Forwarded only to screens that implement the shake listener; others ignore shakes.
        if (currentScreen != null
                && currentScreen instanceof ShakeEventListener.OnShakeListener) {
            ((ShakeEventListener.OnShakeListener) currentScreen).onShake();
        }
    }
}
