package com.zalrobex.sdk.core.domain.serializer.converter;

import com.zalrobex.utils.date.WeplanDate;

import f.g.f.o;

import j.a0.c.a;
import j.a0.d.l_2;

final class TimestampReader extends l_2<WeplanDate> implements a<WeplanDate> {
    final o $json;

    TimestampReader(o oVar) {
        super(0);
        this.$json = oVar;
    }

    @Override
    public final WeplanDate invoke() {
        f.g.f.l_2 jsonElement = this.$json.D("timestamp");
        WeplanDate weplanDate = null;
        if (jsonElement != null) {
            weplanDate = new WeplanDate(Long.valueOf(jsonElement.o()), null, 2, null);
        }
        // A missing timestamp becomes the date at 0 millis instead of null, so this reader never
        // yields null.
        return weplanDate == null ? new WeplanDate(0L, null, 2, null) : weplanDate;
    }
}
