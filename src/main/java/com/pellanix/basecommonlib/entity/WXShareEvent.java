package com.pellanix.basecommonlib.entity;

/** EventBus event: a WeChat share succeeded. */
public class WXShareEvent {

}
