package tesco.rndchina.com.my.bean;

import java.util.List;

import tesco.rndchina.com.home.bean.GoodsListBean;
import tesco.rndchina.com.protocol.ResponseResult;

/**
 * COLLECTIONLIST response: one page of the user's collected goods.
 */
public class CollectionBean extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** One collected goods item: the same goods card as GoodsListBean. */
    public static class DataBean extends GoodsListBean {
    }
}
