/*
 * Subclasses the AndroidX FileProvider and adds no behaviour of its own.
 */
package com.seltalin.tudao.provider;

import androidx.core.content.FileProvider;

public class MandouFileProvider extends FileProvider {
}
