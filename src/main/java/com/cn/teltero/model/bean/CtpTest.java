package com.cn.teltero.model.bean;

import java.io.Serializable;

/**
 * One exam record of the engineer.
 */
public class CtpTest implements Serializable {

    private long testId;
    // 1 首考，2 补考
    private int testType;
    private double testMark;
    // 0 未申请补考，1 补考审核中，2 补考已通过
    private int applyStatus;
    private String createdTime;

    public long getTestId() {
        return testId;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }

    public int getTestType() {
        return testType;
    }

    public void setTestType(int testType) {
        this.testType = testType;
    }

    /**
     * Any type other than 1 or 2 gives an empty label.
     */
    public String getTestTypeShow() {
        if (testType == 1) {
            return "首考";
        } else if (testType == 2) {
            return "补考";
        } else {
            return "";
        }
    }

    public double getTestMark() {
        return testMark;
    }

    public void setTestMark(double testMark) {
        this.testMark = testMark;
    }

    /**
     * 90 is the pass mark, the same threshold the order list uses for testMarkOnline.
     */
    public boolean isPass() {
        return testMark >= 90;
    }

    public int getApplyStatus() {
        return applyStatus;
    }

    public void setApplyStatus(int applyStatus) {
        this.applyStatus = applyStatus;
    }

    /**
     * Any status other than 1 or 2 gives an empty label.
     */
    public String getApplyStatusShow() {
        if (applyStatus == 1) {
            return "补考审核中";
        } else if (applyStatus == 2) {
            return "补考已通过";
        } else {
            return "";
        }
    }

    public String getCreatedTime() {
        return createdTime;
    }

    public void setCreatedTime(String createdTime) {
        this.createdTime = createdTime;
    }
}
