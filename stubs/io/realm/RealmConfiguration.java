/*
 * Stand-in for Realm Java, written for this project. The store lives in memory and holds no
 * schema version, so there is never a migration and deleteRealmIfMigrationNeeded changes nothing.
 */
package io.realm;

public class RealmConfiguration {

    private RealmConfiguration() {
    }

    public static class Builder {

        public Builder() {
        }

        public Builder deleteRealmIfMigrationNeeded() {
            return this;
        }

        public RealmConfiguration build() {
            return new RealmConfiguration();
        }
    }
}
