/*
 * Wraps a server response that carries one version record: the ResponseResult base plus a nested
 * DataBean holding identifiers, a download address, content text, flags and a creation time.
 * Callers reach the values through getData() and the DataBean getters, and nothing here parses or
 * checks them.
 */
package tesco.rndchina.com.my.bean;

import tesco.rndchina.com.protocol.ResponseResult;

public class VersionBean extends ResponseResult {

    /**
     * Null until setData is called. getData returns whatever was last set, so readers must handle
     * null.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * A plain holder whose getters and setters keep the underscored field names, for example
     * getVersion_id and setVersion_create_time's sibling getCreate_time.
     */
    public static class DataBean {

        /**
         * All eight fields are strings, including the ids, flags and time, so any numeric or
         * yes/no meaning must be worked out by the code that reads them as text.
         */
        private String typeid;
        private String isupdate;
        private String version_id;
        private String version_name;
        private String version_downurl;
        private String version_content;
        private String version_isshow;
        private String create_time;

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getIsupdate() {
            return isupdate;
        }

        public void setIsupdate(String isupdate) {
            this.isupdate = isupdate;
        }

        public String getVersion_id() {
            return version_id;
        }

        public void setVersion_id(String version_id) {
            this.version_id = version_id;
        }

        public String getVersion_name() {
            return version_name;
        }

        public void setVersion_name(String version_name) {
            this.version_name = version_name;
        }

        public String getVersion_downurl() {
            return version_downurl;
        }

        public void setVersion_downurl(String version_downurl) {
            this.version_downurl = version_downurl;
        }

        public String getVersion_content() {
            return version_content;
        }

        public void setVersion_content(String version_content) {
            this.version_content = version_content;
        }

        public String getVersion_isshow() {
            return version_isshow;
        }

        public void setVersion_isshow(String version_isshow) {
            this.version_isshow = version_isshow;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }
    }
}
