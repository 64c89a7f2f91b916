/*
 * Click listener that shows the ski overlay. It creates the overlay once inside the sliding
 * drawer's first child, loads it for the fragment's location and places it next to the drawer
 * handle. A click while it is showing toggles the overlay instead.
 */
package de.zenveto.lib.weather;

import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import de.zenveto.lib.weather.customviews.SkiOverlay;

class SkiOverlayClickListener implements View.OnClickListener{

    final WeatherFragment fragment;

    SkiOverlayClickListener(WeatherFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v){
        // Inflated once and kept on the fragment, so later clicks reuse it; the drawer's first
        // child must be a RelativeLayout for the cast and addView to work.
        if(fragment.skiOverlay == null){
            fragment.skiOverlay = (SkiOverlay) fragment.getActivity().getLayoutInflater().inflate(R.layout.weather_overlay_ski, (ViewGroup) fragment.slidingDrawer.getChildAt(0), false);
            ((RelativeLayout) fragment.slidingDrawer.getChildAt(0)).addView(fragment.skiOverlay);
            // Starts hidden so the visibility check below treats the first click as a request to
            // show it.
            fragment.skiOverlay.setVisibility(View.GONE);
        }
        if(fragment.skiOverlay.getVisibility() == View.GONE){
            // Content is loaded again for the fragment's current location each time the overlay is
            // opened.
            fragment.skiOverlay.load(fragment.getActivity(), fragment.location.getLocationId(), fragment.location.isDynamic(), true);
            // On small displays the overlay sits below the handle when the drawer is expanded and
            // above it otherwise, with a matching background.
            if(!fragment.largeDisplay){
                if(fragment.slidingDrawer.isExpanded()){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.BELOW, R.id.weather_rl_current_handle);
                    fragment.skiOverlay.setLayoutParams(params);
                    fragment.skiOverlay.setBackgroundResource(R.drawable.wo_overlay_bg_bottom_left);
                }else{
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ABOVE, R.id.weather_rl_current_handle);
                    fragment.skiOverlay.setLayoutParams(params);
                    fragment.skiOverlay.setBackgroundResource(R.drawable.wo_overlay_bg_top_left);
                }
            }else{
                // On large displays an even orientation value puts it left of the handle at the
                // top; Configuration uses 2 for landscape and 0 for undefined, so both take this
                // branch, while portrait (1) goes above the handle.
                if(fragment.getResources().getConfiguration().orientation % 2 == 0){
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.LEFT_OF, R.id.weather_rl_current_handle);
                    params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
                    fragment.skiOverlay.setLayoutParams(params);
                    fragment.skiOverlay.setBackgroundResource(R.drawable.wo_overlay_bg_ski_right);
                }else{
                    RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
                    params.addRule(RelativeLayout.ABOVE, R.id.weather_rl_current_handle);
                    fragment.skiOverlay.setLayoutParams(params);
                    fragment.skiOverlay.setBackgroundResource(R.drawable.wo_overlay_bg_top_left);
                }
            }
            fragment.skiOverlay.setVisibility(View.VISIBLE);
        }else{
            fragment.toggleOverlay();
        }
    }
}
