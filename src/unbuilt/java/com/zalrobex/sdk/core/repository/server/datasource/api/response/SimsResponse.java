/*
 * Maps one SIM entry from the server, made up of slot, rlp and rwd values, onto SimRelationInfo;
 * each value can be read under its raw name and under an interface name.
 */
package com.zalrobex.sdk.core.repository.server.datasource.api.response;

import com.zalrobex.weplansdk.SimRelationInfo;
import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class SimsResponse implements SimRelationInfo {

    /**
     * The JSON key id holds the slot index; as primitive ints, all three fields default to 0 when
     * their key is absent.
     */
    @Expose
    @SerializedName("id")
    private int slot;

    /**
     * Reading accepts either rlp or rlpId, while Gson writes the name rlp.
     */
    @Expose
    @SerializedName(
            value = "rlp",
            alternate = "rlpId"
    )
    private int rlp;

    @Expose
    @SerializedName(
            value = "rwd",
            alternate = "rwdId"
    )
    private int rwd;

    public final int getSlot() {
        return slot;
    }

    @Override
    public int getSlotIndex() {
        return slot;
    }

    public final int getRlp() {
        return rlp;
    }

    @Override
    public int getRelationLinePlanId() {
        return rlp;
    }

    public final int getRwd() {
        return rwd;
    }

    @Override
    public int getRelationWeplanDeviceId() {
        return rwd;
    }
}
