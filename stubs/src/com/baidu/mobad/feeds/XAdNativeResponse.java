// Stand-in for the Baidu ad SDK (com.baidu.mobad.feeds.XAdNativeResponse): the SDK's own kind of NativeResponse
// (the stand-in makes none).
package com.baidu.mobad.feeds;

public abstract class XAdNativeResponse implements NativeResponse {
}
