// Stand-in for Realm: added fields already exist on the Java classes the store holds, so nothing is recorded.
package io.realm;

public class RealmObjectSchema {
    public RealmObjectSchema addField(String fieldName, Class<?> fieldType, FieldAttribute... attributes) { return this; }
}
