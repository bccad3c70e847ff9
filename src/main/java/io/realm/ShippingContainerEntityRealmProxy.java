/*
 * Binds the ShippingContainerEntity model to a Realm table. Each proxy instance wraps one table
 * row through proxyState, and its realmGet$/realmSet$ accessors read and write that row's cells by
 * the column indices held in columnInfo. Static helpers move data in both directions.
 * createOrUpdateUsingJsonObject and createUsingJsonStream build managed objects from JSON.
 * copyOrUpdate/copy, insert and insertOrUpdate write an unmanaged object graph into rows, and
 * createDetachedCopy reads a managed graph back into plain objects up to a depth limit. Links and
 * lists are handed to the proxy class of the linked type, with an identity cache passed down so
 * each source object maps to a single row or copy.
 */
package io.realm;

import android.annotation.TargetApi;
import android.util.JsonReader;
import android.util.JsonToken;

import io.realm.internal.ColumnInfo;
import io.realm.internal.OsList;
import io.realm.internal.OsObject;
import io.realm.internal.OsObjectSchemaInfo;
import io.realm.internal.OsSchemaInfo;
import io.realm.internal.RealmObjectProxy;
import io.realm.internal.Row;
import io.realm.internal.Table;
import io.realm.internal.android.JsonUtils;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Extends the model class so this proxy can stand wherever a ShippingContainerEntity is expected.
 * It implements RealmObjectProxy, which exposes proxyState to other proxies, and the accessor
 * interface. The static helpers cast both this proxy and plain model instances to that interface,
 * so unmanaged and managed objects are read and written through the same realmGet$/realmSet$
 * calls.
 */
public class ShippingContainerEntityRealmProxy extends org.pelvenix.ett.app.data.entity.ShippingContainerEntity
    implements RealmObjectProxy, ShippingContainerEntityRealmProxyInterface {

    /**
     * Holds, for each of the 13 persisted properties, the column index found in the schema. Every
     * accessor and every static writer addresses cells through these indices rather than by
     * property name, so this class is the only mapping between a property and its column.
     */
    static final class ShippingContainerEntityColumnInfo extends ColumnInfo {
        /**
         * One index per property, in schema order. Each field is filled once by the schema
         * constructor and duplicated by copy(ColumnInfo, ColumnInfo). A new property needs a field
         * here, an addColumnDetails call and a line in that copy method, or its index stays zero
         * in copies.
         */
        long guidIndex;
        long stateIndex;
        long typeIndex;
        long ordinalIndex;
        long containerItemsIndex;
        long iceTime1Index;
        long iceTime2Index;
        long excisionTimesIndex;
        long intendedDestinationIndex;
        long verifierIndex;
        long shippingLabel1PrintedAtIndex;
        long LateralityValidatorsNameIndex;
        long LateralityValidatorsInitialsIndex;

        /**
         * Looks up the object schema named ShippingContainerEntity and registers each property by
         * name, keeping the returned column index. The 13 passed to super is the number of columns
         * registered below and has to change together with them.
         */
        ShippingContainerEntityColumnInfo(OsSchemaInfo schemaInfo) {
            super(13);
            OsObjectSchemaInfo objectSchemaInfo = schemaInfo.getObjectSchemaInfo("ShippingContainerEntity");
            this.guidIndex = addColumnDetails("guid", objectSchemaInfo);
            this.stateIndex = addColumnDetails("state", objectSchemaInfo);
            this.typeIndex = addColumnDetails("type", objectSchemaInfo);
            this.ordinalIndex = addColumnDetails("ordinal", objectSchemaInfo);
            this.containerItemsIndex = addColumnDetails("containerItems", objectSchemaInfo);
            this.iceTime1Index = addColumnDetails("iceTime1", objectSchemaInfo);
            this.iceTime2Index = addColumnDetails("iceTime2", objectSchemaInfo);
            this.excisionTimesIndex = addColumnDetails("excisionTimes", objectSchemaInfo);
            this.intendedDestinationIndex = addColumnDetails("intendedDestination", objectSchemaInfo);
            this.verifierIndex = addColumnDetails("verifier", objectSchemaInfo);
            this.shippingLabel1PrintedAtIndex = addColumnDetails("shippingLabel1PrintedAt", objectSchemaInfo);
            this.LateralityValidatorsNameIndex = addColumnDetails("LateralityValidatorsName", objectSchemaInfo);
            this.LateralityValidatorsInitialsIndex = addColumnDetails("LateralityValidatorsInitials", objectSchemaInfo);
        }

        /**
         * Copy constructor used by copy(boolean). super handles the base state with the requested
         * mutability, then copy(src, this) duplicates the per-property index fields declared in
         * this subclass, which the base class cannot reach.
         */
        ShippingContainerEntityColumnInfo(ColumnInfo src, boolean mutable) {
            super(src, mutable);
            copy(src, this);
        }

        /**
         * Returns a new instance carrying the same indices, mutable or not as requested.
         */
        @Override
        protected final ColumnInfo copy(boolean mutable) {
            return new ShippingContainerEntityColumnInfo(this, mutable);
        }

        /**
         * Casts both arguments to this subclass, so it must only be given
         * ShippingContainerEntityColumnInfo instances; any other ColumnInfo subtype fails with
         * ClassCastException before any index is copied.
         */
        @Override
        protected final void copy(ColumnInfo rawSrc, ColumnInfo rawDst) {
            final ShippingContainerEntityColumnInfo src = (ShippingContainerEntityColumnInfo) rawSrc;
            final ShippingContainerEntityColumnInfo dst = (ShippingContainerEntityColumnInfo) rawDst;
            dst.guidIndex = src.guidIndex;
            dst.stateIndex = src.stateIndex;
            dst.typeIndex = src.typeIndex;
            dst.ordinalIndex = src.ordinalIndex;
            dst.containerItemsIndex = src.containerItemsIndex;
            dst.iceTime1Index = src.iceTime1Index;
            dst.iceTime2Index = src.iceTime2Index;
            dst.excisionTimesIndex = src.excisionTimesIndex;
            dst.intendedDestinationIndex = src.intendedDestinationIndex;
            dst.verifierIndex = src.verifierIndex;
            dst.shippingLabel1PrintedAtIndex = src.shippingLabel1PrintedAtIndex;
            dst.LateralityValidatorsNameIndex = src.LateralityValidatorsNameIndex;
            dst.LateralityValidatorsInitialsIndex = src.LateralityValidatorsInitialsIndex;
        }
    }

    /**
     * Built once when the class loads and returned unchanged by every call to
     * getExpectedObjectSchemaInfo.
     */
    private static final OsObjectSchemaInfo expectedObjectSchemaInfo = createExpectedObjectSchemaInfo();
    /**
     * Property names in the same order as the schema builder and the column info constructor,
     * exposed read-only through getFieldNames.
     */
    private static final List<String> FIELD_NAMES;
    static {
        // Sized for the 13 names added below. The list is wrapped unmodifiable, so callers share
        // it but cannot add, remove or reorder entries.
        List<String> fieldNames = new ArrayList<String>(13);
        fieldNames.add("guid");
        fieldNames.add("state");
        fieldNames.add("type");
        fieldNames.add("ordinal");
        fieldNames.add("containerItems");
        fieldNames.add("iceTime1");
        fieldNames.add("iceTime2");
        fieldNames.add("excisionTimes");
        fieldNames.add("intendedDestination");
        fieldNames.add("verifier");
        fieldNames.add("shippingLabel1PrintedAt");
        fieldNames.add("LateralityValidatorsName");
        fieldNames.add("LateralityValidatorsInitials");
        FIELD_NAMES = Collections.unmodifiableList(fieldNames);
    }

    /**
     * Column indices for this object's table, taken from the thread-local object context during
     * injection and used by every accessor.
     */
    private ShippingContainerEntityColumnInfo columnInfo;
    /**
     * Realm, row, accept-default flag, excluded fields and construction state for this proxy. It
     * is null until realm$injectObjectContext runs, and every accessor dereferences it.
     */
    private ProxyState<org.pelvenix.ett.app.data.entity.ShippingContainerEntity> proxyState;
    /**
     * Lazily created wrapper over the containerItems link list. After the first getter call it is
     * reused on every later call, so all callers share one RealmList bound to this row.
     */
    private RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> containerItemsRealmList;
    /**
     * Same lazy wrapper as above, for the excisionTimes link list.
     */
    private RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> excisionTimesRealmList;

    /**
     * Ends the construction phase, so setters called afterwards take their normal path instead of
     * the under-construction path. This line dereferences proxyState, so realm$injectObjectContext
     * must already have set it when this body runs, or a NullPointerException follows.
     */
    ShippingContainerEntityRealmProxy() {
        proxyState.setConstructionFinished();
    }

    /**
     * Copies the thread-local object context into a new ProxyState: the Realm, the row, the column
     * info, whether construction-time defaults are accepted, and which fields are excluded. The
     * early return makes a second call a no-op, so the first context is the one that sticks.
     */
    @Override
    public void realm$injectObjectContext() {
        if (this.proxyState != null) {
            return;
        }

        // The context is read from a thread-local, so injection only sees the values set up on the
        // calling thread for the object being created.
        final BaseRealm.RealmObjectContext context = BaseRealm.objectContext.get();
        this.columnInfo = (ShippingContainerEntityColumnInfo) context.getColumnInfo();
        this.proxyState = new ProxyState<org.pelvenix.ett.app.data.entity.ShippingContainerEntity>(this);
        proxyState.setRealm$realm(context.getRealm());
        proxyState.setRow$realm(context.getRow());
        proxyState.setAcceptDefaultValue$realm(context.getAcceptDefaultValue());
        proxyState.setExcludeFields$realm(context.getExcludeFields());
    }

    /**
     * checkIfValid runs before the row is read, so an unusable Realm is reported before any cell
     * is touched. The column is required, so the result is a string from the row.
     */
    @SuppressWarnings("cast")
    public String realmGet$guid() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.guidIndex);
    }

    /**
     * Two paths. While under construction, the value is written only if defaults are accepted,
     * through the table with the default flag. After construction, the Realm is validated and the
     * row is written directly. Null is rejected on both paths because guid is a required column in
     * the schema.
     */
    public void realmSet$guid(String value) {
        if (proxyState.isUnderConstruction()) {
            // When the context does not accept defaults, any assignment made during construction
            // is ignored and the row keeps what it already holds.
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'guid' to null.");
            }
            // The final true is the default-value flag of Table.setString, marking this as a
            // construction-time default write rather than an ordinary one.
            row.getTable().setString(columnInfo.guidIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'guid' to null.");
        }
        // Normal path: the write goes through the Row bound to this proxy, with no default flag.
        proxyState.getRow$realm().setString(columnInfo.guidIndex, value);
    }

    /**
     * Integer columns hold 64-bit values and the getter narrows to int. A stored value outside the
     * int range would be truncated, for example 4294967297 reads as 1. Values written through the
     * int setter always fit.
     */
    @SuppressWarnings("cast")
    public int realmGet$state() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.stateIndex);
    }

    /**
     * Same two-path pattern as realmSet$guid, with no null check because an int cannot be null.
     * The value widens to long for the integer column.
     */
    public void realmSet$state(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            // The default flag true marks this as a construction-time write, as in the string
            // setter.
            row.getTable().setLong(columnInfo.stateIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.stateIndex, value);
    }

    /**
     * Reads the type column the same way as state, narrowing the stored long to int.
     */
    @SuppressWarnings("cast")
    public int realmGet$type() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.typeIndex);
    }

    /**
     * Mirrors realmSet$state against the type column, including the construction-phase default
     * handling.
     */
    public void realmSet$type(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.typeIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.typeIndex, value);
    }

    /**
     * Reads the ordinal column, narrowing the stored long to int like state and type.
     */
    @SuppressWarnings("cast")
    public int realmGet$ordinal() {
        proxyState.getRealm$realm().checkIfValid();
        return (int) proxyState.getRow$realm().getLong(columnInfo.ordinalIndex);
    }

    /**
     * Mirrors realmSet$state against the ordinal column.
     */
    public void realmSet$ordinal(int value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            row.getTable().setLong(columnInfo.ordinalIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        proxyState.getRow$realm().setLong(columnInfo.ordinalIndex, value);
    }

    /**
     * Returns a managed RealmList over the row's link list. The first call wraps the column's
     * OsList; later calls return that same instance, so changes made through it go straight to the
     * stored list.
     */
    public RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> realmGet$containerItems() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (containerItemsRealmList != null) {
            return containerItemsRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.containerItemsIndex);
            // The list is typed by ContainerItemEntity.class and bound to this proxy's Realm, so
            // elements read through it resolve as ContainerItemEntity objects of that Realm.
            containerItemsRealmList = new RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity>(org.pelvenix.ett.app.data.entity.ContainerItemEntity.class, osList, proxyState.getRealm$realm());
            return containerItemsRealmList;
        }
    }

    /**
     * Replaces the whole link list. Under construction, an unmanaged list is first rebuilt with
     * unmanaged elements copied into the Realm, and then control falls through to the common write
     * below; it does not return early the way the scalar setters do. After construction, the value
     * goes straight to the common write.
     */
    public void realmSet$containerItems(RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            // Fields in the exclude list are ones the JSON loader fills itself right after
            // creation, so a construction-time default for them is dropped here.
            if (proxyState.getExcludeFields$realm().contains("containerItems")) {
                return;
            }
            // Only an unmanaged list is rebuilt. For example, a list holding two new items and one
            // managed item becomes two fresh managed copies plus the original managed item, in the
            // same order. Null elements are carried over as they are.
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> original = value;
                value = new RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity>();
                for (org.pelvenix.ett.app.data.entity.ContainerItemEntity item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.containerItemsIndex);
        // Equal sizes let existing slots be overwritten in place. For example, replacing a stored
        // 3-element list with another 3-element list makes three setRow calls and removes nothing.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                org.pelvenix.ett.app.data.entity.ContainerItemEntity linkedObject = value.get(i);
                // Each element has to be a managed proxy, since it is cast to RealmObjectProxy and
                // its row index is read. checkValidObject is called before that cast for every
                // element.
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // Different sizes, or a null value, clear the stored list first. Null then returns
            // with the list empty, so a null assignment stores an empty list rather than a null
            // list.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                org.pelvenix.ett.app.data.entity.ContainerItemEntity linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                // Elements are appended in source order, so index i of the stored list links the
                // row of value.get(i).
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * A null link reads as null. Otherwise the linked row index is turned into an IceTimeEntity by
     * asking the Realm, with no excluded fields. Nothing is cached here, unlike the list getters,
     * so each call asks the Realm again.
     */
    public org.pelvenix.ett.app.data.entity.IceTimeEntity realmGet$iceTime1() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.iceTime1Index)) {
            return null;
        }
        return proxyState.getRealm$realm().get(org.pelvenix.ett.app.data.entity.IceTimeEntity.class, proxyState.getRow$realm().getLink(columnInfo.iceTime1Index), false, Collections.<String>emptyList());
    }

    /**
     * Sets or clears the single link. Under construction, and only when defaults are accepted and
     * the field is not excluded, an unmanaged value is first copied into the Realm so that a row
     * exists to link to. The link is then written through the table with the default flag. After
     * construction no copy is made, so the value is expected to already be a managed object.
     */
    public void realmSet$iceTime1(org.pelvenix.ett.app.data.entity.IceTimeEntity value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("iceTime1")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                // copyToRealm replaces the local value with the managed copy, so the link below
                // points at the new row and not at the caller's unmanaged object.
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // Null clears the link instead of writing a row index.
                row.nullifyLink(columnInfo.iceTime1Index);
                return;
            }
            proxyState.checkValidObject(value);
            // The link stores the target's row index, which is read from the target proxy's own
            // proxyState.
            row.getTable().setLink(columnInfo.iceTime1Index, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.iceTime1Index);
            return;
        }
        proxyState.checkValidObject(value);
        // Normal path: the value is checked, cast to RealmObjectProxy and linked by row index
        // through this proxy's row.
        proxyState.getRow$realm().setLink(columnInfo.iceTime1Index, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Mirrors realmGet$iceTime1 against the iceTime2 column; the two links are independent cells.
     */
    public org.pelvenix.ett.app.data.entity.IceTimeEntity realmGet$iceTime2() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.iceTime2Index)) {
            return null;
        }
        return proxyState.getRealm$realm().get(org.pelvenix.ett.app.data.entity.IceTimeEntity.class, proxyState.getRow$realm().getLink(columnInfo.iceTime2Index), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors realmSet$iceTime1 against the iceTime2 column, including the exclude-list check
     * under its own name.
     */
    public void realmSet$iceTime2(org.pelvenix.ett.app.data.entity.IceTimeEntity value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("iceTime2")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.iceTime2Index);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.iceTime2Index, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.iceTime2Index);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.iceTime2Index, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Lazily wraps and caches the excisionTimes link list, as realmGet$containerItems does for its
     * list.
     */
    public RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> realmGet$excisionTimes() {
        proxyState.getRealm$realm().checkIfValid();
        // use the cached value if available
        if (excisionTimesRealmList != null) {
            return excisionTimesRealmList;
        } else {
            OsList osList = proxyState.getRow$realm().getModelList(columnInfo.excisionTimesIndex);
            excisionTimesRealmList = new RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity>(org.pelvenix.ett.app.data.entity.ExcisionDateEntity.class, osList, proxyState.getRealm$realm());
            return excisionTimesRealmList;
        }
    }

    /**
     * Mirrors realmSet$containerItems for ExcisionDateEntity elements: it rebuilds an unmanaged
     * list during construction, then overwrites in place on equal size or clears and appends
     * otherwise.
     */
    public void realmSet$excisionTimes(RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("excisionTimes")) {
                return;
            }
            if (value != null && !value.isManaged()) {
                final Realm realm = (Realm) proxyState.getRealm$realm();
                final RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> original = value;
                value = new RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity>();
                for (org.pelvenix.ett.app.data.entity.ExcisionDateEntity item : original) {
                    if (item == null || RealmObject.isManaged(item)) {
                        value.add(item);
                    } else {
                        value.add(realm.copyToRealm(item));
                    }
                }
            }
        }

        proxyState.getRealm$realm().checkIfValid();
        OsList osList = proxyState.getRow$realm().getModelList(columnInfo.excisionTimesIndex);
        // Same size rule as the containerItems setter. For example, a stored list of 2 replaced by
        // a list of 4 is cleared and then refilled with four appends.
        if (value != null && value.size() == osList.size()) {
            // For lists of equal lengths, set each element directly.
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                org.pelvenix.ett.app.data.entity.ExcisionDateEntity linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.setRow(i, ((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        } else {
            // After this clear, a null value leaves the excisionTimes list empty.
            osList.removeAll();
            if (value == null) {
                return;
            }
            int objectCount = value.size();
            for (int i = 0; i < objectCount; i++) {
                org.pelvenix.ett.app.data.entity.ExcisionDateEntity linkedObject = value.get(i);
                proxyState.checkValidObject(linkedObject);
                osList.addRow(((RealmObjectProxy) linkedObject).realmGet$proxyState().getRow$realm().getIndex());
            }
        }
    }

    /**
     * Resolves the intendedDestination link the same way as the iceTime getters, returning null
     * for an empty link.
     */
    public org.pelvenix.ett.app.data.entity.IntendedDestinationEntity realmGet$intendedDestination() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.intendedDestinationIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(org.pelvenix.ett.app.data.entity.IntendedDestinationEntity.class, proxyState.getRow$realm().getLink(columnInfo.intendedDestinationIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors the iceTime1 setter for the intendedDestination link, copying an unmanaged value
     * into the Realm only during construction.
     */
    public void realmSet$intendedDestination(org.pelvenix.ett.app.data.entity.IntendedDestinationEntity value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("intendedDestination")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.intendedDestinationIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.intendedDestinationIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.intendedDestinationIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.intendedDestinationIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * Resolves the verifier link to a ShippingContainerLabelVerifierEntity, or null when the link
     * is empty.
     */
    public org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity realmGet$verifier() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNullLink(columnInfo.verifierIndex)) {
            return null;
        }
        return proxyState.getRealm$realm().get(org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity.class, proxyState.getRow$realm().getLink(columnInfo.verifierIndex), false, Collections.<String>emptyList());
    }

    /**
     * Mirrors the iceTime1 setter for the verifier link.
     */
    public void realmSet$verifier(org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            if (proxyState.getExcludeFields$realm().contains("verifier")) {
                return;
            }
            if (value != null && !RealmObject.isManaged(value)) {
                value = ((Realm) proxyState.getRealm$realm()).copyToRealm(value);
            }

            final Row row = proxyState.getRow$realm();
            if (value == null) {
                row.nullifyLink(columnInfo.verifierIndex);
                return;
            }
            proxyState.checkValidObject(value);
            row.getTable().setLink(columnInfo.verifierIndex, row.getIndex(), ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex(), true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().nullifyLink(columnInfo.verifierIndex);
            return;
        }
        proxyState.checkValidObject(value);
        proxyState.getRow$realm().setLink(columnInfo.verifierIndex, ((RealmObjectProxy) value).realmGet$proxyState().getRow$realm().getIndex());
    }

    /**
     * The column is optional in the schema, so isNull is checked first and null is returned rather
     * than asking the row for a date.
     */
    public Date realmGet$shippingLabel1PrintedAt() {
        proxyState.getRealm$realm().checkIfValid();
        if (proxyState.getRow$realm().isNull(columnInfo.shippingLabel1PrintedAtIndex)) {
            return null;
        }
        return (java.util.Date) proxyState.getRow$realm().getDate(columnInfo.shippingLabel1PrintedAtIndex);
    }

    /**
     * Unlike the string setters, null is accepted here and stored as a null cell, both during
     * construction and after it.
     */
    public void realmSet$shippingLabel1PrintedAt(Date value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                // During construction the null goes through the table with the default flag, just
                // as a non-null date does below.
                row.getTable().setNull(columnInfo.shippingLabel1PrintedAtIndex, row.getIndex(), true);
                return;
            }
            row.getTable().setDate(columnInfo.shippingLabel1PrintedAtIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            proxyState.getRow$realm().setNull(columnInfo.shippingLabel1PrintedAtIndex);
            return;
        }
        proxyState.getRow$realm().setDate(columnInfo.shippingLabel1PrintedAtIndex, value);
    }

    /**
     * Reads a required string column in the same way as realmGet$guid.
     */
    @SuppressWarnings("cast")
    public String realmGet$LateralityValidatorsName() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.LateralityValidatorsNameIndex);
    }

    /**
     * Same two-path pattern and null rejection as realmSet$guid, against the
     * LateralityValidatorsName column.
     */
    public void realmSet$LateralityValidatorsName(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'LateralityValidatorsName' to null.");
            }
            row.getTable().setString(columnInfo.LateralityValidatorsNameIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'LateralityValidatorsName' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.LateralityValidatorsNameIndex, value);
    }

    /**
     * Reads the required LateralityValidatorsInitials string column.
     */
    @SuppressWarnings("cast")
    public String realmGet$LateralityValidatorsInitials() {
        proxyState.getRealm$realm().checkIfValid();
        return (java.lang.String) proxyState.getRow$realm().getString(columnInfo.LateralityValidatorsInitialsIndex);
    }

    /**
     * Same two-path pattern and null rejection as realmSet$guid, against the
     * LateralityValidatorsInitials column.
     */
    public void realmSet$LateralityValidatorsInitials(String value) {
        if (proxyState.isUnderConstruction()) {
            if (!proxyState.getAcceptDefaultValue$realm()) {
                return;
            }
            final Row row = proxyState.getRow$realm();
            if (value == null) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'LateralityValidatorsInitials' to null.");
            }
            row.getTable().setString(columnInfo.LateralityValidatorsInitialsIndex, row.getIndex(), value, true);
            return;
        }

        proxyState.getRealm$realm().checkIfValid();
        if (value == null) {
            throw new IllegalArgumentException("Trying to set non-nullable field 'LateralityValidatorsInitials' to null.");
        }
        proxyState.getRow$realm().setString(columnInfo.LateralityValidatorsInitialsIndex, value);
    }

    /**
     * Describes the table layout this proxy expects: 13 persisted properties and 0 computed ones.
     * For plain properties the three booleans are primary key, indexed and required, in that
     * order. So no property is a primary key or indexed, and only shippingLabel1PrintedAt is
     * optional. Link and list properties name their target class instead.
     */
    private static OsObjectSchemaInfo createExpectedObjectSchemaInfo() {
        OsObjectSchemaInfo.Builder builder = new OsObjectSchemaInfo.Builder("ShippingContainerEntity", 13, 0);
        builder.addPersistedProperty("guid", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("state", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("type", RealmFieldType.INTEGER, false, false, true);
        builder.addPersistedProperty("ordinal", RealmFieldType.INTEGER, false, false, true);
        // LIST properties hold ordered links to many rows of the named class; OBJECT properties
        // below hold at most one link.
        builder.addPersistedLinkProperty("containerItems", RealmFieldType.LIST, "ContainerItemEntity");
        builder.addPersistedLinkProperty("iceTime1", RealmFieldType.OBJECT, "IceTimeEntity");
        builder.addPersistedLinkProperty("iceTime2", RealmFieldType.OBJECT, "IceTimeEntity");
        builder.addPersistedLinkProperty("excisionTimes", RealmFieldType.LIST, "ExcisionDateEntity");
        builder.addPersistedLinkProperty("intendedDestination", RealmFieldType.OBJECT, "IntendedDestinationEntity");
        builder.addPersistedLinkProperty("verifier", RealmFieldType.OBJECT, "ShippingContainerLabelVerifierEntity");
        // The final false makes this date column optional, which is why its getter and setter
        // handle null while the string columns throw on it.
        builder.addPersistedProperty("shippingLabel1PrintedAt", RealmFieldType.DATE, false, false, false);
        builder.addPersistedProperty("LateralityValidatorsName", RealmFieldType.STRING, false, false, true);
        builder.addPersistedProperty("LateralityValidatorsInitials", RealmFieldType.STRING, false, false, true);
        return builder.build();
    }

    /**
     * Returns the schema description built at class load; every call gets the same instance.
     */
    public static OsObjectSchemaInfo getExpectedObjectSchemaInfo() {
        return expectedObjectSchemaInfo;
    }

    /**
     * Creates fresh column info from a live schema. The indices come from that schema, not from
     * the expected schema above.
     */
    public static ShippingContainerEntityColumnInfo createColumnInfo(OsSchemaInfo schemaInfo) {
        return new ShippingContainerEntityColumnInfo(schemaInfo);
    }

    /**
     * Name used for the schema entry and the table of this model.
     */
    public static String getSimpleClassName() {
        return "ShippingContainerEntity";
    }

    /**
     * Returns the shared unmodifiable name list built in the static block.
     */
    public static List<String> getFieldNames() {
        return FIELD_NAMES;
    }

    /**
     * Creates one managed object from a JSONObject and sets only the keys present, so an absent
     * key leaves that property as the new row holds it. Link and list keys found in the JSON are
     * collected first and passed as excludeFields, so the construction-phase setters skip defaults
     * for them; their values are then written from the JSON below. The update flag is passed on to
     * the nested proxies.
     */
    @SuppressWarnings("cast")
    public static org.pelvenix.ett.app.data.entity.ShippingContainerEntity createOrUpdateUsingJsonObject(Realm realm, JSONObject json, boolean update)
        throws JSONException {
        // Capacity 6 matches the six link and list properties that can end up in the exclude list.
        final List<String> excludeFields = new ArrayList<String>(6);
        if (json.has("containerItems")) {
            excludeFields.add("containerItems");
        }
        if (json.has("iceTime1")) {
            excludeFields.add("iceTime1");
        }
        if (json.has("iceTime2")) {
            excludeFields.add("iceTime2");
        }
        if (json.has("excisionTimes")) {
            excludeFields.add("excisionTimes");
        }
        if (json.has("intendedDestination")) {
            excludeFields.add("intendedDestination");
        }
        if (json.has("verifier")) {
            excludeFields.add("verifier");
        }
        // true is the accept-default-value flag, so construction-time defaults are kept for every
        // property not listed in excludeFields.
        org.pelvenix.ett.app.data.entity.ShippingContainerEntity obj = realm.createObjectInternal(org.pelvenix.ett.app.data.entity.ShippingContainerEntity.class, true, excludeFields);

        // The created object is a proxy, so the setters below write straight into its row.
        final ShippingContainerEntityRealmProxyInterface objProxy = (ShippingContainerEntityRealmProxyInterface) obj;
        if (json.has("guid")) {
            if (json.isNull("guid")) {
                // A JSON null for guid is passed to the setter, which throws
                // IllegalArgumentException because the column is required.
                objProxy.realmSet$guid(null);
            } else {
                objProxy.realmSet$guid((String) json.getString("guid"));
            }
        }
        if (json.has("state")) {
            if (json.isNull("state")) {
                // Integer properties reject a JSON null here, before any setter call; a missing
                // key is simply skipped.
                throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
            } else {
                objProxy.realmSet$state((int) json.getInt("state"));
            }
        }
        if (json.has("type")) {
            if (json.isNull("type")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
            } else {
                objProxy.realmSet$type((int) json.getInt("type"));
            }
        }
        if (json.has("ordinal")) {
            if (json.isNull("ordinal")) {
                throw new IllegalArgumentException("Trying to set non-nullable field 'ordinal' to null.");
            } else {
                objProxy.realmSet$ordinal((int) json.getInt("ordinal"));
            }
        }
        if (json.has("containerItems")) {
            if (json.isNull("containerItems")) {
                // A JSON null goes through the list setter, which empties the stored list.
                objProxy.realmSet$containerItems(null);
            } else {
                // The list is cleared and refilled. For example, a JSON array of three item
                // objects makes three calls to the nested proxy and gives a three-element list in
                // array order.
                objProxy.realmGet$containerItems().clear();
                JSONArray array = json.getJSONArray("containerItems");
                for (int i = 0; i < array.length(); i++) {
                    org.pelvenix.ett.app.data.entity.ContainerItemEntity item = ContainerItemEntityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$containerItems().add(item);
                }
            }
        }
        if (json.has("iceTime1")) {
            if (json.isNull("iceTime1")) {
                objProxy.realmSet$iceTime1(null);
            } else {
                // The nested object is created or updated by its own proxy, then linked. The
                // update flag is passed along unchanged.
                org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime1Obj = IceTimeEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("iceTime1"), update);
                objProxy.realmSet$iceTime1(iceTime1Obj);
            }
        }
        if (json.has("iceTime2")) {
            if (json.isNull("iceTime2")) {
                objProxy.realmSet$iceTime2(null);
            } else {
                org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime2Obj = IceTimeEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("iceTime2"), update);
                objProxy.realmSet$iceTime2(iceTime2Obj);
            }
        }
        if (json.has("excisionTimes")) {
            if (json.isNull("excisionTimes")) {
                objProxy.realmSet$excisionTimes(null);
            } else {
                // Same clear-and-refill pattern as containerItems, with
                // ExcisionDateEntityRealmProxy building each element.
                objProxy.realmGet$excisionTimes().clear();
                JSONArray array = json.getJSONArray("excisionTimes");
                for (int i = 0; i < array.length(); i++) {
                    org.pelvenix.ett.app.data.entity.ExcisionDateEntity item = ExcisionDateEntityRealmProxy.createOrUpdateUsingJsonObject(realm, array.getJSONObject(i), update);
                    objProxy.realmGet$excisionTimes().add(item);
                }
            }
        }
        if (json.has("intendedDestination")) {
            if (json.isNull("intendedDestination")) {
                objProxy.realmSet$intendedDestination(null);
            } else {
                org.pelvenix.ett.app.data.entity.IntendedDestinationEntity intendedDestinationObj = IntendedDestinationEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("intendedDestination"), update);
                objProxy.realmSet$intendedDestination(intendedDestinationObj);
            }
        }
        if (json.has("verifier")) {
            if (json.isNull("verifier")) {
                objProxy.realmSet$verifier(null);
            } else {
                org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity verifierObj = ShippingContainerLabelVerifierEntityRealmProxy.createOrUpdateUsingJsonObject(realm, json.getJSONObject("verifier"), update);
                objProxy.realmSet$verifier(verifierObj);
            }
        }
        if (json.has("shippingLabel1PrintedAt")) {
            if (json.isNull("shippingLabel1PrintedAt")) {
                objProxy.realmSet$shippingLabel1PrintedAt(null);
            } else {
                // A string value is parsed by JsonUtils.stringToDate. Anything else is read with
                // getLong as milliseconds since the epoch, for example 1000 gives a Date one
                // second after the epoch.
                Object timestamp = json.get("shippingLabel1PrintedAt");
                if (timestamp instanceof String) {
                    objProxy.realmSet$shippingLabel1PrintedAt(JsonUtils.stringToDate((String) timestamp));
                } else {
                    objProxy.realmSet$shippingLabel1PrintedAt(new Date(json.getLong("shippingLabel1PrintedAt")));
                }
            }
        }
        if (json.has("LateralityValidatorsName")) {
            if (json.isNull("LateralityValidatorsName")) {
                // As with guid, a null here is rejected by the setter because the column is
                // required.
                objProxy.realmSet$LateralityValidatorsName(null);
            } else {
                objProxy.realmSet$LateralityValidatorsName((String) json.getString("LateralityValidatorsName"));
            }
        }
        if (json.has("LateralityValidatorsInitials")) {
            if (json.isNull("LateralityValidatorsInitials")) {
                objProxy.realmSet$LateralityValidatorsInitials(null);
            } else {
                objProxy.realmSet$LateralityValidatorsInitials((String) json.getString("LateralityValidatorsInitials"));
            }
        }
        // Returns the managed object, with its nested objects already linked.
        return obj;
    }

    /**
     * Streams one JSON object into a new unmanaged ShippingContainerEntity through its setters,
     * then copies the whole graph into the Realm once the object ends. Unknown names are skipped.
     * Nested objects and arrays are read by the linked classes' own stream readers while the
     * reader sits on them, so each one must consume exactly its own value.
     */
    @SuppressWarnings("cast")
    @TargetApi(11)
    public static org.pelvenix.ett.app.data.entity.ShippingContainerEntity createUsingJsonStream(Realm realm, JsonReader reader)
        throws IOException {
        // The object is plain and unmanaged, so the setters below just store values in it and skip
        // every Realm check.
        org.pelvenix.ett.app.data.entity.ShippingContainerEntity obj = new org.pelvenix.ett.app.data.entity.ShippingContainerEntity();
        final ShippingContainerEntityRealmProxyInterface objProxy = (ShippingContainerEntityRealmProxyInterface) obj;
        reader.beginObject();
        while (reader.hasNext()) {
            String name = reader.nextName();
            if (name.equals("guid")) {
                // A null token has to be consumed with skipValue so the reader moves past it; the
                // setter then decides whether null is allowed.
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$guid(null);
                } else {
                    objProxy.realmSet$guid((String) reader.nextString());
                }
            } else if (name.equals("state")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    // The null is consumed before the exception, so the reader is positioned past
                    // the value when the error surfaces.
                    throw new IllegalArgumentException("Trying to set non-nullable field 'state' to null.");
                } else {
                    objProxy.realmSet$state((int) reader.nextInt());
                }
            } else if (name.equals("type")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'type' to null.");
                } else {
                    objProxy.realmSet$type((int) reader.nextInt());
                }
            } else if (name.equals("ordinal")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    throw new IllegalArgumentException("Trying to set non-nullable field 'ordinal' to null.");
                } else {
                    objProxy.realmSet$ordinal((int) reader.nextInt());
                }
            } else if (name.equals("containerItems")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$containerItems(null);
                } else {
                    // A fresh unmanaged list is set first and then filled through the getter, so
                    // the items land in the list the object holds.
                    objProxy.realmSet$containerItems(new RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        // The nested reader consumes one whole array element per call; hasNext
                        // ends the loop at the closing bracket.
                        org.pelvenix.ett.app.data.entity.ContainerItemEntity item = ContainerItemEntityRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$containerItems().add(item);
                    }
                    // endArray must match the beginArray above, or the next nextName call would
                    // fail.
                    reader.endArray();
                }
            } else if (name.equals("iceTime1")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$iceTime1(null);
                } else {
                    // Reads the nested object in place from the stream and stores it on the
                    // unmanaged object; nothing is linked in the Realm until copyToRealm at the
                    // end.
                    org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime1Obj = IceTimeEntityRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$iceTime1(iceTime1Obj);
                }
            } else if (name.equals("iceTime2")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$iceTime2(null);
                } else {
                    org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime2Obj = IceTimeEntityRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$iceTime2(iceTime2Obj);
                }
            } else if (name.equals("excisionTimes")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$excisionTimes(null);
                } else {
                    objProxy.realmSet$excisionTimes(new RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity>());
                    reader.beginArray();
                    while (reader.hasNext()) {
                        org.pelvenix.ett.app.data.entity.ExcisionDateEntity item = ExcisionDateEntityRealmProxy.createUsingJsonStream(realm, reader);
                        objProxy.realmGet$excisionTimes().add(item);
                    }
                    reader.endArray();
                }
            } else if (name.equals("intendedDestination")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$intendedDestination(null);
                } else {
                    org.pelvenix.ett.app.data.entity.IntendedDestinationEntity intendedDestinationObj = IntendedDestinationEntityRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$intendedDestination(intendedDestinationObj);
                }
            } else if (name.equals("verifier")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$verifier(null);
                } else {
                    org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity verifierObj = ShippingContainerLabelVerifierEntityRealmProxy.createUsingJsonStream(realm, reader);
                    objProxy.realmSet$verifier(verifierObj);
                }
            } else if (name.equals("shippingLabel1PrintedAt")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$shippingLabel1PrintedAt(null);
                } else if (reader.peek() == JsonToken.NUMBER) {
                    // A numeric timestamp is used only when it is 0 or greater. For example, -5 is
                    // read and then dropped, leaving the field as it was. A string token falls to
                    // the next branch and is parsed by JsonUtils.stringToDate.
                    long timestamp = reader.nextLong();
                    if (timestamp > -1) {
                        objProxy.realmSet$shippingLabel1PrintedAt(new Date(timestamp));
                    }
                } else {
                    objProxy.realmSet$shippingLabel1PrintedAt(JsonUtils.stringToDate(reader.nextString()));
                }
            } else if (name.equals("LateralityValidatorsName")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$LateralityValidatorsName(null);
                } else {
                    objProxy.realmSet$LateralityValidatorsName((String) reader.nextString());
                }
            } else if (name.equals("LateralityValidatorsInitials")) {
                if (reader.peek() == JsonToken.NULL) {
                    reader.skipValue();
                    objProxy.realmSet$LateralityValidatorsInitials(null);
                } else {
                    objProxy.realmSet$LateralityValidatorsInitials((String) reader.nextString());
                }
            } else {
                // Unknown names have their value skipped whole, including nested objects or
                // arrays, so the loop stays aligned on names.
                reader.skipValue();
            }
        }
        reader.endObject();
        // The unmanaged object, holding everything set above, is copied into the Realm here, and
        // the managed copy is returned instead of obj.
        return realm.copyToRealm(obj);
    }

    /**
     * Returns the input itself when it is already managed by a Realm at the same path. It throws
     * when the input belongs to a Realm on another thread. Otherwise it returns the managed copy
     * already in cache for this object, or makes one with copy. The update flag is only passed on.
     */
    public static org.pelvenix.ett.app.data.entity.ShippingContainerEntity copyOrUpdate(Realm realm, org.pelvenix.ett.app.data.entity.ShippingContainerEntity object, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        if (object instanceof RealmObjectProxy) {
            RealmObjectProxy cachedRealmObject = (RealmObjectProxy) object;
            if (cachedRealmObject.realmGet$proxyState().getRealm$realm() != null) {
                BaseRealm otherRealm = cachedRealmObject.realmGet$proxyState().getRealm$realm();
                // Thread identity is compared before the path, so a same-path object from another
                // thread is rejected rather than returned.
                if (otherRealm.threadId != realm.threadId) {
                    throw new IllegalArgumentException("Objects which belong to Realm instances in other threads cannot be copied into this Realm instance.");
                }
                // Same path means the object already lives in this Realm file, so it is returned
                // as is and nothing is copied.
                if (otherRealm.getPath().equals(realm.getPath())) {
                    return object;
                }
            }
        }
        BaseRealm.RealmObjectContext objectContext = BaseRealm.objectContext.get();
        // Looking the object up in cache lets an object met earlier in the same graph map to its
        // existing managed copy.
        RealmObjectProxy cachedRealmObject = cache.get(object);
        if (cachedRealmObject != null) {
            return (org.pelvenix.ett.app.data.entity.ShippingContainerEntity) cachedRealmObject;
        } else {
            return copy(realm, object, update, cache);
        }
    }

    /**
     * Creates a new row without accepting defaults and records it in cache before any field is
     * copied. A cycle that leads back to newObject then resolves to this row instead of recursing
     * again. Plain fields are copied through the setters. Each link and each list element is
     * looked up in cache first, and otherwise sent to the linked class's copyOrUpdate.
     */
    public static org.pelvenix.ett.app.data.entity.ShippingContainerEntity copy(Realm realm, org.pelvenix.ett.app.data.entity.ShippingContainerEntity newObject, boolean update, Map<RealmModel,RealmObjectProxy> cache) {
        RealmObjectProxy cachedRealmObject = cache.get(newObject);
        if (cachedRealmObject != null) {
            return (org.pelvenix.ett.app.data.entity.ShippingContainerEntity) cachedRealmObject;
        } else {
            // false refuses construction-time defaults and the empty list excludes nothing, so
            // every field of the new row gets its value from the copy below.
            org.pelvenix.ett.app.data.entity.ShippingContainerEntity realmObject = realm.createObjectInternal(org.pelvenix.ett.app.data.entity.ShippingContainerEntity.class, false, Collections.<String>emptyList());
            cache.put(newObject, (RealmObjectProxy) realmObject);
            ShippingContainerEntityRealmProxyInterface realmObjectSource = (ShippingContainerEntityRealmProxyInterface) newObject;
            ShippingContainerEntityRealmProxyInterface realmObjectCopy = (ShippingContainerEntityRealmProxyInterface) realmObject;

            // Scalar and string fields are copied first; a null string from the source would be
            // rejected by the required-column setter.
            realmObjectCopy.realmSet$guid(realmObjectSource.realmGet$guid());
            realmObjectCopy.realmSet$state(realmObjectSource.realmGet$state());
            realmObjectCopy.realmSet$type(realmObjectSource.realmGet$type());
            realmObjectCopy.realmSet$ordinal(realmObjectSource.realmGet$ordinal());

            RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> containerItemsList = realmObjectSource.realmGet$containerItems();
            // A null source list leaves the new row's list as created. Otherwise the target list
            // is cleared and rebuilt in source order.
            if (containerItemsList != null) {
                RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> containerItemsRealmList = realmObjectCopy.realmGet$containerItems();
                containerItemsRealmList.clear();
                for (int i = 0; i < containerItemsList.size(); i++) {
                    org.pelvenix.ett.app.data.entity.ContainerItemEntity containerItemsItem = containerItemsList.get(i);
                    // The cache lookup makes an item shared with another part of the graph link to
                    // its one managed copy instead of being copied twice.
                    org.pelvenix.ett.app.data.entity.ContainerItemEntity cachecontainerItems = (org.pelvenix.ett.app.data.entity.ContainerItemEntity) cache.get(containerItemsItem);
                    if (cachecontainerItems != null) {
                        containerItemsRealmList.add(cachecontainerItems);
                    } else {
                        containerItemsRealmList.add(ContainerItemEntityRealmProxy.copyOrUpdate(realm, containerItemsItem, update, cache));
                    }
                }
            }

            org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime1Obj = realmObjectSource.realmGet$iceTime1();
            // A null source link is written as null, which clears the link on the new row.
            if (iceTime1Obj == null) {
                realmObjectCopy.realmSet$iceTime1(null);
            } else {
                // As with list items, an object already copied in this pass is reused from cache.
                org.pelvenix.ett.app.data.entity.IceTimeEntity cacheiceTime1 = (org.pelvenix.ett.app.data.entity.IceTimeEntity) cache.get(iceTime1Obj);
                if (cacheiceTime1 != null) {
                    realmObjectCopy.realmSet$iceTime1(cacheiceTime1);
                } else {
                    realmObjectCopy.realmSet$iceTime1(IceTimeEntityRealmProxy.copyOrUpdate(realm, iceTime1Obj, update, cache));
                }
            }

            org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime2Obj = realmObjectSource.realmGet$iceTime2();
            if (iceTime2Obj == null) {
                realmObjectCopy.realmSet$iceTime2(null);
            } else {
                org.pelvenix.ett.app.data.entity.IceTimeEntity cacheiceTime2 = (org.pelvenix.ett.app.data.entity.IceTimeEntity) cache.get(iceTime2Obj);
                if (cacheiceTime2 != null) {
                    realmObjectCopy.realmSet$iceTime2(cacheiceTime2);
                } else {
                    realmObjectCopy.realmSet$iceTime2(IceTimeEntityRealmProxy.copyOrUpdate(realm, iceTime2Obj, update, cache));
                }
            }

            RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> excisionTimesList = realmObjectSource.realmGet$excisionTimes();
            if (excisionTimesList != null) {
                RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> excisionTimesRealmList = realmObjectCopy.realmGet$excisionTimes();
                excisionTimesRealmList.clear();
                for (int i = 0; i < excisionTimesList.size(); i++) {
                    org.pelvenix.ett.app.data.entity.ExcisionDateEntity excisionTimesItem = excisionTimesList.get(i);
                    org.pelvenix.ett.app.data.entity.ExcisionDateEntity cacheexcisionTimes = (org.pelvenix.ett.app.data.entity.ExcisionDateEntity) cache.get(excisionTimesItem);
                    if (cacheexcisionTimes != null) {
                        excisionTimesRealmList.add(cacheexcisionTimes);
                    } else {
                        excisionTimesRealmList.add(ExcisionDateEntityRealmProxy.copyOrUpdate(realm, excisionTimesItem, update, cache));
                    }
                }
            }

            org.pelvenix.ett.app.data.entity.IntendedDestinationEntity intendedDestinationObj = realmObjectSource.realmGet$intendedDestination();
            if (intendedDestinationObj == null) {
                realmObjectCopy.realmSet$intendedDestination(null);
            } else {
                org.pelvenix.ett.app.data.entity.IntendedDestinationEntity cacheintendedDestination = (org.pelvenix.ett.app.data.entity.IntendedDestinationEntity) cache.get(intendedDestinationObj);
                if (cacheintendedDestination != null) {
                    realmObjectCopy.realmSet$intendedDestination(cacheintendedDestination);
                } else {
                    realmObjectCopy.realmSet$intendedDestination(IntendedDestinationEntityRealmProxy.copyOrUpdate(realm, intendedDestinationObj, update, cache));
                }
            }

            org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity verifierObj = realmObjectSource.realmGet$verifier();
            if (verifierObj == null) {
                realmObjectCopy.realmSet$verifier(null);
            } else {
                org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity cacheverifier = (org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity) cache.get(verifierObj);
                if (cacheverifier != null) {
                    realmObjectCopy.realmSet$verifier(cacheverifier);
                } else {
                    realmObjectCopy.realmSet$verifier(ShippingContainerLabelVerifierEntityRealmProxy.copyOrUpdate(realm, verifierObj, update, cache));
                }
            }

            // The date may be null and is copied as is; the two name strings must be non-null, or
            // their setters throw.
            realmObjectCopy.realmSet$shippingLabel1PrintedAt(realmObjectSource.realmGet$shippingLabel1PrintedAt());
            realmObjectCopy.realmSet$LateralityValidatorsName(realmObjectSource.realmGet$LateralityValidatorsName());
            realmObjectCopy.realmSet$LateralityValidatorsInitials(realmObjectSource.realmGet$LateralityValidatorsInitials());
            // Returns the managed row object created above, not the source.
            return realmObject;
        }
    }

    /**
     * Writes one object straight into a new row with native table calls and returns its row index.
     * An object already managed by a Realm at this path is not written again; its existing row
     * index is returned. Null values are skipped rather than written, so those cells keep what a
     * new row starts with.
     */
    public static long insert(Realm realm, org.pelvenix.ett.app.data.entity.ShippingContainerEntity object, Map<RealmModel,Long> cache) {
        // Managed objects at the same path return early, and their row index is not added to cache
        // here.
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(org.pelvenix.ett.app.data.entity.ShippingContainerEntity.class);
        long tableNativePtr = table.getNativePtr();
        // Column indices come from the Realm's schema for this class rather than from any proxy
        // instance, since the object being inserted may be unmanaged.
        ShippingContainerEntityColumnInfo columnInfo = (ShippingContainerEntityColumnInfo) realm.getSchema().getColumnInfo(org.pelvenix.ett.app.data.entity.ShippingContainerEntity.class);
        long rowIndex = OsObject.createRow(table);
        // The row index is put in cache before links are followed, so nested objects that point
        // back to this one find it and do not insert it again.
        cache.put(object, rowIndex);
        ShippingContainerEntityRealmProxyInterface objProxy = (ShippingContainerEntityRealmProxyInterface) object;
        String realmGet$guid = objProxy.realmGet$guid();
        if (realmGet$guid != null) {
            // The final false is the default-value flag of the native setter: these are ordinary
            // writes.
            Table.nativeSetString(tableNativePtr, columnInfo.guidIndex, rowIndex, realmGet$guid, false);
        }
        // Integer fields have no null state, so they are always written.
        Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, objProxy.realmGet$state(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, objProxy.realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ordinalIndex, rowIndex, objProxy.realmGet$ordinal(), false);

        RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> containerItemsList = objProxy.realmGet$containerItems();
        if (containerItemsList != null) {
            // The OsList is opened on the row just created, so list entries are appended to that
            // row's own list.
            OsList containerItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.containerItemsIndex);
            // Each element is looked up in cache first. This relies on the nested insert recording
            // what it writes in cache, as this class's insert does. For example, the same item
            // appearing twice in containerItems then gets one row and two list entries.
            for (org.pelvenix.ett.app.data.entity.ContainerItemEntity containerItemsItem : containerItemsList) {
                Long cacheItemIndexcontainerItems = cache.get(containerItemsItem);
                if (cacheItemIndexcontainerItems == null) {
                    cacheItemIndexcontainerItems = ContainerItemEntityRealmProxy.insert(realm, containerItemsItem, cache);
                }
                containerItemsOsList.addRow(cacheItemIndexcontainerItems);
            }
        }

        org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime1Obj = objProxy.realmGet$iceTime1();
        if (iceTime1Obj != null) {
            Long cacheiceTime1 = cache.get(iceTime1Obj);
            if (cacheiceTime1 == null) {
                cacheiceTime1 = IceTimeEntityRealmProxy.insert(realm, iceTime1Obj, cache);
            }
            // The link stores the row index returned by the cache or by the nested insert.
            Table.nativeSetLink(tableNativePtr, columnInfo.iceTime1Index, rowIndex, cacheiceTime1, false);
        }

        org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime2Obj = objProxy.realmGet$iceTime2();
        if (iceTime2Obj != null) {
            Long cacheiceTime2 = cache.get(iceTime2Obj);
            if (cacheiceTime2 == null) {
                cacheiceTime2 = IceTimeEntityRealmProxy.insert(realm, iceTime2Obj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.iceTime2Index, rowIndex, cacheiceTime2, false);
        }

        RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> excisionTimesList = objProxy.realmGet$excisionTimes();
        if (excisionTimesList != null) {
            OsList excisionTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excisionTimesIndex);
            for (org.pelvenix.ett.app.data.entity.ExcisionDateEntity excisionTimesItem : excisionTimesList) {
                Long cacheItemIndexexcisionTimes = cache.get(excisionTimesItem);
                if (cacheItemIndexexcisionTimes == null) {
                    cacheItemIndexexcisionTimes = ExcisionDateEntityRealmProxy.insert(realm, excisionTimesItem, cache);
                }
                excisionTimesOsList.addRow(cacheItemIndexexcisionTimes);
            }
        }

        org.pelvenix.ett.app.data.entity.IntendedDestinationEntity intendedDestinationObj = objProxy.realmGet$intendedDestination();
        if (intendedDestinationObj != null) {
            Long cacheintendedDestination = cache.get(intendedDestinationObj);
            if (cacheintendedDestination == null) {
                cacheintendedDestination = IntendedDestinationEntityRealmProxy.insert(realm, intendedDestinationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.intendedDestinationIndex, rowIndex, cacheintendedDestination, false);
        }

        org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity verifierObj = objProxy.realmGet$verifier();
        if (verifierObj != null) {
            Long cacheverifier = cache.get(verifierObj);
            if (cacheverifier == null) {
                cacheverifier = ShippingContainerLabelVerifierEntityRealmProxy.insert(realm, verifierObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.verifierIndex, rowIndex, cacheverifier, false);
        }

        java.util.Date realmGet$shippingLabel1PrintedAt = objProxy.realmGet$shippingLabel1PrintedAt();
        if (realmGet$shippingLabel1PrintedAt != null) {
            // Dates are stored as epoch milliseconds taken from getTime; for example, a Date of
            // 1000 ms is written as 1000.
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.shippingLabel1PrintedAtIndex, rowIndex, realmGet$shippingLabel1PrintedAt.getTime(), false);
        }
        String realmGet$LateralityValidatorsName = objProxy.realmGet$LateralityValidatorsName();
        if (realmGet$LateralityValidatorsName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.LateralityValidatorsNameIndex, rowIndex, realmGet$LateralityValidatorsName, false);
        }
        String realmGet$LateralityValidatorsInitials = objProxy.realmGet$LateralityValidatorsInitials();
        if (realmGet$LateralityValidatorsInitials != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.LateralityValidatorsInitialsIndex, rowIndex, realmGet$LateralityValidatorsInitials, false);
        }
        // Returns the new row index so a caller inserting a parent can link to it.
        return rowIndex;
    }

    /**
     * Bulk form of insert. The table and column info are fetched once for the whole iterator.
     * Objects already in cache are skipped, and managed objects of this Realm are recorded with
     * their existing row index without being written. Single links are set with table.setLink here
     * instead of Table.nativeSetLink; otherwise each object is written as in the single-object
     * insert.
     */
    public static void insert(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(org.pelvenix.ett.app.data.entity.ShippingContainerEntity.class);
        long tableNativePtr = table.getNativePtr();
        ShippingContainerEntityColumnInfo columnInfo = (ShippingContainerEntityColumnInfo) realm.getSchema().getColumnInfo(org.pelvenix.ett.app.data.entity.ShippingContainerEntity.class);
        org.pelvenix.ett.app.data.entity.ShippingContainerEntity object = null;
        while (objects.hasNext()) {
            // The unchecked cast means every element of the iterator has to be a
            // ShippingContainerEntity.
            object = (org.pelvenix.ett.app.data.entity.ShippingContainerEntity) objects.next();
            // cache.containsKey stops an object that appears twice in the iterator, or that was
            // already written as a link target, from getting a second row.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    // Unlike the single-object insert, a managed object's existing row index is
                    // recorded in cache, so later links to it reuse that row.
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                ShippingContainerEntityRealmProxyInterface objProxy = (ShippingContainerEntityRealmProxyInterface) object;
                String realmGet$guid = objProxy.realmGet$guid();
                if (realmGet$guid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guidIndex, rowIndex, realmGet$guid, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, objProxy.realmGet$state(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, objProxy.realmGet$type(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ordinalIndex, rowIndex, objProxy.realmGet$ordinal(), false);

                RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> containerItemsList = objProxy.realmGet$containerItems();
                if (containerItemsList != null) {
                    OsList containerItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.containerItemsIndex);
                    for (org.pelvenix.ett.app.data.entity.ContainerItemEntity containerItemsItem : containerItemsList) {
                        Long cacheItemIndexcontainerItems = cache.get(containerItemsItem);
                        if (cacheItemIndexcontainerItems == null) {
                            cacheItemIndexcontainerItems = ContainerItemEntityRealmProxy.insert(realm, containerItemsItem, cache);
                        }
                        containerItemsOsList.addRow(cacheItemIndexcontainerItems);
                    }
                }

                org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime1Obj = objProxy.realmGet$iceTime1();
                if (iceTime1Obj != null) {
                    Long cacheiceTime1 = cache.get(iceTime1Obj);
                    if (cacheiceTime1 == null) {
                        cacheiceTime1 = IceTimeEntityRealmProxy.insert(realm, iceTime1Obj, cache);
                    }
                    // table.setLink takes the same column, row, target index and default flag as
                    // the native call used in the single insert.
                    table.setLink(columnInfo.iceTime1Index, rowIndex, cacheiceTime1, false);
                }

                org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime2Obj = objProxy.realmGet$iceTime2();
                if (iceTime2Obj != null) {
                    Long cacheiceTime2 = cache.get(iceTime2Obj);
                    if (cacheiceTime2 == null) {
                        cacheiceTime2 = IceTimeEntityRealmProxy.insert(realm, iceTime2Obj, cache);
                    }
                    table.setLink(columnInfo.iceTime2Index, rowIndex, cacheiceTime2, false);
                }

                RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> excisionTimesList = objProxy.realmGet$excisionTimes();
                if (excisionTimesList != null) {
                    OsList excisionTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excisionTimesIndex);
                    for (org.pelvenix.ett.app.data.entity.ExcisionDateEntity excisionTimesItem : excisionTimesList) {
                        Long cacheItemIndexexcisionTimes = cache.get(excisionTimesItem);
                        if (cacheItemIndexexcisionTimes == null) {
                            cacheItemIndexexcisionTimes = ExcisionDateEntityRealmProxy.insert(realm, excisionTimesItem, cache);
                        }
                        excisionTimesOsList.addRow(cacheItemIndexexcisionTimes);
                    }
                }

                org.pelvenix.ett.app.data.entity.IntendedDestinationEntity intendedDestinationObj = objProxy.realmGet$intendedDestination();
                if (intendedDestinationObj != null) {
                    Long cacheintendedDestination = cache.get(intendedDestinationObj);
                    if (cacheintendedDestination == null) {
                        cacheintendedDestination = IntendedDestinationEntityRealmProxy.insert(realm, intendedDestinationObj, cache);
                    }
                    table.setLink(columnInfo.intendedDestinationIndex, rowIndex, cacheintendedDestination, false);
                }

                org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity verifierObj = objProxy.realmGet$verifier();
                if (verifierObj != null) {
                    Long cacheverifier = cache.get(verifierObj);
                    if (cacheverifier == null) {
                        cacheverifier = ShippingContainerLabelVerifierEntityRealmProxy.insert(realm, verifierObj, cache);
                    }
                    table.setLink(columnInfo.verifierIndex, rowIndex, cacheverifier, false);
                }

                java.util.Date realmGet$shippingLabel1PrintedAt = objProxy.realmGet$shippingLabel1PrintedAt();
                if (realmGet$shippingLabel1PrintedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.shippingLabel1PrintedAtIndex, rowIndex, realmGet$shippingLabel1PrintedAt.getTime(), false);
                }
                String realmGet$LateralityValidatorsName = objProxy.realmGet$LateralityValidatorsName();
                if (realmGet$LateralityValidatorsName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.LateralityValidatorsNameIndex, rowIndex, realmGet$LateralityValidatorsName, false);
                }
                String realmGet$LateralityValidatorsInitials = objProxy.realmGet$LateralityValidatorsInitials();
                if (realmGet$LateralityValidatorsInitials != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.LateralityValidatorsInitialsIndex, rowIndex, realmGet$LateralityValidatorsInitials, false);
                }
            }
        }
    }

    /**
     * Like insert, but it also writes absent values: null dates become null cells and null links
     * are cleared. List columns are rewritten as in realmSet$containerItems, overwriting in place
     * when sizes match and clearing then appending otherwise. Nested objects go through the linked
     * classes' insertOrUpdate. Each unmanaged object still gets a newly created row.
     */
    public static long insertOrUpdate(Realm realm, org.pelvenix.ett.app.data.entity.ShippingContainerEntity object, Map<RealmModel,Long> cache) {
        if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
            return ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex();
        }
        Table table = realm.getTable(org.pelvenix.ett.app.data.entity.ShippingContainerEntity.class);
        long tableNativePtr = table.getNativePtr();
        ShippingContainerEntityColumnInfo columnInfo = (ShippingContainerEntityColumnInfo) realm.getSchema().getColumnInfo(org.pelvenix.ett.app.data.entity.ShippingContainerEntity.class);
        long rowIndex = OsObject.createRow(table);
        cache.put(object, rowIndex);
        ShippingContainerEntityRealmProxyInterface objProxy = (ShippingContainerEntityRealmProxyInterface) object;
        String realmGet$guid = objProxy.realmGet$guid();
        if (realmGet$guid != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.guidIndex, rowIndex, realmGet$guid, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.guidIndex, rowIndex, false);
        }
        Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, objProxy.realmGet$state(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, objProxy.realmGet$type(), false);
        Table.nativeSetLong(tableNativePtr, columnInfo.ordinalIndex, rowIndex, objProxy.realmGet$ordinal(), false);

        // The list is opened on the newly created row and its size is compared with the source
        // list to choose between in-place overwrite and clear-and-append.
        OsList containerItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.containerItemsIndex);
        RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> containerItemsList = objProxy.realmGet$containerItems();
        if (containerItemsList != null && containerItemsList.size() == containerItemsOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = containerItemsList.size();
            // Equal sizes: slot i is overwritten with the row index of source element i, inserting
            // that element first if it is not yet in cache.
            for (int i = 0; i < objects; i++) {
                org.pelvenix.ett.app.data.entity.ContainerItemEntity containerItemsItem = containerItemsList.get(i);
                Long cacheItemIndexcontainerItems = cache.get(containerItemsItem);
                if (cacheItemIndexcontainerItems == null) {
                    cacheItemIndexcontainerItems = ContainerItemEntityRealmProxy.insertOrUpdate(realm, containerItemsItem, cache);
                }
                containerItemsOsList.setRow(i, cacheItemIndexcontainerItems);
            }
        } else {
            // Otherwise the stored list is emptied and, when the source list is not null, refilled
            // in order; a null source leaves it empty.
            containerItemsOsList.removeAll();
            if (containerItemsList != null) {
                for (org.pelvenix.ett.app.data.entity.ContainerItemEntity containerItemsItem : containerItemsList) {
                    Long cacheItemIndexcontainerItems = cache.get(containerItemsItem);
                    if (cacheItemIndexcontainerItems == null) {
                        cacheItemIndexcontainerItems = ContainerItemEntityRealmProxy.insertOrUpdate(realm, containerItemsItem, cache);
                    }
                    containerItemsOsList.addRow(cacheItemIndexcontainerItems);
                }
            }
        }

        org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime1Obj = objProxy.realmGet$iceTime1();
        if (iceTime1Obj != null) {
            Long cacheiceTime1 = cache.get(iceTime1Obj);
            if (cacheiceTime1 == null) {
                cacheiceTime1 = IceTimeEntityRealmProxy.insertOrUpdate(realm, iceTime1Obj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.iceTime1Index, rowIndex, cacheiceTime1, false);
        } else {
            // A null link is cleared explicitly rather than skipped, which is what separates this
            // method from insert for single links.
            Table.nativeNullifyLink(tableNativePtr, columnInfo.iceTime1Index, rowIndex);
        }

        org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime2Obj = objProxy.realmGet$iceTime2();
        if (iceTime2Obj != null) {
            Long cacheiceTime2 = cache.get(iceTime2Obj);
            if (cacheiceTime2 == null) {
                cacheiceTime2 = IceTimeEntityRealmProxy.insertOrUpdate(realm, iceTime2Obj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.iceTime2Index, rowIndex, cacheiceTime2, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.iceTime2Index, rowIndex);
        }

        // Same size-based choice as containerItems, applied to the excisionTimes list.
        OsList excisionTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excisionTimesIndex);
        RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> excisionTimesList = objProxy.realmGet$excisionTimes();
        if (excisionTimesList != null && excisionTimesList.size() == excisionTimesOsList.size()) {
            // For lists of equal lengths, set each element directly.
            int objects = excisionTimesList.size();
            for (int i = 0; i < objects; i++) {
                org.pelvenix.ett.app.data.entity.ExcisionDateEntity excisionTimesItem = excisionTimesList.get(i);
                Long cacheItemIndexexcisionTimes = cache.get(excisionTimesItem);
                if (cacheItemIndexexcisionTimes == null) {
                    cacheItemIndexexcisionTimes = ExcisionDateEntityRealmProxy.insertOrUpdate(realm, excisionTimesItem, cache);
                }
                excisionTimesOsList.setRow(i, cacheItemIndexexcisionTimes);
            }
        } else {
            excisionTimesOsList.removeAll();
            if (excisionTimesList != null) {
                for (org.pelvenix.ett.app.data.entity.ExcisionDateEntity excisionTimesItem : excisionTimesList) {
                    Long cacheItemIndexexcisionTimes = cache.get(excisionTimesItem);
                    if (cacheItemIndexexcisionTimes == null) {
                        cacheItemIndexexcisionTimes = ExcisionDateEntityRealmProxy.insertOrUpdate(realm, excisionTimesItem, cache);
                    }
                    excisionTimesOsList.addRow(cacheItemIndexexcisionTimes);
                }
            }
        }

        org.pelvenix.ett.app.data.entity.IntendedDestinationEntity intendedDestinationObj = objProxy.realmGet$intendedDestination();
        if (intendedDestinationObj != null) {
            Long cacheintendedDestination = cache.get(intendedDestinationObj);
            if (cacheintendedDestination == null) {
                cacheintendedDestination = IntendedDestinationEntityRealmProxy.insertOrUpdate(realm, intendedDestinationObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.intendedDestinationIndex, rowIndex, cacheintendedDestination, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.intendedDestinationIndex, rowIndex);
        }

        org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity verifierObj = objProxy.realmGet$verifier();
        if (verifierObj != null) {
            Long cacheverifier = cache.get(verifierObj);
            if (cacheverifier == null) {
                cacheverifier = ShippingContainerLabelVerifierEntityRealmProxy.insertOrUpdate(realm, verifierObj, cache);
            }
            Table.nativeSetLink(tableNativePtr, columnInfo.verifierIndex, rowIndex, cacheverifier, false);
        } else {
            Table.nativeNullifyLink(tableNativePtr, columnInfo.verifierIndex, rowIndex);
        }

        java.util.Date realmGet$shippingLabel1PrintedAt = objProxy.realmGet$shippingLabel1PrintedAt();
        if (realmGet$shippingLabel1PrintedAt != null) {
            Table.nativeSetTimestamp(tableNativePtr, columnInfo.shippingLabel1PrintedAtIndex, rowIndex, realmGet$shippingLabel1PrintedAt.getTime(), false);
        } else {
            // A null date is written as a null cell, which the optional column allows.
            Table.nativeSetNull(tableNativePtr, columnInfo.shippingLabel1PrintedAtIndex, rowIndex, false);
        }
        String realmGet$LateralityValidatorsName = objProxy.realmGet$LateralityValidatorsName();
        if (realmGet$LateralityValidatorsName != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.LateralityValidatorsNameIndex, rowIndex, realmGet$LateralityValidatorsName, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.LateralityValidatorsNameIndex, rowIndex, false);
        }
        String realmGet$LateralityValidatorsInitials = objProxy.realmGet$LateralityValidatorsInitials();
        if (realmGet$LateralityValidatorsInitials != null) {
            Table.nativeSetString(tableNativePtr, columnInfo.LateralityValidatorsInitialsIndex, rowIndex, realmGet$LateralityValidatorsInitials, false);
        } else {
            Table.nativeSetNull(tableNativePtr, columnInfo.LateralityValidatorsInitialsIndex, rowIndex, false);
        }
        // Returns the row just written, for a parent's link.
        return rowIndex;
    }

    /**
     * Iterator form of insertOrUpdate. It skips cached objects and already-managed objects in the
     * same way as the bulk insert. Unlike the bulk insert, single links here go through
     * Table.nativeSetLink and null links are cleared with nativeNullifyLink.
     */
    public static void insertOrUpdate(Realm realm, Iterator<? extends RealmModel> objects, Map<RealmModel,Long> cache) {
        Table table = realm.getTable(org.pelvenix.ett.app.data.entity.ShippingContainerEntity.class);
        long tableNativePtr = table.getNativePtr();
        ShippingContainerEntityColumnInfo columnInfo = (ShippingContainerEntityColumnInfo) realm.getSchema().getColumnInfo(org.pelvenix.ett.app.data.entity.ShippingContainerEntity.class);
        org.pelvenix.ett.app.data.entity.ShippingContainerEntity object = null;
        while (objects.hasNext()) {
            object = (org.pelvenix.ett.app.data.entity.ShippingContainerEntity) objects.next();
            // As in the bulk insert, an object met earlier in this pass, as an element or as a
            // link target, is not written again.
            if(!cache.containsKey(object)) {
                if (object instanceof RealmObjectProxy && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm() != null && ((RealmObjectProxy)object).realmGet$proxyState().getRealm$realm().getPath().equals(realm.getPath())) {
                    cache.put(object, ((RealmObjectProxy)object).realmGet$proxyState().getRow$realm().getIndex());
                    continue;
                }
                // Every unmanaged object gets a newly created row here; nothing looks for an
                // existing row to update.
                long rowIndex = OsObject.createRow(table);
                cache.put(object, rowIndex);
                ShippingContainerEntityRealmProxyInterface objProxy = (ShippingContainerEntityRealmProxyInterface) object;
                String realmGet$guid = objProxy.realmGet$guid();
                if (realmGet$guid != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.guidIndex, rowIndex, realmGet$guid, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.guidIndex, rowIndex, false);
                }
                Table.nativeSetLong(tableNativePtr, columnInfo.stateIndex, rowIndex, objProxy.realmGet$state(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.typeIndex, rowIndex, objProxy.realmGet$type(), false);
                Table.nativeSetLong(tableNativePtr, columnInfo.ordinalIndex, rowIndex, objProxy.realmGet$ordinal(), false);

                OsList containerItemsOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.containerItemsIndex);
                RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> containerItemsList = objProxy.realmGet$containerItems();
                // In-place overwrite applies only when the new row's list already has as many
                // entries as the source list.
                if (containerItemsList != null && containerItemsList.size() == containerItemsOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectCount = containerItemsList.size();
                    for (int i = 0; i < objectCount; i++) {
                        org.pelvenix.ett.app.data.entity.ContainerItemEntity containerItemsItem = containerItemsList.get(i);
                        Long cacheItemIndexcontainerItems = cache.get(containerItemsItem);
                        if (cacheItemIndexcontainerItems == null) {
                            cacheItemIndexcontainerItems = ContainerItemEntityRealmProxy.insertOrUpdate(realm, containerItemsItem, cache);
                        }
                        containerItemsOsList.setRow(i, cacheItemIndexcontainerItems);
                    }
                } else {
                    containerItemsOsList.removeAll();
                    if (containerItemsList != null) {
                        for (org.pelvenix.ett.app.data.entity.ContainerItemEntity containerItemsItem : containerItemsList) {
                            Long cacheItemIndexcontainerItems = cache.get(containerItemsItem);
                            if (cacheItemIndexcontainerItems == null) {
                                cacheItemIndexcontainerItems = ContainerItemEntityRealmProxy.insertOrUpdate(realm, containerItemsItem, cache);
                            }
                            containerItemsOsList.addRow(cacheItemIndexcontainerItems);
                        }
                    }
                }

                org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime1Obj = objProxy.realmGet$iceTime1();
                if (iceTime1Obj != null) {
                    Long cacheiceTime1 = cache.get(iceTime1Obj);
                    if (cacheiceTime1 == null) {
                        cacheiceTime1 = IceTimeEntityRealmProxy.insertOrUpdate(realm, iceTime1Obj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.iceTime1Index, rowIndex, cacheiceTime1, false);
                } else {
                    // Null links are cleared so the cell holds no link.
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.iceTime1Index, rowIndex);
                }

                org.pelvenix.ett.app.data.entity.IceTimeEntity iceTime2Obj = objProxy.realmGet$iceTime2();
                if (iceTime2Obj != null) {
                    Long cacheiceTime2 = cache.get(iceTime2Obj);
                    if (cacheiceTime2 == null) {
                        cacheiceTime2 = IceTimeEntityRealmProxy.insertOrUpdate(realm, iceTime2Obj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.iceTime2Index, rowIndex, cacheiceTime2, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.iceTime2Index, rowIndex);
                }

                OsList excisionTimesOsList = new OsList(table.getUncheckedRow(rowIndex), columnInfo.excisionTimesIndex);
                RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> excisionTimesList = objProxy.realmGet$excisionTimes();
                if (excisionTimesList != null && excisionTimesList.size() == excisionTimesOsList.size()) {
                    // For lists of equal lengths, set each element directly.
                    int objectCount = excisionTimesList.size();
                    for (int i = 0; i < objectCount; i++) {
                        org.pelvenix.ett.app.data.entity.ExcisionDateEntity excisionTimesItem = excisionTimesList.get(i);
                        Long cacheItemIndexexcisionTimes = cache.get(excisionTimesItem);
                        if (cacheItemIndexexcisionTimes == null) {
                            cacheItemIndexexcisionTimes = ExcisionDateEntityRealmProxy.insertOrUpdate(realm, excisionTimesItem, cache);
                        }
                        excisionTimesOsList.setRow(i, cacheItemIndexexcisionTimes);
                    }
                } else {
                    // Clear then append, leaving the list empty when the source list is null.
                    excisionTimesOsList.removeAll();
                    if (excisionTimesList != null) {
                        for (org.pelvenix.ett.app.data.entity.ExcisionDateEntity excisionTimesItem : excisionTimesList) {
                            Long cacheItemIndexexcisionTimes = cache.get(excisionTimesItem);
                            if (cacheItemIndexexcisionTimes == null) {
                                cacheItemIndexexcisionTimes = ExcisionDateEntityRealmProxy.insertOrUpdate(realm, excisionTimesItem, cache);
                            }
                            excisionTimesOsList.addRow(cacheItemIndexexcisionTimes);
                        }
                    }
                }

                org.pelvenix.ett.app.data.entity.IntendedDestinationEntity intendedDestinationObj = objProxy.realmGet$intendedDestination();
                if (intendedDestinationObj != null) {
                    Long cacheintendedDestination = cache.get(intendedDestinationObj);
                    if (cacheintendedDestination == null) {
                        cacheintendedDestination = IntendedDestinationEntityRealmProxy.insertOrUpdate(realm, intendedDestinationObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.intendedDestinationIndex, rowIndex, cacheintendedDestination, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.intendedDestinationIndex, rowIndex);
                }

                org.pelvenix.ett.app.data.entity.ShippingContainerLabelVerifierEntity verifierObj = objProxy.realmGet$verifier();
                if (verifierObj != null) {
                    Long cacheverifier = cache.get(verifierObj);
                    if (cacheverifier == null) {
                        cacheverifier = ShippingContainerLabelVerifierEntityRealmProxy.insertOrUpdate(realm, verifierObj, cache);
                    }
                    Table.nativeSetLink(tableNativePtr, columnInfo.verifierIndex, rowIndex, cacheverifier, false);
                } else {
                    Table.nativeNullifyLink(tableNativePtr, columnInfo.verifierIndex, rowIndex);
                }

                java.util.Date realmGet$shippingLabel1PrintedAt = objProxy.realmGet$shippingLabel1PrintedAt();
                if (realmGet$shippingLabel1PrintedAt != null) {
                    Table.nativeSetTimestamp(tableNativePtr, columnInfo.shippingLabel1PrintedAtIndex, rowIndex, realmGet$shippingLabel1PrintedAt.getTime(), false);
                } else {
                    // Null dates become null cells, as in the single-object form.
                    Table.nativeSetNull(tableNativePtr, columnInfo.shippingLabel1PrintedAtIndex, rowIndex, false);
                }
                String realmGet$LateralityValidatorsName = objProxy.realmGet$LateralityValidatorsName();
                if (realmGet$LateralityValidatorsName != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.LateralityValidatorsNameIndex, rowIndex, realmGet$LateralityValidatorsName, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.LateralityValidatorsNameIndex, rowIndex, false);
                }
                String realmGet$LateralityValidatorsInitials = objProxy.realmGet$LateralityValidatorsInitials();
                if (realmGet$LateralityValidatorsInitials != null) {
                    Table.nativeSetString(tableNativePtr, columnInfo.LateralityValidatorsInitialsIndex, rowIndex, realmGet$LateralityValidatorsInitials, false);
                } else {
                    Table.nativeSetNull(tableNativePtr, columnInfo.LateralityValidatorsInitialsIndex, rowIndex, false);
                }
            }
        }
    }

    /**
     * Builds an unmanaged copy of a managed object, following links and lists down to maxDepth,
     * and returns null past maxDepth or for a null input. cache maps each managed object to its
     * copy and the shallowest depth it was copied at. A later visit at the same or a greater depth
     * reuses that copy, while a visit at a smaller depth refills the same copy so deeper links get
     * copied too. Single links are always passed currentDepth + 1 with maxDepth, leaving the limit
     * check to the linked class.
     */
    public static org.pelvenix.ett.app.data.entity.ShippingContainerEntity createDetachedCopy(org.pelvenix.ett.app.data.entity.ShippingContainerEntity realmObject, int currentDepth, int maxDepth, Map<RealmModel, RealmObjectProxy.CacheData<RealmModel>> cache) {
        if (currentDepth > maxDepth || realmObject == null) {
            return null;
        }
        RealmObjectProxy.CacheData<RealmModel> cachedObject = cache.get(realmObject);
        org.pelvenix.ett.app.data.entity.ShippingContainerEntity unmanagedObject;
        if (cachedObject == null) {
            unmanagedObject = new org.pelvenix.ett.app.data.entity.ShippingContainerEntity();
            // The copy is recorded before its fields are filled, so a cycle back to realmObject
            // reuses this instance instead of recursing again.
            cache.put(realmObject, new RealmObjectProxy.CacheData<RealmModel>(currentDepth, unmanagedObject));
        } else {
            // Reuse cached object or recreate it because it was encountered at a lower depth.
            if (currentDepth >= cachedObject.minDepth) {
                // Already copied at this depth or shallower, so its links already reach at least
                // as far as they would from here.
                return (org.pelvenix.ett.app.data.entity.ShippingContainerEntity)cachedObject.object;
            } else {
                // Example with maxDepth 2: an object first reached at depth 2 has its lists set to
                // null. If it is reached again at depth 1, 1 is less than the recorded 2, so
                // minDepth becomes 1 and the fields are copied again into the same instance, this
                // time with lists filled from depth 2.
                unmanagedObject = (org.pelvenix.ett.app.data.entity.ShippingContainerEntity)cachedObject.object;
                cachedObject.minDepth = currentDepth;
            }
        }
        ShippingContainerEntityRealmProxyInterface unmanagedCopy = (ShippingContainerEntityRealmProxyInterface) unmanagedObject;
        ShippingContainerEntityRealmProxyInterface realmSource = (ShippingContainerEntityRealmProxyInterface) realmObject;
        // Scalars and strings are copied at every depth, even at maxDepth.
        unmanagedCopy.realmSet$guid(realmSource.realmGet$guid());
        unmanagedCopy.realmSet$state(realmSource.realmGet$state());
        unmanagedCopy.realmSet$type(realmSource.realmGet$type());
        unmanagedCopy.realmSet$ordinal(realmSource.realmGet$ordinal());

        // Deep copy of containerItems
        if (currentDepth == maxDepth) {
            // At maxDepth lists are set to null instead of being copied.
            unmanagedCopy.realmSet$containerItems(null);
        } else {
            RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> managedcontainerItemsList = realmSource.realmGet$containerItems();
            // A new unmanaged list is attached to the copy and then filled, so the copy never
            // holds the managed list.
            RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity> unmanagedcontainerItemsList = new RealmList<org.pelvenix.ett.app.data.entity.ContainerItemEntity>();
            unmanagedCopy.realmSet$containerItems(unmanagedcontainerItemsList);
            int nextDepth = currentDepth + 1;
            int size = managedcontainerItemsList.size();
            for (int i = 0; i < size; i++) {
                // Each element is copied one level deeper, sharing the same cache. An element at a
                // depth beyond maxDepth would come back as whatever the linked class returns for
                // that case.
                org.pelvenix.ett.app.data.entity.ContainerItemEntity item = ContainerItemEntityRealmProxy.createDetachedCopy(managedcontainerItemsList.get(i), nextDepth, maxDepth, cache);
                unmanagedcontainerItemsList.add(item);
            }
        }

        // Deep copy of iceTime1
        unmanagedCopy.realmSet$iceTime1(IceTimeEntityRealmProxy.createDetachedCopy(realmSource.realmGet$iceTime1(), currentDepth + 1, maxDepth, cache));

        // Deep copy of iceTime2
        unmanagedCopy.realmSet$iceTime2(IceTimeEntityRealmProxy.createDetachedCopy(realmSource.realmGet$iceTime2(), currentDepth + 1, maxDepth, cache));

        // Deep copy of excisionTimes
        if (currentDepth == maxDepth) {
            // Same depth rule as containerItems: null at maxDepth, otherwise a new list filled
            // from depth + 1.
            unmanagedCopy.realmSet$excisionTimes(null);
        } else {
            RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> managedexcisionTimesList = realmSource.realmGet$excisionTimes();
            RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity> unmanagedexcisionTimesList = new RealmList<org.pelvenix.ett.app.data.entity.ExcisionDateEntity>();
            unmanagedCopy.realmSet$excisionTimes(unmanagedexcisionTimesList);
            int nextDepth = currentDepth + 1;
            int size = managedexcisionTimesList.size();
            for (int i = 0; i < size; i++) {
                org.pelvenix.ett.app.data.entity.ExcisionDateEntity item = ExcisionDateEntityRealmProxy.createDetachedCopy(managedexcisionTimesList.get(i), nextDepth, maxDepth, cache);
                unmanagedexcisionTimesList.add(item);
            }
        }

        // Deep copy of intendedDestination
        unmanagedCopy.realmSet$intendedDestination(IntendedDestinationEntityRealmProxy.createDetachedCopy(realmSource.realmGet$intendedDestination(), currentDepth + 1, maxDepth, cache));

        // Deep copy of verifier
        unmanagedCopy.realmSet$verifier(ShippingContainerLabelVerifierEntityRealmProxy.createDetachedCopy(realmSource.realmGet$verifier(), currentDepth + 1, maxDepth, cache));
        // The date is copied by reference from the managed getter.
        unmanagedCopy.realmSet$shippingLabel1PrintedAt(realmSource.realmGet$shippingLabel1PrintedAt());
        unmanagedCopy.realmSet$LateralityValidatorsName(realmSource.realmGet$LateralityValidatorsName());
        unmanagedCopy.realmSet$LateralityValidatorsInitials(realmSource.realmGet$LateralityValidatorsInitials());
        // Returns the unmanaged copy, which may be an instance already recorded in cache and now
        // refilled.
        return unmanagedObject;
    }

    /**
     * Returns a fixed marker for an invalid object instead of reading the row. Otherwise lists
     * print only their size and links only their class name or null, so the output never walks
     * into linked objects. For example, two container items print as
     * RealmList<ContainerItemEntity>[2].
     */
    @Override
    public String toString() {
        if (!RealmObject.isValid(this)) {
            return "Invalid object";
        }
        StringBuilder stringBuilder = new StringBuilder("ShippingContainerEntity = proxy[");
        stringBuilder.append("{guid:");
        stringBuilder.append(realmGet$guid());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{state:");
        stringBuilder.append(realmGet$state());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{type:");
        stringBuilder.append(realmGet$type());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{ordinal:");
        stringBuilder.append(realmGet$ordinal());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{containerItems:");
        stringBuilder.append("RealmList<ContainerItemEntity>[").append(realmGet$containerItems().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iceTime1:");
        stringBuilder.append(realmGet$iceTime1() != null ? "IceTimeEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{iceTime2:");
        stringBuilder.append(realmGet$iceTime2() != null ? "IceTimeEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{excisionTimes:");
        stringBuilder.append("RealmList<ExcisionDateEntity>[").append(realmGet$excisionTimes().size()).append("]");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{intendedDestination:");
        stringBuilder.append(realmGet$intendedDestination() != null ? "IntendedDestinationEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{verifier:");
        stringBuilder.append(realmGet$verifier() != null ? "ShippingContainerLabelVerifierEntity" : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{shippingLabel1PrintedAt:");
        // The getter is called twice for a non-null date; the Date is appended through its own
        // toString.
        stringBuilder.append(realmGet$shippingLabel1PrintedAt() != null ? realmGet$shippingLabel1PrintedAt() : "null");
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{LateralityValidatorsName:");
        stringBuilder.append(realmGet$LateralityValidatorsName());
        stringBuilder.append("}");
        stringBuilder.append(",");
        stringBuilder.append("{LateralityValidatorsInitials:");
        stringBuilder.append(realmGet$LateralityValidatorsInitials());
        stringBuilder.append("}");
        stringBuilder.append("]");
        return stringBuilder.toString();
    }

    /**
     * Gives other proxies and the static helpers access to this object's Realm and row.
     */
    @Override
    public ProxyState<?> realmGet$proxyState() {
        return proxyState;
    }

    /**
     * Hashes identity, not content: the Realm path, the table name and the row index, combined
     * with the 17/31 pattern. The row index is folded from 64 to 32 bits by XOR of its halves; for
     * example, index 5 contributes 5. Two proxies for the same row get the same hash, matching
     * equals.
     */
    @Override
    public int hashCode() {
        String realmName = proxyState.getRealm$realm().getPath();
        String tableName = proxyState.getRow$realm().getTable().getName();
        long rowIndex = proxyState.getRow$realm().getIndex();

        int result = 17;
        result = 31 * result + ((realmName != null) ? realmName.hashCode() : 0);
        result = 31 * result + ((tableName != null) ? tableName.hashCode() : 0);
        // rowIndex >>> 32 is zero for any index below 2^32, so small indices contribute their own
        // value.
        result = 31 * result + (int) (rowIndex ^ (rowIndex >>> 32));
        return result;
    }

    /**
     * True only for another instance of this exact proxy class whose Realm path, table name and
     * row index all match. Field values are never compared, so two rows holding identical data are
     * not equal.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        // getClass comparison rather than instanceof means a plain unmanaged
        // ShippingContainerEntity is never equal to a proxy.
        if (o == null || getClass() != o.getClass()) return false;

        ShippingContainerEntityRealmProxy aShippingContainerEntity = (ShippingContainerEntityRealmProxy)o;

        String path = proxyState.getRealm$realm().getPath();
        String otherPath = aShippingContainerEntity.proxyState.getRealm$realm().getPath();
        // Null-tolerant comparison: two null paths count as equal, and one null path does not.
        if (path != null ? !path.equals(otherPath) : otherPath != null) return false;

        String tableName = proxyState.getRow$realm().getTable().getName();
        String otherTableName = aShippingContainerEntity.proxyState.getRow$realm().getTable().getName();
        if (tableName != null ? !tableName.equals(otherTableName) : otherTableName != null) return false;

        // The row index is the last test; matching path and table with a different row means a
        // different object.
        if (proxyState.getRow$realm().getIndex() != aShippingContainerEntity.proxyState.getRow$realm().getIndex()) return false;

        return true;
    }

}
