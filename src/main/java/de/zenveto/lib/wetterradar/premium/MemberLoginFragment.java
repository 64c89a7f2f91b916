/*
 * Runs the member login through a loader. The click handler checks the input and the connection,
 * then restarts loader 0 with the credentials. The loader calls the ticket controller's login in
 * the background. The login button is disabled when loading starts and enabled again when loading
 * finishes or the loader resets, and the result value picks the snackbar message.
 */
package de.zenveto.lib.wetterradar.premium;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.AsyncTaskLoader;
import android.support.v4.content.Loader;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import de.zenveto.lib.wetterradar.R;
import de.zenveto.lib.wetterradar.api.LoginResult2;
import de.zenveto.utils.app.CrashlyticsActivity;

/**
 * Member login form: e-mail and password go to MemberLoginHandler.login (action=getLogintoken,
 * then memberlogin). The pro state is then read again from what the login stored.
 */
public class MemberLoginFragment extends BaseFragment implements LoaderManager.LoaderCallbacks<LoginResult2>, View.OnClickListener {
	private EditText usernameField;
	private EditText passwordField;
	Button loginButton;

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		return inflater.inflate(R.layout.premium_ui_member_login, container, false);
	}

	@Override
	public void onViewCreated(View view, Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		usernameField = (EditText) view.findViewById(R.id.premium_login_username);
		passwordField = (EditText) view.findViewById(R.id.premium_login_password);
		// Only the username is prefilled from the stored member username. The password field
		// starts empty.
		usernameField.setText(getApp().getSettings().getMemberUsername());
		loginButton = (Button) view.findViewById(R.id.premium_login_button);
		loginButton.setOnClickListener(this);
	}

	@Override
	public void onClick(View view) {
		((CrashlyticsActivity) getActivity()).onPermissionRequired();
		// Only the username is trimmed, so a password made of spaces still counts as entered.
		String username = usernameField.getText().toString().trim();
		String password = passwordField.getText().toString();
		if (username.length() == 0 || password.length() == 0) {
			showSnackbarRes(R.string.premium_login_check_entry_and_try_again);
		} else if (!getComponent().isConnected()) {
			showSnackbarRes(R.string.wo_string_connect_to_internet);
		} else {
			Bundle args = new Bundle();
			args.putString("username", username);
			args.putString("password", password);
			// restartLoader replaces any earlier loader with id 0, so a new click supersedes a
			// running attempt. forceLoad is needed because the base loader does not start work on
			// its own.
			getLoaderManager().restartLoader(0, args, this).forceLoad();
		}
	}

	@Override
	public Loader<LoginResult2> onCreateLoader(int id, Bundle args) {
		// args is the Bundle built in onClick. The fragment is passed so the loader can reach the
		// button and the app.
		return new LoginLoader(this, getActivity(), args.getString("username"), args.getString("password"));
	}

	@Override
	public void onLoadFinished(Loader<LoginResult2> loader, LoginResult2 result) {
		loginButton.setEnabled(true);
		getApp().getProState();
		switch (result) {
			case SUCCESS_PREMIUM:
				showSnackbarRes(R.string.premium_login_message_success_premium);
				// The ticket date comes from the server; premium follows only from there.
				getApp().newTicketTask().execute();
				break;
			case SUCCESS_PRO:
			case ALREADY_LOGGED_IN:
				showSnackbarRes(R.string.premium_login_message_success_pro);
				break;
			case DEVICES_EXCEEDED:
				showSnackbarRes(R.string.premium_login_message_devices_exceeded);
				break;
			case INVALID_USER:
			case INVALID_PASSWORD:
				showSnackbarRes(R.string.premium_login_message_login_invalid);
				break;
			// Any result not listed above shows the generic login error.
			default:
				showSnackbarRes(R.string.premium_login_error);
				break;
		}
	}

	@Override
	public void onLoaderReset(Loader<LoginResult2> loader) {
		loginButton.setEnabled(true);
	}

	static class LoginLoader extends AsyncTaskLoader<LoginResult2> {
		final MemberLoginFragment fragment;
		final String username;
		final String password;

		LoginLoader(MemberLoginFragment fragment, Context context, String username, String password) {
			super(context);
			this.fragment = fragment;
			this.username = username;
			this.password = password;
		}

		@Override
		protected void onStartLoading() {
			// Runs on the main thread before the background load starts, so the button is disabled
			// for as long as the login runs.
			fragment.loginButton.setEnabled(false);
			super.onStartLoading();
		}

		@Override
		public LoginResult2 loadInBackground() {
			// Runs on a worker thread, and the returned value is delivered to onLoadFinished.
			return fragment.getApp().getTicketController().login(username, password);
		}
	}
}
