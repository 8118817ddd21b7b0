/*
 * Maps the two secure channel roles to the integer ids 0 and 1 and back, and rejects any other id
 * with an internal error exception.
 */
package com.talnora.fpl.ita.secu.bw.client.channel;

import com.talnora.fpl.ita.secu.bw.client.channel.exceptions.InternalSecureChannelErrorException;

public enum SecureChannelType {
    SLAVE(0), MASTER(1);

    int id;

    public int getId() {
        return id;
    }

    SecureChannelType(int id) {
        this.id = id;
    }

    public static SecureChannelType fromId(int i) throws InternalSecureChannelErrorException {
        switch (i) {
            case 0:
                return SLAVE;
            case 1:
                return MASTER;
        }
        // Reached for any id other than 0 or 1, such as fromId(2) or a negative value.
        throw new InternalSecureChannelErrorException(String.format("the secure channel type %d is not supported ", i));
    }
}
