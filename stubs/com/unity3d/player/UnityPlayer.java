// Stand-in for the Unity engine's player: a FrameLayout holding the game's SurfaceView. It runs no
// game; each call logs what it is given.
package com.unity3d.player;

import android.content.Context;
import android.content.res.Configuration;
import android.util.Log;
import android.view.InputEvent;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.SurfaceView;
import android.view.View;
import android.widget.FrameLayout;

public class UnityPlayer extends FrameLayout {
    private static final String TAG = "Unity";

    public UnityPlayer(Context context) {
        super(context);
        addView(new SurfaceView(context));
        setFocusable(true);
        Log.i(TAG, "player created");
    }

    /**
     * Here it only logs, while Unity's UnitySendMessage calls the named method on the named game
     * object.
     */
    public static void UnitySendMessage(String gameObjName, String methodName, String parameter) {
        Log.i(TAG, "UnitySendMessage " + gameObjName + " " + methodName + " " + parameter);
    }

    public View getView() { return this; }
    public void pause() { Log.i(TAG, "pause"); }
    public void resume() { Log.i(TAG, "resume"); }
    public void quit() { Log.i(TAG, "quit"); }
    public void configurationChanged(Configuration config) { Log.i(TAG, "configurationChanged " + config); }
    public void windowFocusChanged(boolean hasFocus) { Log.i(TAG, "windowFocusChanged " + hasFocus); }
    public boolean injectEvent(KeyEvent event) { return inject(event); }
    public boolean injectEvent(MotionEvent event) { return inject(event); }

    private boolean inject(InputEvent event) {
        Log.i(TAG, "injectEvent " + event);
        return true;
    }
}
