/*
 * Holds the reply to a GOODSINFO page request. Its data wraps the list of goods that HomeFragment
 * hands to its adapter when the user pulls up to load more.
 */
package tesco.rndchina.com.home.bean;

import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

public class GoodsInfo extends ResponseResult {



    /**
     * The payload holds a single goods list. It stays null until setGoodsList runs.
     */
    public static class GoodsList {
        public List<GoodsListBean> goodsList;

        public void setGoodsList(List<GoodsListBean> goodsList) {
            this.goodsList = goodsList;
        }

        public List<GoodsListBean> getGoodsList() {
            return goodsList;
        }
    }





    private GoodsList data;

    public void setData(GoodsList data) {
        this.data = data;
    }

    public GoodsList getData() {
        return data;
    }
}
