/*
 * Shows a dialog built from the invalid-URL layout, and its OK button dismisses it. While the
 * dialog is being built, it posts the section, action, url and uat fields as a form to
 * URL.SEND_INVALID_DATA, with the IMEI value added as a query parameter. The post runs
 * synchronously inside onCreateDialog with two-second timeouts. Any failure is printed and
 * swallowed, so the dialog appears whether or not the report was delivered.
 */
package com.fenvonix.mypick.videos;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.app.DialogFragment;
import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;

import com.fenvonix.mypick.R;
import com.fenvonix.mypick.URL;
import com.fenvonix.mypick.aboutus.TabHostActivity;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.apache.http.NameValuePair;
import org.apache.http.client.HttpClient;
import org.apache.http.client.entity.UrlEncodedFormEntity;
import org.apache.http.client.methods.HttpPost;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.message.BasicNameValuePair;
import org.apache.http.params.BasicHttpParams;
import org.apache.http.params.HttpConnectionParams;
import org.apache.http.params.HttpParams;

public class InvalidUrlDialog extends DialogFragment {
	Button btn_Ok;
	String section, action, url, uat;

	/**
	 * Used when the framework recreates the fragment; the four fields are set only by the other
	 * constructor, so they stay null in that case.
	 */
	public InvalidUrlDialog() {
		super();
	}

	@SuppressLint("ValidFragment")
	public InvalidUrlDialog(String section, String action, String url, String uat) {
		this.section = section;
		this.action = action;
		this.url = url;
		this.uat = uat;
	}

	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {

		AlertDialog.Builder builderUrl = new AlertDialog.Builder(getActivity());
		LayoutInflater inflater = (LayoutInflater) getActivity().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.dialog_invalid_url, null);
		btn_Ok = (Button) view.findViewById(R.id.invalid_Ok);
		builderUrl.setView(view);
		// The report is sent before the dialog exists, and again on every onCreateDialog call.
		sendInvalidURl();
		btn_Ok.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				dismiss();
			}
		});
		return builderUrl.create();

	}

	public void sendInvalidURl() {
		HttpParams httpParameters = new BasicHttpParams();
		// Both connect and socket-read timeouts are 2000 ms, which limits how long dialog creation
		// can block.
		HttpConnectionParams.setConnectionTimeout(httpParameters, 2000);
		HttpConnectionParams.setSoTimeout(httpParameters, 2000);
		HttpClient httpClient = new DefaultHttpClient(httpParameters);
		// The IMEI parameter is joined with "&", not "?", so the base address is expected to
		// already carry a query string.
		HttpPost httppost = new HttpPost(URL.SEND_INVALID_DATA + "&imei=" + TabHostActivity.imei_Number);
		new DecimalFormat("##.00000000");
		try {
			List<NameValuePair> nameValuePairs = new ArrayList<NameValuePair>(2);
			nameValuePairs.add(new BasicNameValuePair("section", section));
			nameValuePairs.add(new BasicNameValuePair("action", action));
			nameValuePairs.add(new BasicNameValuePair("url", url));
			nameValuePairs.add(new BasicNameValuePair("uat", uat));

			// The four pairs are sent as an application/x-www-form-urlencoded body.
			httppost.setEntity(new UrlEncodedFormEntity(nameValuePairs));
			// The response is not read; success is not checked.
			httpClient.execute(httppost);
			System.out.println("listing=" + nameValuePairs);

		} catch (Exception e) {
			// Exceptions, timeouts included, are only printed and do not stop the dialog from
			// being returned.
			e.printStackTrace();
		}

	}

}
