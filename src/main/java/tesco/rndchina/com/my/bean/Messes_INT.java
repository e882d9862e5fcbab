package tesco.rndchina.com.my.bean;

/**
 * EventBus event posted by FullActivity after an order action: the list position of the order
 * that CompleteFragment removes.
 */
public class Messes_INT {

    private int i;

    public Messes_INT(int i) {
        this.i = i;
    }

    public int getI() {
        return i;
    }
}
