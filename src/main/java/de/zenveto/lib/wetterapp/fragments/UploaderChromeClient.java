package de.zenveto.lib.wetterapp.fragments;

import android.content.Intent;
import android.net.Uri;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;

/**
 * File chooser of the upload page (below KitKat): the picked file comes back to the activity as
 * request 1005, which hands it to UploaderDialogFragment.handleFileResult.
 */
class UploaderChromeClient extends WebChromeClient {

    final UploaderDialogFragment fragment;

    UploaderChromeClient(UploaderDialogFragment frag) {
        fragment = frag;
    }

    public void openFileChooser(ValueCallback<Uri> callback, String acceptType, String capture) {
        fragment.filePathCallback = callback;
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType(acceptType == null || acceptType.isEmpty() ? "*/*" : acceptType);
        fragment.getActivity().startActivityForResult(intent, 1005);
    }
}
