// Stand-in for AndEngine: the activity's content view. It draws nothing and hands its touches
// to the engine.
package org.andengine.opengl.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

import org.andengine.engine.Engine;

@SuppressLint("ViewConstructor")
public class RenderSurfaceView extends View {
	private final Engine mEngine;

	public RenderSurfaceView(final Context pContext, final Engine pEngine) {
		super(pContext);
		mEngine = pEngine;
	}

	@SuppressLint("ClickableViewAccessibility")
	@Override
	public boolean onTouchEvent(final MotionEvent pMotionEvent) {
		return getWidth() > 0 && getHeight() > 0 && mEngine.onTouchEvent(pMotionEvent, getWidth(), getHeight());
	}
}
