// Stand-in for Umeng share (com.umeng.socialize.shareboard.SnsPlatform): the board entry that was clicked.
package com.umeng.socialize.shareboard;

public class SnsPlatform {
}
