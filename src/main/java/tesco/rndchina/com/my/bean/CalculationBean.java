package tesco.rndchina.com.my.bean;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for ApiType.CALCULATIONPAY: the amount to pay for the selected cart lines and the
 * amount taken off.
 */
public class CalculationBean extends ResponseResult {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String paymentPrice;
        private String subtractPrice;

        public String getPaymentPrice() {
            return paymentPrice;
        }

        public String getSubtractPrice() {
            return subtractPrice;
        }
    }
}
