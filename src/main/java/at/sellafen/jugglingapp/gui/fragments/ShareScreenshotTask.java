/*
 * Shares a screenshot of the statistics screen. onPreExecute shows a progress dialog that cannot
 * be cancelled. doInBackground draws the fragment's root view into a bitmap and saves it as a PNG.
 * onPostExecute closes the dialog and starts an ACTION_SEND activity carrying the file URI.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import at.sellafen.jugglingapp.R;

class ShareScreenshotTask extends AsyncTask<Void, Void, Uri> {

	/**
	 * Created in onPreExecute rather than the constructor, and dismissed before the share intent
	 * starts.
	 */
	private ProgressDialog			progressDialog;

	final StatisticsFragment	fragment;

	ShareScreenshotTask(final StatisticsFragment fragment) {
		this.fragment = fragment;
	}

	protected Uri createScreenshot(Void... voids) {
		final Bitmap screenshot = fragment.captureView(fragment.rootView);
		return fragment.saveScreenshot(screenshot);
	}

	protected void shareScreenshot(Uri uri) {
		progressDialog.dismiss();
		final Intent share = new Intent();
		share.setAction(Intent.ACTION_SEND);
		share.putExtra(Intent.EXTRA_STREAM, uri);
		share.putExtra(Intent.EXTRA_SUBJECT, "Sellafen Statistics");
		// Matches the PNG format written by saveScreenshot.
		share.setType("image/png");
		fragment.startActivity(share);
	}

	@Override
	protected Uri doInBackground(Void... voids) {
		return createScreenshot(voids);
	}

	@Override
	protected void onPostExecute(Uri result) {
		shareScreenshot(result);
	}

	@Override
	protected void onPreExecute() {
		progressDialog = new ProgressDialog(fragment.getActivity());
		progressDialog.setCancelable(false);
		progressDialog.show();
		// Called after show, so it replaces the content the dialog set up when it was shown.
		progressDialog.setContentView(R.layout.progress_dialog);
	}
}
