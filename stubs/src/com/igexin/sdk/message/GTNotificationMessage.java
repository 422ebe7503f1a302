// Stand-in for the Getui push SDK (com.igexin.sdk.message.GTNotificationMessage): a shown push notification.
package com.igexin.sdk.message;

public class GTNotificationMessage {
}
