// Stand-in for AndEngine's AnimatedSprite (no registry serves it): steps through tiles with elapsed time.
package org.andengine.entity.sprite;

import org.andengine.opengl.texture.region.ITiledTextureRegion;
import org.andengine.opengl.vbo.VertexBufferObjectManager;

public class AnimatedSprite extends TiledSprite {
	private long[] mFrameDurations;
	private int[] mFrames;
	private boolean mLoop;
	private long mTotalDuration;
	private boolean mAnimationRunning;
	private int mFrame;
	/** Milliseconds spent on the current frame. */
	private float mFrameTime;

	public AnimatedSprite(final float pX, final float pY, final ITiledTextureRegion pTiledTextureRegion, final VertexBufferObjectManager pVertexBufferObjectManager) {
		super(pX, pY, pTiledTextureRegion, pVertexBufferObjectManager);
	}

	/** All tiles in order, each for pFrameDurationEach ms, looping. */
	public void animate(final long pFrameDurationEach) {
		final int count = this.getTileCount();
		final long[] durations = new long[count];
		java.util.Arrays.fill(durations, pFrameDurationEach);
		this.animate(durations, 0, count - 1, true);
	}

	/** Tiles pFirstTileIndex..pLastTileIndex; pFrameDurations has one entry per tile. */
	public void animate(final long[] pFrameDurations, final int pFirstTileIndex, final int pLastTileIndex, final boolean pLoop) {
		final int[] frames = new int[pLastTileIndex - pFirstTileIndex + 1];
		for (int i = 0; i < frames.length; i++) {
			frames[i] = pFirstTileIndex + i;
		}
		this.animate(pFrameDurations, frames, pLoop);
	}

	/** The given tiles in order; pFrameDurations has one entry per frame. */
	public void animate(final long[] pFrameDurations, final int[] pFrames, final boolean pLoop) {
		this.mFrameDurations = pFrameDurations;
		this.mFrames = pFrames;
		this.mLoop = pLoop;
		this.mTotalDuration = 0;
		for (final long duration : pFrameDurations) {
			this.mTotalDuration += duration;
		}
		this.mFrame = 0;
		this.mFrameTime = 0;
		this.mAnimationRunning = pFrames.length > 0;
		if (this.mAnimationRunning) {
			this.setCurrentTileIndex(pFrames[0]);
		}
	}

	public void stopAnimation() {
		this.mAnimationRunning = false;
	}

	public boolean isAnimationRunning() {
		return this.mAnimationRunning;
	}

	@Override
	protected void onManagedUpdate(final float pSecondsElapsed) {
		super.onManagedUpdate(pSecondsElapsed);
		if (!this.mAnimationRunning) {
			return;
		}
		this.mFrameTime += pSecondsElapsed * 1000;
		while (this.mFrameTime >= this.mFrameDurations[this.mFrame]) {
			final long duration = this.mFrameDurations[this.mFrame];
			if (this.mFrame + 1 < this.mFrames.length) {
				this.mFrame++;
			} else if (this.mLoop && this.mTotalDuration > 0) {
				this.mFrame = 0;
			} else {
				// Not looping (or a loop of zero length): stays on the last frame.
				this.mAnimationRunning = false;
				return;
			}
			this.mFrameTime -= duration;
			this.setCurrentTileIndex(this.mFrames[this.mFrame]);
		}
	}
}
