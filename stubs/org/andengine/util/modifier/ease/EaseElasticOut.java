// Stand-in for AndEngine's EaseElasticOut (no registry serves it): overshooting spring that settles on 1.
package org.andengine.util.modifier.ease;

public class EaseElasticOut implements IEaseFunction {
	private static final EaseElasticOut INSTANCE = new EaseElasticOut();
	private static final double PERIOD = 0.3;

	private EaseElasticOut() {
	}

	public static EaseElasticOut getInstance() {
		return INSTANCE;
	}

	@Override
	public float getPercentage(final float pSecondsElapsed, final float pDuration) {
		if (pDuration <= 0 || pSecondsElapsed >= pDuration) {
			return 1;
		}
		if (pSecondsElapsed <= 0) {
			return 0;
		}
		// Normalised time t in (0, 1): 1 + 2^(-10t) * sin((t - p/4) * 2pi / p).
		final double t = pSecondsElapsed / pDuration;
		return (float) (1 + Math.pow(2, -10 * t) * Math.sin((t - PERIOD / 4) * 2 * Math.PI / PERIOD));
	}
}
