/*
 * Shares a screenshot of the achievements screen. onPreExecute shows a progress dialog, and the
 * background step captures the fragment's root view and saves it through the fragment to get a
 * Uri. onPostExecute then dismisses the dialog and starts an ACTION_SEND intent carrying that Uri
 * as a PNG stream.
 */
package at.sellafen.jugglingapp.gui.fragments;

import android.app.ProgressDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.AsyncTask;

import at.sellafen.jugglingapp.R;

class ShareAchievementsTask extends AsyncTask
{
    final AchievementsFragment owner;

    private ProgressDialog progressDialog;


    ShareAchievementsTask(AchievementsFragment achievementsfragment)
    {
        super();
        owner = achievementsfragment;
    }

    @Override
    protected java.lang.Object doInBackground(Object params[])
    {
        return buildShareUri(params);
    }

    @Override
    protected void onPostExecute(Object result)
    {
        // Runs on the UI thread after buildShareUri returns; the result is cast back to Uri
        // because the task is untyped.
        launchShareIntent((Uri)result);
    }

    @Override
    protected void onPreExecute()
    {
        progressDialog = new ProgressDialog(owner.getActivity());
        // Not cancelable, so the user cannot close the dialog before the share intent starts.
        progressDialog.setCancelable(false);
        progressDialog.show();
        progressDialog.setContentView(R.layout.progress_dialog);
    }

    protected Uri buildShareUri(Object params[])
    {
        Bitmap bitmap = owner.captureView(owner.rootView);
        return owner.saveScreenshot(bitmap);
    }

    protected void launchShareIntent(Uri uri)
    {
        progressDialog.dismiss();
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_SEND);
        intent.putExtra(Intent.EXTRA_STREAM, uri);
        intent.putExtra(Intent.EXTRA_SUBJECT, "Sellafen Statistics");
        intent.setType("image/png");
        owner.startActivity(intent);
    }
}
