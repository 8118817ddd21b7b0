/*
 * Public class with no members, so it holds no state and no behaviour.
 */
package com.talnora.fpl.ita.secu.bw.client.channel.parameters;

public class SecureChannelSuiteParametersEncoders
{
}
