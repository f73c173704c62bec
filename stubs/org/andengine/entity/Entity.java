// Stand-in for AndEngine's entity (GLES2 AnchorCenter): the tree, its geometry and its updates.
// Nothing is drawn. A position is the anchor point (the centre by default), relative to the
// parent's lower-left corner; y grows upward.
package org.andengine.entity;

import java.util.ArrayList;
import java.util.Collections;

import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.handler.UpdateHandlerList;
import org.andengine.entity.modifier.IEntityModifier;

public class Entity implements IEntity {
	protected Entity mParent;
	private final ArrayList<Entity> mChildren = new ArrayList<Entity>();
	private final ArrayList<IEntityModifier> mEntityModifiers = new ArrayList<IEntityModifier>();
	private final UpdateHandlerList mUpdateHandlers = new UpdateHandlerList();

	protected float mX, mY, mWidth, mHeight;
	private float mAnchorCenterX = 0.5f, mAnchorCenterY = 0.5f;
	private float mScaleX = 1, mScaleY = 1, mRotation, mAlpha = 1;
	private boolean mVisible = true, mCullingEnabled, mIgnoreUpdate, mDisposed;
	private int mZIndex;

	public Entity() {
	}

	public Entity(final float pX, final float pY, final float pWidth, final float pHeight) {
		mX = pX;
		mY = pY;
		mWidth = pWidth;
		mHeight = pHeight;
	}

	// Tree

	public void attachChild(final Entity pEntity) {
		if (pEntity.mParent != null) {
			throw new IllegalStateException("The entity already has a parent.");
		}
		// Unlike AndEngine, which then calls onAttached on the child, this stub has no attach or
		// detach hooks.
		pEntity.mParent = this;
		mChildren.add(pEntity);
	}

	public boolean detachChild(final Entity pEntity) {
		if (!mChildren.remove(pEntity)) {
			return false;
		}
		pEntity.mParent = null;
		return true;
	}

	public boolean detachSelf() {
		return mParent != null && mParent.detachChild(this);
	}

	public void detachChildren() {
		for (final Entity child : mChildren) {
			child.mParent = null;
		}
		mChildren.clear();
	}

	public int getChildCount() {
		return mChildren.size();
	}

	public Entity getChildByIndex(final int pIndex) {
		return mChildren.get(pIndex);
	}

	public Entity getFirstChild() {
		return mChildren.isEmpty() ? null : mChildren.get(0);
	}

	public Entity getLastChild() {
		return mChildren.isEmpty() ? null : mChildren.get(mChildren.size() - 1);
	}

	public void setZIndex(final int pZIndex) {
		mZIndex = pZIndex;
	}

	/** A stable sort by z-index: equal indexes keep their attachment order. */
	public void sortChildren() {
		Collections.sort(mChildren, (a, b) -> Integer.compare(a.mZIndex, b.mZIndex));
	}

	// Geometry

	public float getX() {
		return mX;
	}

	public float getY() {
		return mY;
	}

	public void setX(final float pX) {
		mX = pX;
	}

	public void setPosition(final float pX, final float pY) {
		mX = pX;
		mY = pY;
	}

	public float getWidth() {
		return mWidth;
	}

	public float getHeight() {
		return mHeight;
	}

	public void setSize(final float pWidth, final float pHeight) {
		mWidth = pWidth;
		mHeight = pHeight;
	}

	public void setAnchorCenterX(final float pAnchorCenterX) {
		mAnchorCenterX = pAnchorCenterX;
	}

	public void setScale(final float pScale) {
		setScale(pScale, pScale);
	}

	public void setScale(final float pScaleX, final float pScaleY) {
		mScaleX = pScaleX;
		mScaleY = pScaleY;
	}

	/** Degrees, clockwise. */
	public void setRotation(final float pRotation) {
		mRotation = pRotation;
	}

	public void setAlpha(final float pAlpha) {
		mAlpha = pAlpha;
	}

	public void setVisible(final boolean pVisible) {
		mVisible = pVisible;
	}

	public boolean isVisible() {
		return mVisible;
	}

	public void setCullingEnabled(final boolean pCullingEnabled) {
		mCullingEnabled = pCullingEnabled;
	}

	/**
	 * A point of this entity's own box (0,0 is its lower-left corner) in scene coordinates:
	 * scaled and rotated about the anchor, moved to the position, then through every parent.
	 */
	public float[] convertLocalCoordinatesToSceneCoordinates(final float pX, final float pY) {
		float x = (pX - mAnchorCenterX * mWidth) * mScaleX;
		float y = (pY - mAnchorCenterY * mHeight) * mScaleY;
		if (mRotation != 0) {
			final double rad = Math.toRadians(-mRotation);
			final float cos = (float) Math.cos(rad), sin = (float) Math.sin(rad);
			final float rx = x * cos - y * sin;
			y = x * sin + y * cos;
			x = rx;
		}
		x += mX;
		y += mY;
		return mParent == null ? new float[] { x, y } : mParent.convertLocalCoordinatesToSceneCoordinates(x, y);
	}

	public float[] getSceneCenterCoordinates() {
		return convertLocalCoordinatesToSceneCoordinates(mWidth * 0.5f, mHeight * 0.5f);
	}

	/** The box in scene coordinates as minX, minY, maxX, maxY. */
	public float[] getSceneBounds() {
		final float[] bounds = { Float.MAX_VALUE, Float.MAX_VALUE, -Float.MAX_VALUE, -Float.MAX_VALUE };
		for (int corner = 0; corner < 4; corner++) {
			final float[] p = convertLocalCoordinatesToSceneCoordinates((corner & 1) * mWidth, (corner >> 1) * mHeight);
			bounds[0] = Math.min(bounds[0], p[0]);
			bounds[1] = Math.min(bounds[1], p[1]);
			bounds[2] = Math.max(bounds[2], p[0]);
			bounds[3] = Math.max(bounds[3], p[1]);
		}
		return bounds;
	}

	// Updates

	public void registerUpdateHandler(final IUpdateHandler pUpdateHandler) {
		mUpdateHandlers.add(pUpdateHandler);
	}

	public boolean unregisterUpdateHandler(final IUpdateHandler pUpdateHandler) {
		return mUpdateHandlers.remove(pUpdateHandler);
	}

	public void clearUpdateHandlers() {
		mUpdateHandlers.clear();
	}

	public void registerEntityModifier(final IEntityModifier pEntityModifier) {
		mEntityModifiers.add(pEntityModifier);
	}

	public void clearEntityModifiers() {
		mEntityModifiers.clear();
	}

	public void setIgnoreUpdate(final boolean pIgnoreUpdate) {
		mIgnoreUpdate = pIgnoreUpdate;
	}

	public boolean isIgnoreUpdate() {
		return mIgnoreUpdate;
	}

	public final void onUpdate(final float pSecondsElapsed) {
		if (!mIgnoreUpdate) {
			onManagedUpdate(pSecondsElapsed);
		}
	}

	/**
	 * Update handlers, then entity modifiers, then the children. Each runs from a copy of its
	 * list, and what was removed meanwhile is skipped, so a callback may add or remove any of
	 * them.
	 */
	protected void onManagedUpdate(final float pSecondsElapsed) {
		// Update handlers run before entity modifiers here, while AndEngine's Entity runs its
		// entity modifiers first.
		mUpdateHandlers.onUpdate(pSecondsElapsed);
		for (final IEntityModifier modifier : mEntityModifiers.toArray(new IEntityModifier[0])) {
			if (mEntityModifiers.contains(modifier)) {
				modifier.onUpdate(pSecondsElapsed, this);
				if (modifier.isFinished()) {
					mEntityModifiers.remove(modifier);
				}
			}
		}
		for (final Entity child : mChildren.toArray(new Entity[0])) {
			if (child.mParent == this) {
				child.onUpdate(pSecondsElapsed);
			}
		}
	}

	public void dispose() {
		// Only sets the flag, so a second call does nothing, while AndEngine's Entity throws
		// AlreadyDisposedException when disposed twice.
		mDisposed = true;
	}

}
