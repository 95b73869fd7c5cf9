package com.cn.teltero.model.bean;

import java.io.Serializable;

/**
 * One page of ShowVideoImgActivity: the address of a video, or of an image when it ends in an
 * image suffix. Serializable because the list travels in an intent extra.
 */
public class Avideo implements Serializable {

    private String video;

    public String getVideo() {
        return video;
    }

    public void setVideo(String video) {
        this.video = video;
    }
}
