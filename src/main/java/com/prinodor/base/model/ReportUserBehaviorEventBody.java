/*
 * One user behavior event made of page, sub-page, event name, time and optional extra JSON text.
 * ReportUserBehaviorLauncher sends a list of these as data_list.
 */
package com.prinodor.base.model;

public class ReportUserBehaviorEventBody {
    private String page;
    private String subPage;
    private String event;
    private long time;
    private String extraJson;

    /**
     * The no-argument form leaves every string null and time at 0; bean-based JSON libraries build
     * instances through a constructor like this.
     */
    public ReportUserBehaviorEventBody() {
    }

    /**
     * Delegates to the full constructor with extraJson null, for events that have no extra data.
     */
    public ReportUserBehaviorEventBody(String page, String subPage, String event, long time) {
        this(page, subPage, event, time, null);
    }

    /**
     * Every argument is stored unchecked, so null page, subPage or event values pass through.
     */
    public ReportUserBehaviorEventBody(String page, String subPage, String event, long time, String extraJson) {
        this.page = page;
        this.subPage = subPage;
        this.event = event;
        this.time = time;
        this.extraJson = extraJson;
    }

    public String getPage() {
        return page;
    }

    public void setPage(String page) {
        this.page = page;
    }

    public String getSubPage() {
        return subPage;
    }

    public void setSubPage(String subPage) {
        this.subPage = subPage;
    }

    public String getEvent() {
        return event;
    }

    public void setEvent(String event) {
        this.event = event;
    }

    public long getTime() {
        return time;
    }

    public void setTime(long time) {
        this.time = time;
    }

    public String getExtraJson() {
        return extraJson;
    }

    public void setExtraJson(String extraJson) {
        this.extraJson = extraJson;
    }
}
