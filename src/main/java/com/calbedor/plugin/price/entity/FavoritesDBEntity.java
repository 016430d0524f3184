/*
 * Holds one favourite record: a type id, an action, a sync flag, a timestamp, a content id and the
 * content text. The fields are filled through setters one by one.
 */
package com.calbedor.plugin.price.entity;

/**
 * One of the host's favourites, as DataSourceUtil.getFavoriteData reads it.
 */
public class FavoritesDBEntity {

    private int typeId;
    private int action;
    private int isSync;
    private String timestamp;
    private int contentId;
    private String content;

    public void setTypeId(int typeId) {
        this.typeId = typeId;
    }

    public void setAction(int action) {
        this.action = action;
    }

    public void setIsSync(int isSync) {
        this.isSync = isSync;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setContentId(int contentId) {
        this.contentId = contentId;
    }

    /**
     * The only getter in the class; the other five fields can be set but are never read back
     * through this type.
     */
    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }
}
