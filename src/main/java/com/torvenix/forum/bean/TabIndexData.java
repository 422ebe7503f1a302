/*
 * Mirrors the find page's tab answer in three nested levels. TabIndexData carries state, msg and a
 * DataBean; DataBean carries a location id and the list of tabs; each ListBean carries one tab
 * name. Every level is Serializable, so the whole answer can be passed between screens.
 */
package com.torvenix.forum.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Tabs of the find page.
 */
public class TabIndexData implements Serializable {
    private String state;
    private String msg;
    private DataBean data;

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean implements Serializable {
        private String location_id;
        /**
         * Null unless setList or a deserializer fills it, so read it with a null check.
         */
        private List<ListBean> list;

        public String getLocation_id() {
            return location_id;
        }

        public void setLocation_id(String location_id) {
            this.location_id = location_id;
        }

        public List<ListBean> getList() {
            return list;
        }

        public void setList(List<ListBean> list) {
            this.list = list;
        }

        /**
         * Static nested class, so a tab can be created without an enclosing DataBean.
         */
        public static class ListBean implements Serializable {
            private String tab_name;

            public String getTab_name() {
                return tab_name;
            }

            public void setTab_name(String tab_name) {
                this.tab_name = tab_name;
            }
        }
    }
}
