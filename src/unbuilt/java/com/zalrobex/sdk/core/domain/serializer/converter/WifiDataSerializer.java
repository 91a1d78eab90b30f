/*
 * Converts Wi-Fi connection data to and from JSON. serialize always writes frequency, linkSpeed,
 * rssi, channel and band. It writes ssid and bssid only when they are non-empty, and writes ipId,
 * wifiProvider and an ipRange object only when hasWifiProviderInfo() is true. deserialize copies
 * the keys into DeserializedWifiData in one pass, turning absent optional keys into empty strings
 * or 0. Channel, band, validity and the provider-info check are recomputed through
 * WifiData.DefaultImpls from the stored fields rather than read back from the written keys.
 */
package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.sdk.core.domain.serializer.ItemSerializer;
import com.zalrobex.weplansdk.IpRange;
import com.zalrobex.weplansdk.WifiBand;
import com.zalrobex.weplansdk.WifiData;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonSerializationContext;

import kotlin.jvm.internal.DefaultConstructorMarker;

import java.lang.reflect.Type;

public final class WifiDataSerializer implements ItemSerializer<WifiData> {

    static {
        new Companion(null);
    }

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }
    }

    /**
     * Read-only Wi-Fi data filled entirely in the constructor from one JSON object.
     */
    private static final class DeserializedWifiData implements WifiData {
        private final String ssid;
        private final String bssid;
        private final int frequency;
        private final int linkSpeed;
        private final int rssi;
        private final int ipId;
        private final String wifiProvider;
        private final JsonObject ipRange;
        private final String ipStart;
        private final String ipEnd;

        public DeserializedWifiData(JsonObject json) {
            // An absent ssid or bssid becomes an empty string, which is exactly what serialize
            // skips, so an empty name survives a round trip unchanged.
            this.ssid = json.has("ssid") ? json.get("ssid").getAsString() : "";
            this.bssid = json.has("bssid") ? json.get("bssid").getAsString() : "";
            // frequency, linkSpeed and rssi have no has() guard. get returns null for an absent
            // key and getAsInt then throws, so these three keys must be present.
            this.frequency = json.get("frequency").getAsInt();
            this.linkSpeed = json.get("linkSpeed").getAsInt();
            this.rssi = json.get("rssi").getAsInt();
            // ipId defaults to 0 and wifiProvider to an empty string when serialize left out the
            // provider information.
            this.ipId = json.has("ipId") ? json.get("ipId").getAsInt() : 0;
            this.wifiProvider = json.has("wifiProvider") ? json.get("wifiProvider").getAsString() : "";
            this.ipRange = json.has("ipRange") ? json.get("ipRange").getAsJsonObject() : null;
            JsonElement startElement = this.ipRange == null ? null : this.ipRange.get("start");
            String start = startElement == null ? null : startElement.getAsString();
            this.ipStart = start == null ? "" : start;
            JsonElement endElement = this.ipRange == null ? null : this.ipRange.get("end");
            String end = endElement == null ? null : endElement.getAsString();
            this.ipEnd = end == null ? "" : end;
        }

        @Override
        public int getChannel() {
            // The channel is derived from the stored fields; the "channel" key written by
            // serialize is not read.
            return WifiData.DefaultImpls.getChannel(this);
        }

        @Override
        public int getRssi() {
            return this.rssi;
        }

        @Override
        public boolean isValid() {
            return WifiData.DefaultImpls.isValid(this);
        }

        @Override
        public int getFrequency() {
            return this.frequency;
        }

        @Override
        public String getBssid() {
            return this.bssid;
        }

        @Override
        public String getSsid() {
            return this.ssid;
        }

        @Override
        public WifiBand getBand() {
            return WifiData.DefaultImpls.getBand(this);
        }

        @Override
        public int getLinkSpeed() {
            return this.linkSpeed;
        }

        @Override
        public String getWifiProvider() {
            return this.wifiProvider;
        }

        @Override
        public int getIpId() {
            return this.ipId;
        }

        @Override
        public boolean hasWifiProviderInfo() {
            return WifiData.DefaultImpls.hasWifiProviderInfo(this);
        }

        @Override
        public String getIpRangeStart() {
            return this.ipStart;
        }

        @Override
        public String toJsonString() {
            return WifiData.DefaultImpls.toJsonString(this);
        }

        @Override
        public String getIpAddress() {
            // serialize writes no IP address, so none can be restored and this returns null.
            return null;
        }

        @Override
        public String getIpRangeEnd() {
            return this.ipEnd;
        }
    }

    @Override
    public JsonElement serialize(WifiData src, Type typeOfSrc, JsonSerializationContext context) {
        JsonObject json = new JsonObject();
        // getSsid() and getBssid() must not return null, because length() is called on each.
        if (src.getSsid().length() > 0) {
            json.addProperty("ssid", src.getSsid());
        }
        if (src.getBssid().length() > 0) {
            json.addProperty("bssid", src.getBssid());
        }
        json.addProperty("frequency", src.getFrequency());
        json.addProperty("linkSpeed", src.getLinkSpeed());
        json.addProperty("rssi", src.getRssi());
        // channel and band are written for readers of the JSON, but deserialize does not read them
        // back.
        json.addProperty("channel", src.getChannel());
        json.addProperty("band", src.getBand().getName());
        // The three provider keys are written together, so a reader sees either all of them or
        // none.
        if (src.hasWifiProviderInfo()) {
            json.addProperty("ipId", src.getIpId());
            json.addProperty("wifiProvider", src.getWifiProvider());
            json.add("ipRange", IpRange.Companion.toJson(src.getIpRangeStart(), src.getIpRangeEnd()));
        }
        return json;
    }

    @Override
    public WifiData deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) {
        // The element must be a JsonObject; any other JSON kind fails the cast.
        return new DeserializedWifiData((JsonObject) json);
    }
}
