package com.torvenix.pellanix;

/** The start job: the README's start, run as a test (LoadingActivity to MainActivity with its home list). */
public class StartTest extends Start.Host {
}
