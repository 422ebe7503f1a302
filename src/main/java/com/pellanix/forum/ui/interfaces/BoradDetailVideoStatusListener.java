/*
 * Callback telling a listener which topic's video has started.
 */
package com.pellanix.forum.ui.interfaces;

import com.pellanix.forum.http.bean.forum.TopicInfo;

public interface BoradDetailVideoStatusListener {
    void onVideoStart(TopicInfo bean);
}
