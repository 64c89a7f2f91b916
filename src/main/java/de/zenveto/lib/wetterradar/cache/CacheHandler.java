/*
 * Runs the offer loop as Android messages with what 1, where arg1 marks an immediate offer and
 * arg2 carries a frame index or -99 to advance the active iterator. Each message prunes entries,
 * moves the iterator and offers the current entry to the callback, which queues the next message,
 * so playback continues as a self-rescheduling chain. It works directly on CacheModel's
 * package-private state.
 */
package de.zenveto.lib.wetterradar.cache;

import android.os.Handler;
import android.os.Message;

import de.zenveto.lib.wetterradar.data.RadarImage;
import de.zenveto.lib.wetterradar.render.RadarFrame;
import de.zenveto.utils.LogCategory;

class CacheHandler extends Handler {
    final CacheModel cacheModel;

    /**
     * The no-argument Handler constructor binds to the constructing thread's Looper, so every
     * message runs there.
     */
    CacheHandler(CacheModel model) {
        super();
        cacheModel = model;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        if (msg.what == 1) {
            // A non-immediate message first offers the current entry and stops there unless that
            // entry is still in use.
            if (msg.arg1 == 0) {
                if (!tryOffer(msg.arg2, "check")) {
                    return;
                }
            }
            cacheModel.pruneEntries();
            if (msg.arg2 == -99) {
                advanceFrame();
            } else {
                setFrame(msg.arg2);
            }
            tryOffer(msg.arg2, "lauf");
        }
    }

    /**
     * Returns whether the current entry is in use; an idle entry is offered and the next message
     * queued.
     */
    private boolean tryOffer(int dataSource, String caller) {
        boolean inUse = false;
        RadarCache entry = getCurrentEntry();
        if (entry != null) {
            inUse = entry.isInUse();
            if (inUse) {
                if (dataSource == -99 && cacheModel.callback != null) {
                    cacheModel.callback.onEntryReady(entry, cacheModel.activeChoreography);
                }
            } else if (cacheModel.callback != null) {
                LogCategory.CACHE.debug("CacheModel", "offering new cache data: " + entry.getKey());
                cacheModel.callback.onEntryReady(entry, cacheModel.activeChoreography);
                if (dataSource == -99) {
                    sendMessageDelayed(Message.obtain(this, 1, 0, -99), cacheModel.activeIterator.getDelay());
                } else {
                    sendMessageDelayed(Message.obtain(this, 1, 0, dataSource), 400L);
                }
            }
            // Auto-advance after a jump to a fixed index restarts playback with an advance
            // message.
            boolean needsAdvance = cacheModel.autoAdvance && inUse && dataSource != -99;
            if (needsAdvance) {
                sendMessageDelayed(Message.obtain(this, 1, 0, -99), cacheModel.activeIterator.getDelay());
            }
        }
        return inUse;
    }

    private void advanceFrame() {
        cacheModel.activeIterator.advance();
    }

    private void setFrame(int index) {
        cacheModel.activeIterator.setIndex(index);
    }

    private RadarCache getCurrentEntry() {
        RadarImage frame = cacheModel.activeIterator.getCurrent();
        RadarCache entry;
        if (frame == null) {
            entry = CacheModel.emptyCache;
        } else {
            entry = cacheModel.cacheEntries.get(frame);
            if (entry == null) {
                RadarFrame choreo = cacheModel.activeChoreography;
                entry = cacheModel.getOrCreateEntry(frame, choreo);
            }
        }
        return entry;
    }
}
