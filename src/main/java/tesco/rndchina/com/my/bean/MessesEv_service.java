package tesco.rndchina.com.my.bean;

/**
 * EventBus event posted by ServiceActivity after an after-sale request: the position of the goods
 * item in CommodityListActivity, or -1 for none.
 */
public class MessesEv_service {

    private int position;

    public MessesEv_service(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
