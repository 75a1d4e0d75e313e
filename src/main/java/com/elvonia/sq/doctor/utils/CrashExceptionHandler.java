package com.elvonia.sq.doctor.utils;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;

import com.elvonia.sq.doctor.DoctorApplication;
import com.elvonia.sq.doctor.R;
import com.elvonia.sq.doctor.widget.dialog.MessageDialog;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

/**
 * 应用程序异常捕获器
 */
public class CrashExceptionHandler implements Thread.UncaughtExceptionHandler
{
	/**
	 * The application object is read once, when the handler is created, and is used later from
	 * whichever thread crashes.
	 */
	private DoctorApplication app = DoctorApplication.getApp();
	private Thread.UncaughtExceptionHandler defaultHandler;
	
	public CrashExceptionHandler()
	{
		// Read before init() installs this object, so it holds the previous handler and delegating
		// to it cannot loop back here.
		defaultHandler = Thread.getDefaultUncaughtExceptionHandler();
	}
	
	public void init()
	{
		Thread.setDefaultUncaughtExceptionHandler(this);
	}
	
	@Override
	public void uncaughtException(Thread thread, Throwable ex)
	{
		// The previous handler runs only when no dialog could be shown (a null throwable, no top
		// activity, or a crash on the UI thread). Otherwise the process is not ended here; the
		// dialog buttons call exitApp().
		if(!handleException(thread, ex))
		{
			if(defaultHandler != null)
				defaultHandler.uncaughtException(thread, ex);
		}
	}
	
	private boolean handleException(Thread thread, Throwable ex)
	{
		if(ex == null)
			return false;
		final Activity activity = app.getTopActivity();
		if(activity == null)
			return false;
		ByteArrayOutputStream outStream = new ByteArrayOutputStream();
		PrintStream printStream = new PrintStream(outStream);
		ex.printStackTrace(printStream);
		final String msg = new String(outStream.toByteArray());
		// Dialogs must be shown on the UI thread, so from any other thread the dialog is posted
		// through runOnUiThread. A crash on the UI thread has already ended its looper, so no
		// dialog can work there and the previous handler ends the process instead.
		if(SysUtils.isUIThread())
		{
			return false;
		}
		else
		{
			Activity topActivity = app.getTopActivity();
			if(topActivity != null)
			{
				topActivity.runOnUiThread(new Runnable()
				{
					@Override
					public void run()
					{
						showCrashDialog(activity, msg);
					}
				});
			}
		}
		// True is returned even when the top activity vanished before posting and no dialog
		// appears.
		return true;		
	}
	
	private void showCrashDialog(final Activity activity, final String msg)
	{
		final MessageDialog dialog = new MessageDialog(activity);
		dialog.setTitle(R.string.reminder);
		dialog.setMessage(R.string.crash_msg);
		dialog.setDialogBtnListener(new MessageDialog.OnMsgDialogListener()
		{
			@Override
			public void onClick(boolean isConfirm) 
			{
				// Both buttons dismiss and exit; only confirm first starts the mail intent with
				// the log.
				if(isConfirm)
				{
					sendCrashLog(activity, msg);
					dialog.dismiss();
					DoctorApplication.getApp().exitApp();
				}
				else
				{
					dialog.dismiss();
					DoctorApplication.getApp().exitApp();
				}
			}
		});
		dialog.show();
	}

	private void sendCrashLog(final Activity activity, final String msg)
	{
		Intent intent = new Intent(Intent.ACTION_SENDTO);
		intent.setData(Uri.parse("mailto:crash-report@mail.example;crash-team@mail.example"));
		// The subject carries only the date, as yyyy-MM-dd, from millionsToDate.
		String subject = "Crash Log" + "[" + DateTimeUtils.millionsToDate(System.currentTimeMillis()) + "]";
		intent.putExtra(Intent.EXTRA_SUBJECT, subject);

		StringBuffer sb = new StringBuffer();
		try
		{
			PackageInfo pInfo = app.getPackageManager().getPackageInfo(app.getPackageName(), 0);
			sb.append(pInfo.versionCode + "," + pInfo.versionName + "\n");
		}
		catch (PackageManager.NameNotFoundException e)
		{
			e.printStackTrace();
		}
		sb.append(Build.MODEL + "\n");
		sb.append(Build.VERSION.RELEASE + "," + Build.VERSION.SDK + "\n");
		sb.append((app.getAccount().doctorname) + "," + app.getAccountUid());
		sb.append("\n" + msg);
		intent.putExtra(Intent.EXTRA_TEXT, sb.toString());
		// Starting an ACTION_SENDTO intent that no app can handle throws, so a toast is shown
		// instead.
		if (intent.resolveActivity(app.getPackageManager()) == null)
		{
			ToastUtils.popUpToast(R.string.no_email_client);
		}
		else
		{
			activity.startActivity(intent);
		}
	}
}
