/*
 * Holds a rating summary for comments: an average score, a valid-comment count and one ratio for
 * each star level from one to five. All fields are read and written through plain accessors with
 * no checks or derived values. Nothing here computes a ratio from the count or checks that the
 * five ratios add up.
 */
package com.torvenix.pellanix.data.comment;

public class CommentScore {

    /**
     * The average and the ratios are strings, so any text formatting is kept exactly as supplied
     * rather than parsed or rounded.
     */
    private String averageScore;    //平均分
    /**
     * Starts at 0 until it is set, while the string fields start as null.
     */
    private int commentCount;       //有效评论数
    private String fiveStarRatio;   //五星占比
    private String fourStarRatio;   //四星占比
    private String oneStarRatio;    //一星占比
    private String threeStarRatio;  //三星占比
    private String twoStarRatio;    //两星占比

    public String getAverageScore() {
        return averageScore;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public String getFiveStarRatio() {
        return fiveStarRatio;
    }

    public String getFourStarRatio() {
        return fourStarRatio;
    }

    public String getOneStarRatio() {
        return oneStarRatio;
    }

    public String getThreeStarRatio() {
        return threeStarRatio;
    }

    public String getTwoStarRatio() {
        return twoStarRatio;
    }

    public void setAverageScore(String averageScore) {
        this.averageScore = averageScore;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public void setFiveStarRatio(String fiveStarRatio) {
        this.fiveStarRatio = fiveStarRatio;
    }

    public void setFourStarRatio(String fourStarRatio) {
        this.fourStarRatio = fourStarRatio;
    }

    public void setOneStarRatio(String oneStarRatio) {
        this.oneStarRatio = oneStarRatio;
    }

    public void setThreeStarRatio(String threeStarRatio) {
        this.threeStarRatio = threeStarRatio;
    }

    public void setTwoStarRatio(String twoStarRatio) {
        this.twoStarRatio = twoStarRatio;
    }
}
