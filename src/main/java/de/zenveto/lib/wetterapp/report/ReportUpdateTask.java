/*
 * Background task that refreshes a batch of report pages, fetching only those whose last update is
 * more than 15 minutes old. For every page it publishes a pair of page number and success flag,
 * which onProgressUpdate turns into onEvent(number, flag == 1) calls to each registered listener
 * on the UI thread. When the loop ends each listener receives onEvent(3, result). Listeners added
 * after execution starts miss the earlier progress events.
 */
package de.zenveto.lib.wetterapp.report;

import android.content.Context;
import android.os.AsyncTask;

import de.zenveto.lib.wetterapp.net.WarningsApi;
import de.zenveto.utils.DateTimeUtils;
import de.zenveto.utils.app.WetterApplication;
import de.zenveto.utils.callbacks.EventCallback;

import java.util.ArrayList;
import java.util.Iterator;

public class ReportUpdateTask extends AsyncTask
{
    public ReportUpdateTask(Context context)
    {
        this.context = context;
        listeners = new ArrayList();
    }

    public void addListener(EventCallback eventcallback)
    {
        if (eventcallback != null)
        {
            listeners.add(eventcallback);
        }
    }

    /**
     * Event code 3 marks completion. AsyncTask only calls onPostExecute for runs that were not
     * cancelled, so a cancelled run sends no completion event.
     */
    protected void notifyFinished(Boolean result)
    {
        EventCallback eventcallback;
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); eventcallback.onEvent(3, result))
        {
            eventcallback = (EventCallback)iterator.next();
        }

        super.onPostExecute(result);
    }

    /**
     * progress[0] is the page number and progress[1] is 1 for success or 0 for failure, so {7, 1}
     * becomes onEvent(7, true) on each listener.
     */
    protected void notifyProgress(Integer progress[])
    {
        EventCallback eventcallback;
        for (Iterator iterator = listeners.iterator(); iterator.hasNext(); eventcallback.onEvent(progress[0].intValue(), progress[1].intValue() == 1))
        {
            eventcallback = (EventCallback)iterator.next();
        }

        super.onProgressUpdate(progress);
    }

    protected void onPostExecute(Object obj)
    {
        notifyFinished((Boolean)obj);
    }

    protected void onPreExecute()
    {
        super.onPreExecute();
    }

    protected void onProgressUpdate(Object aobj[])
    {
        notifyProgress((Integer[])aobj);
    }

    protected Boolean updateReports(ReportHolder holders[])
    {
        Thread.currentThread().setName("UpdateReportsTask");
        long now = DateTimeUtils.currentTimeMillis();
        for (ReportHolder reportholder : holders)
        {
            // Cancellation stops before the next page, pages already processed keep their new
            // stamps, and the method still returns true.
            if (isCancelled())
            {
                break;
            }
            // reports older than 15 minutes are fetched again
            if (now - reportholder.report.getUpdateStamp() > 0xdbba0L)
            {
                WetterApplication.getGoogleAnalytics().startTimer(reportholder.report.getLabel());
                if (WarningsApi.fetchReport(context, reportholder.report.getLabel(), reportholder.cached))
                {
                    publishProgress(new Integer[] {
                        Integer.valueOf(reportholder.report.getNumber()), Integer.valueOf(1)
                    });
                    // The stamp is refreshed only on success, so a failed page is fetched again on
                    // the next run. 0xdbba0 is 900000 ms: a page stamped 600000 ms ago is skipped,
                    // while one stamped 900001 ms ago is fetched.
                    reportholder.report.setUpdateStamp(DateTimeUtils.currentTimeMillis());
                    WetterApplication.getGoogleAnalytics().stopTimer(reportholder.report.getLabel());
                } else
                {
                    publishProgress(new Integer[] {
                        Integer.valueOf(reportholder.report.getNumber()), Integer.valueOf(0)
                    });
                }
            } else
            {
                // A page that is still fresh counts as a success without any network call.
                publishProgress(new Integer[] {
                    Integer.valueOf(reportholder.report.getNumber()), Integer.valueOf(1)
                });
            }
        }

        return Boolean.valueOf(true);
    }

    protected Object doInBackground(Object aobj[])
    {
        return updateReports((ReportHolder[])aobj);
    }

    public void removeListener(EventCallback eventcallback)
    {
        listeners.remove(eventcallback);
    }

    private Context context;
    private ArrayList listeners;
}
