/*
 * Calls the fragment's animateRows for each message whose what is 1, on the looper of the thread
 * that created the handler. Other codes are ignored.
 */
package de.zenveto.utils.fragments;

import android.os.Handler;
import android.os.Message;

class MessageHandler extends Handler {

    final LocationSearchFragment owner;

    MessageHandler(LocationSearchFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                owner.animateRows();
                break;
        }
    }

}
