package com.pellanix.basecommonlib.entity;

/** EventBus event: the delete mode of the sandbox app list changed. */
public class DeleteStateChangeEvent {

}
