package com.torvenix.downframework.data.entity;

/**
 * Posted to ask the download service to stop.
 */
public class CloseServiceNotice {
}
