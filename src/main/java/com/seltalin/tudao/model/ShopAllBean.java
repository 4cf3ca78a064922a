/*
 * Read-only tree of shops: a province holds its cities, and each city holds entries that pair a
 * shop id with a name. Every class has getters only, so values come from whatever parsed the
 * reply.
 */
package com.seltalin.tudao.model;

import java.util.List;

/**
 * Shops of a province, by city.
 */
public class ShopAllBean {
    private String province;
    private List<CitiesBean> cities;

    public String getProvince() {
        return province;
    }

    public List<CitiesBean> getCities() {
        return cities;
    }

    public static class CitiesBean {
        private String city;
        private List<EquipmentsBean> equipments;

        public String getCity() {
            return city;
        }

        public List<EquipmentsBean> getEquipments() {
            return equipments;
        }

        /**
         * Despite the class name, each entry is a shop: a shopId with its name.
         */
        public static class EquipmentsBean {
            private int shopId;
            private String name;

            public int getShopId() {
                return shopId;
            }

            public String getName() {
                return name;
            }
        }
    }
}
