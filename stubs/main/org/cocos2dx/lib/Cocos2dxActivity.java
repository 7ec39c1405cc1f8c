/*
 * Stand-in for the Java side of the Cocos2d-x engine's activity (the engine is not part of this
 * project): on create it shows the GL view that the game's onCreateView() makes.
 */
package org.cocos2dx.lib;

import android.app.Activity;
import android.os.Bundle;

public abstract class Cocos2dxActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Unlike Cocos2d-x, sets no renderer or surrounding layout.
        setContentView(onCreateView());
    }

    public abstract Cocos2dxGLSurfaceView onCreateView();
}
