// Stand-in for JPush (cn.jpush.android.api.NotificationMessage): a notification the user opened.
package cn.jpush.android.api;

public class NotificationMessage {
}
