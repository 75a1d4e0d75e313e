/*
 * Copies the bundled areas.db asset into the app's internal files directory on a background
 * thread, and skips the copy when that file already exists. Back on the UI thread, it dismisses
 * dialog -3 if it is showing. It then shows a failure toast or calls the listener.
 */
package com.elvonia.sq.doctor.activity.action;

import android.app.Activity;
import android.os.AsyncTask;

import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.activity.BaseFragmentActivity;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CopyAreaAsyncTask extends AsyncTask<Void, Void, Void> {

	/**
	 * Written by doInBackground and read later in onPostExecute. It becomes true only when the
	 * copy throws an IOException.
	 */
	private boolean error = false;
	private BaseFragmentActivity baseFragmentActivity;
	private OnAreaCopyListener areaCopyListener;

	public CopyAreaAsyncTask(BaseFragmentActivity baseFragmentActivity,
			OnAreaCopyListener areaCopyListener) {
		super();
		this.baseFragmentActivity = baseFragmentActivity;
		this.areaCopyListener = areaCopyListener;
	}

	@Override
	protected void onPreExecute() {
	}

	/**
	 * doInBackground dereferences the result without a null check, so the task must be built with
	 * a non-null activity.
	 */
	private Activity getContext() {
		if (baseFragmentActivity != null) {
			return baseFragmentActivity;
		}
		return null;
	}

	@Override
	protected Void doInBackground(Void... params) {
		File dbDir = getContext().getFilesDir();
		File dbFile = new File(dbDir, "areas.db");
		// An existing file counts as success: error stays false, so the listener still fires.
		if (dbFile.exists()) {
			return null;
		}
		InputStream is = null;
		FileOutputStream fos = null;
		try {
			is = getContext().getAssets().open("areas.db");
			fos = new FileOutputStream(dbFile);
			byte[] buffer = new byte[1024 * 4];
			int count = 0;
			while ((count = is.read(buffer)) > 0) {
				fos.write(buffer, 0, count);
			}
			fos.flush();
			fos.close();
			is.close();
		} catch (IOException e) {
			e.printStackTrace();
			// Removes the partial file so the next run does not find it and skip the copy.
			dbFile.delete();
			error = true;
		} finally {
			// These closes matter when the try body threw before reaching its own close calls.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
			try {
				if (is != null) {
					is.close();
				}
			} catch (IOException e) {
				e.printStackTrace();
			}
		}
		return null;
	}

	@Override
	protected void onPostExecute(Void result) {
		if (baseFragmentActivity != null) {
			if (baseFragmentActivity.getExistDialogId() == -3) {
				baseFragmentActivity
						.dismissDialog(-3);

			}
		}
		if (baseFragmentActivity != null) {
			if (baseFragmentActivity.getExistDialogId() == -3) {
				baseFragmentActivity
						.dismissDialog(-3);
			}
		}
		// On failure the listener is never called, so completion handling does not run.
		if (error) {
			baseFragmentActivity.postToast(R.string.areadata_copy_fail);
		} else {
			areaCopyListener.onComplete();
		}
	}

	public interface OnAreaCopyListener {
		public void onComplete();
	}
}
