/*
 * Shows the licence agreement in a dialog that cannot be cancelled, unless the default shared
 * preferences already record an earlier Accept. Accept stores that flag, and Decline finishes the
 * host activity.
 */
package com.garlelin.elsfree;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * Shows the licence agreement on the first start until it is accepted.
 */
public class SimpleEula {

	/**
	 * Preference key for the acceptance flag. A missing key reads as false, so the dialog is
	 * shown.
	 */
	private static final String EULA_ACCEPTED = "eula_accepted";
	private Activity mActivity;

	public SimpleEula(Activity context) {
		mActivity = context;
	}

	public void show() {
		final SharedPreferences prefs = PreferenceManager.getDefaultSharedPreferences(mActivity);
		// Once accepted, show returns without building a dialog, so calling it on every start is
		// harmless.
		if (prefs.getBoolean(EULA_ACCEPTED, false)) {
			return;
		}
		// Accept or Decline is the only way out of the agreement.
		new AlertDialog.Builder(mActivity)
			.setTitle(R.string.app_name)
			.setMessage(mActivity.getString(R.string.updates) + mActivity.getString(R.string.eula1) + "\n"
					+ mActivity.getString(R.string.eula2) + "\n" + mActivity.getString(R.string.eula3))
			.setCancelable(false)
			.setPositiveButton("Accept", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// commit writes synchronously, so the flag is stored before the next start
					// reads it.
					prefs.edit().putBoolean(EULA_ACCEPTED, true).commit();
				}
			})
			.setNegativeButton("Decline", new DialogInterface.OnClickListener() {
				public void onClick(DialogInterface dialog, int which) {
					// Finishing the activity closes the app without storing anything, so the
					// agreement appears again next time.
					mActivity.finish();
				}
			})
			.show();
	}
}
