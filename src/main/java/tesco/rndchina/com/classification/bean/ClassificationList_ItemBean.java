package tesco.rndchina.com.classification.bean;

import java.util.List;

/**
 * One top category of the CLASSIFICATION response with its sub-categories (child may be null).
 */
public class ClassificationList_ItemBean {

    private String typeid;
    private String type_name;
    private List<ChildBean> child;

    public String getTypeid() {
        return typeid;
    }

    public String getType_name() {
        return type_name;
    }

    public List<ChildBean> getChild() {
        return child;
    }

    public static class ChildBean {

        private String typeid;
        private String type_name;

        public String getTypeid() {
            return typeid;
        }

        public String getType_name() {
            return type_name;
        }
    }
}
