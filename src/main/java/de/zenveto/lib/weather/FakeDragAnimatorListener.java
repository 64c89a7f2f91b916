/*
 * Drives the snippet pager's fake drag from an animator's lifecycle: the drag begins when the
 * animation starts, each repeat swaps the interpolator, and the drag ends when the animation ends.
 */
package de.zenveto.lib.weather;

import android.animation.Animator;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;

import de.zenveto.utils.LogCategory;

class FakeDragAnimatorListener implements Animator.AnimatorListener{

    final WeatherFragment fragment;
    /**
     * Starts true, so the first repeat decelerates, the second accelerates, and they keep
     * alternating.
     */
    private boolean useDeceleration;

    FakeDragAnimatorListener(WeatherFragment fragment){
        this.fragment = fragment;
        useDeceleration = true;
    }

    @Override
    public void onAnimationStart(Animator animation){
        fragment.snippetPager.beginFakeDrag();
    }

    @Override
    public void onAnimationRepeat(Animator animation){
        if(useDeceleration){
            animation.setInterpolator(new DecelerateInterpolator());
            useDeceleration = false;
        }else{
            animation.setInterpolator(new AccelerateInterpolator());
            useDeceleration = true;
        }
    }

    @Override
    public void onAnimationEnd(Animator animation){
        // endFakeDrag is only called while a fake drag is active; a NullPointerException from it
        // is logged instead of thrown.
        if(fragment.snippetPager.isFakeDragging()){
            try{
                fragment.snippetPager.endFakeDrag();
            }catch(NullPointerException npe){
                LogCategory.logException(npe);
            }
        }
    }

    @Override
    public void onAnimationCancel(Animator animation){

    }
}
