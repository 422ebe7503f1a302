/*
 * Holds one cloud-control record for data collection: the request success flag, a control id, a
 * target apk id, and two selectors (a week number and a trailing digit). The selectors and the apk
 * id are all kept as Strings.
 */
package com.torvenix.pellanix.data.model.appinfo;

/**
 * @Despciption: 大数据数数采集父类实体，当前只用于存储大数据采集云控信息
 */

public class BigDataCollection {

    private boolean reqResult;//请求适配器是否成功

    private int id;//云控id

    private String apk_id;//采集apk

    /**
     * Stored as text. The range in the field comment is not checked here, so callers must parse
     * and validate it.
     */
    private String week_num;//被采集周次，即：第几周[1-52]

    private String end_with;//被采集尾数，即：xx结尾,值[0-9]

    /**
     * Only the flag is set here; id stays 0 and the string fields stay null until their setters
     * run.
     */
    public BigDataCollection(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public boolean isReqResult() {
        return reqResult;
    }

    public void setReqResult(boolean reqResult) {
        this.reqResult = reqResult;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getApk_id() {
        return apk_id;
    }

    public void setApk_id(String apk_id) {
        this.apk_id = apk_id;
    }

    public String getWeek_num() {
        return week_num;
    }

    public void setWeek_num(String week_num) {
        this.week_num = week_num;
    }

    public String getEnd_with() {
        return end_with;
    }

    public void setEnd_with(String end_with) {
        this.end_with = end_with;
    }
}
