package com.oblato.vadroid.util;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.common.collect.Lists;
import com.google.common.collect.Maps;
import com.google.common.collect.Sets;
import com.oblato.vadroid.model.AuctionListing;
import com.oblato.vadroid.model.auctions.AuctionVehicle;
import com.oblato.vadroid.model.omni.OmniAuctionListing;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;

import org.apache.commons.io.IOUtils;

/**
 * Reads here must mirror the matching writes in the same order and with the same header ints, or
 * every later value in the Parcel is read from the wrong position.
 */
public class ParcelableHelper {

    private static final String TAG = "ParcelableHelper";

    /**
     * Wraps a Parcelable and writes it as a gzip of its marshalled Parcel: an int length, then the
     * byte array.
     */
    private static class CompressedParcelable implements Parcelable {
        public static final Parcelable.Creator<CompressedParcelable> CREATOR = new Parcelable.Creator<CompressedParcelable>() {
            @Override
            public CompressedParcelable createFromParcel(Parcel source) {
                return new CompressedParcelable(source);
            }

            @Override
            public CompressedParcelable[] newArray(int size) {
                return new CompressedParcelable[size];
            }
        };
        private Parcelable data;

        public CompressedParcelable(Parcelable data) {
            this.data = data;
        }

        private CompressedParcelable(Parcel in) {
            // The int only sizes the buffer; readByteArray also checks the length stored by
            // writeByteArray and fails if the two differ.
            int bytesLength = in.readInt();
            byte[] bytes = new byte[bytesLength];
            in.readByteArray(bytes);
            data = ParcelableHelper.decompressFromBytes(bytes);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            byte[] bytes = ParcelableHelper.compressToBytes(data);
            if (bytes != null) {
                dest.writeInt(bytes.length);
                dest.writeByteArray(bytes);
            }
        }
    }

    /**
     * Deep copy parcelable.
     *
     * @param <T>     the generic type
     * @param toClone the parcelable to clone
     * @return the cloned parcelable
     */
    public static <T extends Parcelable> T deepCopy(T toClone, Parcelable.Creator<T> creator) {
        // Copies by writing to one Parcel, marshalling to bytes and rebuilding a second Parcel, so
        // the copy is built only from the parcelled state. A null source returns null.
        T ret = null;
        if (toClone != null) {
            Parcel p = Parcel.obtain();
            // Written with writeToParcel rather than writeParcelable, so no class name is stored
            // and the creator must match the concrete type.
            toClone.writeToParcel(p, 0);
            byte[] bytes = p.marshall();
            p.recycle();
            p = Parcel.obtain();
            p.unmarshall(bytes, 0, bytes.length);
            // Rewind before reading; createFromParcel reads from the current position.
            p.setDataPosition(0);
            ret = creator.createFromParcel(p);
            p.recycle();
        }
        return ret;
    }

    /**
     * Deep copy.
     *
     * @param source the source
     * @return the auction listing
     */
    public static AuctionListing deepCopy(AuctionListing source) {
        // Only AuctionVehicle and OmniAuctionListing are copied; null or any other listing type
        // returns null.
        AuctionListing ret = null;
        if (source instanceof AuctionVehicle) {
            ret = ParcelableHelper.deepCopy((AuctionVehicle) source, AuctionVehicle.CREATOR);
        } else if (source instanceof OmniAuctionListing) {
            ret = ParcelableHelper.deepCopy((OmniAuctionListing) source, OmniAuctionListing.CREATOR);
        }
        return ret;
    }

    /**
     * Write enum.
     *
     * @param <T>  the type of enum
     * @param dest the destination Parcel
     * @param e    the enum to write
     */
    public static <T extends Enum<T>> void writeEnum(Parcel dest, T e) {
        // Stored by toString() and read back with Enum.valueOf, so this only round-trips while
        // toString() returns the constant name. An unknown name makes readEnum throw
        // IllegalArgumentException.
        dest.writeString((e != null) ? e.toString() : null);
    }

    /**
     * Read enum.
     *
     * @param <T>        the type of enum
     * @param dest       the destination Parcel
     * @param enumerator the class of the enum to read
     * @return the enum that is read
     */
    public static <T extends Enum<T>> T readEnum(Parcel dest, Class<T> enumerator) {
        String name = dest.readString();
        return (name == null) ? null : Enum.valueOf(enumerator, name);
    }

    /**
     * Write date.
     *
     * @param dest the dest
     * @param date the date
     */
    public static void writeDate(Parcel dest, Date date) {
        if (date != null) {
            // writeValue tags the boxed long, so readDate can tell a null from a time in
            // milliseconds.
            dest.writeValue(date.getTime());
        } else {
            dest.writeValue(null);
        }
    }

    /**
     * Read date.
     *
     * @param dest the dest
     * @return the date
     */
    public static Date readDate(Parcel dest) {
        Long time = (Long) dest.readValue(null);
        return (time != null) ? new Date(time) : null;
    }

    /**
     * Write enum list.
     *
     * @param <T>  the type of enum
     * @param dest the dest
     * @param list the list
     */
    public static <T extends Enum<T>> void writeEnumList(Parcel dest, List<T> list) {
        // Layout: int null flag (1 means null), int size (0 for null), then each element as an
        // enum string. Null elements are allowed.
        boolean isNull = list == null;
        int size = (!isNull) ? list.size() : 0;
        dest.writeInt(isNull ? 1 : 0);
        dest.writeInt(size);
        if (!isNull) {
            for (T element : list) {
                ParcelableHelper.writeEnum(dest, element);
            }
        }
    }

    /**
     * Read enum list.
     *
     * @param <T>        the type of generic enum
     * @param dest       the dest
     * @param enumerator the class of the enum to read
     * @return the list containing enums
     */
    @SuppressWarnings("UnusedParameters")
    public static <T extends Enum<T>> List<T> readEnumList(ClassLoader cl, Parcel dest, Class<T> enumerator) {
        return readEnumList(dest, enumerator);
    }

    /**
     * Read enum list.
     *
     * @param <T>        the type of generic enum
     * @param dest       the dest
     * @param enumerator the class of the enum to read
     * @return the list containing the enums
     */
    public static <T extends Enum<T>> List<T> readEnumList(Parcel dest, Class<T> enumerator) {
        // Both header ints are read even for a null list so the next read starts in the right
        // place.
        boolean isNull = dest.readInt() != 0;
        int length = dest.readInt();
        if (isNull) {
            // return null instead of potentially allocating a lot of null objects
            return null;
        }
        List<T> list = Lists.newArrayList();
        for (int i = 0; i < length; ++i) {
            list.add(ParcelableHelper.readEnum(dest, enumerator));
        }
        return list;
    }

    /**
     * Write enum set.
     *
     * @param <T>  the generic type
     * @param dest the destination
     * @param set  the set of enum
     */
    public static <T extends Enum<T>> void writeEnumSet(Parcel dest, Set<T> set) {
        boolean isNull = set == null;
        int size = (!isNull) ? set.size() : 0;
        dest.writeInt(isNull ? 1 : 0);
        dest.writeInt(size);
        if (!isNull) {
            for (T element : set) {
                ParcelableHelper.writeEnum(dest, element);
            }
        }
    }

    /**
     * Read enum set.
     *
     * @param <T>        the type of generic enum
     * @param dest       the dest
     * @param enumerator the class of the enum to read
     * @return the set containing the enums
     */
    @SuppressWarnings("UnusedParameters")
    public static <T extends Enum<T>> Set<T> readEnumSet(ClassLoader cl, Parcel dest, Class<T> enumerator) {
        return readEnumSet(dest, enumerator);
    }

    /**
     * Read enum set.
     *
     * @param <T>        the type of generic enum
     * @param dest       the dest
     * @param enumerator the class of the enum to read
     * @return the set containing the enums
     */
    public static <T extends Enum<T>> Set<T> readEnumSet(Parcel dest, Class<T> enumerator) {
        // Same layout as writeEnumSet; both header ints are always consumed.
        boolean isNull = dest.readInt() != 0;
        int length = dest.readInt();
        if (isNull) {
            return null;
        }
        Set<T> set = Sets.newHashSet();
        for (int i = 0; i < length; i++) {
            set.add(ParcelableHelper.readEnum(dest, enumerator));
        }
        return set;
    }

    /**
     * Write list.
     *
     * @param <T>  the generic type
     * @param dest the dest
     * @param list the list
     */
    public static <T> void writeList(Parcel dest, List<T> list) {
        // Layout: int null flag, then Parcel.writeList, so elements must be types writeValue
        // supports.
        boolean isNull = list == null;
        dest.writeInt(isNull ? 1 : 0);
        if (!isNull) {
            dest.writeList(list);
        }
    }

    /**
     * Read list.
     *
     * @param <T>   the generic type
     * @param dest  the dest
     * @param clazz the class
     * @return the list
     */
    public static <T> List<T> readList(ClassLoader cl, Parcel dest, Class<T> clazz) {
        boolean isNull = dest.readInt() != 0;
        if (isNull) {
            // return null instead of potentially allocating a lot of null objects
            return null;
        }
        // If any non-null element is not a clazz, the whole list is dropped and null is returned.
        // Null elements are kept.
        List<?> objectList = dest.readArrayList(cl);
        for (Object o : objectList) {
            if (o != null && !clazz.isAssignableFrom(o.getClass())) {
                return null;
            }
        }
        // The unchecked cast relies on the element check above.
        @SuppressWarnings("unchecked")
        List<T> ret = (List<T>) objectList;
        return ret;
    }

    /**
     * Write java.util.concurrent.ConcurrentLinkedQueue.
     *
     * @param <T>  the generic type of the ConcurrentLinkedQueue
     * @param dest the dest
     * @param list the java.util.concurrent.ConcurrentLinkedQueue
     */
    public static <T> void writeConcurrentLinkedQueue(Parcel dest, ConcurrentLinkedQueue<T> list) {
        boolean isNull = list == null;
        dest.writeInt(isNull ? 1 : 0);
        if (!isNull) {
            // Written as an Object[] in the queue's iteration order.
            dest.writeArray(list.toArray());
        }
    }

    /**
     * Read java.util.concurrent.ConcurrentLinkedQueue.
     *
     * @param <T>   the generic type
     * @param dest  the dest
     * @param clazz the class
     * @return the java.util.concurrent.ConcurrentLinkedQueue
     */
    public static <T> ConcurrentLinkedQueue<T> readConcurrentLinkedQueue(ClassLoader cl, Parcel dest, Class<T> clazz) {
        boolean isNull = dest.readInt() != 0;
        if (isNull) {
            // return null instead of potentially allocating a lot of null objects
            return null;
        }
        Object[] objectList = dest.readArray(cl);
        // Null elements pass this check, but the queue constructor throws NullPointerException on
        // them; a queue written by writeConcurrentLinkedQueue never holds null.
        for (Object o : objectList) {
            if (o != null && !clazz.isAssignableFrom(o.getClass())) {
                return null;
            }
        }
        @SuppressWarnings("unchecked")
        T[] castArray = (T[]) objectList;
        return new ConcurrentLinkedQueue<T>(Arrays.asList(castArray));
    }

    /**
     * Write set.
     *
     * @param <T>  the generic type
     * @param dest the dest
     * @param set  the set
     */
    public static <T> void writeSet(Parcel dest, Set<T> set) {
        if (set != null) {
            // A set is written in exactly the writeList format, in the set's iteration order, so
            // readSet can reuse readList.
            List<T> list = Lists.newArrayList(set);
            ParcelableHelper.writeList(dest, list);
        } else {
            ParcelableHelper.writeList(dest, null);
        }
    }

    /**
     * Read set.
     *
     * @param <T>   the generic type
     * @param dest  the dest
     * @param clazz the class
     * @return the set
     */
    public static <T> Set<T> readSet(ClassLoader cl, Parcel dest, Class<T> clazz) {
        List<T> list = ParcelableHelper.readList(cl, dest, clazz);
        Set<T> set = null;
        if (list != null) {
            // Null from readList (null set or a wrong element type) stays null; duplicates
            // collapse.
            set = Sets.newHashSet(list);
        }
        return set;
    }

    /**
     * Read boolean.
     *
     * @param dest the dest
     * @return the boolean
     */
    public static Boolean readBoolean(Parcel dest) {
        // Bit 1 marks null and wins over bit 0. Example: 2 or 3 read as null, 1 as true, 0 as
        // false.
        int boolAsInt = dest.readInt();
        boolean isNull = (boolAsInt & (1 << 1)) == (1 << 1);
        boolean valueSet = (boolAsInt & (1 << 0)) == (1 << 0);
        return isNull ? null : valueSet;
    }

    /**
     * Write boolean.
     *
     * @param dest  the dest
     * @param value the value
     */
    public static void writeBoolean(Parcel dest, Boolean value) {
        // Encodes null as 2, true as 1, false as 0.
        boolean valueSet = value != null && value;
        boolean isNull = value == null;
        int boolAsInt = ((isNull ? 1 : 0) << 1) | ((valueSet ? 1 : 0) << 0);
        dest.writeInt(boolAsInt);
    }

    /**
     * Write map.
     *
     * @param <K>  the key type
     * @param <V>  the value type
     * @param dest the dest
     * @param map  the map
     */
    public static <K, V> void writeMap(Parcel dest, Map<K, V> map) {
        // Same header as the enum list: null flag then size, with 1, 0 for a null map. Each entry
        // follows as key then value, both via writeValue.
        if (map == null) {
            dest.writeInt(1);
            dest.writeInt(0);
        } else {
            dest.writeInt(0);
            dest.writeInt(map.size());
            for (K key : map.keySet()) {
                dest.writeValue(key);
                dest.writeValue(map.get(key));
            }
        }
    }

    /**
     * Read map.
     *
     * @param <K>        the key type
     * @param <V>        the value type
     * @param dest       the dest
     * @param keyClass   the key class
     * @param valueClass the value class
     * @return the map
     */
    public static <K, V> Map<K, V> readMap(ClassLoader cl, Parcel dest, Class<K> keyClass, Class<V> valueClass) {
        // A key or value of the wrong type drops the whole map and returns null. With duplicate
        // keys the later entry wins.
        boolean isNull = dest.readInt() != 0;
        int length = dest.readInt();
        if (isNull) {
            // return null instead of potentially allocating a lot of null objects
            return null;
        }
        Map<K, V> map = Maps.newHashMap();
        for (int i = 0; i < length; i++) {
            Object key = dest.readValue(cl);
            Object value = dest.readValue(cl);
            if (key != null && !keyClass.isAssignableFrom(key.getClass())) {
                return null;
            }
            if (value != null && !valueClass.isAssignableFrom(value.getClass())) {
                return null;
            }
            @SuppressWarnings("unchecked")
            K cKey = (K) key;
            @SuppressWarnings("unchecked")
            V cValue = (V) value;
            map.put(cKey, cValue);
        }
        return map;
    }

    /**
     * Write class.
     *
     * @param dest  the destination
     * @param clazz the class
     */
    public static void writeClass(Parcel dest, Class<?> clazz) {
        // Stores the fully qualified name; readClass loads it with the given loader and wraps
        // ClassNotFoundException in RuntimeException.
        dest.writeString(clazz.getName());
    }

    /**
     * Read class.
     *
     * @param cl   the ClassLoader
     * @param dest the destination
     * @return the class
     */
    public static Class<?> readClass(ClassLoader cl, Parcel dest) {
        try {
            return cl.loadClass(dest.readString());
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(e);
        }
    }

    /**
     * @return A parcelable that writes compressed data
     */
    public static Parcelable compress(Parcelable data) {
        return new CompressedParcelable(data);
    }

    /**
     * @return the uncompressed data previously compressed with this helper
     */
    public static Parcelable decompress(Parcelable data) {
        // Only accepts objects created by compress or read back as CompressedParcelable; anything
        // else throws ClassCastException.
        return ((CompressedParcelable) data).data;
    }

    /**
     * @return the uncompressed data
     */
    public static Parcelable decompressFromBytes(byte[] bytes) {
        // Inflates the whole stream into memory, then reads a Parcelable written by
        // writeParcelable, whose stored class name is resolved with this class's loader.
        // IOException becomes RuntimeException, close errors are ignored, and the Parcel is always
        // recycled.
        Parcel in = Parcel.obtain();
        try {
            GZIPInputStream gzip = null;
            try {
                gzip = new GZIPInputStream(new ByteArrayInputStream(bytes));
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                IOUtils.copy(gzip, out);
                byte[] unzip = out.toByteArray();
                in.unmarshall(unzip, 0, unzip.length);
                in.setDataPosition(0);
                return in.readParcelable(ParcelableHelper.class.getClassLoader());
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                if (gzip != null) {
                    try {
                        gzip.close();
                    } catch (IOException e) {
                        //intentionally blank
                    }
                }
            }
        } finally {
            in.recycle();
        }
    }

    /**
     * @return Compressed data
     */
    public static byte[] compressToBytes(Parcelable data) {
        Parcel p = Parcel.obtain();
        try {
            // writeParcelable stores the class name so decompressFromBytes can find the creator.
            p.writeParcelable(data, 0);
            p.setDataPosition(0);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            GZIPOutputStream gzip = null;
            byte[] zip = null;
            try {
                ErrorResearchUtil.reportWarningMessage(String.format("ParcelableHelper:compressToBytes:bytes:%s" +
                        "serializedParcel:%s", out.size(), (p == null ? "null" : p.dataSize())));
                gzip = new GZIPOutputStream(out);
                gzip.write(p.marshall());
            } catch (IOException e) {
                throw new RuntimeException(e);
            } finally {
                if (gzip != null) {
                    try {
                        gzip.close();
                        // Taken only after close, because close finishes the deflate stream and
                        // writes the gzip trailer. If close throws, zip stays null and null is
                        // returned.
                        zip = out.toByteArray();
                    } catch (IOException e) {
                        //intentionally blank
                    }
                }
            }
            return zip;
        } finally {
            p.recycle();
        }
    }

}
