/*
 * Read-only province, city and equipment tree, like the plain equipment list. Each equipment entry
 * also carries its status, orientation, group, type, coordinates and an on/off schedule. Callers
 * walk getCities and then getEquipments; no field has a setter.
 */
package com.seltalin.tudao.model;

import java.util.List;

/**
 * Equipment with its state, of a province, by city; dimension is the latitude.
 */
public class EquipmentListStatusModel {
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

        public static class EquipmentsBean {
            private int equipmentId;
            private String equipmentCode;
            /**
             * A short code kept alongside the full equipment code; the two are independent
             * strings.
             */
            private String shortCode;
            private String name;
            private String mallName;
            private String shop;
            private String equipmentType;
            private String groupName;
            private int employeeId;
            /**
             * status and statusId are separate ints, and the model does not tie one to the other.
             */
            private int status;
            private int statusId;
            /**
             * Orientation as an int; no mapping is defined here.
             */
            private int direction;
            /**
             * Longitude and latitude (the dimension field) are doubles. Both default to 0.0 if
             * never filled, which is a real coordinate and not a null marker.
             */
            private double longitude;
            private double dimension;
            /**
             * The timer flag is an int rather than a boolean, so callers test its value instead of
             * calling an is-method.
             */
            private int isTimer;
            /**
             * Open and close times are longs, wide enough for epoch milliseconds; no unit is
             * enforced here.
             */
            private long openTime;
            private long closeTime;

            public int getEquipmentId() {
                return equipmentId;
            }

            public String getEquipmentCode() {
                return equipmentCode;
            }

            public String getShortCode() {
                return shortCode;
            }

            public String getName() {
                return name;
            }

            public String getMallName() {
                return mallName;
            }

            public String getShop() {
                return shop;
            }

            public String getEquipmentType() {
                return equipmentType;
            }

            public String getGroupName() {
                return groupName;
            }

            public int getEmployeeId() {
                return employeeId;
            }

            public int getStatus() {
                return status;
            }

            public int getStatusId() {
                return statusId;
            }

            public int getDirection() {
                return direction;
            }

            public double getLongitude() {
                return longitude;
            }

            public double getDimension() {
                return dimension;
            }

            public int getIsTimer() {
                return isTimer;
            }

            public long getOpenTime() {
                return openTime;
            }

            public long getCloseTime() {
                return closeTime;
            }
        }
    }
}
