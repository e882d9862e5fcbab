/*
 * Holds a list-style response: data holds one DataBean per order, and each DataBean has a
 * detailList of DetailListBean line items. Every value is a String, so amounts, counts, flags and
 * times arrive unparsed, and callers must convert them before doing arithmetic or comparisons. All
 * three types implement Serializable, which Java serialization needs for each object it reaches,
 * so the whole graph can be written out as long as the List implementations are serializable too.
 * Setters store what they are given without checks, and fields that were never set read back as
 * null.
 */
package tesco.rndchina.com.my.bean;

import java.io.Serializable;
import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

public class MyOrderBean extends ResponseResult implements Serializable {

    /**
     * Null until setData is called. The list is stored by reference, so later changes to the
     * caller's list show through getData.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * One order entry, holding identifiers, three separate amount strings, shipping, payment,
     * recipient address, refund details and status. Compared with OrderDetails.DataBean, it has no
     * timeList and no buttion_str or buttion_status.
     */
    public static class DataBean implements Serializable {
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

        /**
         * The three amount getters return the raw strings unchanged. Nothing here relates them to
         * one another or adds them up, so a caller that needs a total must parse each one first.
         */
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

        public String getOrder_number() {
            return order_number;
        }

        public void setOrder_number(String order_number) {
            this.order_number = order_number;
        }

        /**
         * These field declarations sit between the accessors. Their position changes nothing,
         * because Java gives every reference field the value null wherever it is declared in the
         * class body.
         */
        private String trade_sn;
        private String order_amountone;
        private String order_amounttwo;
        private String order_amountthree;
        private String order_remarks;
        private String order_number;
        private String express_type;
        private String express_name;
        private String express_number;
        private String pay_name;
        private String pay_time;
        private String address_name;
        private String address_mobile;
        private String address_detail;

        /**
         * Kept as a String rather than a boolean, so callers test it by string comparison. A
         * never-set value is null, and calling equals on it would throw NullPointerException, so
         * compare with the constant on the left.
         */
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

        private String order_is_udelete;
        private String order_is_ucomment;//是否已评价
        private String order_refund_reason;//退款原因

        public String getOrder_refund_reason() {
            return order_refund_reason;
        }

        public void setOrder_refund_reason(String order_refund_reason) {
            this.order_refund_reason = order_refund_reason;
        }

        /**
         * Refund values, like the order amounts, stay strings, and each getter returns exactly
         * what was set, including null.
         */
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

        private String order_refund_money;
        private String order_refund_number;
        private String order_refund_applytime;
        private String order_refund_shijitime;

        /**
         * A free-form String; nothing in this class limits it to a fixed set of values.
         */
        private String status;


        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        /**
         * Stored as text with no format imposed here. Any ordering by creation time must parse it
         * first, because comparing the raw strings only matches time order when the format is
         * fixed-width.
         */
        public String getCreate_time() {
            return create_time;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        private String create_time;

        /**
         * The order's line items. The field is null until setDetailList runs, so code that
         * iterates it should guard against null.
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

        /**
         * Returns the stored list itself, not a copy, so edits made through the returned list
         * change this order.
         */
        public List<DetailListBean> getDetailList() {
            return detailList;
        }

        public void setDetailList(List<DetailListBean> detailList) {
            this.detailList = detailList;
        }

        /**
         * One purchased item within an order: category names, goods name and type, one picture
         * value, a quantity and two prices, all as strings. It lacks goods_ishideapply, which
         * OrderDetails.DataBean.DetailListBean has, and the two types are unrelated, so one cannot
         * be used where the other is expected.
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
            private String goods_name;
            private String goodstype_name;
            /**
             * Holds the picture value as given; nothing here checks its form.
             */
            private String goods_onepic;
            /**
             * Quantity kept as text. To get a line total, parse both it and a price first: "2" and
             * "9.90" become 2 and 9.90, giving 19.80.
             */
            private String goods_buy_number;
            /**
             * The original and favourable prices are separate strings, and nothing here checks
             * that one is lower than the other.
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
