package tesco.rndchina.com.classification.bean;

import java.util.List;

import tesco.rndchina.com.home.bean.GoodsListBean;
import tesco.rndchina.com.protocol.ResponseResult;

/**
 * Response for ApiType.ClASSIFICATIONDETAILS: one page of goods of a category.
 */
public class ClassificationDetailsBean extends ResponseResult {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /** The same goods card as GoodsListBean. */
    public static class DataBean extends GoodsListBean {
    }
}
