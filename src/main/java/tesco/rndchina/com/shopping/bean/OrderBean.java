/*
 * Holds an order-confirmation response: an item count, the total, the amount subtracted and the
 * payment price, one delivery address, and the picture of each included cart line. Prices and
 * counts are strings as received, so any arithmetic needs parsing first.
 */
package tesco.rndchina.com.shopping.bean;

import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for ApiType.ORDER: the order confirmation for the selected cart lines.
 */
public class OrderBean extends ResponseResult {

    /**
     * Stays null unless filled; getData returns it without a check.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public static class DataBean {

        private String cartNumber;
        private String totalPrice;
        private String subtractPrice;
        private String paymentPrice;
        /**
         * A single address object (the default one), or null when the user has none.
         */
        private AddressListBean addressList;
        private List<CartListBean> cartList;

        public String getCartNumber() {
            return cartNumber;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public String getSubtractPrice() {
            return subtractPrice;
        }

        public String getPaymentPrice() {
            return paymentPrice;
        }

        /**
         * Despite its name, this returns one address object and not a collection.
         */
        public AddressListBean getAddressList() {
            return addressList;
        }

        public List<CartListBean> getCartList() {
            return cartList;
        }

        /**
         * Holds only the fields needed to show a delivery address. Unlike AddressesList.DataBean
         * it has no postcode, no region ids and no default flag.
         */
        public static class AddressListBean {

            private String addressid;
            private String addr_name;
            private String addr_mobile;
            private String province_name;
            private String city_name;
            private String area_name;
            private String addr_detail;

            public String getAddressid() {
                return addressid;
            }

            public String getAddr_name() {
                return addr_name;
            }

            public String getAddr_mobile() {
                return addr_mobile;
            }

            public String getProvince_name() {
                return province_name;
            }

            public String getCity_name() {
                return city_name;
            }

            public String getArea_name() {
                return area_name;
            }

            public String getAddr_detail() {
                return addr_detail;
            }
        }

        /**
         * Holds only the line's picture path; names, prices and counts are not part of this
         * response's cart lines.
         */
        public static class CartListBean {

            private String goodstype_pics;

            public String getGoodstype_pics() {
                return goodstype_pics;
            }
        }
    }
}
