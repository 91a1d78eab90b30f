/*
 * Interface extending j_2, with a nested factory a that builds an instance from many arguments,
 * including a d_2 selector, plus methods b and g.
 */
package com.google.android.exoplayer2.source.dash;

import com.google.android.exoplayer2.source.dash.n.c;

import f.g.b.a.e4.u;
import f.g.b.a.g4.i0;
import f.g.b.a.g4.n0;
import f.g.b.a.i2;
import f.g.b.a.u3.p1;

import java.util.List;

public interface e_2 extends f.g.b.a.c4.j1.j_2 {

    interface a {
        e_2 a(i0 source, c document, d_2 selector, int index, int[] indices, u selection, int type, long offset, boolean flag, List<i2> formats, m_2.c handler, n0 listener, p1 player);
    }

    void b(u selection);

    void g(c document, int index);
}
