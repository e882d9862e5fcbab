package tesco.rndchina.com.my.bean;

/**
 * EventBus event posted by ServiceActivity after an after-sale request: the position of the goods
 * item in CommodityListActivity, or -1 for none.
 */
public class MessesEv_service {

    private int i;

    public MessesEv_service(int i) {
        this.i = i;
    }

    public int getI() {
        return i;
    }
}
