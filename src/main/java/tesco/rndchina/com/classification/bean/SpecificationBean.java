/*
 * Models one product's detail response: the inherited ResponseResult part plus a DataBean with the
 * product's ids, names, prices, counts, flags and timestamps, its picture list, its object list
 * and its comments. CommodityDetailsFragment reads the webviewurl from it and loads that address
 * into its WebView. Every nested type here is static, so each can be built without an outer
 * instance. All members are plain fields and accessors, with no checks or conversion.
 */
package tesco.rndchina.com.classification.bean;

import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * 设置的商品规格部分
 */

public class SpecificationBean  extends ResponseResult{

    /**
     * Stays null until setData is called, and getData returns it unchanged, so a caller that
     * chains getData().getWebviewurl() needs it to be set.
     */
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    /**
     * typeoneid and typetwoid share their names with the request keys that ClassificationFragment
     * sends for its two category levels.
     */
    public static class DataBean {

        private String goodsid;
        private String typeoneid;
        private String typetwoid;
        private String goods_name;
        /**
         * goods_pics is a single String, kept apart from picsList, which holds pictures as a list
         * of PicsListBean.
         */
        private String goods_pics;
        /**
         * Prices are kept as Strings, not numbers, so any arithmetic or comparison needs an
         * explicit parse, and that parse fails on a null, empty or non-numeric value.
         */
        private String goods_original_price;
        private String goods_favorable_price;
        /**
         * These numeric-looking values are also Strings, stored exactly as set, and nothing checks
         * that they agree with one another.
         */
        private String goods_num;
        private String goods_paynum;
        private String goods_shengyu_num;
        private String goods_comment_num;
        private String goods_comment_score;
        private String status;
        /**
         * goods_isnew, goods_ishot and is_carousel are String flags while iscollect is an int, so
         * callers test them differently: equals on a String, == on the int.
         */
        private String goods_isnew;
        private String goods_ishot;
        private String is_carousel;
        private String hot_sort;
        private String create_time;
        private String update_time;
        private String webviewurl;
        /**
         * When never set, this int reads as 0, while every String field here reads as null.
         */
        private int iscollect;
        /**
         * The three lists are null until set and no empty list is put in their place, so a loop
         * over a getter result needs a null check.
         */
        private List<PicsListBean> picsList;
        private List<ObjectListBean> objectList;
        /**
         * commentList reuses UserEvaluate, the same element type that UserEvaLuateList returns for
         * its comment list.
         */
        private List<UserEvaluate> commentList;
        private String isdiscount;

        public void setIsdiscount(String isdiscount) {
            this.isdiscount = isdiscount;
        }

        public String getIsdiscount() {
            return isdiscount;
        }

        public String getGoodsid() {
            return goodsid;
        }

        public void setGoodsid(String goodsid) {
            this.goodsid = goodsid;
        }

        public String getTypeoneid() {
            return typeoneid;
        }

        public void setTypeoneid(String typeoneid) {
            this.typeoneid = typeoneid;
        }

        public String getTypetwoid() {
            return typetwoid;
        }

        public void setTypetwoid(String typetwoid) {
            this.typetwoid = typetwoid;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public void setGoods_name(String goods_name) {
            this.goods_name = goods_name;
        }

        public String getGoods_pics() {
            return goods_pics;
        }

        public void setGoods_pics(String goods_pics) {
            this.goods_pics = goods_pics;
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

        public String getGoods_num() {
            return goods_num;
        }

        public void setGoods_num(String goods_num) {
            this.goods_num = goods_num;
        }

        public String getGoods_paynum() {
            return goods_paynum;
        }

        public void setGoods_paynum(String goods_paynum) {
            this.goods_paynum = goods_paynum;
        }

        public String getGoods_shengyu_num() {
            return goods_shengyu_num;
        }

        public void setGoods_shengyu_num(String goods_shengyu_num) {
            this.goods_shengyu_num = goods_shengyu_num;
        }

        public String getGoods_comment_num() {
            return goods_comment_num;
        }

        public void setGoods_comment_num(String goods_comment_num) {
            this.goods_comment_num = goods_comment_num;
        }

        public String getGoods_comment_score() {
            return goods_comment_score;
        }

        public void setGoods_comment_score(String goods_comment_score) {
            this.goods_comment_score = goods_comment_score;
        }

        public String getStatus() {
            return status;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public String getGoods_isnew() {
            return goods_isnew;
        }

        public void setGoods_isnew(String goods_isnew) {
            this.goods_isnew = goods_isnew;
        }

        public String getGoods_ishot() {
            return goods_ishot;
        }

        public void setGoods_ishot(String goods_ishot) {
            this.goods_ishot = goods_ishot;
        }

        public String getIs_carousel() {
            return is_carousel;
        }

        public void setIs_carousel(String is_carousel) {
            this.is_carousel = is_carousel;
        }

        public String getHot_sort() {
            return hot_sort;
        }

        public void setHot_sort(String hot_sort) {
            this.hot_sort = hot_sort;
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

        public String getWebviewurl() {
            return webviewurl;
        }

        public void setWebviewurl(String webviewurl) {
            this.webviewurl = webviewurl;
        }

        public int getIscollect() {
            return iscollect;
        }

        public void setIscollect(int iscollect) {
            this.iscollect = iscollect;
        }

        /**
         * Returns the stored list itself, so changes made through the returned reference show up
         * in this bean.
         */
        public List<PicsListBean> getPicsList() {
            return picsList;
        }

        public void setPicsList(List<PicsListBean> picsList) {
            this.picsList = picsList;
        }

        public List<ObjectListBean> getObjectList() {
            return objectList;
        }

        public void setObjectList(List<ObjectListBean> objectList) {
            this.objectList = objectList;
        }

        public List<UserEvaluate> getCommentList() {
            return commentList;
        }

        public void setCommentList(List<UserEvaluate> commentList) {
            this.commentList = commentList;
        }

        /**
         * Each list element wraps a single picture String.
         */
        public static class PicsListBean {

            private String pics;

            public String getPics() {
                return pics;
            }

            public void setPics(String pics) {
                this.pics = pics;
            }
        }

        /**
         * Describes one entry of objectList; its own goodsid and goods_favorable_price are
         * separate fields from the DataBean fields of the same name, so the two can differ.
         */
        public static class ObjectListBean {

            private String objectid;
            private String goodsid;
            private String goodstype_name;
            private String goods_unit;
            private String goods_favorable_price;
            /**
             * goods_purchase_num and goodstype_shengyu_num are Strings as well, so comparing them
             * as quantities needs parsing first.
             */
            private String goods_purchase_num;
            private String goodstype_shengyu_num;

            public void setGoods_unit(String goods_unit) {
                this.goods_unit = goods_unit;
            }

            public String getGoods_unit() {
                return goods_unit;

            }

            public String getObjectid() {
                return objectid;
            }

            public void setObjectid(String objectid) {
                this.objectid = objectid;
            }

            public String getGoodsid() {
                return goodsid;
            }

            public void setGoodsid(String goodsid) {
                this.goodsid = goodsid;
            }

            public String getGoodstype_name() {
                return goodstype_name;
            }

            public void setGoodstype_name(String goodstype_name) {
                this.goodstype_name = goodstype_name;
            }

            public String getGoods_favorable_price() {
                return goods_favorable_price;
            }

            public void setGoods_favorable_price(String goods_favorable_price) {
                this.goods_favorable_price = goods_favorable_price;
            }

            public String getGoods_purchase_num() {
                return goods_purchase_num;
            }

            public void setGoods_purchase_num(String goods_purchase_num) {
                this.goods_purchase_num = goods_purchase_num;
            }

            public String getGoodstype_shengyu_num() {
                return goodstype_shengyu_num;
            }

            public void setGoodstype_shengyu_num(String goodstype_shengyu_num) {
                this.goodstype_shengyu_num = goodstype_shengyu_num;
            }
        }
    }
}
