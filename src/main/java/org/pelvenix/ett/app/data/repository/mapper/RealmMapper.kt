/*
 * Mapper subtype with no extra members, implemented by every mapper object here.
 */
package org.pelvenix.ett.app.data.repository.mapper

interface RealmMapper<Model, RealmObject> : Mapper<Model, RealmObject>
