/*
 * Moves one axis of a scroll over time, either by linear interpolation between two positions or by
 * physics. A fling decelerates at a constant rate; when it meets a bound, it switches to a
 * sine-shaped spring that runs out into the overscroll margin and back. Each phase records
 * startPos, startTime, duration and velocity. updatePosition evaluates the current phase until its
 * duration passes, then advance chains the next phase or returns false so RadarScroller calls
 * finish(). initPhysics must set the shared coefficient before fling runs.
 */
package de.zenveto.lib.wetterradar.render;

import android.content.Context;
import android.view.ViewConfiguration;
import android.view.animation.AnimationUtils;

class AxisScroller {
	boolean finished;
	int currPos;
	/**
	 * Pixels per second at the start of the phase; in the spring phases it is the peak speed, and
	 * dividing it by 15.707964 gives the swing amplitude in pixels.
	 */
	int velocity;

	// 0 = deceleration, 1 = overscroll, 2 = bounce back
	private int mode;

	int startPos;
	int finalPos;

	int duration;
	long startTime;

	float deceleration;
	private float friction = 0.16f;

	float currVelocity;

	private int overDistance;

	static float physicalCoefficient;

	AxisScroller() {
		mode = 0;
		finished = true;
	}

	static void initPhysics( Context context ) {

		physicalCoefficient = context.getResources().getDisplayMetrics().density * 160.0f // pixels per inch
				* 386.0878f // gravity (inch/s^2)
				* ViewConfiguration.getScrollFriction();
	}

	void interpolate( float sc ) {
		currPos = startPos + Math.round( sc * ( finalPos - startPos ) );
	}

	static float signedPhysicalCoefficient( int startVelocity ) {
		return startVelocity > 0 ? -physicalCoefficient : physicalCoefficient;
	}

	/**
	 * Solves start + v*t + a*t*t/2 = end for the first t and returns it in ms, or 0 when the
	 * motion never reaches end; e.g. v 1000, a -2000, start 0, end 150 gives about 183 ms.
	 */
	static int computeDuration( int start, int end, float velocity, float deceleration ) {
		float delta = velocity * velocity - ( start - end ) * ( 2.0f * deceleration );
		if( delta >= 0 ) {
			delta = (float) Math.sqrt( delta );
			if( deceleration < 0 ) {
				delta = -delta;
			}
			return (int) ( ( -velocity - delta ) * 1000.0f / deceleration );
		}

		return 0;
	}

	void startScroll( int start, int distance, int duration ) {
		finished = false;

		startPos = start;
		finalPos = start + distance;
		startTime = AnimationUtils.currentAnimationTimeMillis();

		this.duration = duration;
		deceleration = 0.0f;
		velocity = 0;
	}

	void finish() {
		currPos = finalPos;
		finished = true;
	}

	void setFriction( float friction ) {
		this.friction = friction;
	}

	boolean springBack( int start, int min, int max ) {
		finished = true;
		startPos = start;
		velocity = 0;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		duration = 0;

		if( start < min ) {
			startBounce( start, min, false );
		} else if( start > max ) {
			startBounce( start, max, true );
		}

		return !finished;
	}

	/**
	 * Starting 100 ms into a 200 ms half swing puts the sine at its peak, so the position begins
	 * at about start with zero speed and settles back to end.
	 */
	private void startBounce( int start, int end, boolean startingEntropy ) {
		finished = false;

		mode = 2;
		finalPos = end;
		startPos = end;

		duration = 200;
		startTime -= 100;

		// 15.707964 is the spring frequency (5 * PI)
		velocity = (int) ( ( startingEntropy ? 1.0 : -1.0 ) * ( Math.abs( end - start ) * 15.707964f ) );
	}

	void fling( int start, int velocity, int min, int max, int over ) {
		mode = 0;
		this.overDistance = over;

		finished = false;
		startPos = start;
		startTime = AnimationUtils.currentAnimationTimeMillis();
		this.velocity = velocity;

		deceleration = signedPhysicalCoefficient( velocity );

		// Deceleration opposes velocity; e.g. v 1000 px/s and a -2000 give a 500 ms fling that
		// stops 250 px past start, unless a bound clamps it earlier.
		duration = (int) ( -1 * 1000.0f * velocity / deceleration );
		finalPos = start - Math.round( ( velocity * velocity ) / ( 2.0f * deceleration ) );

		if( finalPos < min ) {
			finalPos = min;
			duration = computeDuration( startPos, min, velocity, deceleration );
		}
		if( finalPos > max ) {
			finalPos = max;
			duration = computeDuration( startPos, max, velocity, deceleration );
		}

		// start lies beyond the max or min bound of the fling area
		if( start > max ) {
			if( start >= max + over ) {
				springBack( max + over, min, max );
			} else {
				if( velocity <= 0 ) {
					springBack( start, min, max );
				} else {
					// Still moving outward past max, so find the spring phase whose offset equals
					// start - max and whose speed equals velocity, then backdate startTime by that
					// phase.
					long currentTime = AnimationUtils.currentAnimationTimeMillis();
					double referenceVelocity = Math.atan( ( start - max ) * 15.707964f / velocity );
					referenceVelocity /= 15.707963943481445;

					startTime = (int) ( currentTime - 1000.0 * referenceVelocity );
					this.startPos = max;
					this.velocity = (int) ( velocity / Math.cos( referenceVelocity * 15.707963943481445 ) );
					recalculateMode();
				}
			}
		} else if( start < min ) {
			if( start <= min - over ) {
				springBack( min - over, min, max );
			} else {
				if( velocity >= 0 ) {
					springBack( start, min, max );
				} else {
					long currentTime = AnimationUtils.currentAnimationTimeMillis();
					double referenceVelocity = Math.atan( ( start - min ) * 15.707964f / velocity );
					referenceVelocity /= 15.707963943481445;

					startTime = (int) ( currentTime - 1000.0 * referenceVelocity );
					this.startPos = min;
					this.velocity = (int) ( velocity / Math.cos( referenceVelocity * 15.707963943481445 ) );

					recalculateMode();
				}
			}
		}
	}

	private void recalculateMode() {

		float velocityRatio = velocity / 15.707964f;

		// When the swing amplitude fits inside the overscroll margin, the spring turns back on its
		// own; otherwise it runs to the margin edge in the time that asin gives.
		if( Math.abs( velocityRatio ) < overDistance ) {
			mode = 2;
			finalPos = startPos;
			duration = 200;
		} else {
			mode = 1;

			final int distance = velocity > 0 ? overDistance : -overDistance;
			finalPos = startPos + distance;
			duration = (int) ( Math.asin( distance / velocityRatio ) * 1000.0 / 15.707963943481445 );
		}
	}

	boolean advance() {
		switch( mode ) {
			case 0:
				int velocityMax = (int) ( -1 * 1000.0f * velocity / deceleration );
				// velocityMax is the time to a natural stop; a shorter duration means the fling
				// was clamped at a bound, so the spring continues from there with the speed it had
				// on impact.
				if( duration < velocityMax ) {
					startPos = finalPos;
					velocity += deceleration * duration / 1000.0f;
					startTime += duration;
					recalculateMode();
				} else {
					return false;
				}
				break;
			case 1:
				startTime += duration;
				startBounce( finalPos, finalPos - ( velocity > 0 ? overDistance : -overDistance ), velocity > 0 );
				break;
			case 2:
				velocity *= friction;
				if( !( Math.abs( velocity ) < Float.MAX_VALUE ) ) {
					startTime += duration;
				} else {
					return false;
				}
				break;
		}

		updatePosition();

		return true;
	}

	boolean updatePosition() {
		long passedTime = AnimationUtils.currentAnimationTimeMillis() - startTime;
		if( passedTime > duration ) {
			return false;
		}

		double distance;
		final float deltaTime = passedTime / 1000.0f;

		if( mode == 0 ) {
			currVelocity = velocity + deceleration * deltaTime;
			distance = velocity * deltaTime + ( deceleration * deltaTime * deltaTime ) / 2f;
		} else {
			float referenceVelocity = deltaTime * 15.707964f;
			currVelocity = velocity * (float) Math.cos( referenceVelocity );

			float normalizedVelocity = velocity / 15.707964f;
			distance = (float) Math.sin( referenceVelocity ) * normalizedVelocity;

		}

		currPos = startPos + (int) distance;

		return true;
	}
}
