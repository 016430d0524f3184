/*
 * Mutable bean with one field per draft column and no checks of its own. Each getter returns what
 * its setter stored, so a row that never set a string reads null, and its int fields read 0. It
 * carries forum-style fields alongside the content and title, all kept as text except type and
 * floor.
 */
package com.calbedor.plugin.price.entity;

/**
 * One row of the roughdraft table, as PriceDraftDb reads it and PriceDraftQueryDisposer writes it
 * out.
 */
public class DraftsEntity {

    private String title;
    private String content;
    private String bbsTitle;
    private String bbsType;
    private String bbsID;
    private String time;
    /**
     * type and floor read 0 when never set, so a 0 here cannot tell an unset column from a stored
     * zero.
     */
    private int type;
    private String topicId;
    private int floor;
    private String targetReplyId;
    private String replyName;
    /**
     * The row's id is kept as text, like the topic and reply ids below it.
     */
    private String id;
    private String picUrl;

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getBbsTitle() {
        return bbsTitle;
    }

    public void setBbsTitle(String bbsTitle) {
        this.bbsTitle = bbsTitle;
    }

    public String getBbsType() {
        return bbsType;
    }

    public void setBbsType(String bbsType) {
        this.bbsType = bbsType;
    }

    public String getBbsID() {
        return bbsID;
    }

    public void setBbsID(String bbsID) {
        this.bbsID = bbsID;
    }

    public String getTime() {
        return time;
    }

    public void setTime(String time) {
        this.time = time;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getTopicId() {
        return topicId;
    }

    public void setTopicId(String topicId) {
        this.topicId = topicId;
    }

    public int getFloor() {
        return floor;
    }

    public void setFloor(int floor) {
        this.floor = floor;
    }

    public String getTargetReplyId() {
        return targetReplyId;
    }

    public void setTargetReplyId(String targetReplyId) {
        this.targetReplyId = targetReplyId;
    }

    public String getReplyName() {
        return replyName;
    }

    public void setReplyName(String replyName) {
        this.replyName = replyName;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }
}
