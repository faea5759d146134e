package com.fenvonix.mypick.aboutus;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;

/**
 * The contact dialog of the options menu (its item is hidden for now).
 */
public class QuickContactFragment extends DialogFragment {

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		// The OK button has no listener. Pressing it only dismisses the dialog.
		return new AlertDialog.Builder(getActivity())
				.setTitle("Contact")
				.setPositiveButton(android.R.string.ok, null)
				.create();
	}
}
