/*
 * Holds the response for a single order. Here data is one DataBean rather than a list; it carries
 * the same kind of order fields as MyOrderBean.DataBean, plus button fields and a timeList of
 * title and time pairs. TimeAdapter renders each TimeListBean as one row, and OrderList holds a
 * list of this file's DetailListBean. All values are Strings stored without checks, so fields that
 * were never set read back as null. Every nested type implements Serializable, which Java
 * serialization needs for each object it reaches.
 */
package tesco.rndchina.com.my.bean;

import java.io.Serializable;
import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

public class OrderDetails extends ResponseResult implements Serializable {

    /**
     * One order, not a list. It is null until setData runs, and getData returns this same object,
     * so changes made through it alter this response.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * Differs from MyOrderBean.DataBean by adding buttion_str, buttion_status and timeList; its
     * DetailListBean also adds goods_ishideapply.
     */
    public static class DataBean implements Serializable {

        public String getOrder_is_udelete() {
            return order_is_udelete;
        }

        public void setOrder_is_udelete(String order_is_udelete) {
            this.order_is_udelete = order_is_udelete;
        }

        public String getOrder_is_ucomment() {
            return order_is_ucomment;
        }

        public void setOrder_is_ucomment(String order_is_ucomment) {
            this.order_is_ucomment = order_is_ucomment;
        }

        /**
         * These fields share names with fields in MyOrderBean.DataBean, but the two classes have
         * no common parent type. Moving data between them means copying field by field.
         */
        private String order_is_udelete;
        private String order_is_ucomment;//是否已评价

        private String orderid;

        public String getOrderid() {
            return orderid;
        }

        public void setOrderid(String orderid) {
            this.orderid = orderid;
        }

        public String getTrade_sn() {
            return trade_sn;
        }

        public void setTrade_sn(String trade_sn) {
            this.trade_sn = trade_sn;
        }

        public String getOrder_amountone() {
            return order_amountone;
        }

        public void setOrder_amountone(String order_amountone) {
            this.order_amountone = order_amountone;
        }

        public String getOrder_amounttwo() {
            return order_amounttwo;
        }

        public void setOrder_amounttwo(String order_amounttwo) {
            this.order_amounttwo = order_amounttwo;
        }

        public String getOrder_amountthree() {
            return order_amountthree;
        }

        public void setOrder_amountthree(String order_amountthree) {
            this.order_amountthree = order_amountthree;
        }

        public String getOrder_remarks() {
            return order_remarks;
        }

        public void setOrder_remarks(String order_remarks) {
            this.order_remarks = order_remarks;
        }

        /**
         * order_refund_number is declared here, apart from the other refund fields further down,
         * but it behaves the same way: a plain String with its own getter and setter.
         */
        private String trade_sn;
        private String order_amountone;
        private String order_amounttwo;
        private String order_amountthree;
        private String order_remarks;
        private String order_number;
        private String order_refund_number;
        private String express_type;
        private String express_name;
        private String express_number;
        private String pay_name;
        private String pay_time;
        private String address_name;
        private String address_mobile;
        private String address_detail;
        /**
         * status and buttion_str are independent strings; nothing here derives one from the other,
         * so each must be set on its own.
         */
        private String status;
        private String buttion_str;

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        /**
         * Refund fields stay null for an order where they were never set; the getters do not
         * substitute empty strings.
         */
        public String getOrder_refund_reason() {
            return order_refund_reason;
        }

        public void setOrder_refund_reason(String order_refund_reason) {
            this.order_refund_reason = order_refund_reason;
        }

        public String getOrder_refund_money() {
            return order_refund_money;
        }

        public void setOrder_refund_money(String order_refund_money) {
            this.order_refund_money = order_refund_money;
        }

        public String getOrder_refund_number() {
            return order_refund_number;
        }

        public void setOrder_refund_number(String order_refund_number) {
            this.order_refund_number = order_refund_number;
        }

        public String getOrder_refund_applytime() {
            return order_refund_applytime;
        }

        public void setOrder_refund_applytime(String order_refund_applytime) {
            this.order_refund_applytime = order_refund_applytime;
        }

        public String getOrder_refund_shijitime() {
            return order_refund_shijitime;
        }

        public void setOrder_refund_shijitime(String order_refund_shijitime) {
            this.order_refund_shijitime = order_refund_shijitime;
        }

        private String order_refund_reason;
        private String order_refund_money;
        private String order_refund_applytime;
        private String order_refund_shijitime;
        /**
         * Kept as a String next to buttion_str; this class imposes no range or set of values on
         * it.
         */
        private String buttion_status;
        private String create_time;
        /**
         * Each entry becomes one TimeAdapter row. The list is null until setTimeList runs, which
         * is not the same as an empty list.
         */
        private List<TimeListBean> timeList;

        /**
         * The line items; this is the element type that OrderList holds.
         */
        private List<DetailListBean> detailList;

        public String getExpress_type() {
            return express_type;
        }

        public void setExpress_type(String express_type) {
            this.express_type = express_type;
        }

        public String getExpress_name() {
            return express_name;
        }

        public void setExpress_name(String express_name) {
            this.express_name = express_name;
        }

        public String getExpress_number() {
            return express_number;
        }

        public void setExpress_number(String express_number) {
            this.express_number = express_number;
        }

        public String getPay_name() {
            return pay_name;
        }

        public void setPay_name(String pay_name) {
            this.pay_name = pay_name;
        }

        public String getPay_time() {
            return pay_time;
        }

        public void setPay_time(String pay_time) {
            this.pay_time = pay_time;
        }

        public String getAddress_name() {
            return address_name;
        }

        public void setAddress_name(String address_name) {
            this.address_name = address_name;
        }

        public String getAddress_mobile() {
            return address_mobile;
        }

        public void setAddress_mobile(String address_mobile) {
            this.address_mobile = address_mobile;
        }

        public String getAddress_detail() {
            return address_detail;
        }

        public void setAddress_detail(String address_detail) {
            this.address_detail = address_detail;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getButtion_str() {
            return buttion_str;
        }

        public void setButtion_str(String buttion_str) {
            this.buttion_str = buttion_str;
        }

        public String getButtion_status() {
            return buttion_status;
        }

        public void setButtion_status(String buttion_status) {
            this.buttion_status = buttion_status;
        }

        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        /**
         * Returns the stored list itself, so adding or removing entries through it changes this
         * order's timeline.
         */
        public List<TimeListBean> getTimeList() {
            return timeList;
        }

        public void setTimeList(List<TimeListBean> timeList) {
            this.timeList = timeList;
        }

        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * A labelled time. TimeAdapter joins order_title and order_time with a colon, so a title
         * of "Paid" and a time of "10:30" display as "Paid:10:30".
         */
        public static class TimeListBean implements Serializable {

            private String order_title;

            private String order_time;

            public String getOrder_title() {
                return order_title;
            }

            public void setOrder_title(String order_title) {
                this.order_title = order_title;
            }

            public String getOrder_time() {
                return order_time;
            }

            public void setOrder_time(String order_time) {
                this.order_time = order_time;
            }
        }

        /**
         * Has the same item fields as MyOrderBean.DataBean.DetailListBean plus goods_ishideapply.
         * Because the two are separate classes, a list of one cannot be assigned to a variable
         * typed for the other.
         */
        public static class DetailListBean implements Serializable {


            private String detailid;

            public String getDetailid() {
                return detailid;
            }

            public void setDetailid(String detailid) {
                this.detailid = detailid;
            }

            public String getTypeone_name() {
                return typeone_name;
            }

            public void setTypeone_name(String typeone_name) {
                this.typeone_name = typeone_name;
            }

            public String getTypetwo_name() {
                return typetwo_name;
            }

            public void setTypetwo_name(String typetwo_name) {
                this.typetwo_name = typetwo_name;
            }

            private String typeone_name;
            private String typetwo_name;

            /**
             * A String rather than a boolean, so callers compare its text; null means it was never
             * set.
             */
            public String getGoods_ishideapply() {
                return goods_ishideapply;
            }

            public void setGoods_ishideapply(String goods_ishideapply) {
                this.goods_ishideapply = goods_ishideapply;
            }

            private String goods_ishideapply;
            private String goods_name;
            private String goodstype_name;
            private String goods_onepic;
            /**
             * Quantity as text: for example, "3" must be parsed to 3 before it is multiplied by a
             * parsed price.
             */
            private String goods_buy_number;


            /**
             * The two prices are held separately, and no relation between them is enforced.
             */
            private String goods_original_price;
            private String goods_favorable_price;

            public String getGoods_name() {
                return goods_name;
            }

            public void setGoods_name(String goods_name) {
                this.goods_name = goods_name;
            }

            public String getGoodstype_name() {
                return goodstype_name;
            }

            public void setGoodstype_name(String goodstype_name) {
                this.goodstype_name = goodstype_name;
            }

            public String getGoods_onepic() {
                return goods_onepic;
            }

            public void setGoods_onepic(String goods_onepic) {
                this.goods_onepic = goods_onepic;
            }

            public String getGoods_buy_number() {
                return goods_buy_number;
            }

            public void setGoods_buy_number(String goods_buy_number) {
                this.goods_buy_number = goods_buy_number;
            }

            public String getGoods_original_price() {
                return goods_original_price;
            }

            public void setGoods_original_price(String goods_original_price) {
                this.goods_original_price = goods_original_price;
            }

            public String getGoods_favorable_price() {
                return goods_favorable_price;
            }

            public void setGoods_favorable_price(String goods_favorable_price) {
                this.goods_favorable_price = goods_favorable_price;
            }
        }
    }
}
