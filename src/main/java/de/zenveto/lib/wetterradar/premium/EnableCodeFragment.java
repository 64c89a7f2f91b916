/*
 * Screen that fetches a transfer code from the app and shows it in a text field. A click on the
 * send button calls requestCode, which, when connected, restarts loader 0 and forces a load;
 * EnableCodeLoader disables the button while loading, and onLoadFinished re-enables it and shows
 * the code or an error. Offline, only a snackbar is shown.
 */
package de.zenveto.lib.wetterradar.premium;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import de.zenveto.lib.wetterradar.R;

public class EnableCodeFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {
	private EditText codeDisplay;
	Button sendButton;

	@Override
	public void onLoadFinished(@SuppressWarnings("rawtypes") Loader loader, Object data) {
		showCode((Loader<String>) loader, (String) data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.premium_ui_enable_code, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);

		codeDisplay = (EditText) view.findViewById(R.id.enable_code_display);
		sendButton = (Button) view.findViewById(R.id.enable_code_send_button);
		sendButton.setOnClickListener(new EnableCodeSendListener(this));
	}

	final void requestCode() {
		if (isOnline()) {
			// restartLoader drops any earlier result, so each click fetches a fresh code;
			// forceLoad is needed because the loader's start does not begin loading by itself.
			Loader<?> loader = getLoaderManager().restartLoader(0, null, this);
			loader.forceLoad();
		} else {
			showNoConnectionError();
		}
	}

	private boolean isOnline() {
		return getComponent().isConnected();
	}

	@Override
	public Loader<String> onCreateLoader(int id, Bundle args) {
		return new EnableCodeLoader(this, getActivity());
	}

	public void showCode(Loader<String> loader, String transferCode) {
		sendButton.setEnabled(true);
		//noinspection ConstantConditions
		if (transferCode.length() > 0) {
			codeDisplay.setText(transferCode);
		} else {
			showCodeGenerationError();
		}
	}

	private void showCodeGenerationError() {
		codeDisplay.setText(null);
		showSnackbarRes(R.string.premium_transfer_generate_result_fail);
	}

	private void showNoConnectionError() {
		showSnackbarRes(R.string.wo_string_connect_to_internet);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onLoaderReset(Loader loader) {
		// A reset clears the shown code and re-enables sending.
		codeDisplay.setText(null);
		sendButton.setEnabled(true);
	}
}
