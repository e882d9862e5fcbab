package tesco.rndchina.com.my.bean;

import java.util.List;

import tesco.rndchina.com.home.bean.GoodsListBean;
import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for ApiType.SEARCHLIST: one page of goods found for a keyword, shown by SearchAdapter.
 */
public class SearchBean extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** The same goods card as GoodsListBean. */
    public static class DataBean extends GoodsListBean {
    }
}
