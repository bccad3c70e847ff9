// Stand-in for Realm: attributes of a schema field.
package io.realm;

public enum FieldAttribute { REQUIRED }
