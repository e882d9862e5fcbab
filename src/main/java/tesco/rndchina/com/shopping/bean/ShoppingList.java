/*
 * Holds a cart response: cart lines, plus a list of GoodsListBean goods from the home module. Each
 * cart line inherits the goods fields of Repertoire.DataBean and adds its cart, goods and object
 * ids, a selection flag, and the counts goodstype_shengyu_num and goods_purchase_num. is_select is
 * the only field with a setter, so only the selection can be changed on a parsed line.
 */
package tesco.rndchina.com.shopping.bean;

import java.util.List;

import tesco.rndchina.com.home.bean.GoodsListBean;
import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for ApiType.SHOPPINGCAR: the cart lines and the recommended goods under the cart.
 */
public class ShoppingList extends ResponseResult {

    /**
     * Stays null unless filled; getData returns it without a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private List<CartListBean> cartList;
        private List<GoodsListBean> goodsList;

        public List<CartListBean> getCartList() {
            return cartList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }

        /** A cart line: the goods line of Repertoire with its cart id, selection and stock. */
        public static class CartListBean extends Repertoire.DataBean {

            private String cartid;
            private String goodsid;
            private String objectid;
            /**
             * "1" selected, "2" not selected.
             */
            private String is_select;
            /**
             * Counts are strings; parse them before comparing them as numbers.
             */
            private String goodstype_shengyu_num;
            private String goods_purchase_num;

            public String getCartid() {
                return cartid;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public String getObjectid() {
                return objectid;
            }

            public String getIs_select() {
                return is_select;
            }

            /**
             * Changes only this in-memory object.
             */
            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }

            public String getGoodstype_shengyu_num() {
                return goodstype_shengyu_num;
            }

            public String getGoods_purchase_num() {
                return goods_purchase_num;
            }
        }
    }
}
