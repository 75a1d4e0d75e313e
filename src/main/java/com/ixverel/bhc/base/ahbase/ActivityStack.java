/*
 * Tracks the app's live activities in one process-wide list, where the last element is the top, so
 * callers can query, pop or finish them in bulk. BaseActivity pushes itself in onCreate and pops
 * itself in onDestroy. The clear and finish methods remove entries and call finish on them.
 * Changes to the list take the write lock of a shared read-write lock, and lookups take the read
 * lock.
 */
package com.ixverel.bhc.base.ahbase;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.concurrent.locks.ReentrantReadWriteLock;

public class ActivityStack {

    /**
     * Lazily created singleton. It is volatile so the double-checked creation in getInstance
     * publishes a fully built object to other threads.
     */
    public static volatile ActivityStack sInstance = null;
    /**
     * Ordered oldest first; getTopActivity reads the last element.
     */
    private List<Activity> mStack = new ArrayList<Activity>();
    private ReentrantReadWriteLock mLock = new ReentrantReadWriteLock();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        if (sInstance == null) {
            synchronized (ActivityStack.class) {
                if (sInstance == null) {
                    sInstance = new ActivityStack();
                }
            }
        }
        return sInstance;
    }

    /**
     * Removes every entry and finishes it. Removing through the iterator before calling finish
     * avoids modifying the list while the loop walks it.
     */
    public void clear() {
        if (mStack.size() == 0) {
            return;
        }
        mLock.writeLock().lock();
        Iterator<Activity> ite = mStack.iterator();
        while (ite.hasNext()) {
            Activity activity = ite.next();
            ite.remove();
            activity.finish();
        }
        mLock.writeLock().unlock();
    }

    /**
     * Returns the stack size after the add. A null activity leaves the stack unchanged and just
     * reports its current size.
     */
    public int push(Activity activity) {
        if (activity == null) {
            return mStack.size();
        }
        mLock.writeLock().lock();
        mStack.add(activity);
        mLock.writeLock().unlock();
        return mStack.size();
    }

    /**
     * pop activity, but do not finish it;
     */
    public int pop(Activity activity) {
        if (mStack.size() == 0 || activity == null) {
            return 0;
        }
        mLock.writeLock().lock();
        // Removes the first entry equal to the given activity. The activity itself is left
        // running.
        mStack.remove(activity);
        mLock.writeLock().unlock();
        return mStack.size();
    }

    /**
     * Matches by exact class name, so a subclass of activityClass does not count as a match.
     */
    public synchronized boolean containsActivity(Class<? extends Activity> activityClass) {
        if (mStack.size() == 0 || activityClass == null) {
            return false;
        }
        boolean ret = false;
        mLock.readLock().lock();
        for (Activity ac : mStack) {
            if (ac.getClass().getName().equals(activityClass.getName())) {
                ret = true;
                break;
            }
        }
        mLock.readLock().unlock();
        return ret;
    }

    public Activity getTopActivity() {
        mLock.readLock().lock();
        int size = mStack.size();
        // Returns null when the stack is empty instead of indexing at -1.
        Activity top = size > 0 ? mStack.get(size - 1) : null;
        mLock.readLock().unlock();
        return top;
    }

    /**
     * Finishes every activity that is not an instance of actClass; instances of subclasses are
     * kept too.
     */
    public <Act extends Activity> void clearAllActivityExceptActivity(Class<Act> actClass) {
        if (mStack.size() == 0 || actClass == null) {
            return;
        }
        mLock.writeLock().lock();
        Iterator<Activity> ite = mStack.iterator();
        while (ite.hasNext()) {
            Activity activity = ite.next();
            if (!actClass.isInstance(activity)) {
                ite.remove();
                activity.finish();
            }
        }
        mLock.writeLock().unlock();
    }

    /**
     * Walks from the bottom of the stack, so with several matching instances the oldest is
     * returned. Subclasses match because isInstance is used.
     */
    public <Act extends Activity> Act getActivityStackActivity(Class<Act> actClass) {
        if (mStack.size() == 0 || actClass == null) {
            return null;
        }
        Activity target = null;
        mLock.readLock().lock();
        Iterator<Activity> ite = mStack.iterator();
        while (ite.hasNext()) {
            Activity activity = ite.next();
            if (actClass.isInstance(activity)) {
                target = activity;
                break;
            }
        }
        mLock.readLock().unlock();
        return (Act) target;
    }

    /**
     * Finishes each activity whose exact class appears among the given classes; subclasses are not
     * matched.
     */
    public void finishActivity(Class<? extends Activity>... activityClasses) {
        if (mStack.size() == 0 || activityClasses == null || activityClasses.length == 0) {
            return;
        }
        mLock.writeLock().lock();
        Iterator<Activity> first = mStack.iterator();
        while (first.hasNext()) {
            Activity activity = first.next();
            for (Class<? extends Activity> needFinishClass : activityClasses) {
                if (activity.getClass().getName().equals(needFinishClass.getName())) {
                    first.remove();
                    activity.finish();
                }
            }
        }
        mLock.writeLock().unlock();
    }
}
