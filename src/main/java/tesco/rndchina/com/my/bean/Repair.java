/*
 * Holds one repair or return record. It has identifiers for a user, order and order detail; return
 * contact details and description; status and handling times; goods fields with the same names as
 * those in order items; and a list of picsList pictures. RepairBean carries a list of these
 * records and RepairDetialsBean a single one. Unlike the order beans, Repair and picsList do not
 * implement Serializable, so Java serialization rejects them as they stand. Every value except
 * picsList.flag is a String stored without checks.
 */
package tesco.rndchina.com.my.bean;

import java.util.List;

public class Repair {

    public String getReturnid() {
        return returnid;
    }

    public void setReturnid(String returnid) {
        this.returnid = returnid;
    }

    private String returnid;

    public String getUserid() {
        return userid;
    }

    public void setUserid(String userid) {
        this.userid = userid;
    }

    private String userid;

    public String getOrderid() {
        return orderid;
    }

    public void setOrderid(String orderid) {
        this.orderid = orderid;
    }


    /**
     * Stored as plain strings with no link to any order object, so matching a record to order data
     * means comparing these values.
     */
    private String orderid;

    public String getDetailid() {
        return detailid;
    }

    public void setDetailid(String detailid) {
        this.detailid = detailid;
    }


    private String detailid;

    public String getReturn_mobile() {
        return return_mobile;
    }

    public void setReturn_mobile(String return_mobile) {
        this.return_mobile = return_mobile;
    }

    public String getReturn_username() {
        return return_username;
    }

    public void setReturn_username(String return_username) {
        this.return_username = return_username;
    }

    public String getReturn_type() {
        return return_type;
    }

    public void setReturn_type(String return_type) {
        this.return_type = return_type;
    }

    public String getReturn_desc() {
        return return_desc;
    }

    public void setReturn_desc(String return_desc) {
        this.return_desc = return_desc;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    /**
     * handle_time, create_time and update_time are three separate strings. Nothing here keeps them
     * in order, so update_time is not guaranteed to follow create_time.
     */
    public String getHandle_time() {
        return handle_time;
    }

    public void setHandle_time(String handle_time) {
        this.handle_time = handle_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public void setCreate_time(String create_time) {
        this.create_time = create_time;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public void setUpdate_time(String update_time) {
        this.update_time = update_time;
    }

    public String getTrade_sn() {
        return trade_sn;
    }

    public void setTrade_sn(String trade_sn) {
        this.trade_sn = trade_sn;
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

    public String getGoodsid() {
        return goodsid;
    }

    public void setGoodsid(String goodsid) {
        this.goodsid = goodsid;
    }

    public String getObjectid() {
        return objectid;
    }

    public void setObjectid(String objectid) {
        this.objectid = objectid;
    }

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

    /**
     * create_timess is a field of its own, separate from create_time. Setting one leaves the other
     * untouched.
     */
    public String getCreate_timess() {
        return create_timess;
    }

    public void setCreate_timess(String create_timess) {
        this.create_timess = create_timess;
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

    /**
     * Returns the stored list itself, not a copy, so changes through it affect this record.
     */
    public List<picsList> getReturn_pics() {
        return return_pics;
    }

    public void setReturn_pics(List<picsList> return_pics) {
        this.return_pics = return_pics;
    }

    /**
     * Every String field here starts as null, so a record built without calling setters returns
     * null from each String getter.
     */
    private String return_mobile;
    private String return_username;
    private String return_type;
    private String return_desc;
    private String status;
    private String handle_time;
    private String create_time;
    private String update_time;
    private String trade_sn;
    private String typeone_name;
    private String typetwo_name;
    private String goodsid;
    private String objectid;
    private String goods_name;
    private String goodstype_name;
    private String goods_onepic;
    private String goods_buy_number;
    private String goods_original_price;
    private String goods_favorable_price;
    private String create_timess;

    private String address_name;
    private String address_mobile;
    /**
     * May be null or empty, and callers reading the pictures must handle both.
     */
    private List<picsList> return_pics;

    /**
     * One picture entry: big holds the picture value as a string, and flag is a boolean that
     * starts false. As a static nested class, it can be created without a Repair instance.
     */
    public static class picsList{
        private String big;
        /**
         * A primitive boolean, so it defaults to false and isFlag can never return null.
         */
        private boolean flag;

        public void setBig(String big) {
            this.big = big;
        }

        public String getBig() {
            return big;
        }

        public void setFlag(boolean flag) {
            this.flag = flag;
        }

        public boolean isFlag() {
            return flag;
        }

    }
}
