package tesco.rndchina.com.my.bean;

/**
 * EventBus event posted by FullActivity after an order action: the list position of the order
 * that CompleteFragment removes.
 */
public class Messes_INT {

    private int position;

    public Messes_INT(int position) {
        this.position = position;
    }

    public int getPosition() {
        return position;
    }
}
