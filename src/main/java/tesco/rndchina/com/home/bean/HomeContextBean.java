/*
 * Holds the home-screen payload as four lists: banners, categories, activity entries and goods.
 * Each list has a plain getter and setter. The nested classes hold the string fields of each list
 * entry. Every value, ids and times included, is kept as a String, so any number or date parsing
 * falls to the caller. HomeFragment copies all four lists out of one response and builds a screen
 * section from each.
 */
package tesco.rndchina.com.home.bean;

import java.util.List;

public class HomeContextBean {



    /**
     * Nothing initialises these lists, so each getter returns null until its setter has run. An
     * absent list stays null rather than becoming empty.
     */
    private List<BanerListBean> banerList;
    private List<CategoryListBean> categoryList;
    private List<activityList> activityList;
    private List<GoodsListBean> goodsList;

    public List<BanerListBean> getBanerList() {
        return banerList;
    }

    public void setBanerList(List<BanerListBean> banerList) {
        this.banerList = banerList;
    }

    public List<CategoryListBean> getCategoryList() {
        return categoryList;
    }

    public void setCategoryList(List<CategoryListBean> categoryList) {
        this.categoryList = categoryList;
    }

    public List<activityList> getActivityList() {
        return activityList;
    }

    public void setActivityList(List<activityList> activityList) {
        this.activityList = activityList;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Each entry is one campaign item. HomeFragment fills its three campaign slots from entries 0,
     * 1 and 2 in that order, and ignores any further entries.
     */
    public static class activityList {

        /**
         * The time is kept as raw text and is neither parsed nor checked here.
         */
        private String create_time;
        private String news_content;
        /**
         * HomeFragment builds the image address by appending this value to the Util.getHTTPS()
         * prefix.
         */
        private String news_pics;
        private String news_title;
        private String newsid;
        /**
         * When the matching slot is tapped, this value reaches CampaignActivity as the "url"
         * extra.
         */
        private String webview_url;

        public void setWebview_url(String webview_url) {
            this.webview_url = webview_url;
        }

        public String getWebview_url() {
            return webview_url;
        }

        public void setCreate_time(String create_time) {
            this.create_time = create_time;
        }

        public void setNews_content(String news_content) {
            this.news_content = news_content;
        }

        public void setNews_pics(String news_pics) {
            this.news_pics = news_pics;
        }

        public void setNews_title(String news_title) {
            this.news_title = news_title;
        }

        public void setNewsid(String newsid) {
            this.newsid = newsid;
        }

        public String getCreate_time() {
            return create_time;
        }

        public String getNews_content() {
            return news_content;
        }

        public String getNews_pics() {
            return news_pics;
        }

        public String getNews_title() {
            return news_title;
        }

        public String getNewsid() {
            return newsid;
        }
    }

    /**
     * Each entry is one tile in HomeFragment's five-column category grid, which
     * Homeo_ption_RecyAdapter renders.
     */
    public static class CategoryListBean {


        /**
         * The name, picture and id are all kept as strings, with no format enforced.
         */
        private String type_name;
        private String type_pic;
        private String typeid;

        public String getTypeid() {
            return typeid;
        }

        public void setTypeid(String typeid) {
            this.typeid = typeid;
        }

        public String getType_name() {
            return type_name;
        }

        public void setType_name(String type_name) {
            this.type_name = type_name;
        }

        public String getType_pic() {
            return type_pic;
        }

        public void setType_pic(String type_pic) {
            this.type_pic = type_pic;
        }
    }

    /**
     * Each entry is one page of the banner carousel and is passed in a list to NormalAdapter.
     */
    public static class BanerListBean {


        private String bann_content;
        private String bann_pics;
        private String bann_title;
        /**
         * The type is stored as text, and nothing in this class restricts its values.
         */
        private String bann_type;
        private String bannid;

        public String getBannid() {
            return bannid;
        }

        public void setBannid(String bannid) {
            this.bannid = bannid;
        }

        public String getBann_type() {
            return bann_type;
        }

        public void setBann_type(String bann_type) {
            this.bann_type = bann_type;
        }

        public String getBann_title() {
            return bann_title;
        }

        public void setBann_title(String bann_title) {
            this.bann_title = bann_title;
        }


        public String getBann_pics() {
            return bann_pics;
        }

        public void setBann_pics(String bann_pics) {
            this.bann_pics = bann_pics;
        }

        public String getBann_content() {
            return bann_content;
        }

        public void setBann_content(String bann_content) {
            this.bann_content = bann_content;
        }
    }
}
