/*
 * Fixed integer codes, 0 through 20 with no repeats, name the animal's states: idles, lion and
 * bear variants of turning and of touching head or feet, a shared belly touch, five actions, a
 * prologue and speaking.
 */
package com.jallatix.partner.animal.main;

/**************************************
 * 動物の状態.
 **************************************/
public class State {
    public static final int IDLE1 = 0;        // 待機1
    public static final int TURN_LIONRIGHT = 1;    // 右回転(ライオン)
    public static final int TURN_LIONLEFT = 2;    // 左回転(ライオン)
    public static final int TOUCH_LIONHEAD = 3;    // 頭(ライオン)
    public static final int TOUCH_BELLY = 4;    // 腹
    public static final int TOUCH_LIONLFEET = 5;    // 左足(ライオン)
    public static final int TOUCH_LIONRFEET = 6;    // 右足(ライオン)

    /**
     * The five actions take consecutive values 7 to 11.
     */
    public static final int ACTION1 = 7;        // アクション1
    public static final int ACTION2 = 8;        // アクション2
    public static final int ACTION3 = 9;        // アクション3
    public static final int ACTION4 = 10;        // アクション4
    public static final int ACTION5 = 11;        // アクション5

    public static final int PROLOGUE = 12;        // prologue
    public static final int SPEAK = 13;        // 発話

    public static final int IDLE2 = 14;        // 待機2
    public static final int IDLE3 = 15;        // 待機3

    /**
     * The bear variants sit at 16 to 20, after the extra idles, and not beside the lion codes 1 to
     * 6.
     */
    public static final int TURN_BEARRIGHT = 16;    // 右回転(ベア)
    public static final int TURN_BEARLEFT = 17;    // 左回転(ベア)
    public static final int TOUCH_BEARLFEET = 18;    // 左足(ベア)
    public static final int TOUCH_BEARRFEET = 19;   // 右足(ベア)
    public static final int TOUCH_BEARHEAD = 20;    // 頭(ベア)
}
