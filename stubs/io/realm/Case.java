/*
 * Stand-in for Realm Java, written for this project: how string conditions of a RealmQuery
 * compare letters.
 */
package io.realm;

public enum Case {
    SENSITIVE,
    INSENSITIVE
}
