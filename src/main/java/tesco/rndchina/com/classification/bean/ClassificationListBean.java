/*
 * Holds a category-list response: the inherited ResponseResult part plus a data wrapper whose
 * categoryList fills the category list in ClassificationFragment.
 */
package tesco.rndchina.com.classification.bean;

import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

public class ClassificationListBean extends ResponseResult {

    public ListBean data;


    public void setData(ListBean data) {
        this.data = data;
    }

    public ListBean getData() {
        return data;
    }

    /**
     * This is a non-static inner class, so each ListBean instance needs an enclosing
     * ClassificationListBean.
     */
    public class ListBean {
        public List<ClassificationList_ItemBean> categoryList;

        public void setCategoryList(List<ClassificationList_ItemBean> categoryList) {
            this.categoryList = categoryList;
        }

        public List<ClassificationList_ItemBean> getCategoryList() {
            return categoryList;
        }
    }
}
