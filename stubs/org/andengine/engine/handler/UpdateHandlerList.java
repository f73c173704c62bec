// Stand-in for AndEngine: a list of update handlers that updates them all. It runs from a copy,
// and skips what was removed meanwhile, so a handler may register or unregister any of them.
package org.andengine.engine.handler;

import java.util.ArrayList;

public class UpdateHandlerList extends ArrayList<IUpdateHandler> implements IUpdateHandler {
	@Override
	public void onUpdate(final float pSecondsElapsed) {
		// The first registered handler runs first here; AndEngine's list runs from the last index
		// down.
		for (final IUpdateHandler handler : toArray(new IUpdateHandler[0])) {
			if (contains(handler)) {
				handler.onUpdate(pSecondsElapsed);
			}
		}
	}

	@Override
	public void reset() {
		for (final IUpdateHandler handler : toArray(new IUpdateHandler[0])) {
			handler.reset();
		}
	}
}
