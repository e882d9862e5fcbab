/*
 * Holds a three-level region tree. Each top entry is a province with an id, a name and its cities.
 * Each city has an id, a name and its areas, and areas end the tree with only an id and a name.
 * Every level uses the same city_id and city_name names, so only the nesting depth shows which
 * level a value belongs to.
 */
package tesco.rndchina.com.shopping.bean;

import java.util.List;

/**
 * The region tree read with Gson from assets/city.txt: provinces, their cities (cityArr) and the
 * cities' areas (areaArr).
 */
public class CityBean {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {

        private String city_id;
        private String city_name;
        private List<CityArrBean> cityArr;

        public String getCity_id() {
            return city_id;
        }

        public String getCity_name() {
            return city_name;
        }

        public List<CityArrBean> getCityArr() {
            return cityArr;
        }

        public static class CityArrBean {

            private String city_id;
            private String city_name;
            private List<AreaArrBean> areaArr;

            public String getCity_id() {
                return city_id;
            }

            public String getCity_name() {
                return city_name;
            }

            public List<AreaArrBean> getAreaArr() {
                return areaArr;
            }

            /**
             * This is the leaf level: an area has no list below it.
             */
            public static class AreaArrBean {

                private String city_id;
                private String city_name;

                public String getCity_id() {
                    return city_id;
                }

                public String getCity_name() {
                    return city_name;
                }
            }
        }
    }
}
