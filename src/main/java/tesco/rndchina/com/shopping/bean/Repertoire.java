/*
 * Holds a list of goods lines. Each line has a picture, the goods name, the goodstype name, the
 * favourable price and a number, all as strings. ShoppingList's cart lines extend DataBean, so
 * these fields appear there too.
 */
package tesco.rndchina.com.shopping.bean;

import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for ApiType.REPERTOIRE: the selected cart lines that go into the order.
 */
public class Repertoire extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Left non-final with plain getters so that ShoppingList.CartListBean can inherit these
     * fields.
     */
    public static class DataBean {

        private String goodstype_pics;
        private String goods_name;
        private String goodstype_name;
        private String goods_favorable_price;
        private String number;

        public String getGoodstype_pics() {
            return goodstype_pics;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoodstype_name() {
            return goodstype_name;
        }

        public String getGoods_favorable_price() {
            return goods_favorable_price;
        }

        public String getNumber() {
            return number;
        }
    }
}
