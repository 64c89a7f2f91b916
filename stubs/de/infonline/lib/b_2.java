// Stand-in for the INFOnline measurement library (de.infonline.lib): event types under their ProGuard name.
package de.infonline.lib;

public enum b_2 {
    DeviceOrientationChanged, ViewAppeared, ViewRefreshed, VideoPlay, VideoPause, VideoStop
}
