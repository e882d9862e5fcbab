package tesco.rndchina.com.bean;

/**
 * EventBus event that opens the category tab for the category with this name.
 */
public class QuestFramentBean {

    private String name;

    public QuestFramentBean(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }
}
