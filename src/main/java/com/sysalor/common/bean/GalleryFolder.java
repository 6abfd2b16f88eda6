/*
 * Describes one gallery folder for a picker, holding its bucket id, display name, cover, image
 * count, state flags and optionally its GalleryImage entries. It is Serializable: the Android Uri
 * is kept out of default serialization, written as a string by writeObject and parsed back by
 * readObject.
 */
package com.sysalor.common.bean;

import android.net.Uri;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.List;

public class GalleryFolder implements Serializable {
    private String bucketId;
    private String name;
    private boolean isExtSd;
    private boolean isNew;

    /**
     * These start as empty strings rather than null, so reading them before a setter runs gives a
     * non-null String.
     */
    private String parentPath = "";
    private String coverImagePath = "";
    private int count;

    private int icon;
    private boolean isSelected;

    private int coverImageResId;
    /**
     * Transient because Uri is not Serializable; writeObject and readObject carry it in its string
     * form instead.
     */
    private transient Uri uri;

    /**
     * Serialized with the folder, so the List held here must itself be serializable for
     * writeObject to succeed.
     */
    private List<GalleryImage> galleryImages;

    /**
     * Sets name to an empty string, while the one-argument constructor stores whatever it gets,
     * null included.
     */
    public GalleryFolder() {
        this.name = "";
    }

    public GalleryFolder(String name) {
        this.name = name;
    }

    public String getBucketId() {
        return bucketId;
    }

    public int getCount() {
        return count;
    }

    public String getCoverImagePath() {
        return coverImagePath;
    }

    public int getCoverImageResId() {
        return coverImageResId;
    }

    public List<GalleryImage> getGalleryImages() {
        return galleryImages;
    }

    public int getIcon() {
        return icon;
    }

    public String getName() {
        return name;
    }

    public String getParentPath() {
        return parentPath;
    }

    public Uri getUri() {
        return uri;
    }

    public boolean isExtSd() {
        return isExtSd;
    }

    public boolean isNew() {
        return isNew;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setBucketId(String bucketId) {
        this.bucketId = bucketId;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setCoverImagePath(String coverImagePath) {
        this.coverImagePath = coverImagePath;
    }

    public void setCoverImageResId(int coverImageResId) {
        this.coverImageResId = coverImageResId;
    }

    public void setExtSd(boolean extSd) {
        isExtSd = extSd;
    }

    public void setGalleryImages(List<GalleryImage> galleryImages) {
        this.galleryImages = galleryImages;
    }

    public void setIcon(int icon) {
        this.icon = icon;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setNew(boolean aNew) {
        isNew = aNew;
    }

    public void setParentPath(String parentPath) {
        this.parentPath = parentPath;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public void setUri(Uri uri) {
        this.uri = uri;
    }

    /**
     * Writes the default fields first and then the Uri as a String or null; readObject must read
     * them back in this same order.
     */
    private void writeObject(ObjectOutputStream out) throws IOException {
        out.defaultWriteObject();
        out.writeObject(uri != null ? uri.toString() : null);
    }

    private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
        in.defaultReadObject();
        String uriString = (String) in.readObject();
        // A null string restores a null Uri; any other string is parsed with Uri.parse.
        uri = uriString != null ? Uri.parse(uriString) : null;
    }
}
