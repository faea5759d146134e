package com.fenvonix.mypick.session;

import android.content.Context;

/**
 * Holds no state, and retrieveTransactionInfo ignores its context.
 */
public class TransactionReceiver {

	/**
	 * Called when the browser menu is built. The app keeps no transaction data, so there is
	 * nothing to retrieve.
	 */
	public static void retrieveTransactionInfo(Context context) {
	}
}
