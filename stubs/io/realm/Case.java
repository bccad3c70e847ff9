// Stand-in for Realm: string comparison mode of queries.
package io.realm;

public enum Case { SENSITIVE, INSENSITIVE }
