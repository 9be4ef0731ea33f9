// Stand-in for the app maker's framework (not served): one video row of a category list.
package com.zsxf.framework.bean;

public class VideoInfoBean {
    private String videoId;
    private String title;
    private String coverImage;
    private String params1;
    private String params2;
    private String params3;
    private String keywords;
    private String duration;
    private String upVote;
    private String description;
    private String link;
    private String author;
    private String sourceLink;
    private String adFlag;

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public String getParams1() {
        return params1;
    }

    public String getParams2() {
        return params2;
    }

    public String getParams3() {
        return params3;
    }

    public String getKeywords() {
        return keywords;
    }

    public String getDuration() {
        return duration;
    }

    public String getUpVote() {
        return upVote;
    }

    public String getDescription() {
        return description;
    }

    public String getLink() {
        return link;
    }

    public String getAuthor() {
        return author;
    }

    public String getSourceLink() {
        return sourceLink;
    }

    public String getAdFlag() {
        return adFlag;
    }
}
