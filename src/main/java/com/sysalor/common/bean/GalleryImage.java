/*
 * Represents one entry in a gallery grid, either a media file with path, size, date and dimensions
 * or a camera, album, ad or drawable-resource tile, told apart by itemType. It crosses component
 * boundaries as a Parcelable through writeToParcel and the Parcel constructor, which must agree
 * field for field. It can also travel as a Serializable, where the transient Uri is written as a
 * string by writeObject and restored by readObject.
 */
package com.sysalor.common.bean;

import android.net.Uri;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.annotation.IntDef;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GalleryImage implements Parcelable, Serializable {
    /**
     * Holds one of the GalleryItemType values. The field default is 0, so an entry built with the
     * no-argument or path constructor counts as GalleryItemType.CAMERA until it is set.
     */
    @GalleryItemType
    private int itemType;   //分类
    private String dir;
    private String path;
    private String name;
    private long date;
    private String type;
    private long size;
    private int width;
    private int height;
    private String folder;
    private String local;
    private String fgPath;
    /**
     * Transient because Uri is not Serializable. The Parcel path writes it directly as a
     * Parcelable, while Java serialization goes through writeObject and readObject.
     */
    private transient Uri uri;
    private boolean select, isAd, isCamera, isAlbum;
    private int resId;
    /**
     * These default to true, unlike the other flags, which start false; the Parcel constructor
     * overwrites both with the values that were written.
     */
    private boolean canDel = true;
    private boolean isSticker = true;
    private boolean isOk;
    public GalleryImage() {
    }

    /**
     * The parameter lacks the GalleryItemType annotation, so lint does not check it here and any
     * int is accepted.
     */
    public GalleryImage(int itemType) {
        this.itemType = itemType;
    }

    public GalleryImage(String fgPath) {
        this.fgPath = fgPath;
    }

    /**
     * Builds a resource tile: it stores the drawable id and name and forces itemType to RES (3),
     * while path and uri stay null.
     */
    public GalleryImage(int resId, String name) {
        this.resId = resId;
        this.name = name;
        itemType = GalleryItemType.RES;
    }

    /**
     * Reads fields in the exact order writeToParcel writes them. Moving, adding or dropping a
     * field on one side only shifts every later read and corrupts the object. Booleans come back
     * from single bytes, with any nonzero byte meaning true.
     */
    public GalleryImage(Parcel in) {
        isAd = in.readByte() != 0;
        isCamera = in.readByte() != 0;
        isAlbum = in.readByte() != 0;
        isOk = in.readByte() != 0;
        resId = in.readInt();
        dir = in.readString();
        path = in.readString();
        name = in.readString();
        date = in.readLong();
        type = in.readString();
        size = in.readLong();
        width = in.readInt();
        height = in.readInt();
        folder = in.readString();
        canDel = in.readByte() != 0;
        local = in.readString();
        itemType = in.readInt();
        select = in.readByte() != 0;
        fgPath = in.readString();
        // Uri's class loader lets the Parcel rebuild the Uri; a null written by writeParcelable
        // reads back as null.
        uri = in.readParcelable(Uri.class.getClassLoader());
        isSticker = in.readByte() != 0;
    }

    /**
     * Parcelable requires this public static CREATOR; the framework calls createFromParcel to
     * rebuild an instance and newArray to size typed arrays.
     */
    public static final Creator<GalleryImage> CREATOR = new Creator<GalleryImage>() {
        @Override
        public GalleryImage createFromParcel(Parcel in) {
            return new GalleryImage(in);
        }

        @Override
        public GalleryImage[] newArray(int size) {
            return new GalleryImage[size];
        }
    };

    public long getDate() {
        return date;
    }

    public String getDir() {
        return dir;
    }

    public String getFgPath() {
        return fgPath;
    }

    public String getFolder() {
        return folder;
    }

    public int getHeight() {
        return height;
    }

    public int getItemType() {
        return itemType;
    }

    public String getLocal() {
        return local;
    }

    public String getName() {
        return name;
    }

    public String getPath() {
        return path;
    }

    public int getResId() {
        return resId;
    }

    public long getSize() {
        return size;
    }

    public String getType() {
        return type;
    }

    public Uri getUri() {
        return uri;
    }

    public int getWidth() {
        return width;
    }

    public boolean isAd() {
        return isAd;
    }

    public boolean isAlbum() {
        return isAlbum;
    }

    public boolean isCamera() {
        return isCamera;
    }

    public boolean isCanDel() {
        return canDel;
    }

    public boolean isOk() {
        return isOk;
    }

    public boolean isSelect() {
        return select;
    }

    public boolean isSticker() {
        return isSticker;
    }

    public void setAd(boolean ad) {
        isAd = ad;
    }

    public void setAlbum(boolean album) {
        isAlbum = album;
    }

    public void setCamera(boolean camera) {
        isCamera = camera;
    }

    public void setCanDel(boolean canDel) {
        this.canDel = canDel;
    }

    public void setDate(long date) {
        this.date = date;
    }

    public void setDir(String dir) {
        this.dir = dir;
    }

    public void setFgPath(String fgPath) {
        this.fgPath = fgPath;
    }

    public void setFolder(String folder) {
        this.folder = folder;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setItemType(@GalleryItemType int itemType) {
        this.itemType = itemType;
    }

    public void setLocal(String local) {
        this.local = local;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setOk(boolean ok) {
        isOk = ok;
    }

    public void setPath(String path) {
        this.path = path;
    }

    public void setResId(int resId) {
        this.resId = resId;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public void setSticker(boolean sticker) {
        isSticker = sticker;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    /**
     * Default fields go first and the Uri last, as a String or null, which is the same order
     * readObject expects.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uri != null ? uri.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uriString = (String) in.readObject();
        // A null string gives a null Uri; any other string goes through Uri.parse.
        uri = uriString != null ? Uri.parse(uriString) : null;
    }

    @Override
    public int describeContents() {
        // Returns 0 because no file descriptors are written to the Parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Each boolean becomes one byte, 1 for true and 0 for false; keep this sequence in step
        // with the Parcel constructor.
        dest.writeByte((byte) (isAd ? 1 : 0));
        dest.writeByte((byte) (isCamera ? 1 : 0));
        dest.writeByte((byte) (isAlbum ? 1 : 0));
        dest.writeByte((byte) (isOk ? 1 : 0));
        dest.writeInt(resId);
        dest.writeString(dir);
        dest.writeString(path);
        dest.writeString(name);
        dest.writeLong(date);
        dest.writeString(type);
        dest.writeLong(size);
        dest.writeInt(width);
        dest.writeInt(height);
        dest.writeString(folder);
        dest.writeByte((byte) (canDel ? 1 : 0));
        dest.writeString(local);
        dest.writeInt(itemType);
        dest.writeByte((byte) (select ? 1 : 0));
        dest.writeString(fgPath);
        // Written as a Parcelable, so the Uri survives parceling even though Java serialization
        // skips the field.
        dest.writeParcelable(uri, flags);
        dest.writeByte((byte) (isSticker ? 1 : 0));
    }


    /**
     * Retention is SOURCE, so the annotation only guides lint on annotated parameters and fields;
     * at runtime itemType is a plain int with no check.
     */
    @IntDef({GalleryItemType.ALBUM, GalleryItemType.CAMERA, GalleryItemType.IMAGE, GalleryItemType.RES, GalleryItemType.AD})
    @Retention(RetentionPolicy.SOURCE)
    public @interface GalleryItemType {
        int ALBUM = 1;
        int CAMERA = 0;
        int IMAGE = 2;
        int RES = 3;
        int AD = 4;
    }
}
