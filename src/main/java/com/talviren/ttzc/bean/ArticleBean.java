package com.talviren.ttzc.bean;

/**
 * A row of a list: its id, title, title image and time.
 */
public class ArticleBean {
    private int id;
    private String title;
    private String titleImg;
    private String inTime;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getTitleImg() {
        return titleImg;
    }

    public String getInTime() {
        return inTime;
    }
}
