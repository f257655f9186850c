/*
 * Comparator with two orderings, chosen by the kind given at construction. Kind 0 sorts V0_2
 * values by field i in descending order. Any other kind compares I00 values by chaining WK calls
 * over paired fields and returns the chain's final result.
 */
package com.google.android.gms.internal.ads;

import java.util.Comparator;

public final class o00 implements Comparator {
    public final int e;

    public o00(int kind) {
        this.e = kind;
    }

    @Override // java.util.Comparator
    public final int compare(Object first, Object second) {
        switch (this.e) {
            case 0:
                // Subtracting first from second gives descending order, e.g. i values 3 and 7
                // return 4, which places the 7 first.
                return ((V0_2) second).i - ((V0_2) first).i;
            default:
                I00 left = (I00) first;
                I00 right = (I00) second;
                WK chain = WK.a.d(left.E, right.E).b(left.J, right.J).d(left.K, right.K).d(left.F, right.F).d(left.B, right.B).d(left.D, right.D);
                Integer num = left.I;
                Integer num2 = right.I;
                CL.e.getClass();
                WK withM = chain.c(num, num2, ML.e).d(left.M, right.M);
                boolean leftN = left.N;
                WK withN = withM.d(leftN, right.N);
                // The O fields join the chain only when the left item has both N and M set.
                if (leftN && left.M) {
                    withN = withN.b(left.O, right.O);
                }
                return withN.a();
        }
    }
}
