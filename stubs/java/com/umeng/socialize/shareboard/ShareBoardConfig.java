// Stand-in for Umeng share (com.umeng.socialize.shareboard.ShareBoardConfig): the board's look, not used by the plain board.
package com.umeng.socialize.shareboard;

public class ShareBoardConfig {
    public static final int BG_SHAPE_NONE = 0;

    public ShareBoardConfig setMenuItemBackgroundShape(int shape) {
        return this;
    }
}
