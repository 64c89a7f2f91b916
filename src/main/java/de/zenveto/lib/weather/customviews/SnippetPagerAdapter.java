/*
 * Pages through radar frames, one page per frame bitmap. instantiateItem inflates a page, sets the
 * bitmap and, for local frames, adds a time label and a pin placed at the location projected onto
 * the frame. Global frames are fitted whole with no pin or time label. Each page object is its own
 * view, which is why isViewFromObject compares by identity and destroyItem removes that object
 * from the container.
 */
package de.zenveto.lib.weather.customviews;

import android.app.Activity;
import android.graphics.Point;
import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import de.zenveto.lib.weather.R;
import de.zenveto.lib.weather.display.RadarFrame;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.LogCategory;
import de.zenveto.utils.location.GIDLocation;

import java.util.ArrayList;
import java.util.Date;

public class SnippetPagerAdapter extends PagerAdapter {

    /**
     * The list is kept by reference, so getCount and getItem always reflect its current contents.
     */
    private ArrayList<RadarFrame> snippets;
    private Activity activity;
    private final GIDLocation location;

    public SnippetPagerAdapter(Activity activity, ArrayList<RadarFrame> snippets, GIDLocation location) {
        this.activity = activity;
        this.snippets = snippets;
        this.location = location;
    }

    @Override
    public int getCount() {
        return snippets.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Inflating with no root yields no layout params; container.addView later supplies the
        // container's defaults.
        RelativeLayout ll = (RelativeLayout) activity.getLayoutInflater().inflate(R.layout.snippet, null);
        RadarFrame s = snippets.get(position);
        if (s == null || s.getBitmap() == null) {
            // A missing frame or bitmap returns null and adds no view, leaving that page blank.
            ll = null;
        } else {
            // set bitmap
            ImageView imageView = (ImageView) ll.findViewById(R.id.snippet_img_snippet);
            imageView.setImageBitmap(s.getBitmap());
            if (s.isGlobal()) {
                imageView.setScaleType(ImageView.ScaleType.FIT_CENTER);
            } else {
                imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
            }
            // only show pin if it's local snippet
            if (!s.isGlobal()) {
                // set time
                setTimeLabel(ll, s);
                // set pin
                positionPin(container, ll, s);
            } else {
                // no time label for global snippet
                ll.findViewById(R.id.snippet_txt_time).setVisibility(View.GONE);
                ll.findViewById(R.id.snippet_img_pin).setVisibility(View.GONE);
            }
            container.addView(ll);
        }
        return ll;
    }

    /**
     * Position the pin at screen resolution while taking the strange scaling effects int account
     */
    private void positionPin(ViewGroup container, RelativeLayout ll, RadarFrame s) {
        ImageView pin = (ImageView) ll.findViewById(R.id.snippet_img_pin);
        try {
            Point p = s.projectLocation(location);
            float density = activity.getResources().getDisplayMetrics().density;

            float scale = 1;
            float scaledXpad = 0;
            float scaledYpad = 0;

            int containerWidth = container.getWidth();
            int containerHeight = container.getHeight();
            float bitmapWidth = s.getWidth() * density;
            float bitmapHeight = s.getHeight() * density;

            float containerRatio = containerWidth / bitmapWidth;
            float bitmapRatio = containerHeight / bitmapHeight;

            // Taking the larger ratio matches CENTER_CROP. Example: a 300x400 dp frame at density
            // 3 is 900x1200 px; in a 1080x1920 container the ratios are 1.2 and 1.6, so scale is
            // 1.6 and the image is 1440x1920, giving an x crop of 180 and a y crop of 0. When both
            // ratios are exactly 1, scale stays 1 and nothing is cropped.
            if (containerRatio > 1 || bitmapRatio > 1) {
                // the bitmap is smaller than the container, scaling is used
                scale = Math.max(containerRatio, bitmapRatio);
                scaledXpad = Math.max((bitmapWidth * scale - containerWidth) / 2, 0);
                scaledYpad = Math.max((bitmapHeight * scale - containerHeight) / 2, 0);
            } else if (containerRatio < 1 || bitmapRatio < 1) {
                // the bitmap is larger than container, it is scaled down
                scale = Math.max(containerRatio, bitmapRatio);
                scaledXpad = Math.max((bitmapWidth * scale - containerWidth) / 2, 0);
                scaledYpad = Math.max((bitmapHeight * scale - containerHeight) / 2, 0);
            }

            // get the pin padding
            float pinAnchorduetoHeight = (float) pin.getDrawable().getIntrinsicHeight()
                            - (float) activity.getResources().getDrawable(R.drawable.simpin_bottom).getIntrinsicHeight();

            // Left padding centers the pin horizontally on the projected point. Top padding lifts
            // it by the pin's height minus the simpin_bottom height. Adding 0.5 before the int
            // cast rounds to the nearest pixel.
            pin.setPadding((int) (p.x * density * scale + 0.5 - scaledXpad - ((float) pin.getDrawable().getIntrinsicWidth() / 2.0f)), (int) (scale * (p.y * density) + 0.5 - scaledYpad - pinAnchorduetoHeight), 0, 0);

            pin.setVisibility(View.VISIBLE);
        } catch (Exception e) {
            // Any failure, whether in projecting the location or in reading the drawables, hides
            // the pin rather than leaving it at a wrong spot.
            LogCategory.logException(e);
            pin.setVisibility(View.GONE);
        }
    }

    private void setTimeLabel(RelativeLayout ll, RadarFrame s) {
        TextView t = (TextView) ll.findViewById(R.id.snippet_txt_time);
        Date d = s.getReferenceDate();
        // The extra info is the LOCATION.timeZone column, the forecast's UTC offset.
        if (d != null && location.getExtraInfo() != null) {

            // offset is given in seconds
            long timestamp = Long.decode(location.getExtraInfo()).longValue();
            // Long.decode also accepts a sign, a 0x or # hex prefix, or a leading 0 for octal. For
            // example, "3600" shifts the time by 3,600,000 ms; a non-numeric value throws
            // NumberFormatException.
            d.setTime(d.getTime() + timestamp * 1000);

            t.setText(DateTimeUtils.systemTimeFormat(activity).format(d));
            // The label is pushed down by the warning view's current height. The params are
            // changed in place and take effect at this freshly inflated view's first layout.
            int margin = activity.findViewById(R.id.weather_rl_warning).getHeight();

            RelativeLayout.LayoutParams p = (RelativeLayout.LayoutParams) t.getLayoutParams();
            p.topMargin = margin + p.topMargin;
            t.setVisibility(View.VISIBLE);
        } else {
            t.setVisibility(View.GONE);
        }
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // object is the view returned by instantiateItem; pages that were never created arrive
        // here as null.
        container.removeView((View) object);
    }

    public RadarFrame getItem(int position) {
        return snippets != null ? snippets.get(position) : null;
    }

}
