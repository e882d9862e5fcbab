/*
 * Wraps a comment-list response: the inherited ResponseResult part plus a list of UserEvaluate
 * entries, which stays null until set.
 */
package tesco.rndchina.com.classification.bean;

import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

public class UserEvaLuateList extends ResponseResult {

    private List<UserEvaluate> data;

    public void setData(List<UserEvaluate> data) {
        this.data = data;
    }

    public List<UserEvaluate> getData() {
        return data;
    }
}
