/*
 * Carries a single Repair record in data, next to what ResponseResult provides; data is null until
 * set.
 */
package tesco.rndchina.com.my.bean;

import tesco.rndchina.com.protocol.ResponseResult;

public class RepairDetialsBean extends ResponseResult {

    private Repair data;

    public void setData(Repair data) {
        this.data = data;
    }

    public Repair getData() {
        return data;
    }
}
