package com.torvenix.pellanix.mvp.model;

/**
 * Sticky EventBus event posted once a user has signed in, so that screens showing the user's balance
 * read it again.
 */
public class RechargeSuccessModel {
}
