/*
 * Holds the list reply for one video type. Its nested RowsDTO describes one video and is also one
 * row of the local table entity, with one column per field.
 */
package com.belnozo.RubikCubeTwo.bean;

import androidx.room.Entity;
import androidx.room.PrimaryKey;

/**
 * 某一类视频的列表应答；其中的一条 RowsDTO 也是本地表 entity 的一行（DemoDao）
 */
public class VideoOneTypeResponse {

    /**
     * Room maps each field below to a column of table entity, and AppDatabase_Impl's CREATE_ENTITY
     * names the same columns. Adding, removing or renaming a field therefore needs the same change
     * in that statement, or stored rows and this class no longer line up.
     */
    @Entity(tableName = "entity")
    public static class RowsDTO {
        /** 本地自增主键，0 表示尚未入库 */
        @PrimaryKey(autoGenerate = true)
        public int dbId;
        /**
         * The server's id for the video, kept apart from the local dbId. The table puts no unique
         * constraint on it, so nothing here stops one video from being stored in several rows.
         */
        private Integer videoId;
        private String userId;
        private String title;
        private String keywords;
        private String description;
        private String coverImage;
        private String link;
        private String sourceLink;
        private String tags;
        /**
         * Counters and flags are boxed Integer, so a value missing from a reply stays null and is
         * stored as NULL. Unboxing one into an int without a null check throws
         * NullPointerException.
         */
        private Integer upVote;
        private Integer shareNum;
        private Integer hit;
        private Integer replyNum;
        private Integer favourite;
        private Integer useNum;
        private Integer shareFlag;
        private Integer freeFlag;
        private String userName;
        private String avatar;
        private Integer collectionFlag;
        private String adId;
        private Integer adFlag;
        private String adType;
        /**
         * categoryId is a String while videoId is an Integer. The column types follow the Java
         * types: TEXT for strings, INTEGER for the boxed numbers.
         */
        private String categoryId;
        private String categoryName;
        /**
         * duration is a String stored as TEXT, so no arithmetic is done on it here.
         */
        private String duration;
        private Integer sort;
        private String author;
        private String status;
        private String priceTags;
        private String priceCode;
        private String extFlag;
        /**
         * params1 to params5 are stored as plain TEXT columns like the rest; this class gives them
         * no meaning.
         */
        private String params1;
        private String params2;
        private String params3;
        private String params4;
        private String params5;

        /**
         * Sets the seven fields that have no setter: videoId, title, coverImage, link, sourceLink,
         * duration and author. Any code that builds a row must pass them here. Every other field
         * stays null and dbId stays 0, so inserting a row made this way gets a new key.
         */
        public RowsDTO(Integer videoId, String title, String coverImage, String link, String sourceLink, String duration, String author) {
            this.videoId = videoId;
            this.title = title;
            this.coverImage = coverImage;
            this.link = link;
            this.sourceLink = sourceLink;
            this.duration = duration;
            this.author = author;
        }

        public Integer getVideoId() { return videoId; }
        public String getUserId() { return userId; }
        public void setUserId(String userId) { this.userId = userId; }
        public String getTitle() { return title; }
        public String getKeywords() { return keywords; }
        public void setKeywords(String keywords) { this.keywords = keywords; }
        public String getDescription() { return description; }
        public void setDescription(String description) { this.description = description; }
        public String getCoverImage() { return coverImage; }
        public String getLink() { return link; }
        public String getSourceLink() { return sourceLink; }
        public String getTags() { return tags; }
        public void setTags(String tags) { this.tags = tags; }
        public Integer getUpVote() { return upVote; }
        public void setUpVote(Integer upVote) { this.upVote = upVote; }
        public Integer getShareNum() { return shareNum; }
        public void setShareNum(Integer shareNum) { this.shareNum = shareNum; }
        public Integer getHit() { return hit; }
        public void setHit(Integer hit) { this.hit = hit; }
        public Integer getReplyNum() { return replyNum; }
        public void setReplyNum(Integer replyNum) { this.replyNum = replyNum; }
        public Integer getFavourite() { return favourite; }
        public void setFavourite(Integer favourite) { this.favourite = favourite; }
        public Integer getUseNum() { return useNum; }
        public void setUseNum(Integer useNum) { this.useNum = useNum; }
        public Integer getShareFlag() { return shareFlag; }
        public void setShareFlag(Integer shareFlag) { this.shareFlag = shareFlag; }
        public Integer getFreeFlag() { return freeFlag; }
        public void setFreeFlag(Integer freeFlag) { this.freeFlag = freeFlag; }
        public String getUserName() { return userName; }
        public void setUserName(String userName) { this.userName = userName; }
        public String getAvatar() { return avatar; }
        public void setAvatar(String avatar) { this.avatar = avatar; }
        public Integer getCollectionFlag() { return collectionFlag; }
        public void setCollectionFlag(Integer collectionFlag) { this.collectionFlag = collectionFlag; }
        public String getAdId() { return adId; }
        public void setAdId(String adId) { this.adId = adId; }
        public Integer getAdFlag() { return adFlag; }
        public void setAdFlag(Integer adFlag) { this.adFlag = adFlag; }
        public String getAdType() { return adType; }
        public void setAdType(String adType) { this.adType = adType; }
        public String getCategoryId() { return categoryId; }
        public void setCategoryId(String categoryId) { this.categoryId = categoryId; }
        public String getCategoryName() { return categoryName; }
        public void setCategoryName(String categoryName) { this.categoryName = categoryName; }
        public String getDuration() { return duration; }
        public Integer getSort() { return sort; }
        public void setSort(Integer sort) { this.sort = sort; }
        public String getAuthor() { return author; }
        public String getStatus() { return status; }
        public void setStatus(String status) { this.status = status; }
        public String getPriceTags() { return priceTags; }
        public void setPriceTags(String priceTags) { this.priceTags = priceTags; }
        public String getPriceCode() { return priceCode; }
        public void setPriceCode(String priceCode) { this.priceCode = priceCode; }
        public String getExtFlag() { return extFlag; }
        public void setExtFlag(String extFlag) { this.extFlag = extFlag; }
        public String getParams1() { return params1; }
        public void setParams1(String params1) { this.params1 = params1; }
        public String getParams2() { return params2; }
        public void setParams2(String params2) { this.params2 = params2; }
        public String getParams3() { return params3; }
        public void setParams3(String params3) { this.params3 = params3; }
        public String getParams4() { return params4; }
        public void setParams4(String params4) { this.params4 = params4; }
        public String getParams5() { return params5; }
        public void setParams5(String params5) { this.params5 = params5; }
    }
}
