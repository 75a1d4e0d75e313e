/*
 * A singleton facade that handles navigation by path, Uri or action. It hands every call to one of
 * two helper singletons and returns what they return. Overloads that take only a path (or Uri)
 * plus an optional Activity and callback go to RouterHelper, along with service, fragment and
 * bundle lookups. Overloads that take an Activity and an int request code go to
 * RouterForResultHelper. The short form of each method passes null where its long form takes the
 * Activity and/or RouterCallBack. The facade keeps no navigation state, so any per-route state
 * lives in the helpers.
 */
package com.ixverel.bhc.base.router;

import android.app.Activity;
import android.net.Uri;
import android.os.Bundle;
import android.os.Parcelable;

import androidx.fragment.app.Fragment;

import java.io.Serializable;
import java.util.ArrayList;

public class RouterUtils {
    /**
     * The one shared instance, created lazily by getInstance. It is volatile so a thread that
     * reads it outside the lock sees a fully built object rather than a reference published before
     * construction ends. The class declares no constructor, so the implicit public one also
     * exists. The class has no fields besides this one, so any instance behaves the same way.
     */
    private static volatile RouterUtils mInstance;

    /**
     * Double-checked lazy creation: after the first call, later calls return the cached instance
     * without taking the class lock. The lock is only entered while the field is still null.
     */
    public static RouterUtils getInstance() {
        // The fast path. Once the field is set, this read is all that runs, so ordinary calls cost
        // no synchronization.
        if (mInstance == null) {
            synchronized (RouterUtils.class) {
                // The second check matters when two threads both see null at the outer check.
                // Thread A takes the lock and builds the instance; thread B then enters, finds it
                // set and skips creation. Without this check B would replace A's instance with a
                // second one.
                if (mInstance == null) {
                    mInstance = new RouterUtils();
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns whatever object RouterHelper resolves for the path, unchanged. The caller must cast
     * it to the expected service type, since the declared return type is Object.
     */
    public Object navigationService(String path) {
        return RouterHelper.getInstance().navigationService(path);
    }

    /**
     * The shortest Uri form: no Activity and no RouterCallBack, so both are passed to the helper
     * as null.
     */
    public void navigation(Uri uri) {
        RouterHelper.getInstance().navigation(uri, null, null);
    }

    /**
     * Full Uri form. The Activity and callback are handed to RouterHelper as given, and this class
     * never inspects them.
     */
    public void navigation(Uri uri, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigation(uri, context, routerCallBack);
    }

    /**
     * Path form with both optional arguments null. It mirrors the Uri overload above but routes by
     * a string path.
     */
    public void navigation(String path) {
        RouterHelper.getInstance().navigation(path, null, null);
    }

    public void navigation(String path, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigation(path, context, routerCallBack);
    }


    /**
     * Sends a caller-built Bundle, which allows several extras in one call, unlike the single
     * key/value overloads below. The Activity and callback go to RouterHelper as null.
     */
    public void navigationWithBundle(String path, Bundle bundle) {
        RouterHelper.getInstance().navigationWithBundle(path, bundle, null, null);
    }

    public void navigationWithBundle(String path, Bundle bundle, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithBundle(path, bundle, context, routerCallBack);
    }

    /**
     * Single String extra under the given key. Every "WithX(path, key, value)" method below
     * follows this pattern: it forwards to the same-named RouterHelper method and adds null for
     * the Activity and callback.
     */
    public void navigationWithString(String path, String key, String value) {
        RouterHelper.getInstance().navigationWithString(path, key, value, null, null);
    }

    public void navigationWithString(String path, String key, String value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithString(path, key, value, context, routerCallBack);
    }


    /**
     * The int arrives as a primitive, so it is passed on by value and can never be null.
     */
    public void navigationWithInt(String path, String key, int value) {
        RouterHelper.getInstance().navigationWithInt(path, key, value, null, null);
    }

    public void navigationWithInt(String path, String key, int value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithInt(path, key, value, context, routerCallBack);
    }

    /**
     * Takes a boxed Boolean. A primitive true or false at the call site is autoboxed, and a null
     * reference also compiles here. The value is passed on exactly as received.
     */
    public void navigationWithBoolean(String path, String key, Boolean value) {
        RouterHelper.getInstance().navigationWithBoolean(path, key, value, null, null);
    }

    public void navigationWithBoolean(String path, String key, Boolean value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithBoolean(path, key, value, context, routerCallBack);
    }


    public void navigationWithFloat(String path, String key, float value) {
        RouterHelper.getInstance().navigationWithFloat(path, key, value, null, null);
    }

    public void navigationWithFloat(String path, String key, float value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithFloat(path, key, value, context, routerCallBack);
    }


    /**
     * Array forms such as this one hand the caller's array reference to RouterHelper. This class
     * makes no copy of it.
     */
    public void navigationWithFloatArray(String path, String key, float[] value) {
        RouterHelper.getInstance().navigationWithFloatArray(path, key, value, null, null);
    }

    public void navigationWithFloatArray(String path, String key, float[] value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithFloatArray(path, key, value, context, routerCallBack);
    }

    /**
     * Like the Boolean overload, this takes a boxed Double rather than a primitive double, so the
     * reference type is what reaches RouterHelper.
     */
    public void navigationWithDouble(String path, String key, Double value) {
        RouterHelper.getInstance().navigationWithDouble(path, key, value, null, null);
    }

    public void navigationWithDouble(String path, String key, Double value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithDouble(path, key, value, context, routerCallBack);
    }

    /**
     * ArrayList<Integer> is accepted, not a general List. Callers holding another List type must
     * wrap it in an ArrayList first.
     */
    public void navigationWithIntegerArrayList(String path, String key, ArrayList<Integer> value) {
        RouterHelper.getInstance().navigationWithIntegerArrayList(path, key, value, null, null);
    }

    public void navigationWithIntegerArrayList(String path, String key, ArrayList<Integer> value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithIntegerArrayList(path, key, value, context, routerCallBack);
    }


    public void navigationWithStringArrayList(String path, String key, ArrayList<String> value) {
        RouterHelper.getInstance().navigationWithStringArrayList(path, key, value, null, null);
    }

    public void navigationWithStringArrayList(String path, String key, ArrayList<String> value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithStringArrayList(path, key, value, context, routerCallBack);
    }

    /**
     * Accepts any Object. Unlike the typed overloads, the compiler cannot check the value's type
     * here, and RouterHelper receives it as a plain Object.
     */
    public void navigationWithObject(String path, String key, Object value) {
        RouterHelper.getInstance().navigationWithObject(path, key, value, null, null);
    }

    public void navigationWithObject(String path, String key, Object value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithObject(path, key, value, context, routerCallBack);
    }

    /**
     * Serializable form. Because the parameter type differs, Java picks this overload over the
     * Object one for a Serializable argument with static type Serializable.
     */
    public void navigationWithSerializable(String path, String key, Serializable value) {
        RouterHelper.getInstance().navigationWithSerializable(path, key, value, null, null);
    }

    public void navigationWithSerializable(String path, String key, Serializable value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithSerializable(path, key, value, context, routerCallBack);
    }

    /**
     * The action string comes first and the path second, which is the reverse of the key/value
     * methods, where the path leads. Both pass straight to RouterHelper with null Activity and
     * callback.
     */
    public void navigationWithAction(String action, String path) {
        RouterHelper.getInstance().navigationWithAction(action, path, null, null);
    }

    public void navigationWithAction(String action, String path, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithAction(action, path, context, routerCallBack);
    }

    /**
     * Primitive byte form. A literal such as 5 must be cast to byte at the call site, because an
     * int argument would not match this signature.
     */
    public void navigationWithByte(String path, String key, byte value) {
        RouterHelper.getInstance().navigationWithByte(path, key, value, null, null);
    }

    public void navigationWithByte(String path, String key, byte value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithByte(path, key, value, context, routerCallBack);
    }

    public void navigationWithByteArray(String path, String key, byte[] value) {
        RouterHelper.getInstance().navigationWithByteArray(path, key, value, null, null);
    }

    public void navigationWithByteArray(String path, String key, byte[] value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithByteArray(path, key, value, context, routerCallBack);
    }

    /**
     * Primitive char form, forwarded with null Activity and callback.
     */
    public void navigationWithChar(String path, String key, char value) {
        RouterHelper.getInstance().navigationWithChar(path, key, value, null, null);
    }

    public void navigationWithChar(String path, String key, char value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithChar(path, key, value, context, routerCallBack);
    }

    public void navigationWithCharArray(String path, String key, char[] value) {
        RouterHelper.getInstance().navigationWithCharArray(path, key, value, null, null);
    }

    public void navigationWithCharArray(String path, String key, char[] value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithCharArray(path, key, value, context, routerCallBack);
    }


    /**
     * CharSequence form. A String argument matches navigationWithString more specifically than
     * this one when both are in scope, so this overload is reached only under its own name.
     */
    public void navigationWithCharSequence(String path, String key, CharSequence value) {
        RouterHelper.getInstance().navigationWithCharSequence(path, key, value, null, null);
    }

    public void navigationWithCharSequence(String path, String key, CharSequence value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithCharSequence(path, key, value, context, routerCallBack);
    }

    public void navigationWithCharSequenceArray(String path, String key, CharSequence[] value) {
        RouterHelper.getInstance().navigationWithCharSequenceArray(path, key, value, null, null);
    }

    public void navigationWithCharSequenceArray(String path, String key, CharSequence[] value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithCharSequenceArray(path, key, value, context, routerCallBack);
    }

    /**
     * Single Parcelable value, passed on unchanged with null Activity and callback.
     */
    public void navigationWithParcelable(String path, String key, Parcelable value) {
        RouterHelper.getInstance().navigationWithParcelable(path, key, value, null, null);
    }

    public void navigationWithParcelable(String path, String key, Parcelable value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithParcelable(path, key, value, context, routerCallBack);
    }

    public void navigationWithParcelableArray(String path, String key, Parcelable[] value) {
        RouterHelper.getInstance().navigationWithParcelableArray(path, key, value, null, null);
    }

    public void navigationWithParcelableArray(String path, String key, Parcelable[] value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithParcelableArray(path, key, value, context, routerCallBack);
    }


    /**
     * The non-result list form is named navigationWithCharParcelableArrayList. The request-code
     * form further down is named navigationWithParcelableArrayList. Callers must use the exact
     * name for the path they want, because the two do not overload each other. The wildcard type
     * lets an ArrayList of any Parcelable subtype be passed.
     */
    public void navigationWithCharParcelableArrayList(String path, String key, ArrayList<? extends Parcelable> value) {
        RouterHelper.getInstance().navigationWithCharParcelableArrayList(path, key, value, null, null);
    }

    public void navigationWithCharParcelableArrayList(String path, String key, ArrayList<? extends Parcelable> value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithCharParcelableArrayList(path, key, value, context, routerCallBack);
    }

    /**
     * Primitive short form. As with byte, an int literal needs an explicit cast to short.
     */
    public void navigationWithShort(String path, String key, short value) {
        RouterHelper.getInstance().navigationWithShort(path, key, value, null, null);
    }

    public void navigationWithShort(String path, String key, short value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithShort(path, key, value, context, routerCallBack);
    }


    public void navigationWithShortArray(String path, String key, short[] value) {
        RouterHelper.getInstance().navigationWithShortArray(path, key, value, null, null);
    }

    public void navigationWithShortArray(String path, String key, short[] value, Activity context, RouterCallBack routerCallBack) {
        RouterHelper.getInstance().navigationWithShortArray(path, key, value, context, routerCallBack);
    }

    /**
     * Forwards only the path and int flags. There is no Activity or callback overload for this
     * variant in this class.
     */
    public void navigationWithFlags(String path, int flags) {
        RouterHelper.getInstance().navigationWithFlags(path, flags);
    }

    /**
     * Same as the flag form above, but with a Bundle as well. Parameter order is path, bundle,
     * flags.
     */
    public void navigationWithFlags(String path, Bundle bundle, int flags) {
        RouterHelper.getInstance().navigationWithFlags(path, bundle, flags);
    }

    /**
     * Returns the Fragment that RouterHelper resolves for the path, without wrapping or checking
     * it.
     */
    public Fragment getFragment(String path) {
        return RouterHelper.getInstance().getFragment(path);
    }

    /**
     * Returns the Bundle RouterHelper reports for the path. This is a lookup, not a navigation
     * call.
     */
    public Bundle getBundle(String path) {
        return RouterHelper.getInstance().getBundle(path);
    }



    /**
     * From here on, each overload takes an Activity and an int request code first and forwards to
     * RouterForResultHelper instead of RouterHelper. Java tells these apart from the similarly
     * named methods above by their leading Activity and int parameters. The short forms pass null
     * only for the RouterCallBack, since the Activity is a required argument here.
     */
    public void navigationWithBundle(Activity context, int requestCode, String path, Bundle bundle) {
        RouterForResultHelper.getInstance().navigationWithBundle(context, requestCode, path, bundle, null);
    }

    /**
     * Same as the previous method, with the caller's callback passed through instead of null.
     */
    public void navigationWithBundle(Activity context, int requestCode, String path, Bundle bundle, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithBundle(context, requestCode, path, bundle, routerCallBack);
    }


    /**
     * One String extra with a request code. The callback goes to RouterForResultHelper as null.
     */
    public void navigationWithString(Activity context, int requestCode, String path, String key, String value) {
        RouterForResultHelper.getInstance().navigationWithString(context, requestCode, path, key, value, null);
    }

    /**
     * Sends two String key/value pairs in a single call. This class has no callback-taking version
     * of the two-pair form, so null is always passed as the callback.
     */
    public void navigationWithString(Activity context, int requestCode, String path, String key, String value, String key1, String value1) {
        RouterForResultHelper.getInstance().navigationWithString(context, requestCode, path, key, value, key1, value1, null);
    }

    /**
     * Single-pair String form with a caller-supplied callback.
     */
    public void navigationWithString(Activity context, int requestCode, String path, String key, String value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithString(context, requestCode, path, key, value, routerCallBack);
    }


    /**
     * int extra with request code and null callback. The callback-taking twin follows.
     */
    public void navigationWithInt(Activity context, int requestCode, String path, String key, int value) {
        RouterForResultHelper.getInstance().navigationWithInt(context, requestCode, path, key, value, null);
    }


    public void navigationWithInt(Activity context, int requestCode, String path, String key, int value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithInt(context, requestCode, path, key, value, routerCallBack);
    }

    /**
     * Boxed Boolean with request code. It is passed on as received, like the non-result Boolean
     * overload.
     */
    public void navigationWithBoolean(Activity context, int requestCode, String path, String key, Boolean value) {
        RouterForResultHelper.getInstance().navigationWithBoolean(context, requestCode, path, key, value, null);
    }

    public void navigationWithBoolean(Activity context, int requestCode, String path, String key, Boolean value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithBoolean(context, requestCode, path, key, value, routerCallBack);
    }

    public void navigationWithFloat(Activity context, int requestCode, String path, String key, float value) {
        RouterForResultHelper.getInstance().navigationWithFloat(context, requestCode, path, key, value, null);
    }

    public void navigationWithFloat(Activity context, int requestCode, String path, String key, float value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithFloat(context, requestCode, path, key, value, routerCallBack);
    }

    /**
     * Float array handed over by reference with the request code. The callback is null.
     */
    public void navigationWithFloatArray(Activity context, int requestCode, String path, String key, float[] value) {
        RouterForResultHelper.getInstance().navigationWithFloatArray(context, requestCode, path, key, value, null);
    }

    public void navigationWithFloatArray(Activity context, int requestCode, String path, String key, float[] value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithFloatArray(context, requestCode, path, key, value, routerCallBack);
    }

    /**
     * Boxed Double with request code, mirroring the non-result Double overload.
     */
    public void navigationWithDouble(Activity context, int requestCode, String path, String key, Double value) {
        RouterForResultHelper.getInstance().navigationWithDouble(context, requestCode, path, key, value, null);
    }

    public void navigationWithDouble(Activity context, int requestCode, String path, String key, Double value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithDouble(context, requestCode, path, key, value, routerCallBack);
    }


    /**
     * ArrayList<Integer> with request code. The exact ArrayList type is required, as in the
     * non-result form.
     */
    public void navigationWithIntegerArrayList(Activity context, int requestCode, String path, String key, ArrayList<Integer> value) {
        RouterForResultHelper.getInstance().navigationWithIntegerArrayList(context, requestCode, path, key, value, null);
    }

    public void navigationWithIntegerArrayList(Activity context, int requestCode, String path, String key, ArrayList<Integer> value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithIntegerArrayList(context, requestCode, path, key, value, routerCallBack);
    }

    public void navigationWithStringArrayList(Activity context, int requestCode, String path, String key, ArrayList<String> value) {
        RouterForResultHelper.getInstance().navigationWithStringArrayList(context, requestCode, path, key, value, null);
    }

    public void navigationWithStringArrayList(Activity context, int requestCode, String path, String key, ArrayList<String> value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithStringArrayList(context, requestCode, path, key, value, routerCallBack);
    }


    /**
     * Untyped Object value with request code. Type checking of the value is left to
     * RouterForResultHelper.
     */
    public void navigationWithObject(Activity context, int requestCode, String path, String key, Object value) {
        RouterForResultHelper.getInstance().navigationWithObject(context, requestCode, path, key, value, null);
    }

    public void navigationWithObject(Activity context, int requestCode, String path, String key, Object value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithObject(context, requestCode, path, key, value, routerCallBack);
    }

    /**
     * Serializable value with request code and null callback.
     */
    public void navigationWithSerializable(Activity context, int requestCode, String path, String key, Serializable value) {
        RouterForResultHelper.getInstance().navigationWithSerializable(context, requestCode, path, key, value, null);
    }

    public void navigationWithSerializable(Activity context, int requestCode, String path, String key, Serializable value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithSerializable(context, requestCode, path, key, value, routerCallBack);
    }

    public void navigationWithByte(Activity context, int requestCode, String path, String key, byte value) {
        RouterForResultHelper.getInstance().navigationWithByte(context, requestCode, path, key, value, null);
    }

    public void navigationWithByte(Activity context, int requestCode, String path, String key, byte value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithByte(context, requestCode, path, key, value, routerCallBack);
    }


    /**
     * Byte array with request code. The array reference goes to the helper without a copy.
     */
    public void navigationWithByteArray(Activity context, int requestCode, String path, String key, byte[] value) {
        RouterForResultHelper.getInstance().navigationWithByteArray(context, requestCode, path, key, value, null);
    }

    public void navigationWithByteArray(Activity context, int requestCode, String path, String key, byte[] value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithByteArray(context, requestCode, path, key, value, routerCallBack);
    }

    public void navigationWithChar(Activity context, int requestCode, String path, String key, char value) {
        RouterForResultHelper.getInstance().navigationWithChar(context, requestCode, path, key, value, null);
    }

    public void navigationWithChar(Activity context, int requestCode, String path, String key, char value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithChar(context, requestCode, path, key, value, routerCallBack);
    }


    public void navigationWithCharArray(Activity context, int requestCode, String path, String key, char[] value) {
        RouterForResultHelper.getInstance().navigationWithCharArray(context, requestCode, path, key, value, null);
    }

    public void navigationWithCharArray(Activity context, int requestCode, String path, String key, char[] value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithCharArray(context, requestCode, path, key, value, routerCallBack);
    }


    /**
     * CharSequence with request code. The callback form follows directly.
     */
    public void navigationWithCharSequence(Activity context, int requestCode, String path, String key, CharSequence value) {
        RouterForResultHelper.getInstance().navigationWithCharSequence(context, requestCode, path, key, value, null);
    }

    public void navigationWithCharSequence(Activity context, int requestCode, String path, String key, CharSequence value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithCharSequence(context, requestCode, path, key, value, routerCallBack);
    }

    public void navigationWithCharSequenceArray(Activity context, int requestCode, String path, String key, CharSequence[] value) {
        RouterForResultHelper.getInstance().navigationWithCharSequenceArray(context, requestCode, path, key, value, null);
    }

    public void navigationWithCharSequenceArray(Activity context, int requestCode, String path, String key, CharSequence[] value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithCharSequenceArray(context, requestCode, path, key, value, routerCallBack);
    }

    /**
     * Single Parcelable with request code and null callback.
     */
    public void navigationWithParcelable(Activity context, int requestCode, String path, String key, Parcelable value) {
        RouterForResultHelper.getInstance().navigationWithParcelable(context, requestCode, path, key, value, null);
    }

    public void navigationWithParcelable(Activity context, int requestCode, String path, String key, Parcelable value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithParcelable(context, requestCode, path, key, value, routerCallBack);
    }

    public void navigationWithParcelableArray(Activity context, int requestCode, String path, String key, Parcelable[] value) {
        RouterForResultHelper.getInstance().navigationWithParcelableArray(context, requestCode, path, key, value, null);
    }

    public void navigationWithParcelableArray(Activity context, int requestCode, String path, String key, Parcelable[] value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithParcelableArray(context, requestCode, path, key, value, routerCallBack);
    }

    /**
     * The request-code counterpart of navigationWithCharParcelableArrayList, under the shorter
     * name navigationWithParcelableArrayList. It accepts an ArrayList of any Parcelable subtype
     * and passes null as the callback.
     */
    public void navigationWithParcelableArrayList(Activity context, int requestCode, String path, String key, ArrayList<? extends Parcelable> value) {
        RouterForResultHelper.getInstance().navigationWithParcelableArrayList(context, requestCode, path, key, value, null);
    }

    public void navigationWithParcelableArrayList(Activity context, int requestCode, String path, String key, ArrayList<? extends Parcelable> value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithParcelableArrayList(context, requestCode, path, key, value, routerCallBack);
    }

    /**
     * Primitive short with request code. An int argument needs a cast to short to select this
     * overload.
     */
    public void navigationWithShort(Activity context, int requestCode, String path, String key, short value) {
        RouterForResultHelper.getInstance().navigationWithShort(context, requestCode, path, key, value, null);
    }

    public void navigationWithShort(Activity context, int requestCode, String path, String key, short value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithShort(context, requestCode, path, key, value, routerCallBack);
    }


    /**
     * Short array with request code, passed by reference with a null callback.
     */
    public void navigationWithShortArray(Activity context, int requestCode, String path, String key, short[] value) {
        RouterForResultHelper.getInstance().navigationWithShortArray(context, requestCode, path, key, value, null);
    }

    /**
     * The last for-result overload. It forwards the Activity, request code, path, key, array and
     * callback, unchanged, in the order RouterForResultHelper's method declares them.
     */
    public void navigationWithShortArray(Activity context, int requestCode, String path, String key, short[] value, RouterCallBack routerCallBack) {
        RouterForResultHelper.getInstance().navigationWithShortArray(context, requestCode, path, key, value, routerCallBack);
    }
}
