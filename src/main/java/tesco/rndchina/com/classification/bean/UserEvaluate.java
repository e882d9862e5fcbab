/*
 * Holds one comment: its id, the commenter's picture and user name, the creation time, the text
 * and the score, each a plain String with accessors and no checks.
 */
package tesco.rndchina.com.classification.bean;

/**
 * 用户评论实体
 */

public class UserEvaluate {

    private String commentid;
    private String user_pics;
    private String user_username;
    /**
     * create_time is kept as received text, and no format is enforced.
     */
    private String create_time;
    private String comment_content;
    /**
     * comment_score is text, so showing it as a number or rating needs a parse, which fails on
     * null or non-numeric input.
     */
    private String comment_score;

    public String getCommentid() {
        return commentid;
    }

    public void setCommentid(String commentid) {
        this.commentid = commentid;
    }

    public String getUser_pics() {
        return user_pics;
    }

    public void setUser_pics(String user_pics) {
        this.user_pics = user_pics;
    }

    public String getUser_username() {
        return user_username;
    }

    public void setUser_username(String user_username) {
        this.user_username = user_username;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getComment_content() {
        return comment_content;
    }

    public void setComment_content(String comment_content) {
        this.comment_content = comment_content;
    }

    public String getComment_score() {
        return comment_score;
    }

    public void setComment_score(String comment_score) {
        this.comment_score = comment_score;
    }
}
