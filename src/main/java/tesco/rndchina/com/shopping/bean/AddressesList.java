/*
 * Holds an address-list response: a list of address records. Each record has a contact name, a
 * mobile number, a postcode and the street detail, plus the province, city and area, each given as
 * both an id and a name. All values are kept as the strings received; nothing here converts or
 * checks them.
 */
package tesco.rndchina.com.shopping.bean;

import java.io.Serializable;
import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for ApiType.ADDRESS: the user's delivery addresses.
 */
public class AddressesList extends ResponseResult {

    /**
     * Stays null unless something fills it; getData returns it without a check or a default.
     */
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * Serializable because AddressesAdapter hands it to Edit_AddressActivity inside a Bundle.
     */
    public static class DataBean implements Serializable {

        /**
         * Ids are strings like every other field, so comparing them needs equals, not ==.
         */
        private String addressid;
        private String addr_name;
        private String addr_mobile;
        private String addr_postcode;
        private String addr_detail;
        private String province_id;
        private String province_name;
        private String city_id;
        private String city_name;
        private String area_id;
        private String area_name;
        /**
         * "1" marks the default address.
         */
        private String is_default;

        /**
         * There are only getters and no setters, so once filled a record is read-only through this
         * class.
         */
        public String getAddressid() {
            return addressid;
        }

        public String getAddr_name() {
            return addr_name;
        }

        public String getAddr_mobile() {
            return addr_mobile;
        }

        public String getAddr_postcode() {
            return addr_postcode;
        }

        public String getAddr_detail() {
            return addr_detail;
        }

        public String getProvince_id() {
            return province_id;
        }

        public String getProvince_name() {
            return province_name;
        }

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public String getArea_id() {
            return area_id;
        }

        public String getArea_name() {
            return area_name;
        }

        public String getIs_default() {
            return is_default;
        }
    }
}
