/*
 * Small int helpers: a quotient, a remainder, a cyclic step back and a multiply-add. Each of the
 * first three throws ArithmeticException when its second argument is 0.
 */
package com.a.e;

public class disable {

    public static int divide(int dividend, int divisor) {
        return dividend / divisor;
    }

    public static int remainder(int divisor, int mod) {
        return divisor % mod;
    }

    /**
     * For i in 0..modulus-1 this gives the previous index cyclically; for example, i 0 with
     * modulus 5 gives 4.
     */
    public static int wrapIndex(int i, int modulus) {
        return (i + modulus - 1) % modulus;
    }

    public static int multiplyAdd(int i, int offset1, int offset2) {
        // The result wraps on int overflow.
        return i * offset2 + offset1;
    }
}
