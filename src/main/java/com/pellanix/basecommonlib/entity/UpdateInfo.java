package com.pellanix.basecommonlib.entity;

/** EventBus event: the signed-in user's info was updated. */
public class UpdateInfo {

}
