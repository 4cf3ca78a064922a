/*
 * Read-only equipment tree: a province holds cities, and each city holds equipment entries with an
 * id, code, mall, name and the linked employee id. The nested static classes mirror that nesting,
 * so a caller walks the province, then getCities, then getEquipments.
 */
package com.seltalin.tudao.model;

import java.util.List;

/**
 * Equipment of a province, by city.
 */
public class EquipmentListModel {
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
            /**
             * Employee linked to this equipment; it is an int, so it reads 0 when never filled.
             */
            private int employeeId;
            private int equipmentId;
            private String equipmentCode;
            private String mallName;
            private String name;

            public int getEmployeeId() {
                return employeeId;
            }

            public int getEquipmentId() {
                return equipmentId;
            }

            public String getEquipmentCode() {
                return equipmentCode;
            }

            public String getMallName() {
                return mallName;
            }

            public String getName() {
                return name;
            }
        }
    }
}
