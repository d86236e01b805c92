// Stand-in for the camera vendor's SDK (a device on the network): only the members this app calls.
package com.lib.funsdk.support.models;

import com.lib.funsdk.support.config.DevCmdOPRemoveFileJP;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * The app's handle on one device, known by its serial number. Configs read through FunSupport
 * are cached here by name.
 */
public class FunDevice {
    private static final AtomicInteger NEXT_ID = new AtomicInteger(1);

    private final int id = NEXT_ID.getAndIncrement();
    private final Map<String, Object> configs = new HashMap<>();

    public String devSn;
    public String devName;
    public FunDevType devType = FunDevType.EE_DEV_NORMAL_MONITOR;
    public FunDevStatus devStatus = FunDevStatus.STATUS_UNKNOWN;
    public String loginName;
    public String loginPsw;
    public String devMac;
    public int CurrChannel;

    /** Unique for this object within the process. */
    public int getId() {
        return id;
    }

    public String getDevSn() {
        return devSn;
    }

    public String getDevName() {
        return devName;
    }

    public FunDevType getDevType() {
        return devType;
    }

    public String getDevMac() {
        return devMac;
    }

    /** The config last read or written under this name, or null. */
    public synchronized Object getConfig(String name) {
        return configs.get(name);
    }

    public synchronized void setConfig(String name, Object config) {
        configs.put(name, config);
    }

    /** Drops the cached config, so getConfig gives null until it is read again. */
    public synchronized void invalidConfig(String name) {
        configs.remove(name);
    }

    /** The cached config, or a new empty command object for names that are built locally. */
    public synchronized Object checkConfig(String name) {
        Object config = configs.get(name);
        if (config == null && "OPRemoveFile".equals(name)) {
            config = new DevCmdOPRemoveFileJP();
            configs.put(name, config);
        }
        return config;
    }
}
