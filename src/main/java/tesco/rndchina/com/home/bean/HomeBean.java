/*
 * Holds the reply to the HOME request. Its data carries the banners, categories, activity entries
 * and goods that HomeFragment shows.
 */
package tesco.rndchina.com.home.bean;

import tesco.rndchina.com.protocol.ResponseResult;

public class HomeBean extends ResponseResult {


    private HomeContextBean data;

    public void setData(HomeContextBean data) {
        this.data = data;
    }

    public HomeContextBean getData() {
        return data;
    }
}
