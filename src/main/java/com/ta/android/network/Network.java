package com.ta.android.network;

/**
 * Network module of the SDK, handed to the parts that send through it (the fingerprint signature
 * listener holds it). Written by the SEA side with no member yet: none of its callers here uses one.
 */
public class Network {
}
