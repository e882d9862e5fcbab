/*
 * Holds a list of OrderDetails.DataBean.DetailListBean in one Serializable object. The constructor
 * and setList store the list by reference, and getList returns that same list.
 */
package tesco.rndchina.com.my.bean;

import java.io.Serializable;
import java.util.List;

public class OrderList implements Serializable {
    public void setList(List<OrderDetails.DataBean.DetailListBean> list) {
        this.list = list;
    }

    public List<OrderDetails.DataBean.DetailListBean> getList() {
        return list;
    }

    public OrderList(List<OrderDetails.DataBean.DetailListBean> list) {
        this.list=list;
    }

    private List<OrderDetails.DataBean.DetailListBean> list;
}
