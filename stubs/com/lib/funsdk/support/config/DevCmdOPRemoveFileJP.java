// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.config;

import java.util.ArrayList;
import java.util.List;

/**
 * Command that removes pictures from the device's storage card. Names gather until it is sent.
 */
public class DevCmdOPRemoveFileJP {
    private final List<String> fileNames = new ArrayList<>();

    public synchronized void addFileNameInfo(int index, int streamType, int reserved, String fileName) {
        if (fileName != null && !fileNames.contains(fileName)) {
            fileNames.add(fileName);
        }
    }

    /** The names gathered so far; the list is emptied. */
    public synchronized List<String> takeFileNames() {
        List<String> names = new ArrayList<>(fileNames);
        fileNames.clear();
        return names;
    }
}
