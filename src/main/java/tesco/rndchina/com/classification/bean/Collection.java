package tesco.rndchina.com.classification.bean;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for ApiType.COLLECTION, which collects or uncollects one goods. data.iscollect is the
 * state after the call: 1 collected, 0 not, as in SpecificationBean.DataBean.
 */
public class Collection extends ResponseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private int iscollect;

        public int getIscollect() {
            return iscollect;
        }
    }
}
