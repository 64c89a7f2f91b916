package de.zenveto.lib.wetterradar.util;

import android.content.Context;
import android.support.v4.content.AsyncTaskLoader;

/**
 * Loads data and makes it available to the caller.
 * It also knows the last result and delivers it immediately 
 * in case it is not null.
 *
 * @param <D> the result type
 */
public abstract class AbstractDataLoader<D> extends AsyncTaskLoader<D> {

  private D mData;

  public AbstractDataLoader(Context context) {
    super(context);
  }

  @Override
  public void deliverResult(D data) {
    // Cached so that a restart can redeliver without loading again.
    mData = data;
    super.deliverResult(data);
  }

  @Override
  protected void onStartLoading() {
    // A null result is never served from the cache, so a loader yielding null loads again on every
    // start.
    if (mData == null) {
      // initial reading
      forceLoad();
    } else {
      deliverResult(mData);
    }
  }

}
