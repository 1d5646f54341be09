// Stand-in for the PickImage library's IPickResult (library not served here).
// The host activity gets the picked image through it.
package com.vansuita.pickimage.listeners;

import com.vansuita.pickimage.bean.PickResult;

public interface IPickResult {
    void onPickResult(PickResult result);
}
