/*
 * Maps one row of the finish_entry table through xUtils database annotations. Each field is stored
 * in the column named in its @Column, and id is the row's identifier. The class has no logic; it
 * only carries values between the table and its callers.
 */
package com.lorvivan.mall.entity;

import java.io.Serializable;
import java.util.Date;

import org.xutils.db.annotation.Column;
import org.xutils.db.annotation.Table;

@Table(name = "finish_entry")
public class FinishEntry implements Serializable {

    /**
     * isId = true marks this column as the table's id, the key the database layer uses to identify
     * the row.
     */
    @Column(name = "id", isId = true)
    private int id;
    @Column(name = "access_token")
    private String accessToken;
    @Column(name = "share_url")
    private String share_url;
    @Column(name = "create_date")
    private Date createDate;
    @Column(name = "cache_path")
    private String cache_path;
    @Column(name = "album_path")
    private String album_path;
    @Column(name = "share_video_id")
    private String share_video_id;
    @Column(name = "name")
    private String name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public String getShare_url() {
        return share_url;
    }

    public void setShare_url(String share_url) {
        this.share_url = share_url;
    }

    public Date getCreateDate() {
        return createDate;
    }

    public void setCreateDate(Date createDate) {
        this.createDate = createDate;
    }

    public String getCache_path() {
        return cache_path;
    }

    public void setCache_path(String cache_path) {
        this.cache_path = cache_path;
    }

    public String getAlbum_path() {
        return album_path;
    }

    public void setAlbum_path(String album_path) {
        this.album_path = album_path;
    }

    public String getShare_video_id() {
        return share_video_id;
    }

    public void setShare_video_id(String share_video_id) {
        this.share_video_id = share_video_id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
