// Stand-in for the Baidu ad SDK (com.baidu.mobads.component.IFeedPortraitListener): playback events of a portrait
// video feed ad.
package com.baidu.mobads.component;

public interface IFeedPortraitListener {

    void playCompletion();

    void playError();

    void playRenderingStart();
}
