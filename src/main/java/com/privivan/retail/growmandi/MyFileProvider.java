/*
 * Subclass of AndroidX FileProvider that adds no behaviour and inherits all of its file-sharing
 * logic.
 */
package com.privivan.retail.growmandi;

import androidx.core.content.FileProvider;

public class MyFileProvider extends FileProvider {
}
