package tesco.rndchina.com.shopping.bean;

import java.util.List;

import tesco.rndchina.com.home.bean.GoodsListBean;
import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for ApiType.SHOPPINGCAR: the cart lines and the recommended goods under the cart.
 */
public class ShoppingList extends ResponseResult {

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

        public static class CartListBean {

            private String cartid;
            private String goodsid;
            private String objectid;
            /**
             * "1" selected, "2" not selected.
             */
            private String is_select;
            private String goodstype_shengyu_num;
            private String goods_purchase_num;
            private String goodstype_pics;
            private String goods_name;
            private String goodstype_name;
            private String goods_favorable_price;
            private String number;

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

            public void setIs_select(String is_select) {
                this.is_select = is_select;
            }

            public String getGoodstype_shengyu_num() {
                return goodstype_shengyu_num;
            }

            public String getGoods_purchase_num() {
                return goods_purchase_num;
            }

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
}
