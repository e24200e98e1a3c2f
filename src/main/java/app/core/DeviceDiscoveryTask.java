/*
 * Runnable that probes one IP with a DeviceDiscoverer, assigns a device type and appends the
 * result to a list shared with other tasks. When reuseType is set and a previous DeviceInfo was
 * supplied, a failed probe falls back to that previous object marked as not refreshed. In that
 * setup the existing type is also kept instead of running DeviceTypeMatcher. Any exception during
 * the run is printed, and no device is added.
 */
package app.core;

import com.zallelix.common.snmp.SNMPTarget;
import com.zallelix.nms.framework.discover.DeviceInfo;
import com.zallelix.nms.framework.discover.DeviceTypeInfo;

import java.util.List;

/**
 * 设备发现任务辅助类
 *
 */
public class DeviceDiscoveryTask implements Runnable {
    /**
     * 探测设备的IP
     */
    public String deviceIp;
    /**
     * 该设备的SNMPTarget列表
     */
    public List<SNMPTarget> snmpTargets;
    /**
     * 任务发现线程将发现的设备加到该列表里
     */
    public List<DeviceInfo> devices;
    /**
     * 是否强制刷新
     */
    public boolean forceRefresh;
    /**
     * 刷新的设备信息，可为null
     */
    public DeviceInfo existingDevice = null;
    /**
     * 仅仅重新采集值，不重新识别设备
     */
    public boolean reuseType = false;
    /**
     * 探测设备的构造方法
     */
    public DeviceDiscoveryTask(String deviceIp, List<SNMPTarget> snmpTargets, List<DeviceInfo> devices, boolean forceRefresh) {
        this.snmpTargets = snmpTargets;
        this.deviceIp = deviceIp;
        this.devices = devices;
        this.forceRefresh = forceRefresh;
    }
    /**
     * 刷新设备数据的构造方法
     */
    public DeviceDiscoveryTask(DeviceInfo existingDevice, List<SNMPTarget> snmpTargets, List<DeviceInfo> devices, boolean forceRefresh, boolean reuseType) {
        this.existingDevice = existingDevice;
        this.snmpTargets = snmpTargets;
        // The refresh constructor needs a non-null existingDevice, because its IP is read here.
        this.deviceIp = existingDevice.getDeviceIP();
        this.devices = devices;
        this.forceRefresh = forceRefresh;
        this.reuseType = reuseType;
    }
    /**
     * 探测线程的执行方法，如果有获取到设备则加到列表devices里面
     */
    @Override
    public void run() {
        try {
            DeviceDiscoverer discoverer = new DeviceDiscoverer();
            DeviceInfo device = discoverer.discoverDevice(deviceIp, snmpTargets, forceRefresh);
            // When discovery fails and either reuseType is false or no previous device exists,
            // device stays null and nothing is added.
            if (device == null) {
                // 设备获取失败，如果reuseType为true并且existingDevice不为null
                // 则使用上次探测到的对象，并设置它为未刷新OK状态
                if (reuseType && existingDevice != null) {
                    device = existingDevice;
                    device.setRefreshOK(false);
                }
            }
            // 返回的device不为null才处理
            if (device != null) {
                // 复用已有的设备类型，不再重新识别设备
                if (reuseType && existingDevice != null) {
                    // In the fallback case device is existingDevice itself, so this reassigns its
                    // own type.
                    device.setDeviceType(existingDevice.getDeviceType());
                } else {
                    DeviceTypeMatcher typeResolver = new DeviceTypeMatcher();
                    DeviceTypeInfo dti = typeResolver.resolveDeviceType(device);
                    device.setDeviceType(dti);
                }
                // 线程同步到列表
                synchronized (devices) {
                    // The contains test and the add share one lock on the list, so two tasks
                    // finding equal devices cannot both add one; duplicates are judged by
                    // DeviceInfo.equals. Other code using the list must lock on the same object
                    // for this to hold.
                    if (!devices.contains(device)) {
                        devices.add(device);
                    }
                }
            }
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }
}
