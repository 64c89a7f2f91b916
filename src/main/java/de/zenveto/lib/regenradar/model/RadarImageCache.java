package de.zenveto.lib.regenradar.model;

import android.content.Context;
import android.util.Log;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;

import de.zenveto.utils.app.WetterApplication;

/**
 * Verwaltet die Liste mit den RadarImages.
 */
public class RadarImageCache 
{

	/**
	 * Null until the first updateImages call; each call replaces it with the list passed in.
	 */
	private static ArrayList<RadarImage> images;

	public static ArrayList<RadarImage> getImages() 
	{
		return images;
	}

	/**
	 * Übernimmt die neue Bilderliste.
	 * Bilddateien, die weder in der neuen noch in der bisherigen Liste vorkommen, werden gelöscht.
	 * Zustände bekannter Bilder werden aus der bisherigen Liste übernommen.
	 * @param imageList neue Liste der RadarImage.
	 * @param context Context benötigt. 
	 */
	public static void updateImages(ArrayList<RadarImage> imageList, Context context) 
	{
		if (WetterApplication.isDevelopmentEnabled()) Log.d("RegenRadar", "imageList: null ? " + (imageList==null));
		
		File imageFilesDir = context.getDir("WORegenRadar", Context.MODE_PRIVATE);
		String [] imageFileNames = imageFilesDir.list();
		
		Iterator<RadarImage> iter;
		RadarImage frame;
		boolean found;
		// A file survives if the new or the previous list names it, so files of the outgoing list
		// are kept for one more update.
		for (int i=0; i < imageFileNames.length; i++)
		{
			found = false;
			// Wenn Bild noch in der neuen liste enthalten ist...
			iter = imageList.iterator();
			while (iter.hasNext())
			{
				frame = iter.next();
				if (frame.getImageFileName().equals(imageFileNames[i]))
				{
					// A matching file on disk marks the new frame as downloaded and ties it to the
					// current RadarParams.baseUrl.
					frame.setDownloaded(true);
					frame.setUrl(RadarParams.baseUrl);
					found= true;
				}
			}
			if (images!=null)
			{
				iter = images.iterator();
				while (iter.hasNext())
				{
					frame = iter.next();
					if (frame.getImageFileName().equals(imageFileNames[i]))
					{
						found = true;
					}
				}
			}
			if (!found)
			{
				// ...sonst löschen.
				File imageFile  = new File(imageFilesDir, imageFileNames[i]);
				imageFile.delete();
			}
		}
		// Über die alte Liste iterieren, um Felder zu kopieren.
		if (images!=null && !images.isEmpty())
		{
			Iterator<RadarImage> oldIter;
			RadarImage oldFrame;
			iter = imageList.iterator();
			while (iter.hasNext())
			{
				frame = iter.next();
				oldIter = images.iterator();
				while (oldIter.hasNext())
				{
					oldFrame = oldIter.next();
					if (frame.getName().equals(oldFrame.getName()) 
						&& RadarParams.baseUrl.equals(oldFrame.getUrl()))
					{
						frame.setDownloaded(oldFrame.isDownloaded());
						frame.setUrl(oldFrame.getUrl());
						frame.setSlot(oldFrame.getSlot());
					}
				}
			}
		}
		if (WetterApplication.isDevelopmentEnabled()) Log.d("RegenRadar", "setImageList: null ? " + (imageList==null));
		// The list is kept by reference, not copied.
		images = imageList;
	}

}
