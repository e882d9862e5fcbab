package tesco.rndchina.com.my.bean;

import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * MEAAES response: one page of the user's messages.
 */
public class MessesBean extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * One message. create_time is unix seconds as a String.
     */
    public static class DataBean {
        private String title;
        private String content;
        private String create_time;

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getCreate_time() {
            return create_time;
        }
    }
}
