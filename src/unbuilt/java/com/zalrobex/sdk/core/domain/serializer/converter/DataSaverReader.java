package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.weplansdk.DataSaverState;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class DataSaverReader extends l_2<DataSaverState> implements a<DataSaverState> {
    final o $json;

    DataSaverReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final DataSaverState invoke() {
        f.g.f.l_2 jsonElement = this.$json.D("dataSaver");
        DataSaverState dataSaverState = null;
        if (jsonElement != null) {
            dataSaverState = DataSaverState.Companion.fromValue(jsonElement.h());
        }
        // Unknown covers both a missing key and a number for which fromValue gives null.
        return dataSaverState == null ? DataSaverState.Unknown : dataSaverState;
    }
}
