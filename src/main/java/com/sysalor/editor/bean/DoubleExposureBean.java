/*
 * Represents one item in a double-exposure material list, typed by the ITEM_* codes as a resource
 * material, a file material or a separator line. Two factories build the common cases: LineItem
 * makes a bare separator, and resDoubleExposureBean fills a resource-backed entry from a Context.
 * The bean reports its group name for QuickArtGroupName and records download and existence state,
 * selection, the VIP flag and the material id for the list to read.
 */
package com.sysalor.editor.bean;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.sysalor.common.interfaces.QuickArtGroupName;
import com.sysalor.editor.R;
import com.sysalor.material.bean.CornerType;
import com.sysalor.material.bean.MaterialLoadSealed;

import com.chad.library.adapter.base.entity.MultiItemEntity;

import java.io.Serializable;

import org.jetbrains.annotations.NotNull;

/**
 * itemType holds one of the ITEM_* codes and is what getItemType reports for MultiItemEntity.
 */
public class DoubleExposureBean implements MultiItemEntity, QuickArtGroupName, Serializable {

    /**
     * 资源
     */
    public static final int ITEM_RES_MATERIAL = 1;
    /**
     * 文件
     */
    public static final int ITEM_FILE_MATERIAL = 2;
    /**
     * 分隔线
     */
    public static final int ITEM_LINE = 3;

    //sealed 材料加载
    private MaterialLoadSealed iconMaterial;  //图标
    /**
     * Kept separate from iconMaterial so the icon and the large picture can come from different
     * sources; resDoubleExposureBean points both at the same resource id.
     */
    private MaterialLoadSealed picMaterial;//大图
    private int itemType;
    /**
     * This field is public, so code can write it directly or through setSelected, and both paths
     * touch the same field.
     */
    public boolean selected;
    /**
     * Defaults to NONE, so getCornerType is non-null unless it is set to null.
     */
    private CornerType cornerType = CornerType.NONE;
    private String name;
    private int titleBgColor;
    private boolean isVipMaterial;
    private String materialId;
    private String groupName;
    private boolean downloading;
    private boolean exists;

    /**
     * Sets only itemType to ITEM_LINE (3); every other field keeps its default, so name, the
     * materials and groupName are null, and selected, exists and downloading are false.
     */
    public static DoubleExposureBean LineItem() {
        DoubleExposureBean bean = new DoubleExposureBean();
        bean.setItemType(ITEM_LINE);
        return bean;
    }

    /**
     * Wraps resId in two separate ResMaterial objects for icon and picture, marks the entry as not
     * downloading and existing, and leaves materialId null and the VIP flag false; context must be
     * non-null because its resources are read.
     */
    public static DoubleExposureBean resDoubleExposureBean(Context context, int resId, CornerType cornerType) {
        DoubleExposureBean filterBean = new DoubleExposureBean();
        filterBean.setIconMaterial(new MaterialLoadSealed.ResMaterial(resId));
        filterBean.setPicMaterial(new MaterialLoadSealed.ResMaterial(resId));
        filterBean.setItemType(ITEM_RES_MATERIAL);
        filterBean.setCornerType(cornerType);
        filterBean.setDownloading(false);
        filterBean.setExists(true);
        // Group name and display name both come from R.string.e_adjust_contrast, so every entry
        // built here shares one group and one label.
        filterBean.setGroupName(context.getResources().getString(R.string.e_adjust_contrast));
        filterBean.setName(context.getResources().getString(R.string.e_adjust_contrast));
        // Stores a resolved color int from ContextCompat.getColor, not an R.color value.
        filterBean.setTitleBgColor(ContextCompat.getColor(context, R.color.e_white));
        return filterBean;
    }

    public CornerType getCornerType() {
        return cornerType;
    }

    public MaterialLoadSealed getIconMaterial() {
        return iconMaterial;
    }

    @Override
    public int getItemType() {
        return itemType;
    }

    public String getMaterialId() {
        return materialId;
    }

    public String getName() {
        return name;
    }

    public MaterialLoadSealed getPicMaterial() {
        return picMaterial;
    }

    public int getTitleBgColor() {
        return titleBgColor;
    }

    /**
     * Satisfies QuickArtGroupName by returning the stored groupName field as is.
     */
    @NotNull
    @Override
    public String groupName() {
        return groupName;
    }

    public boolean isDownloading() {
        return downloading;
    }

    public boolean isExists() {
        return exists;
    }

    public boolean isSelected() {
        return selected;
    }

    public boolean isVipMaterial() {
        return isVipMaterial;
    }

    public void setCornerType(CornerType cornerType) {
        this.cornerType = cornerType;
    }

    public void setDownloading(boolean downloading) {
        this.downloading = downloading;
    }

    public void setExists(boolean exists) {
        this.exists = exists;
    }



    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public void setIconMaterial(MaterialLoadSealed icon) {
        iconMaterial = icon;
    }

    public void setItemType(int itemType) {
        this.itemType = itemType;
    }

    public void setMaterialId(String materialId) {
        this.materialId = materialId;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPicMaterial(MaterialLoadSealed picMaterial) {
        this.picMaterial = picMaterial;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public void setTitleBgColor(int titleBgColor) {
        this.titleBgColor = titleBgColor;
    }

    public void setVipMaterial(boolean vipMaterial) {
        isVipMaterial = vipMaterial;
    }

}
