/*
 * Shows a live camera preview on a SurfaceView and sizes and rotates that preview to cover its
 * container. The surface callbacks drive everything: surfaceCreated attaches the camera and starts
 * the preview, surfaceChanged stops it, reconfigures it through configurePreview and restarts it,
 * and surfaceDestroyed stops it. configurePreview picks a preview size with chooseOptimalSize,
 * scales and centres the view's layout params, then sets the display rotation from the screen
 * rotation. A container size must be set before a surface change to take effect.
 */
package de.zenveto.lib.wetterapp.customviews;

import android.content.Context;
import android.hardware.Camera;
import android.util.Log;
import android.view.Display;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.Toast;

import java.util.List;

@SuppressWarnings("deprecation")
public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback
{
    private String tag="CameraPreview";
    private SurfaceHolder holder;
    private Camera camera;
    /**
     * Container size in pixels; when containerWidth is above zero, configurePreview uses both
     * values instead of the surface size it is given, so containerHeight should be set along with
     * it.
     */
    int containerWidth;
    int containerHeight;

    /**
     * Reflects the last start or stop request; it is set before the camera call, so it stays true
     * even when startPreview throws.
     */
    private boolean previewRunning;

    public CameraPreview(Context context, Camera camera)
    {
        super(context);
        this.camera=camera;
        holder=getHolder();
        holder.addCallback(this);
        // Push buffers are needed for a camera preview only on old platform versions; newer ones
        // pick the surface type themselves.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void setupCamera(Camera camera)
    {
        this.camera=camera;
        holder=getHolder();
        holder.addCallback(this);
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        try
        {
            // A failure here is only logged; surfaceChanged, which follows creation, attaches the
            // display again.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        }
        catch (Exception e)
        {
            Log.w(tag, "Error setting camera preview: " + e.getMessage());
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        stopPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h)
    {
        // Checks the stored holder rather than the argument; with no surface there is nothing to
        // draw to, so the preview is left as it is.
        if(this.holder.getSurface()==null)
        {
            return;
        }
        else
        {
            // The preview size may only be changed while the preview is stopped, hence stop,
            // configure and start in that order.
            stopPreview();
            configurePreview(w, h);
            startPreview();
        }
    }

    private void configurePreview(int w, int h)
    {
        if(camera==null||holder.getSurface()==null)
            return;

        if(containerWidth>0)
        {
            w=containerWidth;
            h=containerHeight;
        }
        try
        {
            camera.setPreviewDisplay(holder);
        }
        catch (Throwable t)
        {
            // A failed attach is shown as a long toast, and configuration still goes on.
            Toast.makeText(getContext(), t.getMessage(), Toast.LENGTH_LONG).show();
        }
        try
        {

            WindowManager windowManager=(WindowManager)getContext().getSystemService(Context.WINDOW_SERVICE);
            Display display=windowManager.getDefaultDisplay();

            Camera.Parameters parameters=camera.getParameters();
            Camera.Size size=chooseOptimalSize(w, h, parameters);
            int previewWidth=size.width;
            int previewHeight=size.height;

            // 1 when the container is taller than wide, else 0; cameraTall below uses the same
            // encoding.
            int containerTall=h>w?1:0;

            final int screenOrientation=display.getRotation();

            int cameraTall;
            // The preview size is always set with the longer side first, whichever way the chosen
            // size is oriented.
            if(size.height>size.width)
            {
                parameters.setPreviewSize(size.height, size.width);
                cameraTall=1;
            }
            else
            {
                parameters.setPreviewSize(size.width, size.height);
                cameraTall=0;
            }


            // Camera and container share the same orientation
            if(cameraTall!=0&&containerTall!=0||cameraTall==0&&containerTall==0)
            {
                // Scaled up to cover the container: with container 1920x1080 and size 1280x720
                // this gives width 1920 and height 720*1.5=1080. The height check below recomputes
                // from the raw size, so it wins when both checks apply.
                if(size.width<w)
                {
                    previewHeight=(int)((size.height*((float)w/size.width)));
                    previewWidth=w;
                }

                if(size.height<h)
                {
                    previewWidth=(int)((size.width*((float)h/size.height)));
                    previewHeight=h;
                }


                RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(previewWidth, previewHeight);
                // Equal margins on both sides centre the view; when the preview is larger than the
                // container they go negative, so it overhangs evenly.
                lp.setMargins((w-previewWidth)/2, (h-previewHeight)/2, (w-previewWidth)/2, (h-previewHeight)/2);
                setLayoutParams(lp);
            }
            else
            {

                // The frame will be rotated, so the size's height is matched against the container
                // width: container 1080x1920 with size 1280x720 gives previewWidth 1280*1.5=1920
                // and previewHeight 1080.
                if(size.height<w)
                {
                    previewWidth=(int)(size.width*((float)w/size.height));
                    previewHeight=w;
                }

                if(size.width<h)
                {
                    previewHeight=(int)(size.height*((float)h/size.width));
                    previewWidth=h;
                }


                // Width and height are swapped when the layout params are built, so the view gets
                // 1080x1920 in the example above.
                RelativeLayout.LayoutParams lp=new RelativeLayout.LayoutParams(previewHeight, previewWidth);
                lp.setMargins((w-previewHeight)/2, (h-previewWidth)/2, (w-previewHeight)/2, (h-previewWidth)/2);
                setLayoutParams(lp);
            }


            int degrees=0;
            // The result is 90 or 270 for a tall container and 0 or 180 otherwise; for example, a
            // tall container at ROTATION_0 gives 90.
            switch (screenOrientation)
            {
                case Surface.ROTATION_0:
                    degrees=containerTall!=0?90:0;
                    break;
                case Surface.ROTATION_90:
                    degrees=containerTall!=0?270:0;
                    break;
                case Surface.ROTATION_180:
                    degrees=containerTall!=0?270:180;
                    break;
                case Surface.ROTATION_270:
                    degrees=containerTall!=0?90:180;
                    break;
            }

            camera.setDisplayOrientation(degrees);

            parameters.setPictureSize(size.width, size.height);

            // All parameters are applied in this one call; any failure in the try block, this one
            // included, is only printed.
            camera.setParameters(parameters);
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
    }

    // Smallest supported size covering w x h; otherwise a fallback taken from the list.
    private Camera.Size chooseOptimalSize(int w, int h, Camera.Parameters parameters)
    {
        List<Camera.Size> sizes=parameters.getSupportedPreviewSizes();

        Camera.Size optimalSize=null;

        int optimalSizePixels=Integer.MAX_VALUE;

        Camera.Size fallbackSize=null;

        for (Camera.Size size : sizes)
        {
            int pixels=size.width*size.height;

            // A size qualifies only if it covers both dimensions, and among those the one with the
            // fewest pixels wins, whatever the list order.
            if(optimalSizePixels>pixels&&size.width>=w&&size.height>=h)
            {
                optimalSize=size;
                optimalSizePixels=pixels;
            }

            // The fallback stops changing once a covering size is found. Before that it moves on
            // to each later size that is at least as large in both dimensions. Example: for sizes
            // 640x480, 320x240 and 1280x720 with a target of 1920x1080, none covers, 320x240 is
            // skipped, and the result is 1280x720.
            if(optimalSize!=null||fallbackSize!=null&&(size.width<fallbackSize.width||size.height<fallbackSize.height))
                continue;

            fallbackSize=size;
        }

        // Null only when the supported-size list is empty.
        return optimalSize!=null?optimalSize:fallbackSize;
    }

    public void stopPreview()
    {
        previewRunning=false;

        try
        {
            // Camera errors on stop are discarded without logging.
            if(camera!=null)
                camera.stopPreview();
        }
        catch (Exception e)
        {
        }
    }

    private void startPreview()
    {
        previewRunning=true;

        try
        {
            if(camera!=null)
                camera.startPreview();
        }
        catch (Exception e)
        {
            Log.w(tag, "Error starting camera preview: " + e.getMessage());
        }
    }

    public Camera getCamera()
    {
        return camera;
    }

    /**
     * Only replaces the reference; the new camera gets the surface at the next surfaceCreated or
     * configurePreview.
     */
    public void setCamera(Camera camera)
    {
        this.camera=camera;
    }

    public boolean isPreviewRunning()
    {
        return previewRunning;
    }

    public void setContainerWidth(int w)
    {
        this.containerWidth=w;
    }

    public void setContainerHeight(int h)
    {
        this.containerHeight=h;
    }
}
