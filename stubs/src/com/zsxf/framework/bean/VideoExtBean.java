// Stand-in for the app maker's framework (not served): one episode of a video (geVideoExt).
package com.zsxf.framework.bean;

public class VideoExtBean {
    private Long id;
    private String videoId;
    private String title;
    private String coverImage;
    private String link;
    private String author;
    private String sourceLink;

    public Long getId() {
        return id;
    }

    public String getVideoId() {
        return videoId;
    }

    public String getTitle() {
        return title;
    }

    public String getCoverImage() {
        return coverImage;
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
}
