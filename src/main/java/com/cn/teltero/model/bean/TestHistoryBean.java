/*
 * Summarizes one past test attempt: when it happened, how many questions it had, how many were
 * right, wrong or left unanswered, and the total and earned scores. It is a plain Serializable
 * bean whose values arrive through the setters, typically from a parsed response, and nothing here
 * derives one count from another.
 */
package com.cn.teltero.model.bean;

import java.io.Serializable;

public class TestHistoryBean implements Serializable {
    /**
     * id : 2
     * countAllSub : 9
     * countTrueSub : 0
     * countFalseSub : 0
     * countNoSub : 16
     * countAllScore : 0
     * countHasScore : 0
     */

    private int id;
    /**
     * Kept as text exactly as received; no date parsing happens here.
     */
    private String dateTime;
    /**
     * Question total; the other three question counts are stored independently and are not checked
     * against this one.
     */
    private int countAllSub;
    private int countTrueSub;
    private int countFalseSub;
    private int countNoSub;
    /**
     * Possible total score, with countHasScore being the score actually earned; both are whole
     * numbers here.
     */
    private int countAllScore;
    private int countHasScore;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getDateTime() {
        return dateTime;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public int getCountAllSub() {
        return countAllSub;
    }

    public void setCountAllSub(int countAllSub) {
        this.countAllSub = countAllSub;
    }

    public int getCountTrueSub() {
        return countTrueSub;
    }

    public void setCountTrueSub(int countTrueSub) {
        this.countTrueSub = countTrueSub;
    }

    public int getCountFalseSub() {
        return countFalseSub;
    }

    public void setCountFalseSub(int countFalseSub) {
        this.countFalseSub = countFalseSub;
    }

    public int getCountNoSub() {
        return countNoSub;
    }

    public void setCountNoSub(int countNoSub) {
        this.countNoSub = countNoSub;
    }

    public int getCountAllScore() {
        return countAllScore;
    }

    public void setCountAllScore(int countAllScore) {
        this.countAllScore = countAllScore;
    }

    public int getCountHasScore() {
        return countHasScore;
    }

    public void setCountHasScore(int countHasScore) {
        this.countHasScore = countHasScore;
    }
}
