/*
 * One Creator implementation serves several Parcelable types, chosen by the type number fixed at
 * construction. Both methods switch on it, and only type 18 is handled.
 */
package parcel;

import android.os.Parcel;
import android.os.Parcelable;

import com.obsavel.libenjoyvideoeditor.database.MediaClipTrim;

/**
 * The Parcelable creator shared by several classes, told apart by type: 18 makes MediaClipTrim.
 */
public final class ParcelableCreator<T> implements Parcelable.Creator<T> {
    private final int type;

    public ParcelableCreator(int type) {
        this.type = type;
    }

    @SuppressWarnings("unchecked")
    @Override
    public T createFromParcel(Parcel source) {
        switch (type) {
            case 18:
                return (T) new MediaClipTrim(source);
            default:
                // An unhandled type number passes the constructor and fails only here, when a
                // parcel is read.
                throw new IllegalArgumentException("No parcelable of type " + type);
        }
    }

    @SuppressWarnings("unchecked")
    @Override
    public T[] newArray(int size) {
        switch (type) {
            case 18:
                return (T[]) new MediaClipTrim[size];
            default:
                throw new IllegalArgumentException("No parcelable of type " + type);
        }
    }
}
