/*
 * Serializable description of a template: canvas width and height, a photo count, background
 * colour, image path, blur value and filter id, plus two nested holders. PhotoPuzzlePiecesBean
 * wraps a list of PhotoPuzzleBean, and ImagePuzzlePiecesBean wraps a single ImagePuzzleBean. Every
 * member is a plain field with a getter and setter, and nothing checks or links the values.
 */
package com.sysalor.editor.bean.template;

import java.io.Serializable;
import java.util.List;

/**
 * 模板信息
 */
public class TemplateBean implements Serializable {
    //背景图的色值
    private String backgroundColor;
    //背景图的路径
    private String backgroundImagePath;
    /**
     * Defaults to the string "0" rather than null, so getBgBlurFilter returns "0" until it is set;
     * the other String fields start null. setBgBlurFilter can still store null.
     */
    private String bgBlurFilter = "0";
    //背景图的的滤镜id
    private String bgFilterMaterialId;
    //高
    private int height;
    //照片的信息
    private PhotoPuzzlePiecesBean photoPuzzlePieces;
    //拼图的信息
    private ImagePuzzlePiecesBean imagePuzzlePieces;
    //照片的数量
    private int photoAmount;
    //宽
    private int width;

    public String getBackgroundColor() {
        return backgroundColor;
    }

    public String getBackgroundImagePath() {
        return backgroundImagePath;
    }

    public String getBgBlurFilter() {
        return bgBlurFilter;
    }

    public String getBgFilterMaterialId() {
        return bgFilterMaterialId;
    }

    public int getHeight() {
        return height;
    }

    public ImagePuzzlePiecesBean getImagePuzzlePieces() {
        return imagePuzzlePieces;
    }

    /**
     * Stored on its own; nothing here keeps it equal to the size of the photoPuzzle list, so the
     * two can disagree.
     */
    public int getPhotoAmount() {
        return photoAmount;
    }

    public PhotoPuzzlePiecesBean getPhotoPuzzlePieces() {
        return photoPuzzlePieces;
    }

    public int getWidth() {
        return width;
    }

    public void setBackgroundColor(String backgroundColor) {
        this.backgroundColor = backgroundColor;
    }

    public void setBackgroundImagePath(String backgroundImagePath) {
        this.backgroundImagePath = backgroundImagePath;
    }

    public void setBgBlurFilter(String bgBlurFilter) {
        this.bgBlurFilter = bgBlurFilter;
    }

    public void setBgFilterMaterialId(String bgFilterMaterialId) {
        this.bgFilterMaterialId = bgFilterMaterialId;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public void setImagePuzzlePieces(ImagePuzzlePiecesBean imagePuzzlePieces) {
        this.imagePuzzlePieces = imagePuzzlePieces;
    }

    public void setPhotoAmount(int photoAmount) {
        this.photoAmount = photoAmount;
    }

    public void setPhotoPuzzlePieces(PhotoPuzzlePiecesBean photoPuzzlePieces) {
        this.photoPuzzlePieces = photoPuzzlePieces;
    }

    public void setWidth(int width) {
        this.width = width;
    }


    /**
     * Holds the list by reference, as given to the setter, so later changes to that list show
     * through the getter.
     */
    public static class PhotoPuzzlePiecesBean implements Serializable {
        private List<PhotoPuzzleBean> photoPuzzle;

        public List<PhotoPuzzleBean> getPhotoPuzzle() {
            return photoPuzzle;
        }

        public void setPhotoPuzzle(List<PhotoPuzzleBean> photoPuzzle) {
            this.photoPuzzle = photoPuzzle;
        }
    }

    /**
     * Unlike the photo holder, this wraps one ImagePuzzleBean rather than a list; it stays null
     * until set.
     */
    public static class ImagePuzzlePiecesBean implements Serializable {
        private ImagePuzzleBean imagePuzzle;

        public ImagePuzzleBean getImagePuzzle() {
            return imagePuzzle;
        }

        public void setImagePuzzle(ImagePuzzleBean imagePuzzle) {
            this.imagePuzzle = imagePuzzle;
        }
    }
}
