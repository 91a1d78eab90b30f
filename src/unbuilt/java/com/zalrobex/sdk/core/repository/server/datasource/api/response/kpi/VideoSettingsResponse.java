/*
 * Holds video test settings read by Gson and exposes them through the VideoSettings interface. The
 * no-argument constructor seeds every field from VideoSettings.Default, so Gson, which uses such a
 * constructor when present, keeps those defaults for any key missing from the JSON. Battery states
 * are stored as integer codes and turned into BatteryStatus values on each read. The per-network
 * URI getters and the operator getter return new lists without empty strings, while the getRaw*
 * accessors return the stored fields untouched. Combined URI selection, per-connection lookup and
 * JSON output go to the interface's DefaultImpls.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.kpi;

import com.zalrobex.weplansdk.BatteryStatus;
import com.zalrobex.weplansdk.ConnectionDetail;
import com.zalrobex.weplansdk.ConnectionType;
import com.zalrobex.weplansdk.VideoSettings;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class VideoSettingsResponse implements VideoSettings {
    @Expose
    @SerializedName("mediaUriList2G")
    private final List<String> rawMediaUriList2G;
    @Expose
    @SerializedName("mediaUriList3G")
    private final List<String> rawMediaUriList3G;
    @Expose
    @SerializedName("mediaUriList4G")
    private final List<String> rawMediaUriList4G;
    @Expose
    @SerializedName("mediaUriList5G")
    private final List<String> rawMediaUriList5G;
    @Expose
    @SerializedName("mediaUriListWifi")
    private final List<String> rawMediaUriListWifi;
    @Expose
    @SerializedName("networkOperatorList")
    private final List<String> rawNetworkOperatorList;
    /**
     * Kept as plain integers so the JSON holds numbers; getBatteryStatusList maps them back to
     * BatteryStatus.
     */
    @Expose
    @SerializedName("batteryStatusList")
    private final List<Integer> rawBatteryStatusList;
    /**
     * Primitive, so never null; a missing key leaves the constructor default in place.
     */
    @Expose
    @SerializedName("delayTimeMinutes")
    private final int rawDelayTimeMinutes;
    @Expose
    @SerializedName("finishOnBufferLoad")
    private final boolean rawFinishOnBufferLoad;


    /**
     * List fields receive whatever list objects Default's getters return; only the battery list is
     * rebuilt here as a new list of codes.
     */
    public VideoSettingsResponse() {
        VideoSettings.Default defaultConfig = VideoSettings.Default.INSTANCE;
        this.rawMediaUriList2G = defaultConfig.getMediaUriList2G();
        this.rawMediaUriList3G = defaultConfig.getMediaUriList3G();
        this.rawMediaUriList4G = defaultConfig.getMediaUriList4G();
        this.rawMediaUriList5G = defaultConfig.getMediaUriList5G();
        this.rawMediaUriListWifi = defaultConfig.getMediaUriListWifi();
        this.rawNetworkOperatorList = defaultConfig.getNetworkOperatorList();
        Iterable<BatteryStatus> batteryStatusList = defaultConfig.getBatteryStatusList();

        // Pre-sizes to the source size when it is a Collection, otherwise to 10, then stores each
        // status as its getValue code.
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(batteryStatusList, 10));
        for (BatteryStatus batteryStatus : batteryStatusList) {
            int value = batteryStatus.getValue();
            destination.add(value);
        }
        this.rawBatteryStatusList = (List) destination;
        // Read from the same INSTANCE as defaultConfig, so these two match the other defaults.
        this.rawDelayTimeMinutes = VideoSettings.Default.INSTANCE.getDelayTimeMinutes();
        this.rawFinishOnBufferLoad = VideoSettings.Default.INSTANCE.finishOnBufferLoad();
    }

    @Override
    public boolean finishOnBufferLoad() {
        return this.rawFinishOnBufferLoad;
    }

    /**
     * Builds a new list on every call by passing each stored code through
     * BatteryStatus.Companion.fromValue in order, e.g. stored [1, 3] gives two entries. A null
     * element throws NullPointerException at intValue.
     */
    @Override
    public List<BatteryStatus> getBatteryStatusList() {

        Iterable rawList = this.rawBatteryStatusList;
        Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(rawList, 10));
        for (Object item : rawList) {
            int bId = ((Number) item).intValue();
            destination.add(BatteryStatus.Companion.fromValue(bId));
        }
        return (List) destination;
    }

    /**
     * Delegates to the interface's default body with this object as receiver.
     */
    public List<String> getCombinedUriList() {
        return VideoSettings.DefaultImpls.getCombinedUriList(this);
    }

    @Override
    public int getDelayTimeMinutes() {
        return this.rawDelayTimeMinutes;
    }

    /**
     * Selection by connection type and detail happens in the interface's default body, which
     * receives this object.
     */
    @Override
    public List<String> getMediaUriList(ConnectionType connectionType, ConnectionDetail connectionDetail) {
        return VideoSettings.DefaultImpls.getMediaUriList(this, connectionType, connectionDetail);
    }

    /**
     * Returns a new list with only the non-empty entries of the raw 2G list, keeping their order,
     * e.g. raw ["a", "", "b"] gives ["a", "b"]. The stored list is not changed; a null list or
     * null entry throws NullPointerException.
     */
    @Override
    public List<String> getMediaUriList2G() {

        Iterable rawList = this.rawMediaUriList2G;
        Collection destination = new ArrayList();
        for (Object element : rawList) {
            String it = (String) element;
            boolean notEmpty = false;
            if (it.length() > 0) {
                notEmpty = true;
            }
            if (notEmpty) {
                destination.add(element);
            }
        }
        return (List) destination;
    }

    /**
     * Same empty-string filtering as the 2G getter, on the 3G list.
     */
    @Override
    public List<String> getMediaUriList3G() {

        Iterable rawList = this.rawMediaUriList3G;
        Collection destination = new ArrayList();
        for (Object element : rawList) {
            String it = (String) element;
            boolean notEmpty = false;
            if (it.length() > 0) {
                notEmpty = true;
            }
            if (notEmpty) {
                destination.add(element);
            }
        }
        return (List) destination;
    }

    /**
     * Same filtering, on the 4G list.
     */
    @Override
    public List<String> getMediaUriList4G() {

        Iterable rawList = this.rawMediaUriList4G;
        Collection destination = new ArrayList();
        for (Object element : rawList) {
            String it = (String) element;
            boolean notEmpty = false;
            if (it.length() > 0) {
                notEmpty = true;
            }
            if (notEmpty) {
                destination.add(element);
            }
        }
        return (List) destination;
    }

    /**
     * Same filtering, on the 5G list.
     */
    @Override
    public List<String> getMediaUriList5G() {

        Iterable rawList = this.rawMediaUriList5G;
        Collection destination = new ArrayList();
        for (Object element : rawList) {
            String it = (String) element;
            boolean notEmpty = false;
            if (it.length() > 0) {
                notEmpty = true;
            }
            if (notEmpty) {
                destination.add(element);
            }
        }
        return (List) destination;
    }

    /**
     * Same filtering, on the Wi-Fi list; a list holding only "" comes back empty.
     */
    @Override
    public List<String> getMediaUriListWifi() {

        Iterable rawList = this.rawMediaUriListWifi;
        Collection destination = new ArrayList();
        for (Object element : rawList) {
            String it = (String) element;
            boolean notEmpty = false;
            if (it.length() > 0) {
                notEmpty = true;
            }
            if (notEmpty) {
                destination.add(element);
            }
        }
        return (List) destination;
    }

    /**
     * Operators are filtered the same way, so empty operator entries never reach callers.
     */
    @Override
    public List<String> getNetworkOperatorList() {

        Iterable rawList = this.rawNetworkOperatorList;
        Collection destination = new ArrayList();
        for (Object element : rawList) {
            String it = (String) element;
            boolean notEmpty = false;
            if (it.length() > 0) {
                notEmpty = true;
            }
            if (notEmpty) {
                destination.add(element);
            }
        }
        return (List) destination;
    }

    /**
     * The getRaw* accessors hand back the stored field itself, with empty strings and integer
     * codes intact; changing a returned mutable list changes this object.
     */
    public final List<Integer> getRawBatteryStatusList() {
        return this.rawBatteryStatusList;
    }

    public final int getRawDelayTimeMinutes() {
        return this.rawDelayTimeMinutes;
    }

    public final boolean getRawFinishOnBufferLoad() {
        return this.rawFinishOnBufferLoad;
    }

    public final List<String> getRawMediaUriList2G() {
        return this.rawMediaUriList2G;
    }

    public final List<String> getRawMediaUriList3G() {
        return this.rawMediaUriList3G;
    }

    public final List<String> getRawMediaUriList4G() {
        return this.rawMediaUriList4G;
    }

    public final List<String> getRawMediaUriList5G() {
        return this.rawMediaUriList5G;
    }

    public final List<String> getRawMediaUriListWifi() {
        return this.rawMediaUriListWifi;
    }

    public final List<String> getRawNetworkOperatorList() {
        return this.rawNetworkOperatorList;
    }

    /**
     * JSON text comes from the interface's default body, given this object.
     */
    @Override // com.zalrobex.weplansdk.VideoSettings
    public String toJsonString() {
        return VideoSettings.DefaultImpls.toJsonString(this);
    }
}
