/*
 * Drives two AxisScroller objects, one per axis, either as a timed scroll eased by an interpolator
 * or as a physics fling with overscroll. Callers start a motion, then call computeScrollOffset on
 * each animation frame and read getCurrX and getCurrY until it returns false.
 */
package de.zenveto.lib.wetterradar.render;

import android.content.Context;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;

public class RadarScroller {
	// 0 = timed scroll, 1 = fling
	private int mode;
	private final AxisScroller scrollerX;
	private final AxisScroller scrollerY;
	private final Interpolator interpolator;

	public RadarScroller( Context context ) {
		this( context, null );
	}

	public RadarScroller( Context context, Interpolator interpolator ) {
		this( context, interpolator, 0.16f, 0.16f );
	}

	public RadarScroller( Context context, Interpolator interpolator, float frictionX, float frictionY ) {
		this.interpolator = interpolator;

		scrollerX = new AxisScroller();
		scrollerY = new AxisScroller();
		// Sets the static deceleration shared by all AxisScroller objects from this context's
		// density.
		AxisScroller.initPhysics( context );

		scrollerX.setFriction( frictionX );
		scrollerY.setFriction( frictionY );
	}

	public final boolean isFinished() {
		return scrollerX.finished && scrollerY.finished;
	}

	public final void setFinished( boolean finished ) {
		scrollerY.finished = scrollerX.finished = finished;
	}

	public final int getCurrX() {
		return scrollerX.currPos;
	}

	public final int getCurrY() {
		return scrollerY.currPos;
	}

	/**
	 * Returns true while either axis is still moving; the call that ends a timed scroll snaps both
	 * axes to their targets and still returns true.
	 */
	public boolean computeScrollOffset() {
		if( isFinished() ) {
			return false;
		}

		switch( mode ) {
			case 1: // fling
				if( !scrollerX.finished ) {
					if( !scrollerX.updatePosition() ) {
						if( !scrollerX.advance() ) {
							scrollerX.finish();
						}
					}
				}

				if( !scrollerY.finished ) {
					if( !scrollerY.updatePosition() ) {
						if( !scrollerY.advance() ) {
							scrollerY.finish();
						}
					}
				}
				break;

			case 0: // timed scroll
				// Both axes were started with the same time and duration, so the X axis times them
				// together; e.g. 125 ms into 250 ms gives sc 0.5, which the viscous curve maps to
				// about 0.97.
				long timePassed = AnimationUtils.currentAnimationTimeMillis() - scrollerX.startTime;

				if( timePassed < scrollerX.duration ) {
					float sc = (float) timePassed / scrollerX.duration;

					sc = interpolator == null
							? viscousFluid( sc )
							: interpolator.getInterpolation( sc );

					scrollerX.interpolate( sc );
					scrollerY.interpolate( sc );
				} else {
					abortAnimation();
				}
				break;
		}

		return true;
	}

	private static float viscousStrength = 8.0f;
	private static float viscousNormalize = 1f;

	static {
		// Runs after both fields above are set, so viscousFluid(1) is computed with normalize 1
		// and the curve then ends exactly at 1.
		viscousNormalize = 1f / viscousFluid( 1f );
	}

	static float viscousFluid( float x ) {
		float result;

		x *= viscousStrength;

		// Above 1 after scaling, an exponential tail rises from e^-1 toward 1.
		if( x < 1 ) {
			result = x - ( 1 - (float) Math.exp( -x ) );
		} else {
			float StartingEntropy = 1f - (float) Math.exp( 1f - x );
			// 0.36787945 is e^-1
			result = StartingEntropy * ( 1 - 0.36787945f ) + 0.36787945f;
		}

		result *= viscousNormalize;

		return result;
	}

	public void startScroll( int startX, int startY, int dx, int dy ) {
		startScroll( startX, startY, dx, dy, 250 );
	}

	public void startScroll( int startX, int startY, int dx, int dy, int duration ) {
		mode = 0;

		scrollerX.startScroll( startX, dx, duration );
		scrollerY.startScroll( startY, dy, duration );
	}

	public void fling( int startX, int startY, int velocityX, int velocityY, int minX, int maxX, int minY, int maxY, int overX, int overY ) {
		mode = 1;

		scrollerX.fling( startX, velocityX, minX, maxX, overX );
		scrollerY.fling( startY, velocityY, minY, maxY, overY );
	}

	public void abortAnimation() {
		scrollerX.finish();
		scrollerY.finish();
	}
}
