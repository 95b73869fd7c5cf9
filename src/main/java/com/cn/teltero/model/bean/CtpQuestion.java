/*
 * Holds one exam question: its topic, up to six option texts A to F, a test id and type, and the
 * chosen answer. The answer is kept with its characters in sorted order, so the same selection
 * made in any order yields one string.
 */
package com.cn.teltero.model.bean;

import java.util.Arrays;

public class CtpQuestion {
    private String testA;
    private String testB;
    private String testC;
    private String testD;
    private String testE;
    private String testF;
    private Long testId;
    private int testType;
    private String topicName;
    private String answerChoose;

    public String getAnswerChoose() {
        // Never returns null: an unset answer reads as an empty string.
        return answerChoose == null ? "" : answerChoose;
    }

    // 选项按字母顺序保存
    public void setAnswerChoose(String answerChoose) {
        // A null argument throws NullPointerException here, so clearing the answer means passing
        // an empty string.
        char[] chars = answerChoose.toCharArray();
        // Sorts by char value: picking D, then A, then C stores "ACD", which compares equal to any
        // other order of the same picks.
        Arrays.sort(chars);
        this.answerChoose = String.valueOf(chars);
    }

    public String getTestA() {
        return testA;
    }

    public void setTestA(String testA) {
        this.testA = testA;
    }

    public String getTestB() {
        return testB;
    }

    public void setTestB(String testB) {
        this.testB = testB;
    }

    public String getTestC() {
        return testC;
    }

    public void setTestC(String testC) {
        this.testC = testC;
    }

    public String getTestD() {
        return testD;
    }

    public void setTestD(String testD) {
        this.testD = testD;
    }

    public String getTestE() {
        return testE;
    }

    public void setTestE(String testE) {
        this.testE = testE;
    }

    public String getTestF() {
        return testF;
    }

    public void setTestF(String testF) {
        this.testF = testF;
    }

    public Long getTestId() {
        return testId;
    }

    public void setTestId(Long testId) {
        this.testId = testId;
    }

    public int getTestType() {
        return testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    public String getTopicName() {
        return topicName;
    }

    public void setTopicName(String topicName) {
        this.topicName = topicName;
    }

    @Override
    public String toString() {
        // Prints answerChoose raw, so an unset answer shows as null here, while getAnswerChoose
        // returns an empty string.
        return "CtpQuestion{" +
                "testA='" + testA + '\'' +
                ", testB='" + testB + '\'' +
                ", testC='" + testC + '\'' +
                ", testD='" + testD + '\'' +
                ", testE='" + testE + '\'' +
                ", testF='" + testF + '\'' +
                ", testId=" + testId +
                ", testType=" + testType +
                ", topicName='" + topicName + '\'' +
                ", answerChoose='" + answerChoose + '\'' +
                '}';
    }
}
