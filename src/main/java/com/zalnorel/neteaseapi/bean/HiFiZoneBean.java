package com.zalnorel.neteaseapi.bean;

public class HiFiZoneBean {

    public static class ModuleBaseInfosBean {

        public static class ResourcesBean {
        }
    }
}
