// Stand-in for Google Mobile Ads' internal service registry (named h8.q_2 by SupportTask): B is the instance, c its utilities.
package h8;

import k8.h1_2;

public final class q_2 {
    public static final q_2 B = new q_2(new h1_2());
    public final h1_2 c;

    public q_2(h1_2 utilities) {
        this.c = utilities;
    }
}
