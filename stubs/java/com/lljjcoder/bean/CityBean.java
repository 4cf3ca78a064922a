// Stand-in for citypickerview (com.lljjcoder.bean): a city of the region data, with its districts.
package com.lljjcoder.bean;

import java.util.List;

public class CityBean {
    private String name;
    private List<DistrictBean> cityList;

    public String getName() {
        return name;
    }

    public List<DistrictBean> getCityList() {
        return cityList;
    }

    @Override
    public String toString() {
        return name;
    }
}
