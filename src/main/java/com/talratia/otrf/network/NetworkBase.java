package com.talratia.otrf.network;

/** Common base of this package's network helpers; it holds no state of its own. */
abstract class NetworkBase {
}
