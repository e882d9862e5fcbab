/*
 * Carries a list of Repair records in data, next to what ResponseResult provides; data is null
 * until set.
 */
package tesco.rndchina.com.my.bean;

import java.util.List;

import tesco.rndchina.com.protocol.ResponseResult;

public class RepairBean extends ResponseResult {

    private List<Repair> data;

    public List<Repair> getData() {
        return data;
    }

    public void setData(List<Repair> data) {
        this.data = data;
    }
}
