// Stand-in for Matisse (com.zhihu.matisse.engine.impl): the image engine the caller hands over; the stand-in's picker lists names, so it loads nothing.
package com.zhihu.matisse.engine.impl;

public class GlideEngine {
}
