/*
 * Package-private enum defining a single secure channel parameter set constant.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.parameters;

enum SecureChannelParameterSet
{
    SECURE_CHANNEL_FAST_PARAMETERS
}
