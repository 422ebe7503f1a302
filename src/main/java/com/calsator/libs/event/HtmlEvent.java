/*
 * Carries two landing-page flags, both false until set. Only setters are defined.
 */
package com.calsator.libs.event;

/**
 * 落地页的点击与关闭
 */
public class HtmlEvent {
    private boolean clicked;
    private boolean closed;

    public void setClicked(boolean clicked) {
        this.clicked = clicked;
    }

    public void setClosed(boolean closed) {
        this.closed = closed;
    }
}
