// Stand-in for AndEngine: a map's group of objects, with the group's own properties.
package org.andengine.extension.tmx;

import java.util.ArrayList;

public class TMXObjectGroup {
	private final ArrayList<TMXProperty> mTMXObjectGroupProperties = new ArrayList<TMXProperty>();
	private final ArrayList<TMXObject> mTMXObjects = new ArrayList<TMXObject>();

	/** In file order. */
	public ArrayList<TMXProperty> getTMXObjectGroupProperties() {
		return mTMXObjectGroupProperties;
	}

	/** In file order. */
	public ArrayList<TMXObject> getTMXObjects() {
		return mTMXObjects;
	}
}
