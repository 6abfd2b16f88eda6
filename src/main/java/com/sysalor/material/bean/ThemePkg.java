/*
 * Holds a theme package list as a tree of mutable beans. ThemePkg wraps one DataBean, whose list
 * holds packages. Each package holds themes, and each theme holds apps, each with an optional
 * MulParaBean and a PicListBean list. Every class has the implicit no-argument constructor and a
 * getter and setter per private field. All seven classes implement Serializable, so the whole tree
 * can be written out as one object. RecommendGroups.from walks the tree from getData down to each
 * theme, and Theme.DataX reuses ThemeListBean for its own list.
 */
package com.sysalor.material.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The theme package list the material server answers with: packages, their themes, each theme's
 * apps and each app's pictures.
 */
public class ThemePkg implements Serializable {
    /**
     * Null until set. RecommendGroups.from treats a null here, or a null package list, as no
     * packages and gives an empty list.
     */
    private DataBean data;

    /**
     * Returns the stored object itself, so changes made through it show up in this bean.
     */
    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * The reply's data part, which carries only the package list.
     */
    public static class DataBean implements Serializable {
        /**
         * Writing this tree out with Java serialization also needs the List implementation itself
         * to be serializable, as ArrayList is. Otherwise writeObject throws
         * NotSerializableException.
         */
        private List<ThemePackageListBean> themePackageList;

        public List<ThemePackageListBean> getThemePackageList() {
            return themePackageList;
        }

        public void setThemePackageList(List<ThemePackageListBean> themePackageList) {
            this.themePackageList = themePackageList;
        }

        /**
         * One package. RecommendGroups.from turns each of these into one Group, in list order.
         */
        public static class ThemePackageListBean implements Serializable {
            /**
             * RecommendGroups.from copies this id into both subjectId and pageId of the Group.
             */
            private String themePackageId;
            /**
             * An int, so it reads 0 when never set. RecommendGroups.from turns it into text, so an
             * unset type becomes the pageType "0".
             */
            private int themePackageType;
            private String themePackageDescription;
            /**
             * Becomes the Group's themeThumbnail.
             */
            private String themePackageMainPic;
            private int themePackageStyle;
            /**
             * A null list and an empty list both give a Group with an empty subjectList, since
             * RecommendGroups.from applies orEmpty before mapping.
             */
            private List<ThemeListBean> themeList;

            /**
             * Returns the stored reference without checking it, so callers must handle null.
             */
            public String getThemePackageId() {
                return themePackageId;
            }

            public void setThemePackageId(String themePackageId) {
                this.themePackageId = themePackageId;
            }

            public int getThemePackageType() {
                return themePackageType;
            }

            public void setThemePackageType(int themePackageType) {
                this.themePackageType = themePackageType;
            }

            public String getThemePackageDescription() {
                return themePackageDescription;
            }

            public void setThemePackageDescription(String themePackageDescription) {
                this.themePackageDescription = themePackageDescription;
            }

            public String getThemePackageMainPic() {
                return themePackageMainPic;
            }

            public void setThemePackageMainPic(String themePackageMainPic) {
                this.themePackageMainPic = themePackageMainPic;
            }

            public int getThemePackageStyle() {
                return themePackageStyle;
            }

            public void setThemePackageStyle(int themePackageStyle) {
                this.themePackageStyle = themePackageStyle;
            }

            public List<ThemeListBean> getThemeList() {
                return themeList;
            }

            public void setThemeList(List<ThemeListBean> themeList) {
                this.themeList = themeList;
            }

            /**
             * One theme. The same class is the element type of Theme.DataX.list, so a change here
             * changes both replies.
             */
            public static class ThemeListBean implements Serializable {
                private String themeId;
                private String themeTitle;
                private String themeImage;
                /**
                 * RecommendGroups.from copies this and themeWebLink into the MaterialBean built
                 * for each theme, and drops every other field of this class.
                 */
                private String themeDescription;
                private String themeWebLink;
                /**
                 * A field of this theme, separate from the enclosing package's own description.
                 * Nothing here copies one into the other, so the two can differ.
                 */
                private String themePackageDescription;
                /**
                 * The four int fields that follow read 0 when never set, so 0 cannot tell an
                 * absent value from a real zero.
                 */
                private int themeAdLock;
                private int downnum;
                private int favor;
                private int cancelfavor;
                /**
                 * Null until set. A theme with no apps can hold either null or an empty list.
                 */
                private List<AppListBean> appList;

                public String getThemeId() {
                    return themeId;
                }

                public void setThemeId(String themeId) {
                    this.themeId = themeId;
                }

                public String getThemeTitle() {
                    return themeTitle;
                }

                public void setThemeTitle(String themeTitle) {
                    this.themeTitle = themeTitle;
                }

                public String getThemeImage() {
                    return themeImage;
                }

                public void setThemeImage(String themeImage) {
                    this.themeImage = themeImage;
                }

                public String getThemeDescription() {
                    return themeDescription;
                }

                public void setThemeDescription(String themeDescription) {
                    this.themeDescription = themeDescription;
                }

                public String getThemeWebLink() {
                    return themeWebLink;
                }

                public void setThemeWebLink(String themeWebLink) {
                    this.themeWebLink = themeWebLink;
                }

                public String getThemePackageDescription() {
                    return themePackageDescription;
                }

                public void setThemePackageDescription(String themePackageDescription) {
                    this.themePackageDescription = themePackageDescription;
                }

                public int getThemeAdLock() {
                    return themeAdLock;
                }

                public void setThemeAdLock(int themeAdLock) {
                    this.themeAdLock = themeAdLock;
                }

                public int getDownnum() {
                    return downnum;
                }

                public void setDownnum(int downnum) {
                    this.downnum = downnum;
                }

                public int getFavor() {
                    return favor;
                }

                public void setFavor(int favor) {
                    this.favor = favor;
                }

                public int getCancelfavor() {
                    return cancelfavor;
                }

                public void setCancelfavor(int cancelfavor) {
                    this.cancelfavor = cancelfavor;
                }

                public List<AppListBean> getAppList() {
                    return appList;
                }

                public void setAppList(List<AppListBean> appList) {
                    this.appList = appList;
                }

                /**
                 * One app. Its id is text, while categoryId is an int.
                 */
                public static class AppListBean implements Serializable {
                    private String id;
                    private int categoryId;
                    private String name;
                    private String banner;
                    /**
                     * The color is kept as text, so a caller that needs a color int must parse it
                     * and handle null.
                     */
                    private String color;
                    private String showIcon;
                    private String thumbnailIcon;
                    /**
                     * Null unless set, and then none of MulParaBean's defaults apply. Callers must
                     * check for null before reading fusionParameter.
                     */
                    private MulParaBean mulPara;
                    private List<PicListBean> picList;

                    public String getId() {
                        return id;
                    }

                    public void setId(String id) {
                        this.id = id;
                    }

                    public int getCategoryId() {
                        return categoryId;
                    }

                    public void setCategoryId(int categoryId) {
                        this.categoryId = categoryId;
                    }

                    public String getName() {
                        return name;
                    }

                    public void setName(String name) {
                        this.name = name;
                    }

                    public String getBanner() {
                        return banner;
                    }

                    public void setBanner(String banner) {
                        this.banner = banner;
                    }

                    public String getColor() {
                        return color;
                    }

                    public void setColor(String color) {
                        this.color = color;
                    }

                    public String getShowIcon() {
                        return showIcon;
                    }

                    public void setShowIcon(String showIcon) {
                        this.showIcon = showIcon;
                    }

                    public String getThumbnailIcon() {
                        return thumbnailIcon;
                    }

                    public void setThumbnailIcon(String thumbnailIcon) {
                        this.thumbnailIcon = thumbnailIcon;
                    }

                    public MulParaBean getMulPara() {
                        return mulPara;
                    }

                    public void setMulPara(MulParaBean mulPara) {
                        this.mulPara = mulPara;
                    }

                    public List<PicListBean> getPicList() {
                        return picList;
                    }

                    public void setPicList(List<PicListBean> picList) {
                        this.picList = picList;
                    }

                    /**
                     * Three settings of one app. Only fusionParameter has a non-default starting
                     * value.
                     */
                    public static class MulParaBean implements Serializable {
                        /**
                         * Starts as "2" when the constructor runs. A parser that builds this bean
                         * through its no-argument constructor keeps "2" when the field is absent.
                         */
                        private String fusionParameter = "2";
                        /**
                         * The underscore in the field name carries into the accessors isNew_pic
                         * and setNew_pic.
                         */
                        private boolean new_pic;
                        private boolean noWatermark;

                        public String getFusionParameter() {
                            return fusionParameter;
                        }

                        public void setFusionParameter(String fusionParameter) {
                            this.fusionParameter = fusionParameter;
                        }

                        public boolean isNew_pic() {
                            return new_pic;
                        }

                        public void setNew_pic(boolean new_pic) {
                            this.new_pic = new_pic;
                        }

                        public boolean isNoWatermark() {
                            return noWatermark;
                        }

                        public void setNoWatermark(boolean noWatermark) {
                            this.noWatermark = noWatermark;
                        }
                    }

                    /**
                     * One entry of an app's picList. Two of its String fields start as empty text
                     * rather than null.
                     */
                    public static class PicListBean implements Serializable {
                        private String pic;
                        private String icon;
                        private String idName;
                        /**
                         * Starts as empty text, so getBz gives "" rather than null unless setBz
                         * stores null.
                         */
                        private String bz = "";
                        private int adLock;
                        /**
                         * A float, so it reads 0.0 when never set.
                         */
                        private float fileSize;
                        /**
                         * Starts as empty text, like bz.
                         */
                        private String fileId = "";
                        private int likeNum;
                        private int completeNum;
                        /**
                         * Width and height are kept as text. A caller that needs numbers must
                         * parse both and handle null or non-numeric values.
                         */
                        private String iconWidth;
                        private String iconHeight;

                        public String getPic() {
                            return pic;
                        }

                        public void setPic(String pic) {
                            this.pic = pic;
                        }

                        public String getIcon() {
                            return icon;
                        }

                        public void setIcon(String icon) {
                            this.icon = icon;
                        }

                        public String getIdName() {
                            return idName;
                        }

                        public void setIdName(String idName) {
                            this.idName = idName;
                        }

                        /**
                         * May still return null when setBz was given null, since the setter stores
                         * its argument unchecked.
                         */
                        public String getBz() {
                            return bz;
                        }

                        public void setBz(String bz) {
                            this.bz = bz;
                        }

                        public int getAdLock() {
                            return adLock;
                        }

                        public void setAdLock(int adLock) {
                            this.adLock = adLock;
                        }

                        public float getFileSize() {
                            return fileSize;
                        }

                        public void setFileSize(float fileSize) {
                            this.fileSize = fileSize;
                        }

                        public String getFileId() {
                            return fileId;
                        }

                        /**
                         * Stores the argument as given, so a null replaces the empty-text default.
                         */
                        public void setFileId(String fileId) {
                            this.fileId = fileId;
                        }

                        public int getLikeNum() {
                            return likeNum;
                        }

                        public void setLikeNum(int likeNum) {
                            this.likeNum = likeNum;
                        }

                        public int getCompleteNum() {
                            return completeNum;
                        }

                        public void setCompleteNum(int completeNum) {
                            this.completeNum = completeNum;
                        }

                        /**
                         * Returns the stored text without parsing it.
                         */
                        public String getIconWidth() {
                            return iconWidth;
                        }

                        public void setIconWidth(String iconWidth) {
                            this.iconWidth = iconWidth;
                        }

                        public String getIconHeight() {
                            return iconHeight;
                        }

                        public void setIconHeight(String iconHeight) {
                            // Stores the argument as given, without any check.
                            this.iconHeight = iconHeight;
                        }
                    }
                }
            }
        }
    }
}
