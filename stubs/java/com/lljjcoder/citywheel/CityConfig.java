// Stand-in for citypickerview (com.lljjcoder.citywheel): the texts of the region picker and the province/city it opens on.
package com.lljjcoder.citywheel;

public class CityConfig {
    public enum WheelType { PRO_CITY_DIS }

    private String title = "选择地区", confirmText = "确定", cancelText = "取消", defaultProvince, defaultCity;

    public String getTitle() {
        return title;
    }

    public String getConfirmText() {
        return confirmText;
    }

    public String getCancelText() {
        return cancelText;
    }

    public String getDefaultProvinceName() {
        return defaultProvince;
    }

    public String getDefaultCityName() {
        return defaultCity;
    }

    // The look of the wheels (sizes, colours, cyclic scrolling, item layout, shadows, lines) is not drawn by the stand-in's
    // plain framework wheels, and it always shows province, city and district.
    public static class Builder {
        private final CityConfig config = new CityConfig();

        public Builder title(String title) {
            config.title = title;
            return this;
        }

        public Builder confirmText(String text) {
            config.confirmText = text;
            return this;
        }

        public Builder cancelText(String text) {
            config.cancelText = text;
            return this;
        }

        public Builder province(String province) {
            config.defaultProvince = province;
            return this;
        }

        public Builder city(String city) {
            config.defaultCity = city;
            return this;
        }

        public Builder setCityWheelType(WheelType type) {
            return this;
        }

        public Builder titleTextSize(int size) {
            return this;
        }

        public Builder titleTextColor(String color) {
            return this;
        }

        public Builder titleBackgroundColor(String color) {
            return this;
        }

        public Builder confirTextColor(String color) {
            return this;
        }

        public Builder confirmTextSize(int size) {
            return this;
        }

        public Builder cancelTextColor(String color) {
            return this;
        }

        public Builder cancelTextSize(int size) {
            return this;
        }

        public Builder showBackground(boolean show) {
            return this;
        }

        public Builder visibleItemsCount(int count) {
            return this;
        }

        public Builder provinceCyclic(boolean cyclic) {
            return this;
        }

        public Builder cityCyclic(boolean cyclic) {
            return this;
        }

        public Builder districtCyclic(boolean cyclic) {
            return this;
        }

        public Builder setCustomItemLayout(int layoutId) {
            return this;
        }

        public Builder setCustomItemTextViewId(int textViewId) {
            return this;
        }

        public Builder drawShadows(boolean draw) {
            return this;
        }

        public Builder setLineColor(String color) {
            return this;
        }

        public Builder setLineHeigh(int height) {
            return this;
        }

        public Builder setShowGAT(boolean show) {
            return this;
        }

        /**
         * Hands back the one config this builder keeps filling, so a setter called after build()
         * still changes the built config; the library's build() makes a new CityConfig from the
         * builder.
         */
        public CityConfig build() {
            return config;
        }
    }
}
