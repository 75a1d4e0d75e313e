/*
 * Launches routed screens for a result from an Activity, with each navigation method attaching one
 * kind of extra (or two strings, or a whole Bundle) to a Postcard before starting it with a
 * request code. Every navigation method follows the same path: reject a null Activity, build a
 * Postcard through the String overload of getPostcard, add the extra, then call navigation. That
 * last call is either plain or given an adapter that forwards the router's four events to the
 * caller's RouterCallBack. The only shared state is the lazily created singleton, and the methods
 * read no fields, so any instance behaves the same and calls need no particular order.
 */
package com.ixverel.bhc.base.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import com.alibaba.android.arouter.launcher.ARouter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.facade.callback.NavigationCallback;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Holds no per-navigation state, since each call builds its own Postcard, so extras set for one
 * launch are never seen by another through this object.
 */
public class RouterForResultHelper {
    
    /**
     * Marked volatile so the double-checked lock in getInstance publishes a fully constructed
     * object; without it another thread could see a non-null reference before the constructor's
     * writes are visible to it.
     */
    private static volatile RouterForResultHelper mInstance;

    /**
     * Uses double-checked locking. The unlocked check keeps later calls free of synchronization,
     * and the second check inside the lock stops two threads that both saw null from each creating
     * an instance. The class declares no constructor, so its default public constructor still
     * allows new as well.
     */
    public static RouterForResultHelper getInstance() {
        if (mInstance == null) {
            synchronized (RouterForResultHelper.class) {
                if (mInstance == null) {
                    mInstance = new RouterForResultHelper();
                }
            }
        }
        return mInstance;
    }
    
    // Builds a router postcard for the given route path
    public Postcard getPostcard(String path) {
	    // The router must be initialised before this runs. Each call returns a new Postcard, so
	    // nothing added for an earlier navigation carries over.
	    return ARouter.getInstance().build(path);
    }

    /**
     * Takes a full Uri instead of a path string; the router resolves the route from the Uri. None
     * of the navigation methods below use this overload, so their flow never goes through it.
     */
    public Postcard getPostcard(Uri uri) {
	    return ARouter.getInstance().build(uri);
    }

    /**
     * Attaches a caller-built Bundle in one step, for several extras of mixed types. mContext has
     * to be an Activity because the launched screen's result comes back to that Activity's
     * onActivityResult with requestCode, and Android returns a result only for a non-negative
     * code.
     */
    public void navigationWithBundle(Activity mContext, int requestCode, String path, Bundle bundle, final RouterCallBack callBack) {
        // Fails fast with a message-less NullPointerException before any Postcard is built, so
        // nothing is launched and no callback fires when the Activity is missing. Every navigation
        // method below begins with this same guard.
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            // A null callback picks the two-argument navigation, so callers that don't care about
            // routing events need not pass a no-op listener.
            if (callBack == null) {
                // Both branches build the Postcard the same way; a change to the extras must be
                // made in both, or launches with and without a callback would send different data.
                getPostcard(path).with(bundle).navigation(mContext, requestCode);
            } else {
                // The anonymous NavigationCallback only adapts the router's interface to
                // RouterCallBack. Each event hands the same Postcard straight through with no
                // filtering, so callBack sees exactly what the router reports, in the router's
                // order.
                getPostcard(path).with(bundle).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        // Reached when the router matched the path to a route.
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        // Reached when no route matched the path, in which case no screen is
                        // started.
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        // Reached after the target has been started.
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        // Reached when an interceptor stopped the navigation before the target
                        // started.
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends one String extra under key. For example, key "id" and value "42" reach the target as
     * the String extra "id" with value "42". It follows the same guard and branch flow as
     * navigationWithBundle.
     */
    public void navigationWithString(Activity mContext, int requestCode, String path, String key, String value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                // A null value is not checked here; it is passed to withString unchanged.
                getPostcard(path).withString(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withString(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends two String extras on one Postcard. The withString calls run in order, so when key
     * equals key1 the second value wins: "id" with "a" followed by "id" with "b" leaves only "b"
     * in the extras.
     */
    public void navigationWithString(Activity mContext, int requestCode, String path, String key, String value, String key1, String value1, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                // Chaining keeps both extras on the same Postcard; building two separate Postcards
                // would lose the first pair.
                getPostcard(path).withString(key, value).withString(key1, value1).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withString(key, value).withString(key1, value1).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends one int extra. Any int is accepted, including zero and negatives; unlike requestCode,
     * value has no range rule here.
     */
    public void navigationWithInt(Activity mContext, int requestCode, String path, String key, int value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withInt(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withInt(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * value is a boxed Boolean but withBoolean takes a primitive, so Java unboxes it at the call.
     * Passing null throws NullPointerException after the Activity check passes and before anything
     * is launched, in either branch.
     */
    public void navigationWithBoolean(Activity mContext, int requestCode, String path, String key, Boolean value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                // Unboxing happens on this line and on the callback branch alike, so a null value
                // fails the same way whether or not callBack is given.
                getPostcard(path).withBoolean(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withBoolean(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends one float extra. The parameter is primitive, so no null can reach the call; a caller
     * holding a Float is unboxed at its own call site instead.
     */
    public void navigationWithFloat(Activity mContext, int requestCode, String path, String key, float value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withFloat(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withFloat(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends a float array under key. The array is not checked or copied by this method, so empty
     * and null arrays go straight to withFloatArray.
     */
    public void navigationWithFloatArray(Activity mContext, int requestCode, String path, String key, float[] value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withFloatArray(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withFloatArray(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * As with navigationWithBoolean, the boxed Double is unboxed for withDouble, so a null value
     * throws NullPointerException before navigation, after the Activity check.
     */
    public void navigationWithDouble(Activity mContext, int requestCode, String path, String key, Double value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withDouble(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withDouble(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends a list of Integer under key. The list type is fixed to ArrayList because that is what
     * withIntegerArrayList takes; other List types must be copied into one by the caller.
     */
    public void navigationWithIntegerArrayList(Activity mContext, int requestCode, String path, String key, ArrayList<Integer> value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withIntegerArrayList(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withIntegerArrayList(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }


    /**
     * Sends a list of String under key. Like the Integer list version, it requires an ArrayList
     * and passes empty or null lists through unchecked.
     */
    public void navigationWithStringArrayList(Activity mContext, int requestCode, String path, String key, ArrayList<String> value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withStringArrayList(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withStringArrayList(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends an arbitrary object. withObject converts value to a String through the router's
     * serialization service, so such a service must be registered for this to work, and the target
     * receives the converted form, not the original reference.
     */
    public void navigationWithObject(Activity mContext, int requestCode, String path, String key, Object value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                // The conversion happens while the Postcard is built here, before the router looks
                // up the route.
                getPostcard(path).withObject(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withObject(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends value as a Serializable extra. Its whole object graph must be serializable, or writing
     * the extras for the launch fails; this method does no check of its own.
     */
    public void navigationWithSerializable(Activity mContext, int requestCode, String path, String key, Serializable value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withSerializable(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withSerializable(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends one byte extra, whose range is -128 to 127. A caller holding an int must cast, and the
     * value wraps: (byte) 200 becomes -56, and that is what the target reads.
     */
    public void navigationWithByte(Activity mContext, int requestCode, String path, String key, byte value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withByte(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withByte(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends a byte array under key. It is handed over without a copy or a length check, so an
     * empty array is sent as is.
     */
    public void navigationWithByteArray(Activity mContext, int requestCode, String path, String key, byte[] value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withByteArray(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withByteArray(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends a single char extra. The target must read it as a char; it is not stored as a String,
     * so a String lookup under the same key won't match it.
     */
    public void navigationWithChar(Activity mContext, int requestCode, String path, String key, char value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withChar(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withChar(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends a char array under key. As with the other array methods, the array is handed to the
     * Postcard without a check or copy here.
     */
    public void navigationWithCharArray(Activity mContext, int requestCode, String path, String key, char[] value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withCharArray(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withCharArray(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends value typed as a CharSequence rather than a String, so the target must read it with
     * the CharSequence accessor. A null value is not rejected here.
     */
    public void navigationWithCharSequence(Activity mContext, int requestCode, String path, String key, CharSequence value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withCharSequence(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withCharSequence(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends an array of CharSequence under key, following the same guard and callback flow as the
     * single-value version.
     */
    public void navigationWithCharSequenceArray(Activity mContext, int requestCode, String path, String key, CharSequence[] value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withCharSequenceArray(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withCharSequenceArray(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends one Parcelable extra. The object goes through the Postcard's extras like the other
     * types and is not written or checked by this method.
     */
    public void navigationWithParcelable(Activity mContext, int requestCode, String path, String key, Parcelable value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withParcelable(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withParcelable(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends an array of Parcelable. The array's element type is Parcelable, so a caller with a
     * narrower array type, such as an array of one model class, can pass it directly through array
     * covariance.
     */
    public void navigationWithParcelableArray(Activity mContext, int requestCode, String path, String key, Parcelable[] value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withParcelableArray(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withParcelableArray(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * The wildcard ArrayList<? extends Parcelable> lets callers pass a list of a specific
     * Parcelable class without converting it first. The list is handed over as given.
     */
    public void navigationWithParcelableArrayList(Activity mContext, int requestCode, String path, String key, ArrayList<? extends Parcelable> value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                // The same list reference is used in both branches, so the callback and
                // no-callback paths attach identical data.
                getPostcard(path).withParcelableArrayList(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withParcelableArrayList(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends one short extra, whose range is -32768 to 32767. Casting an int wraps: (short) 40000
     * becomes -25536, which is the value the target receives.
     */
    public void navigationWithShort(Activity mContext, int requestCode, String path, String key, short value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                getPostcard(path).withShort(key, value).navigation(mContext, requestCode);
            } else {
                getPostcard(path).withShort(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }

    /**
     * Sends a short array under key. This is the last of the typed variants, and it keeps the same
     * pattern: guard, build the Postcard, then plain or forwarded navigation.
     */
    public void navigationWithShortArray(Activity mContext, int requestCode, String path, String key, short[] value, final RouterCallBack callBack) {
        if (mContext == null) {
            throw new NullPointerException();
        } else {
            if (callBack == null) {
                // Without a callback, the router's own outcome for the launch is not reported back
                // through RouterCallBack.
                getPostcard(path).withShortArray(key, value).navigation(mContext, requestCode);
            } else {
                // With a callback, the same four events are forwarded as in every other method
                // here, so the RouterCallBack contract stays identical across all extra types.
                getPostcard(path).withShortArray(key, value).navigation(mContext, requestCode, new NavigationCallback() {
                    @Override
                    public void onFound(Postcard postcard) {
                        callBack.onFound(postcard);
                    }

                    @Override
                    public void onLost(Postcard postcard) {
                        callBack.onLost(postcard);
                    }

                    @Override
                    public void onArrival(Postcard postcard) {
                        callBack.onArrival(postcard);
                    }

                    @Override
                    public void onInterrupt(Postcard postcard) {
                        callBack.onInterrupt(postcard);
                    }
                });
            }
        }
    }
}
