/*
 * Plain record of one wrong exam answer: the chosen answer text plus the ids of the engineer,
 * question, error entry and test, all held as primitive longs that default to 0.
 */
package com.cn.teltero.model.bean;

public class CtpTestError {
    private String answerChoose;
    private long engineerId;
    private long questionId;
    /**
     * Held as a long despite its name, unlike CtpQuestion's String topicName.
     */
    private long questionTopicName;
    /**
     * Has the same long type as the argument of UserTestContract.Presenter.queryErrorDetail, which
     * looks up an error's detail by such an id.
     */
    private long testErrorId;
    private long testId;

    public String getAnswerChoose() {
        return answerChoose;
    }

    public void setAnswerChoose(String answerChoose) {
        this.answerChoose = answerChoose;
    }

    public long getEngineerId() {
        return engineerId;
    }

    public void setEngineerId(long engineerId) {
        this.engineerId = engineerId;
    }

    public long getQuestionId() {
        return questionId;
    }

    public void setQuestionId(long questionId) {
        this.questionId = questionId;
    }

    public long getQuestionTopicName() {
        return questionTopicName;
    }

    public void setQuestionTopicName(long questionTopicName) {
        this.questionTopicName = questionTopicName;
    }

    public long getTestErrorId() {
        return testErrorId;
    }

    public void setTestErrorId(long testErrorId) {
        this.testErrorId = testErrorId;
    }

    public long getTestId() {
        return testId;
    }

    public void setTestId(long testId) {
        this.testId = testId;
    }
}
