// Stand-in for the survey invitation library (de.peltezo.lib): loads an image over HTTP and sets it on an ImageView.
package de.peltezo.lib.model.image;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;
import android.widget.ImageView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import de.peltezo.lib.util.Logger;
import de.zenveto.utils.http.BaseHttpClient;

/** execute(url): the image is fetched in the background; on failure the view stays as it was. */
public class ImageLoadTask extends AsyncTask<String, Void, Bitmap> {
    private final ImageView imageView;

    public ImageLoadTask(ImageView imageView, Context context) {
        this.imageView = imageView;
    }

    @Override
    protected Bitmap doInBackground(String... urls) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(BaseHttpClient.serverUrl(urls[0])).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                Logger.log("ImageLoadTask", "HTTP " + connection.getResponseCode() + " for " + urls[0]);
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            Logger.log("ImageLoadTask", "Loading " + urls[0] + " failed: " + e);
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    @Override
    protected void onPostExecute(Bitmap bitmap) {
        if (bitmap != null) {
            imageView.setImageBitmap(bitmap);
        }
    }
}
