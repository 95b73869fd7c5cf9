/*
 * Describes one study resource (a video or a PDF) and decides whether a user may open it from a
 * permission code, the user's level and two test scores. getStudyTypeShow turns the numeric type
 * into a display label. isLock holds all of the unlocking rules.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

public class StudyResBean implements Serializable {

    /**
     * id : 1
     * studyName : 发动机无法启动
     * studyType : 1
     * createdTime :
     */

    private int id;
    private String studyName;
    /**
     * 1 is shown as video and 2 as a PDF file; any other value has no label.
     */
    private int studyType;
    /**
     * Permission code read by isLock: 1 is always open, and 2 to 4 need passing scores, with 3 and
     * 4 also needing a higher level.
     */
    private int studyPermission;
    private String studyUrl;
    private String createdTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getStudyName() {
        return studyName;
    }

    public void setStudyName(String studyName) {
        this.studyName = studyName;
    }

    public int getStudyType() {
        return studyType;
    }

    public void setStudyType(int studyType) {
        this.studyType = studyType;
    }

    /**
     * Returns an empty string rather than null for unknown types, so callers can display the
     * result directly.
     */
    public String getStudyTypeShow() {
        if (studyType == 1) {
            return "视频";
        } else if (studyType == 2) {
            return "pdf文件";
        } else {
            return "";
        }
    }

    public int getStudyPermission() {
        return studyPermission;
    }

    public void setStudyPermission(int studyPermission) {
        this.studyPermission = studyPermission;
    }

    public String getStudyUrl() {
        return studyUrl;
    }

    public void setStudyUrl(String studyUrl) {
        this.studyUrl = studyUrl;
    }

    /**
     * Permission 1 skips the score check. Otherwise both scores must be at least 90. Example:
     * permission 3, level 2 and scores 95 and 92 gives false, so the resource is unlocked. The
     * same values at level 1 give true. Any code outside 1 to 4 with passing scores falls through
     * to locked.
     */
    public boolean isLock(int userLevel, double countAllScore, double countHasScore) {
        if (studyPermission == 1) {
            return false;
        }
        // 分数不足90时保持锁定
        if (countAllScore < 90 || countHasScore < 90) {
            return true;
        }
        if (studyPermission == 2) {
            return false;
        } else if (studyPermission == 3) {
            if (userLevel > 1) {
                return false;
            }
        } else if (studyPermission == 4) {
            if (userLevel > 2) {
                return false;
            }
        }

        return true;
    }

    /**
     * Getter and setter are named for a date time but read and write createdTime.
     */
    public String getDateTime() {
        return createdTime;
    }

    public void setDateTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
