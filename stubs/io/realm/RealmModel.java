/*
 * Stand-in for Realm Java, written for this project: the marker type of every model class that
 * the in-memory store keeps.
 */
package io.realm;

public interface RealmModel {
}
