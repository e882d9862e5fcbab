package tesco.rndchina.com.home.bean;

import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for ApiType.SEARCH: the hot keywords shown on the search page.
 */
public class Search extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String keyword_name;

        public String getKeyword_name() {
            return keyword_name;
        }
    }
}
