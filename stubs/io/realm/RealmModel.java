// Stand-in for Realm: marks classes that can be stored.
package io.realm;

public interface RealmModel { }
