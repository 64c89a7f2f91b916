/*
 * Runnable that makes a radar image the fragment's current one and, when it can, brings the time
 * label, seek bar highlight and time slider in line with it.
 */
package de.zenveto.lib.wetterradar;

import de.zenveto.lib.wetterradar.data.RadarImage;

class RadarLoadTask implements Runnable {
    final boolean animate;
    final String title;
    final RadarImage layer;
    final WeatherRadarFragment radar;

    RadarLoadTask(WeatherRadarFragment radar, RadarImage layer, String title, boolean animate) {
        this.radar = radar;
        this.layer = layer;
        this.title = title;
        this.animate = animate;
    }

    @Override
    public void run() {
        // The current image is set even when there is no title or the fragment is detached; only
        // the UI updates are skipped then.
        this.radar.currentImage = this.layer;
        if (this.title != null && this.radar.getActivity() != null) {
            // The title field only gates this block; the label text is rebuilt from the layer.
            String formattedTime = this.radar.formatTitle(this.layer);
            this.radar.setTimeLabel(formattedTime, this.animate);
            this.radar.setSeekBarHighlight(this.animate);
            this.radar.timeSlider.setProgressFromImage(this.layer);
        }
    }
}
