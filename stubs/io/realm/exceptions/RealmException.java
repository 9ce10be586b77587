/*
 * Stand-in for Realm Java, written for this project: the unchecked exception the in-memory store
 * throws when it cannot read or build a model object.
 */
package io.realm.exceptions;

public class RealmException extends RuntimeException {

    public RealmException(String detailMessage) {
        super(detailMessage);
    }

    public RealmException(String detailMessage, Throwable cause) {
        super(detailMessage, cause);
    }
}
