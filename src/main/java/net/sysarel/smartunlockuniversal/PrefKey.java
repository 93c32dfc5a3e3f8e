/*
 * Names used as keys for preferences and intent extras, read through toString(). ITEM_ is a prefix
 * that callers join with an index, such as ITEM_0.
 */
package net.sysarel.smartunlockuniversal;

enum PrefKey {
    ITEM_,
    NUM_ITEMS,
    WIFI_NAME,
    WIFI_MAC,
    NUM_BT_ITEMS,
    ITEM_BT_,
    LOCK_CHANGED,
    START_ON_BOOT,
    HIDE_NOTIFICATION,
    SHOW_NOTIF_STOP,
    XDA_WELCM_SHOWED,
    SEND_NUM_DEVICES,
    SEND_ISPREMIUM,
    ID_BT_CONN,
    ID_WIFI_CONN,
    ALL_NET_NAME,
    WIFI_CONN_MAC,
    PASSWORD,
    DISABLED,
    LOCK_ACTUAL,
    IS_LOCKED,
    ALLOW_CANCEL_PINPASS,
    CHECK_PIN_SELECTED,
    NO_SERVICE,
    USERDELAY_LOCK;
}
