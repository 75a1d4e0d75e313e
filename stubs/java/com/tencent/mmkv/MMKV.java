/*
 * Stand-in for MMKV (com.tencent.mmkv.MMKV): Tencent's key-value store, whose native library does
 * not load on a desktop JVM. A small working replacement: each store (one per id) keeps its values
 * in memory and writes them all to one file under <files dir>/mmkv at every change; opening it
 * again reads them back. A file that cannot be read is handled as the handler says (discarded).
 * The crypt key is accepted but the file is not encrypted. Only the members the app calls.
 */
package com.tencent.mmkv;

import android.content.Context;
import android.os.Parcel;
import android.os.Parcelable;

import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class MMKV {
    public static final int SINGLE_PROCESS_MODE = 1;
    private static final String DEFAULT_ID = "mmkv.default";

    private static File sRootDir;
    private static MMKVHandler sHandler;
    private static MMKVLogLevel sLogLevel = MMKVLogLevel.LevelInfo;
    private static final Map<String, MMKV> INSTANCES = new HashMap<>();

    private final String mId;
    private final File mFile;
    private final Map<String, Object> mValues = new LinkedHashMap<>();

    private MMKV(String id) {
        mId = id;
        mFile = new File(sRootDir, id);
        load();
    }

    public static String initialize(Context context) {
        sRootDir = new File(context.getFilesDir(), "mmkv");
        sRootDir.mkdirs();
        return sRootDir.getAbsolutePath();
    }

    public static void registerHandler(MMKVHandler handler) {
        sHandler = handler;
    }

    public static void setLogLevel(MMKVLogLevel level) {
        sLogLevel = level;
    }

    public static MMKV defaultMMKV(int mode, String cryptKey) {
        return mmkvWithID(DEFAULT_ID, mode, cryptKey);
    }

    /**
     * The mode is ignored, so SINGLE_PROCESS_MODE and any other value give the same in-process
     * store, whereas MMKV itself uses the mode to share one store between processes.
     */
    public static MMKV mmkvWithID(String mmapID, int mode, String cryptKey) {
        if (sRootDir == null) {
            throw new IllegalStateException("You should Call MMKV.initialize() first.");
        }
        synchronized (INSTANCES) {
            MMKV mmkv = INSTANCES.get(mmapID);
            if (mmkv == null) {
                mmkv = new MMKV(mmapID);
                INSTANCES.put(mmapID, mmkv);
            }
            return mmkv;
        }
    }

    private void log(MMKVLogLevel level, String message) {
        if (sHandler != null && sHandler.wantLogRedirecting() && level.ordinal() >= sLogLevel.ordinal()
                && sLogLevel != MMKVLogLevel.LevelNone) {
            // Only read and write errors reach the handler here, and the file, line and function
            // passed on are fixed, so a failed save is also reported as "load"; MMKV itself also
            // logs at other levels and gives the native source location of each message.
            sHandler.mmkvLog(level, "MMKV.java", 0, "load", message);
        }
    }

    private void load() {
        if (!mFile.exists()) {
            return;
        }
        try (DataInputStream in = new DataInputStream(new FileInputStream(mFile))) {
            int count = in.readInt();
            for (int i = 0; i < count; i++) {
                String key = in.readUTF();
                char type = in.readChar();
                switch (type) {
                    case 'S':
                        mValues.put(key, in.readUTF());
                        break;
                    case 'I':
                        mValues.put(key, in.readInt());
                        break;
                    case 'L':
                        mValues.put(key, in.readLong());
                        break;
                    case 'F':
                        mValues.put(key, in.readFloat());
                        break;
                    case 'D':
                        mValues.put(key, in.readDouble());
                        break;
                    case 'Z':
                        mValues.put(key, in.readBoolean());
                        break;
                    case 'B': {
                        byte[] bytes = new byte[in.readInt()];
                        in.readFully(bytes);
                        mValues.put(key, bytes);
                        break;
                    }
                    case 'T': {
                        int size = in.readInt();
                        Set<String> set = new HashSet<>();
                        for (int j = 0; j < size; j++) {
                            set.add(in.readUTF());
                        }
                        mValues.put(key, set);
                        break;
                    }
                    default:
                        throw new IOException("unknown value type " + type);
                }
            }
        } catch (IOException e) {
            mValues.clear();
            // Only onMMKVFileLengthError is asked, never onMMKVCRCCheckFail, and its answer goes
            // only into the log: the values are dropped even for OnErrorRecover, where MMKV keeps
            // what it can still read.
            MMKVRecoverStrategic strategic = sHandler == null ? MMKVRecoverStrategic.OnErrorDiscard
                    : sHandler.onMMKVFileLengthError(mId);
            log(MMKVLogLevel.LevelError, "cannot read " + mId + ": " + e + ", " + strategic);
        }
    }

    @SuppressWarnings("unchecked")
    private boolean save() {
        try (DataOutputStream out = new DataOutputStream(new FileOutputStream(mFile))) {
            out.writeInt(mValues.size());
            for (Map.Entry<String, Object> entry : mValues.entrySet()) {
                out.writeUTF(entry.getKey());
                Object value = entry.getValue();
                if (value instanceof String) {
                    out.writeChar('S');
                    out.writeUTF((String) value);
                } else if (value instanceof Integer) {
                    out.writeChar('I');
                    out.writeInt((Integer) value);
                } else if (value instanceof Long) {
                    out.writeChar('L');
                    out.writeLong((Long) value);
                } else if (value instanceof Float) {
                    out.writeChar('F');
                    out.writeFloat((Float) value);
                } else if (value instanceof Double) {
                    out.writeChar('D');
                    out.writeDouble((Double) value);
                } else if (value instanceof Boolean) {
                    out.writeChar('Z');
                    out.writeBoolean((Boolean) value);
                } else if (value instanceof byte[]) {
                    out.writeChar('B');
                    out.writeInt(((byte[]) value).length);
                    out.write((byte[]) value);
                } else {
                    Set<String> set = (Set<String>) value;
                    out.writeChar('T');
                    out.writeInt(set.size());
                    for (String s : set) {
                        out.writeUTF(s);
                    }
                }
            }
            return true;
        } catch (IOException e) {
            log(MMKVLogLevel.LevelError, "cannot write " + mId + ": " + e);
            return false;
        }
    }

    private synchronized boolean put(String key, Object value) {
        if (value == null) {
            mValues.remove(key);
        } else {
            mValues.put(key, value);
        }
        return save();
    }

    private synchronized Object get(String key) {
        return mValues.get(key);
    }

    public boolean encode(String key, String value) {
        return put(key, value);
    }

    public boolean encode(String key, int value) {
        return put(key, value);
    }

    public boolean encode(String key, long value) {
        return put(key, value);
    }

    public boolean encode(String key, float value) {
        return put(key, value);
    }

    public boolean encode(String key, double value) {
        return put(key, value);
    }

    public boolean encode(String key, boolean value) {
        return put(key, value);
    }

    public boolean encode(String key, byte[] value) {
        return put(key, value);
    }

    public boolean encode(String key, Set<String> value) {
        return put(key, value == null ? null : new HashSet<>(value));
    }

    public boolean encode(String key, Parcelable value) {
        if (value == null) {
            return put(key, null);
        }
        Parcel parcel = Parcel.obtain();
        try {
            value.writeToParcel(parcel, 0);
            return put(key, parcel.marshall());
        } finally {
            parcel.recycle();
        }
    }

    public String decodeString(String key) {
        return decodeString(key, null);
    }

    public String decodeString(String key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    public int decodeInt(String key) {
        return decodeInt(key, 0);
    }

    public int decodeInt(String key, int defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public long decodeLong(String key) {
        return decodeLong(key, 0L);
    }

    public long decodeLong(String key, long defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public float decodeFloat(String key) {
        return decodeFloat(key, 0f);
    }

    public float decodeFloat(String key, float defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).floatValue() : defaultValue;
    }

    public double decodeDouble(String key) {
        return decodeDouble(key, 0d);
    }

    public double decodeDouble(String key, double defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).doubleValue() : defaultValue;
    }

    public boolean decodeBool(String key) {
        return decodeBool(key, false);
    }

    public boolean decodeBool(String key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public byte[] decodeBytes(String key) {
        Object value = get(key);
        return value instanceof byte[] ? (byte[]) value : null;
    }

    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass) {
        return decodeParcelable(key, tClass, null);
    }

    @SuppressWarnings("unchecked")
    public <T extends Parcelable> T decodeParcelable(String key, Class<T> tClass, T defaultValue) {
        byte[] bytes = decodeBytes(key);
        if (bytes == null) {
            return defaultValue;
        }
        Parcel parcel = Parcel.obtain();
        try {
            parcel.unmarshall(bytes, 0, bytes.length);
            parcel.setDataPosition(0);
            Parcelable.Creator<T> creator = (Parcelable.Creator<T>) tClass.getField("CREATOR").get(null);
            return creator.createFromParcel(parcel);
        } catch (ReflectiveOperationException e) {
            return defaultValue;
        } finally {
            parcel.recycle();
        }
    }

    public Set<String> decodeStringSet(String key) {
        return decodeStringSet(key, null);
    }

    @SuppressWarnings("unchecked")
    public Set<String> decodeStringSet(String key, Set<String> defaultValue) {
        Object value = get(key);
        return value instanceof Set ? new HashSet<>((Set<String>) value) : defaultValue;
    }

    public synchronized void removeValueForKey(String key) {
        if (mValues.remove(key) != null) {
            save();
        }
    }

    public synchronized void clear() {
        mValues.clear();
        save();
    }

    public synchronized boolean containsKey(String key) {
        return mValues.containsKey(key);
    }
}
