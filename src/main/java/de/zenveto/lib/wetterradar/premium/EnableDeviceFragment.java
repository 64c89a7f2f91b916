/*
 * Screen that activates premium on this device by applying a transfer code typed by the user. The
 * send button is enabled only for non-blank text, kept in sync by a text watcher; the button or
 * the keyboard's done action calls requestActivation, which passes the trimmed code to
 * EnableDeviceLoader. The loader's Boolean result sets the premium level to PREMIUM and notifies
 * callbacks, or to FREE with an error snackbar, and then re-enables the button.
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

import de.zenveto.lib.wetterradar.PremiumLevel;
import de.zenveto.lib.wetterradar.R;
import de.zenveto.utils.app.CrashlyticsActivity;

public class EnableDeviceFragment extends BaseFragment implements LoaderManager.LoaderCallbacks {
	private EditText transferCodeField;
	Button sendButton;

	@Override
	public void onLoadFinished(@SuppressWarnings("rawtypes") Loader loader, Object data) {
		showActivationResult((Loader<Boolean>) loader, (Boolean) data);
	}

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.premium_ui_enable_device, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		bindTransferCodeField(view);
		bindSendButton(view);
	}

	private void bindTransferCodeField(View view) {
		transferCodeField = (EditText) view.findViewById(R.id.enable_device_transfer_code);
		transferCodeField.setOnEditorActionListener(new TransferCodeEditorListener(this));
		transferCodeField.addTextChangedListener(new TransferCodeTextWatcher(this));
	}

	/**
	 * Blank or whitespace-only text such as "  " is invalid; the code is trimmed again before
	 * sending.
	 */
	boolean isValidCode(String code) {
		return code.trim().length() > 0;
	}

	private void bindSendButton(View view) {
		sendButton = (Button) view.findViewById(R.id.enable_device_send_button);
		sendButton.setOnClickListener(new EnableDeviceSendListener(this));
		// The initial button state matches whatever text the field already holds.
		sendButton.setEnabled(isValidCode(transferCodeField.getText().toString()));
	}

	final void requestActivation() {
		((CrashlyticsActivity) getActivity()).onPermissionRequired();
        if (isOnline()) {
            Bundle args = new Bundle();
            // Passed under the key "code" in the loader args, which EnableDeviceLoader reads back.
            args.putString("code", transferCodeField.getText().toString().trim());
            Loader<?> loader = getLoaderManager().restartLoader(0, args, this);
            loader.forceLoad();
        } else {
			showNoConnectionError();
		}
	}

	private boolean isOnline() {
		return getComponent().isConnected();
	}

	@Override
	public Loader<Boolean> onCreateLoader(int id, Bundle args) {
		return new EnableDeviceLoader(this, getActivity(), args);
	}

	public void showActivationResult(Loader<Boolean> loader, Boolean result) {
		if (result) {
			showToast(R.string.premium_purchase_success_premium);
			getComponent().setPremiumState(PremiumLevel.PREMIUM);
			notifyCallbacks();
		} else {
			// A failed activation also lowers a stored premium level to FREE.
			getComponent().setPremiumState(PremiumLevel.FREE);
			showActivationError();
		}
		// Re-enabled in both cases, undoing the disable from the loader's onStartLoading.
		sendButton.setEnabled(true);
	}

	private void showActivationError() {
		showSnackbarRes(R.string.premium_transfer_activate_result_fail);
	}

	private void showNoConnectionError() {
		showSnackbarRes(R.string.wo_string_connect_to_internet);
	}

	@SuppressWarnings("rawtypes")
	@Override
	public void onLoaderReset(Loader loader) {
		sendButton.setEnabled(true);
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
	}
}
