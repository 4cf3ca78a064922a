// Stand-in for citypickerview (com.lljjcoder.bean): a district of the region data.
package com.lljjcoder.bean;

public class DistrictBean {
    private String name;

    public String getName() {
        return name;
    }

    @Override
    public String toString() {
        return name;
    }
}
