/*
 * Runs a callback on an activity's UI thread: directly when already on it, otherwise by posting
 * through runOnUiThread. By default the callback is skipped if the activity is finishing, checked
 * once before posting and again when the posted task runs. Passing finishUseable as true drops
 * both checks. A null activity or a null callback does nothing.
 */
package com.elvonia.sq.doctor.utils;

import android.app.Activity;

import com.elvonia.sq.doctor.callback.ActivityRunnableCallback;

public class ActivityRunnableFactory
{
    public void createHandler(final Activity activity, final ActivityRunnableCallback handlerCallback)
    {
        createHandler(activity, handlerCallback, false);
    }

    public void createHandler(final Activity activity, final ActivityRunnableCallback handlerCallback, boolean finishUseable)
    {
        if (activity == null || handlerCallback == null)
        {
            return;
        }

        if (finishUseable)
        {
            if (SysUtils.isUIThread())
            {
                handlerCallback.onRun();
            }
            else
            {
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        handlerCallback.onRun();
                    }
                });
            }
        }
        else
        {
            // This check only covers the moment of the call; the posted task repeats it because
            // the activity can start finishing while the task waits in the queue.
            if (activity.isFinishing())
            {
                return;
            }

            if (SysUtils.isUIThread())
            {
                handlerCallback.onRun();
            }
            else
            {
                activity.runOnUiThread(new Runnable()
                {
                    @Override
                    public void run()
                    {
                        // 避免handle延迟，防止handle执行中途页面发生销毁, 一但发生销毁则下面将不会执行.
                        if (!activity.isFinishing())
                        {
                            handlerCallback.onRun();
                        }
                    }
                });
            }
        }
    }
}
