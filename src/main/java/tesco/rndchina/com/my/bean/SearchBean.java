package tesco.rndchina.com.my.bean;

import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for ApiType.SEARCHLIST: one page of goods found for a keyword, shown by SearchAdapter.
 */
public class SearchBean extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String goodsid;
        private String goods_name;
        private String goods_pics;
        private String goods_favorable_price;
        private String goods_comment_num;
        private String goods_comment_score;

        public String getGoodsid() {
            return goodsid;
        }

        public String getGoods_name() {
            return goods_name;
        }

        public String getGoods_pics() {
            return goods_pics;
        }

        public String getGoods_favorable_price() {
            return goods_favorable_price;
        }

        public String getGoods_comment_num() {
            return goods_comment_num;
        }

        public String getGoods_comment_score() {
            return goods_comment_score;
        }
    }
}
