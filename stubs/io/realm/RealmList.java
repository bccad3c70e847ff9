// Stand-in for Realm: a plain mutable list of related objects.
package io.realm;

import java.util.ArrayList;

public class RealmList<E> extends ArrayList<E> {

    public void deleteAllFromRealm() {
        for (E object : new ArrayList<>(this)) ((RealmObject) object).deleteFromRealm();
        clear();
    }
}
