/*
 * Models the home-page response returned by MODHomeModel.getHomeBannerAndModData: a status code
 * and message, then content holding an ordered list of templates. Each template has a code, a
 * title entity and its AdvAndModEntity items. Callers walk content, then templates, then data, and
 * any of these may be null if the response leaves it out.
 */
package com.fennonor.home.mvp.model.entity;

import com.torvenix.pellanix.data.appdetails.BmHomeTitleInfoEntity;

import java.util.List;

public class BaseJsonEntity {

    private int status;
    private String msg;
    private ContentBean content;

    public int getStatus() {
        return status;
    }

    public String getMsg() {
        return msg;
    }

    public ContentBean getContent() {
        return content;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setContent(ContentBean content) {
        this.content = content;
    }

    /**
     * Declared as static nested classes so each can be created without an outer instance, which
     * lets a deserializer build them on its own.
     */
    public static class ContentBean {
        private List<TemplatesBean> templates;

        public List<TemplatesBean> getTemplates() {
            return templates;
        }

        public void setTemplates(List<TemplatesBean> templates) {
            this.templates = templates;
        }

        public static class TemplatesBean {
            /**
             * Carries the template's code string as received, and this class does not interpret
             * it.
             */
            private String code;
            private BmHomeTitleInfoEntity title;
            private List<AdvAndModEntity> data;

            public String getCode() {
                return code;
            }

            public List<AdvAndModEntity> getData() {
                return data;
            }

            public BmHomeTitleInfoEntity getTitle() {
                return title;
            }

            public void setCode(String code) {
                this.code = code;
            }

            public void setData(List<AdvAndModEntity> data) {
                this.data = data;
            }

            public void setTitle(BmHomeTitleInfoEntity title) {
                this.title = title;
            }
        }
    }
}
