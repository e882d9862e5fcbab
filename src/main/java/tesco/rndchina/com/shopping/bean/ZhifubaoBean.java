package tesco.rndchina.com.shopping.bean;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for the Alipay order calls (UPDATASUBMITZFB, UPDATAZHIFUBAOPAY). alipay_info is the
 * signed order string handed to PayTask.payV2.
 */
public class ZhifubaoBean extends ResponseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String alipay_info;
        private String trade_sn;
        private String money;
        private String orderid;

        public String getAlipay_info() {
            return alipay_info;
        }

        public String getTrade_sn() {
            return trade_sn;
        }

        public String getMoney() {
            return money;
        }

        public String getOrderid() {
            return orderid;
        }
    }
}
