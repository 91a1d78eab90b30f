/*
 * Holds the throughput sampling settings from the server config: a sample counter, a sample period
 * in milliseconds and the connection types to sample. Connection types are stored as integers, in
 * the form the JSON carries them, and are turned back into ConnectionType on each read.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response.config;

import com.zalrobex.weplansdk.ConnectionType;
import com.zalrobex.weplansdk.ThroughputSampling;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

public final class ThroughputSamplingSettingsResponse implements ThroughputSampling {

    @Expose
    @SerializedName("sampleCounter")
    private final int sampleCounter;

    @Expose
    @SerializedName("sampleMillis")
    private final long sampleMillis;

    @Expose
    @SerializedName("connectionTypeList")
    private final List<Integer> connectionValues;

    public ThroughputSamplingSettingsResponse() {
        this.sampleCounter = Default.DEFAULT.getSampleCounter();
        this.sampleMillis = Default.DEFAULT.getSampleMillis();
        List<Integer> connectionValueList = new ArrayList<>();
        // Each default ConnectionType is stored by getValue, so defaults and JSON values share the
        // same integer form.
        for(ConnectionType connectionType : Default.DEFAULT.getConnectionValues()) {
            connectionValueList.add(connectionType.getValue());
        }
        this.connectionValues = connectionValueList;
    }

    @Override
    public List<ConnectionType> getConnectionValues() {
        List<ConnectionType> connectionTypeList = new ArrayList<>();
        // Iterates as Number, takes intValue and maps the result through
        // ConnectionType.Companion.get. A new list is built on each call, keeping the order and
        // any duplicates.
        for(Number connectionValue : this.connectionValues) {
            connectionTypeList.add(ConnectionType.Companion.get(connectionValue.intValue()));
        }
        return connectionTypeList;
    }

    @Override
    public int getSampleCounter() {
        return this.sampleCounter;
    }

    @Override
    public long getSampleMillis() {
        return this.sampleMillis;
    }

    @Override
    public boolean isValid(ConnectionType connectionType) {
        // Whether a connection type is valid is decided by the shared ThroughputSampling logic,
        // which receives this object.
        return ThroughputSampling.DefaultImpls.isValid(this, connectionType);
    }

    @Override
    public String toJsonString() {
        return ThroughputSampling.DefaultImpls.toJsonString(this);
    }
}
