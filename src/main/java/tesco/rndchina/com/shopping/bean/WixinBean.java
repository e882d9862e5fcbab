/*
 * Holds an order response with payment data. It carries the appid, partnerid, prepayid, noncestr,
 * timestamp and sign fields for starting a WeChat payment, plus the trade number, the amount and
 * the order id. Every field is a string and can only be read through a getter.
 */
package tesco.rndchina.com.shopping.bean;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for the WeChat and cash-on-delivery order calls (UPDATASUBMITWX, UPDATASUBMITHD,
 * UPDATAWIXINPAY, UPDATASUBMITHDPAY). The WeChat prepay fields are empty for cash on delivery.
 */
public class WixinBean extends ResponseResult {

    /**
     * Stays null unless filled; getData returns it without a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String appid;
        private String partnerid;
        private String prepayid;
        private String noncestr;
        private String timestamp;
        private String sign;
        private String trade_sn;
        private String money;
        private String orderid;

        public String getAppid() {
            return appid;
        }

        public String getPartnerid() {
            return partnerid;
        }

        public String getPrepayid() {
            return prepayid;
        }

        public String getNoncestr() {
            return noncestr;
        }

        /**
         * The timestamp is a string here and not a number, so it is handed on without conversion.
         */
        public String getTimestamp() {
            return timestamp;
        }

        public String getSign() {
            return sign;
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
